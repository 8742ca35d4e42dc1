package data;

import com.dropbox.core.v2.files.ListFolderResult;

/**
 * A loaded folder: the Dropbox listing of its entries and the folder itself (its path and name).
 */
public class FolderResponse {
    public final ListFolderResult listResult;
    public final ResourceItem folder;

    public FolderResponse(ListFolderResult listResult, ResourceItem folder) {
        this.listResult = listResult;
        this.folder = folder;
    }
}
