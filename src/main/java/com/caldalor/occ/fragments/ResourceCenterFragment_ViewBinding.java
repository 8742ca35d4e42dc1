/*
 * Wires the two resource cards of ResourceCenterFragment to its showDropboxFolderList and
 * showYoutubePlayList methods through debounced click listeners. Each card view is kept so unbind
 * can detach its listener. unbind nulls target first, so calling it twice throws.
 */
package com.caldalor.occ.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.caldalor.ndakota.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResourceCenterFragment_ViewBinding implements Unbinder {
  private ResourceCenterFragment target;

  private View resourceCardView;

  private View trainingVideoCardView;

  /**
   * No fragment fields are assigned; the cards are looked up only to attach clicks, and
   * findRequiredView throws if either id is missing.
   */
  public ResourceCenterFragment_ViewBinding(final ResourceCenterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cardView_resource, "method 'showDropboxFolderList'");
    resourceCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDropboxFolderList();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardView_trainingvideo, "method 'showYoutubePlayList'");
    trainingVideoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showYoutubePlayList();
      }
    });
  }

  @Override
  public void unbind() {
    ResourceCenterFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the listeners drops the anonymous listeners' references to the fragment.
    resourceCardView.setOnClickListener(null);
    resourceCardView = null;
    trainingVideoCardView.setOnClickListener(null);
    trainingVideoCardView = null;
  }
}
