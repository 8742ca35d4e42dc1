/*
 * Drives the resource browser against folder listings served by the local test server, reading the
 * RecyclerView's row names to tell when an asynchronous load has finished. rows collects one name
 * per attached row, and row and waitForRows build on it. search writes into the SearchView without
 * submitting, so filtering happens as the text changes. The phone pushes a new fragment for each
 * folder, while the tablet reloads the same list in place, with its own back button and path
 * label.
 */
package com.caldalor.occ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalor.ndakota.R;
import com.caldalor.occ.fragments.RemotePdfViewFragment;
import com.caldalor.occ.fragments.ResourceCenterFragment;
import com.caldalor.occ.fragments.ResourceFolderFragment;
import com.caldalor.occ.fragments.tablet.ResourcesTabletFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

/**
 * The resource folders from the stand-in Dropbox API: listing, folders, search, PDF pages and
 * sharing, on the phone and on the tablet.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceTest extends AppTestBase {

    /** The names on the listed rows, in order. */
    private List<String> rows() {
        // Reads the attached child views rather than the adapter, so the names reflect what has
        // been laid out after idling.
        RecyclerView list = view(R.id.resourcefolder_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.dropboxfoldername);
            // Folder rows carry dropboxfoldername and document rows carry dropboxfilename; a row
            // with neither would throw NullPointerException here.
            names.add((name != null ? name : (TextView) list.getChildAt(i).findViewById(R.id.dropboxfilename)).getText().toString());
        }
        return names;
    }

    private View row(String name) {
        RecyclerView list = view(R.id.resourcefolder_list);
        // indexOf returns -1 for an unknown name and getChildAt(-1) returns null, so a missing row
        // surfaces as a NullPointerException in the caller.
        return list.getChildAt(rows().indexOf(name));
    }

    private void waitForRows(String... names) {
        // Compares order as well as content, and keeps polling until the list matches or waitFor's
        // fifteen-second limit fails the test.
        waitFor(() -> rows().equals(java.util.Arrays.asList(names)));
    }

    private void search(String query) {
        ((SearchView) view(R.id.foldersearchview)).setQuery(query, false);
        idle();
    }

    @Test
    public void phoneBrowsesFoldersAndSearchesDocuments() {
        start();
        tap(R.id.cardView_resource);
        assertTrue(screen() instanceof ResourceFolderFragment);
        assertEquals("Resources", toolbarTitle());
        waitForRows("Forms", "Guides", "Welcome.pdf");
        // The count includes documents only: the root holds two folders and one PDF, so it reads 1
        // document.
        assertEquals("1 document", text(R.id.searchresult));

        row("Forms").findViewById(R.id.dropboxfoldercardview).performClick();
        waitForRows("Damage_Report.pdf", "Locate_Request.pdf");
        assertEquals("Forms", toolbarTitle());
        assertEquals("2 documents", text(R.id.searchresult));

        search("report");
        // The count label changes as soon as the query is set, while the filtered rows arrive
        // later, hence the waitForRows afterwards.
        assertEquals("1 result", text(R.id.searchresult));
        waitForRows("Damage_Report.pdf");
        search("");
        assertEquals("2 documents", text(R.id.searchresult));
        waitForRows("Damage_Report.pdf", "Locate_Request.pdf");

        activity.onBackPressed();
        waitForRows("Forms", "Guides", "Welcome.pdf");
        // Folders never match a search, documents only.
        search("guide");
        assertEquals("0 results", text(R.id.searchresult));
    }

    @Test
    public void phoneOpensAndSharesADocument() {
        start();
        tap(R.id.cardView_resource);
        waitForRows("Forms", "Guides", "Welcome.pdf");

        row("Welcome.pdf").findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String link = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the link ending in dl=0, and the subject is the same link with dl=1.
        // The pattern leaves the port and the share id open.
        assertTrue(link, link.matches("http://127\\.0\\.0\\.1:\\d+/s/\\w+/Welcome\\.pdf\\?dl=0"));
        assertEquals(link.replace("dl=0", "dl=1"), share.getStringExtra(Intent.EXTRA_SUBJECT));

        row("Welcome.pdf").findViewById(R.id.dropboxfoldercardview).performClick();
        assertTrue(screen() instanceof RemotePdfViewFragment);
        assertEquals("Welcome.pdf", toolbarTitle());
        LinearLayout root = view(R.id.remote_pdf_root);
        // The PDF pager is added to remote_pdf_root only after the document downloads, and its
        // adapter is set later still, so both are awaited before the pages are counted.
        waitFor(() -> root.getChildCount() == 1 && ((RemotePDFViewPager) root.getChildAt(0)).getAdapter() != null);
        assertEquals(2, ((RemotePDFViewPager) root.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void resourceCenterCardOpensTheListing() {
        start();
        // Shown directly because no dashboard card leads to the Resource Center in this test; its
        // own cardView_resource then opens the same listing.
        activity.showFragment(new ResourceCenterFragment(), ResourceCenterFragment.class.getSimpleName(), false);
        idle();
        assertEquals("Resource Center", toolbarTitle());
        tap(R.id.cardView_resource);
        assertTrue(screen() instanceof ResourceFolderFragment);
        waitForRows("Forms", "Guides", "Welcome.pdf");
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletBrowsesInPlaceAndGoesBackUp() {
        start();
        tap(R.id.resources_card);
        assertTrue(screen() instanceof ResourcesTabletFragment);
        waitForRows("Forms", "Guides", "Welcome.pdf");
        View back = view(R.id.resource_back_button);
        // At the root the back button is invisible; it appears once a subfolder is entered and
        // hides again on the return to the root.
        assertEquals(View.INVISIBLE, back.getVisibility());

        row("Guides").findViewById(R.id.dropboxfoldercardview).performClick();
        waitForRows("Marking", "Excavation_Guide.pdf");
        assertEquals(View.VISIBLE, back.getVisibility());
        row("Marking").findViewById(R.id.dropboxfoldercardview).performClick();
        waitForRows("Marking_Colors.pdf");
        // folder_name shows the full path from the root, so each back click drops one segment:
        // /Guides/Marking becomes /Guides, then the root.
        assertEquals("/Guides/Marking", text(R.id.folder_name));

        back.performClick();
        waitForRows("Marking", "Excavation_Guide.pdf");
        assertEquals("/Guides", text(R.id.folder_name));
        back.performClick();
        waitForRows("Forms", "Guides", "Welcome.pdf");
        assertEquals(View.INVISIBLE, back.getVisibility());

        search("report");
        // The tablet search runs over the root, which holds no document matching report, unlike
        // the Forms folder searched on the phone.
        assertEquals("0 results", text(R.id.searchresult));
        search("");
        assertEquals("1 document", text(R.id.searchresult));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletShowsADocumentInPlace() {
        start();
        tap(R.id.resources_card);
        waitForRows("Forms", "Guides", "Welcome.pdf");
        row("Guides").findViewById(R.id.dropboxfoldercardview).performClick();
        waitForRows("Marking", "Excavation_Guide.pdf");
        row("Excavation_Guide.pdf").findViewById(R.id.dropboxfoldercardview).performClick();
        ViewGroup pdf = view(R.id.remote_pdf);
        waitFor(() -> pdf.getChildCount() == 1 && ((RemotePDFViewPager) pdf.getChildAt(0)).getAdapter() != null);
        // The document opens inside the tablet fragment's remote_pdf view rather than replacing
        // the screen, which the last check confirms.
        assertEquals(3, ((RemotePDFViewPager) pdf.getChildAt(0)).getAdapter().getCount());
        assertTrue(screen() instanceof ResourcesTabletFragment);
    }
}
