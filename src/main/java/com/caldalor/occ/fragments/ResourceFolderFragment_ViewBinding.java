/*
 * Looks up ResourceFolderFragment's folder list, search view and result-count field by id and
 * assigns them to its fields. Each lookup throws if the id is missing or the view is of the wrong
 * class. unbind nulls these fields and the target, so a second call throws IllegalStateException.
 */
package com.caldalor.occ.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.caldalor.ndakota.R;

import butterknife.internal.Utils;

public class ResourceFolderFragment_ViewBinding implements Unbinder {
  private ResourceFolderFragment target;

  public ResourceFolderFragment_ViewBinding(ResourceFolderFragment target, View source) {
    this.target = target;

    target.mResourceFolderList = Utils.findRequiredViewAsType(source, R.id.resourcefolder_list, "field 'mResourceFolderList'", RecyclerView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.foldersearchview, "field 'mSearchView'", SearchView.class);
    target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.searchresult, "field 'mSearchResult'", EditText.class);
  }

  /**
   * No listeners are attached here, so unbinding only clears references; the fragment sets its own
   * search and touch listeners.
   */
  @Override
  public void unbind() {
    ResourceFolderFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mResourceFolderList = null;
    target.mSearchView = null;
    target.mSearchResult = null;
  }
}
