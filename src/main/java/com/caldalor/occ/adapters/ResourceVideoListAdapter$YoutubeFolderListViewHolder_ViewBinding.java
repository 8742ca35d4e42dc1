/*
 * Fills the six view fields of a video-row holder by id from its inflated row and clears them
 * again. The constructor does every lookup up front, so a missing or wrongly typed view fails as
 * soon as the holder is bound; unbind() is the matching teardown.
 */
package com.caldalor.occ.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldalor.ndakota.R;

public class ResourceVideoListAdapter$YoutubeFolderListViewHolder_ViewBinding implements Unbinder {
    private ResourceVideoListAdapter.YoutubeFolderListViewHolder target;

    public ResourceVideoListAdapter$YoutubeFolderListViewHolder_ViewBinding(ResourceVideoListAdapter.YoutubeFolderListViewHolder target, View source) {
        this.target = target;
        // Each lookup finds the id under source and casts it to the class given; the quoted text
        // names the field in the error raised when the view is absent or of another type.
        target.videoImageView = Utils.findRequiredViewAsType(source, R.id.youtubeimageView, "field 'videoImageView'", ImageView.class);
        target.mYoutubeName = Utils.findRequiredViewAsType(source, R.id.youtubefoldername, "field 'mYoutubeName'", TextView.class);
        target.mYoutubeSubName = Utils.findRequiredViewAsType(source, R.id.youtubefoldersubname, "field 'mYoutubeSubName'", TextView.class);
        target.mYoutubeTime = Utils.findRequiredViewAsType(source, R.id.youtubefoldertime, "field 'mYoutubeTime'", TextView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.youtubelistcardview, "field 'mCardView'", CardView.class);
        target.mDuration = Utils.findRequiredViewAsType(source, R.id.Youtube_duration, "field 'mDuration'", TextView.class);
    }

    @Override
    public void unbind() {
        ResourceVideoListAdapter.YoutubeFolderListViewHolder target = this.target;
        if (target == null) {
            return;
        }
        // Nulling target first makes a second unbind() return at the check above, and clearing the
        // fields drops the holder's references to the row's views.
        this.target = null;
        target.videoImageView = null;
        target.mYoutubeName = null;
        target.mYoutubeSubName = null;
        target.mYoutubeTime = null;
        target.mCardView = null;
        target.mDuration = null;
    }
}
