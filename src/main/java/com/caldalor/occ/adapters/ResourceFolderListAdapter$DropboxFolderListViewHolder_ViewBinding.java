/*
 * Fills the name and card fields of a folder-row holder by id from its inflated row and clears
 * them again. The constructor does both lookups at once, and unbind() undoes them.
 */
package com.caldalor.occ.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldalor.ndakota.R;

public class ResourceFolderListAdapter$DropboxFolderListViewHolder_ViewBinding implements Unbinder {
    private ResourceFolderListAdapter.DropboxFolderListViewHolder target;

    public ResourceFolderListAdapter$DropboxFolderListViewHolder_ViewBinding(ResourceFolderListAdapter.DropboxFolderListViewHolder target, View source) {
        this.target = target;
        target.mFolderName = Utils.findRequiredViewAsType(source, R.id.dropboxfoldername, "field 'mFolderName'", TextView.class);
        // The card view is found under the same id as the file row's card, so both row layouts
        // must define it.
        target.mFolderCardView = Utils.findRequiredViewAsType(source, R.id.dropboxfoldercardview, "field 'mFolderCardView'", CardView.class);
    }

    @Override
    public void unbind() {
        ResourceFolderListAdapter.DropboxFolderListViewHolder target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first turns a repeated unbind() into a no-op at the null check.
        this.target = null;
        target.mFolderName = null;
        target.mFolderCardView = null;
    }
}
