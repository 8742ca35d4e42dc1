/*
 * Builds the folder's ResourceItem from its path and lists the folder with the client it was
 * given, on a background thread. A failure is stored in a field. onPostExecute then reports either
 * the FolderResponse or that error through the callback on the main thread.
 */
package tasks;

import android.os.AsyncTask;

import com.dropbox.core.v2.DbxClientV2;

import data.FolderResponse;
import data.ResourceItem;

/**
 * Lists one Dropbox folder ("" is the root) off the main thread and reports the outcome on the
 * main thread.
 */
public class FolderLoadTask extends AsyncTask<String, Void, FolderResponse> {

    public interface FolderLoadCallback {
        void onSuccess(FolderResponse response);

        void onError(Exception e);
    }

    private final DbxClientV2 client;
    private final FolderLoadCallback callback;
    private Exception error;

    public FolderLoadTask(DbxClientV2 client, FolderLoadCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    protected FolderResponse doInBackground(String... paths) {
        // Only the first argument passed to execute is used.
        String path = paths[0];
        try {
            // The name is the text after the last slash: "/Forms/Permits" gives "Permits", and the
            // root "" gives "" because lastIndexOf returns -1 and substring(0) keeps the whole
            // string. The item is type 0 with no url or link.
            ResourceItem folder = new ResourceItem(path.substring(path.lastIndexOf('/') + 1), path, 0, null, null);
            // The listing result is passed on whole, so the callback receives its entries along
            // with its paging fields.
            return new FolderResponse(client.files().listFolder(path), folder);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(FolderResponse response) {
        // The branch depends on error, not on response, because a failed load also returns null.
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(response);
        }
    }
}
