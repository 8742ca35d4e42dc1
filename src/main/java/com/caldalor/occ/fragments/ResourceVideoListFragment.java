/*
 * Shows the training playlist's videos in a RecyclerView built in code. onCreateView sets the
 * toolbar, builds a YouTube client from string resources and starts VideoLoadTask. The task's
 * background step fetches the playlist's video ids, then fetches the full video records for those
 * ids in a single request. onPostExecute passes them to showVideos, which installs a new adapter
 * with this fragment as its click listener. A tap opens TrainingVideosFragment with that video's
 * id and title.
 */
package com.caldalor.occ.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalor.ndakota.R;
import com.caldalor.occ.adapters.ResourceVideoListAdapter;
import com.caldalor.occ.widget.BaseFragment;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.Video;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import training.TrainingVideosFragment;

/**
 * The training videos: the playlist's videos, loaded off the main thread through the YouTube
 * Data API. A tap plays the video.
 */
public class ResourceVideoListFragment extends BaseFragment implements ResourceVideoListAdapter.VideoClickListener {

    /**
     * Set only in onCreateView, so showVideos depends on the view having been created before the
     * task finishes.
     */
    private RecyclerView videoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoList = new RecyclerView(getActivity());
        videoList.setLayoutManager(new LinearLayoutManager(getActivity()));
        getHomeActivity().setToolbarTitle(getString(R.string.trainingvideos));
        getHomeActivity().showBackButton();
        getHomeActivity().logEvent(getString(R.string.viewTraining));
        // The null request initializer means the client adds no credentials of its own; the API
        // key is set on each request inside the task instead.
        YouTube youtube = new YouTube.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
                .setApplicationName(getString(R.string.app_name))
                .setRootUrl(getString(R.string.youtube_api_root_url))
                .build();
        // The task is not kept by the fragment, so a view created again starts a new load; the
        // isAdded check in onPostExecute covers a fragment that left before the answer came.
        new VideoLoadTask(youtube, getString(R.string.youtube_playlist_id), getString(R.string.youtube_api_key)).execute();
        return videoList;
    }

    @Override
    public void onVideoClick(Video video) {
        // The title comes from the snippet, which the videos request asks for by name in its parts
        // list.
        showFragment(TrainingVideosFragment.newInstance(video.getId(), video.getSnippet().getTitle()),
                TrainingVideosFragment.class.getSimpleName(), false);
    }

    private void showVideos(List<Video> videos) {
        // Each finished load builds a new adapter rather than updating an existing one.
        ResourceVideoListAdapter adapter = new ResourceVideoListAdapter(getActivity(), videos);
        adapter.setOnVideoClickListener(this);
        videoList.setAdapter(adapter);
    }

    /**
     * The playlist's items, then those videos with snippet, contentDetails and statistics. A
     * failed load is logged and leaves the list empty.
     */
    private class VideoLoadTask extends AsyncTask<Void, Void, List<Video>> {
        private final YouTube youtube;
        private final String playlistId;
        private final String apiKey;

        VideoLoadTask(YouTube youtube, String playlistId, String apiKey) {
            this.youtube = youtube;
            this.playlistId = playlistId;
            this.apiKey = apiKey;
        }

        @Override
        protected List<Video> doInBackground(Void... params) {
            try {
                List<String> ids = new ArrayList<>();
                // Only one page is read: at most 50 items and no page token, so a longer playlist
                // shows only its first 50 videos.
                for (PlaylistItem item : youtube.playlistItems().list("contentDetails")
                        .setPlaylistId(playlistId).setMaxResults(50L).setKey(apiKey).execute().getItems()) {
                    ids.add(item.getContentDetails().getVideoId());
                }
                // An empty playlist skips the second request.
                if (ids.isEmpty()) {
                    return new ArrayList<>();
                }
                // All ids go in one comma-joined value, so ids [a, b, c] become "a,b,c". The parts
                // string decides which sections of each Video are filled in.
                return youtube.videos().list("snippet,contentDetails,statistics")
                        .setId(TextUtils.join(",", ids)).setKey(apiKey).execute().getItems();
            } catch (Exception e) {
                // Any failure, from the network or from an item with no contentDetails, is logged
                // and yields an empty list, so the screen shows no rows rather than an error.
                Logger.exception(e);
                return new ArrayList<>();
            }
        }

        @Override
        protected void onPostExecute(List<Video> videos) {
            // Skips the update when the fragment is no longer attached, since showVideos needs
            // getActivity for the adapter.
            if (isAdded()) {
                showVideos(videos);
            }
        }
    }
}
