/*
 * Tests a fresh DocumentDataSource in each test, since JUnit 4 builds a new instance per test
 * method, so no history or entries carry over between tests. The tests cover its stack of screen
 * tags, the conversion of Dropbox folder and file metadata into ResourceItem rows, and the
 * singular or plural wording of counts.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;

import data.ResourceItem;

import org.junit.Test;

import java.util.Arrays;
import java.util.Date;

/**
 * The screen history and the resource listing rules that navigation and the resource screens
 * rest on.
 */
public class DocumentDataSourceTest {
    private final DocumentDataSource source = new DocumentDataSource();

    @Test
    public void historyPushPopAndTrim() {
        // Popping an empty history must not fail, and the current tag then reads as null.
        source.pop();
        assertNull(source.getCurrentTag());

        source.push("DashboardFragment");
        source.push("ResourceFolderFragment");
        source.push("ResourceFolderFragment");
        // The same tag was pushed twice in a row. After trim, a single pop gets back to
        // DashboardFragment, so trim has collapsed the repeat into one entry.
        source.trim();
        assertEquals("ResourceFolderFragment", source.getCurrentTag());
        source.pop();
        assertEquals("DashboardFragment", source.getCurrentTag());

        source.push("LoginFragment");
        source.clear();
        assertNull(source.getCurrentTag());
    }

    @Test
    public void buildItemsMakesFolderAndDocumentRows() {
        String link = "http://127.0.0.1:18089/s/abc/Guide.pdf?dl=0";
        Metadata file = FileMetadata.newBuilder("Guide.pdf", "id:2", new Date(), new Date(), "0123456789", 10)
                .withPathDisplay("/Guides/Guide.pdf").withPreviewUrl(link).build();
        source.setEntries(Arrays.asList(new FolderMetadata("Marking", "id:1", "/guides/marking", "/Guides/Marking", null, null, null, null, null), file));
        source.buildItems();

        ResourceItem folder = source.getAllItems().get(0);
        assertEquals(0, folder.getType());
        assertEquals("/Guides/Marking", folder.getPath());
        assertNull(folder.getFileUrl());
        ResourceItem document = source.getAllItems().get(1);
        assertEquals(1, document.getType());
        assertEquals(link, document.getSharedLink());
        // The file URL is expected to be the shared link with dl=0 changed to dl=1. Its file name
        // comes out as Guide.pdf, without the query.
        assertEquals("http://127.0.0.1:18089/s/abc/Guide.pdf?dl=1", document.getFileUrl());
        assertEquals("Guide.pdf", DocumentDataSource.fileNameFromUrl(document.getFileUrl()));
        // Only the file row (type 1) counts as a document; the folder row (type 0) does not.
        assertEquals(1, source.getDocumentCount());
    }

    @Test
    public void formatCountPlurals() {
        assertEquals("1 document", source.formatCount(1, "document"));
        assertEquals("3 documents", source.formatCount(3, "document"));
        // The plural adds an "s" for zero as well as for counts above one.
        assertEquals("0 results", source.formatCount(0, "result"));
    }
}
