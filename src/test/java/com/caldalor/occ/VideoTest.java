/*
 * Checks the training-video list filled from the local test server's video feed, the player page
 * opened from a row, and the adapter's static and instance helpers for age and duration text. list
 * treats the screen fragment's root as the RecyclerView and playerUrl treats it as a WebView. Each
 * helper therefore fits only the screen it is called on.
 */
package com.caldalor.occ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalor.ndakota.R;
import com.caldalor.occ.adapters.ResourceVideoListAdapter;
import com.caldalor.occ.fragments.ResourceVideoListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import training.TrainingVideosFragment;

/**
 * The training videos from the stand-in YouTube Data API, and the row texts they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppTestBase {

    private RecyclerView list() {
        return (RecyclerView) screen().getView();
    }

    private int videosShown() {
        // Reports zero until at least one row is attached, so waitFor keeps polling while the
        // adapter exists but nothing has been laid out yet.
        return list().getAdapter() == null || list().getChildCount() == 0 ? 0 : list().getAdapter().getItemCount();
    }

    private String rowText(int row, int id) {
        return ((TextView) list().getChildAt(row).findViewById(id)).getText().toString();
    }

    private String playerUrl() {
        return shadowOf((WebView) screen().getView()).getLastLoadedUrl();
    }

    @Test
    public void listAndPlayAVideo() {
        start();
        tap(R.id.cardView_trainingvideo);
        assertTrue(screen() instanceof ResourceVideoListFragment);
        assertEquals("Training Videos", toolbarTitle());
        waitFor(() -> videosShown() == 4);

        String title = rowText(0, R.id.youtubefoldername);
        assertEquals("Training Channel", rowText(0, R.id.youtubefoldersubname));
        // Age and duration depend on the current date and on the feed, so only the shape of their
        // text is checked.
        assertTrue(rowText(0, R.id.youtubefoldertime).matches("\\d+ (day|week|month|year)s? ago"));
        assertTrue(rowText(0, R.id.Youtube_duration).matches("(\\d\\d:)?\\d\\d:\\d\\d"));

        list().getChildAt(0).findViewById(R.id.youtubelistcardview).performClick();
        idle();
        assertTrue(screen() instanceof TrainingVideosFragment);
        assertEquals(title, toolbarTitle());
        // The clicked row's title becomes the toolbar title, and the loaded embed URL ends in that
        // video's id.
        assertTrue(playerUrl(), playerUrl().matches("https://www\\.youtube\\.com/embed/trainvid00\\d"));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletVideosCardListsTheVideos() {
        start();
        tap(R.id.videos_card);
        waitFor(() -> videosShown() == 4);
    }

    @Test
    public void registerScreensTrainingLinkPlaysTheTrainingVideo() {
        start();
        touch(R.id.welcometext1);
        tap(R.id.btnTraining);
        assertTrue(screen() instanceof TrainingVideosFragment);
        assertEquals("https://www.youtube.com/embed/trainvid001", playerUrl());
    }

    @Test
    public void rowTexts() throws Exception {
        // Formatting and reparsing the date strips the time of day, leaving local midnight, so
        // each offset below is an exact number of hours or days from it.
        Date today = new SimpleDateFormat("yyyy-MM-dd").parse(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        long day = 86400000L;
        assertEquals("5 hours", ResourceVideoListAdapter.timeAgo(new Date(today.getTime() - 5 * 3600000L)));
        assertEquals("1 day", ResourceVideoListAdapter.timeAgo(new Date(today.getTime() - day)));
        assertEquals("3 days", ResourceVideoListAdapter.timeAgo(new Date(today.getTime() - 3 * day)));
        // A 14-day difference is shown in weeks rather than days, and 400 days rounds down to 1
        // year.
        assertEquals("2 weeks", ResourceVideoListAdapter.timeAgo(new Date(today.getTime() - 14 * day)));
        assertEquals("1 year", ResourceVideoListAdapter.timeAgo(new Date(today.getTime() - 400 * day)));
        // A date one day in the future gives a non-positive difference, which comes out as 0
        // second, in the singular.
        assertEquals("0 second", ResourceVideoListAdapter.timeAgo(new Date(today.getTime() + day)));

        start();
        // formatDuration is an instance method, so an adapter over an empty list is built; start()
        // supplies the activity to pass as its context.
        ResourceVideoListAdapter adapter = new ResourceVideoListAdapter(activity, new ArrayList<>());
        assertEquals("04:13", adapter.formatDuration("PT4M13S"));
        assertEquals("01:02:03", adapter.formatDuration("PT1H2M3S"));
        assertEquals("00:45", adapter.formatDuration("PT45S"));
        assertEquals("10:00", adapter.formatDuration("PT10M"));
        assertEquals("01:05:00", adapter.formatDuration("PT1H5M"));
        // Days fold into hours: P1DT2H30S gives 24 + 2 = 26 hours, 0 minutes and 30 seconds. The
        // hour part appears only when it is nonzero, which is why PT45S gives 00:45.
        assertEquals("26:00:30", adapter.formatDuration("P1DT2H30S"));
    }
}
