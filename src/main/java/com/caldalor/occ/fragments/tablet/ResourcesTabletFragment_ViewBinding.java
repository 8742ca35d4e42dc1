/*
 * Connects ResourcesTabletFragment's six view fields by resource id and sends back-button clicks
 * to closeFolder, as ButterKnife.bind triggers for the fragment. The back button is also kept in
 * backButtonView so that unbind can remove its listener after clearing the fragment's fields.
 * unbind may run only once per binding.
 */
package com.caldalor.occ.fragments.tablet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalor.ndakota.R;

public class ResourcesTabletFragment_ViewBinding implements Unbinder {
    private ResourcesTabletFragment target;

    public ResourcesTabletFragment_ViewBinding(ResourcesTabletFragment target, View source) {
        this.target = target;

        // Resource folder list
        target.mResourceFolderList = Utils.findRequiredViewAsType(source, R.id.resourcefolder_list, "field 'mResourceFolderList'", RecyclerView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.foldersearchview, "field 'mSearchView'", SearchView.class);
        target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.searchresult, "field 'mSearchResult'", EditText.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.remote_pdf, "field 'root'", LinearLayout.class);
        target.folderName = Utils.findRequiredViewAsType(source, R.id.folder_name, "field 'folderName'", TextView.class);
        // One view serves both as the resourcesBackBtn field and as the closeFolder click target,
        // and the quoted text names both for the error a missing id raises.
        backButtonView = Utils.findRequiredView(source, R.id.resource_back_button, "field 'resourcesBackBtn' and method 'closeFolder'");
        target.resourcesBackBtn = backButtonView;
        // The debouncing listener suppresses quick repeat taps, so one tap pops one folder level.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.closeFolder();
            }
        });
    }

    /**
     * The back button, kept so that unbind can remove its listener.
     */
    View backButtonView;

    @Override
    public void unbind() {
        ResourcesTabletFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind call throws at the check above.
        this.target = null;

        target.mResourceFolderList = null;
        target.mSearchView = null;
        target.mSearchResult = null;
        target.root = null;
        target.folderName = null;
        target.resourcesBackBtn = null;

        // Removing the listener drops its captured reference to the fragment.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
