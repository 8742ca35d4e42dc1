/*
 * Fills the view fields of a file-row holder by id from its inflated row and clears them again.
 * The constructor does every lookup up front, and unbind() is the matching teardown.
 */
package com.caldalor.occ.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldalor.ndakota.R;

public class ResourceFolderListAdapter$DropboxFileListViewHolder_ViewBinding implements Unbinder {
    private ResourceFolderListAdapter.DropboxFileListViewHolder target;

    public ResourceFolderListAdapter$DropboxFileListViewHolder_ViewBinding(ResourceFolderListAdapter.DropboxFileListViewHolder target, View source) {
        this.target = target;
        // Each lookup finds the id under source and casts it to the class given; the quoted text
        // names the field in the error raised when the view is absent.
        target.mFileName = Utils.findRequiredViewAsType(source, R.id.dropboxfilename, "field 'mFileName'", TextView.class);
        target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", TextView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.dropboxfoldercardview, "field 'mCardView'", CardView.class);
    }

    @Override
    public void unbind() {
        ResourceFolderListAdapter.DropboxFileListViewHolder target = this.target;
        if (target == null) {
            return;
        }
        // Nulling target before the fields makes any later unbind() return at the check above.
        this.target = null;
        target.mFileName = null;
        target.mShare = null;
        target.mCardView = null;
    }
}
