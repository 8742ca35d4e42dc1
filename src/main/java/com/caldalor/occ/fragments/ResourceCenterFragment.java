/*
 * Landing screen with two cards, which the view binding routes to the two methods here. One card
 * opens a ResourceFolderFragment for the root path with the resources title, and the other opens a
 * ResourceVideoListFragment. Creating the screen logs a view event.
 */
package com.caldalor.occ.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.ndakota.R;
import com.caldalor.occ.widget.BaseFragment;

public class ResourceCenterFragment extends BaseFragment {
    String pageTitle;

    @OnClick
    void showDropboxFolderList() {
        // The empty path makes the folder fragment load the root folder and record the response's
        // folder path as the root.
        BaseFragment fragment = ResourceFolderFragment.newInstance("", getString(R.string.resources_title));
        showFragment(fragment, ResourceFolderFragment.class.getSimpleName(), false);
    }

    @OnClick
    void showYoutubePlayList() {
        pageTitle = getString(R.string.trainingvideos);
        ResourceVideoListFragment fragment = new ResourceVideoListFragment();
        showFragment(fragment, ResourceVideoListFragment.class.getSimpleName(), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per fragment creation, not on every return to the screen.
        getHomeActivity().logEvent(getString(R.string.viewResources));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resource_center, container, false);
        ButterKnife.bind(this, view);
        getHomeActivity().setToolbarTitle(getString(R.string.resourcecenter_title));
        getHomeActivity().showBackButton();
        return view;
    }
}
