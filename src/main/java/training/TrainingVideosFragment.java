package training;

import android.os.Bundle;

import com.caldalor.ndakota.R;
import com.caldalor.occ.fragments.WebViewFragment;

/**
 * Plays one training video in the app: a web view of the video's player page.
 */
public class TrainingVideosFragment extends WebViewFragment {

    public static TrainingVideosFragment newInstance(String videoId, String title) {
        TrainingVideosFragment fragment = new TrainingVideosFragment();
        Bundle args = new Bundle();
        args.putString("video_id", videoId);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageUrl() {
        return getString(R.string.video_player_url, getArguments().getString("video_id"));
    }
}
