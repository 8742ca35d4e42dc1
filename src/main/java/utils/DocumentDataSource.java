package utils;

import android.content.Context;

import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.Metadata;

import data.ResourceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One per process, shared by the activities and fragments: the history of screen tags, and the
 * listing of the resource folder loaded last with the items built from it.
 */
public class DocumentDataSource {
    private static DocumentDataSource instance;

    private final List<String> tags = new ArrayList<>();
    private List<Metadata> entries;
    private String rootFolder;
    private List<ResourceItem> allItems = new ArrayList<>();
    private List<ResourceItem> displayedItems = new ArrayList<>();

    public static synchronized DocumentDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new DocumentDataSource();
        }
        return instance;
    }

    public void push(String tag) {
        tags.add(tag);
    }

    /**
     * Drops the current tag; with an empty history there is nothing to drop.
     */
    public void pop() {
        if (!tags.isEmpty()) {
            tags.remove(tags.size() - 1);
        }
    }

    public String getCurrentTag() {
        return tags.isEmpty() ? null : tags.get(tags.size() - 1);
    }

    public void clear() {
        tags.clear();
    }

    /**
     * A screen shown again over itself, such as a folder opened inside a folder, stays in the
     * history once: repeats of the current tag below it are dropped.
     */
    public void trim() {
        while (tags.size() > 1 && tags.get(tags.size() - 1).equals(tags.get(tags.size() - 2))) {
            tags.remove(tags.size() - 1);
        }
    }

    public void setEntries(List<Metadata> entries) {
        this.entries = entries;
    }

    public List<Metadata> getEntries() {
        return entries;
    }

    public void setRootFolder(String rootFolder) {
        this.rootFolder = rootFolder;
    }

    /**
     * A file's link from the listing is its shared link, and with dl=1 the url that downloads it.
     */
    public void buildItems() {
        allItems = new ArrayList<>();
        for (Metadata entry : entries) {
            if (entry instanceof FileMetadata) {
                String link = ((FileMetadata) entry).getPreviewUrl();
                allItems.add(new ResourceItem(entry.getName(), entry.getPathDisplay(), 1,
                        link.replace("dl=0", "dl=1"), link));
            } else {
                allItems.add(new ResourceItem(entry.getName(), entry.getPathDisplay(), 0, null, null));
            }
        }
    }

    public List<ResourceItem> getAllItems() {
        return allItems;
    }

    public List<ResourceItem> getDisplayedItems() {
        return displayedItems;
    }

    public void setDisplayedItems(List<ResourceItem> displayedItems) {
        this.displayedItems = displayedItems;
    }

    public int getDocumentCount() {
        int count = 0;
        for (ResourceItem item : allItems) {
            if (item.getType() == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * "1 document", "3 documents", "0 results".
     */
    public String formatCount(int count, String noun) {
        return count + " " + noun + (count == 1 ? "" : "s");
    }

    /**
     * The last path segment without the query: the name a downloaded PDF is saved under.
     */
    public static String fileNameFromUrl(String url) {
        String path = url.split("\\?")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
