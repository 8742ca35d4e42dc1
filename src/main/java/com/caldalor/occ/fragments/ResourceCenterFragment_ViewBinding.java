package com.caldalor.occ.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.caldalor.ndakota.R;

import p0.b_2;
import p0.c_2;

/**
 * Wires the two resource cards to their handlers. No fields are set on the target.
 */
public class ResourceCenterFragment_ViewBinding implements Unbinder {
  private ResourceCenterFragment target;

  private View resourceCardView;

  private View trainingVideoCardView;

  public ResourceCenterFragment_ViewBinding(final ResourceCenterFragment target, View source) {
    this.target = target;

    View view;
    // A tap on the resource card opens the folder list and a tap on the training card opens the
    // video list.
    view = c_2.b(source, R.id.cardView_resource, "method 'showDropboxFolderList'");
    resourceCardView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.showDropboxFolderList();
      }
    });
    view = c_2.b(source, R.id.cardView_trainingvideo, "method 'showYoutubePlayList'");
    trainingVideoCardView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.showYoutubePlayList();
      }
    });
  }
}
