package data;

/**
 * One row of the resource listing: type 0 is a folder, type 1 a document. Only documents have a
 * file url (what the PDF download fetches) and a shared link.
 */
public class ResourceItem {
    private final String name;
    private final String path;
    private final int type;
    private final String fileUrl;
    private final String sharedLink;

    public ResourceItem(String name, String path, int type, String fileUrl, String sharedLink) {
        this.name = name;
        this.path = path;
        this.type = type;
        this.fileUrl = fileUrl;
        this.sharedLink = sharedLink;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getSharedLink() {
        return sharedLink;
    }
}
