package com.caldalor.occ.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.caldalor.ndakota.R;

import p0.c_2;

/**
 * Binds the folder list, search view and result-count text of ResourceFolderFragment.
 */
public class ResourceFolderFragment_ViewBinding implements Unbinder {
  private ResourceFolderFragment target;

  public ResourceFolderFragment_ViewBinding(ResourceFolderFragment target, View source) {
    this.target = target;

    target.mResourceFolderList = c_2.c(source, R.id.resourcefolder_list, "field 'mResourceFolderList'", RecyclerView.class);
    target.mSearchView = c_2.c(source, R.id.foldersearchview, "field 'mSearchView'", SearchView.class);
    // mSearchResult is an EditText used for the count label that filterFolders and the load
    // callback write to.
    target.mSearchResult = c_2.c(source, R.id.searchresult, "field 'mSearchResult'", EditText.class);
  }
}
