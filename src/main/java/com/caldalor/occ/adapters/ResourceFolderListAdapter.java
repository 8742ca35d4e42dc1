/*
 * Shows a list of ResourceItem entries as folder or file cards in a RecyclerView and reports taps
 * through one FolderClickListener. getItemViewType picks 0 or 1 from the item's type,
 * onCreateViewHolder inflates the matching row layout and holder, and onBindViewHolder writes the
 * name and keeps the item in the holder. Taps report that stored item with a code: 0 for a folder
 * card, 1 for a file card, 2 for a file's share label. setOnFolderClickListener must be called
 * before the first tap, because every click handler calls the listener without a null check.
 */
package com.caldalor.occ.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldalor.ndakota.R;

import data.ResourceItem;

import java.util.List;

public class ResourceFolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * The list is kept by reference, not copied; counts and bindings read it live, so changes show
     * up only after the adapter is notified.
     */
    private List<ResourceItem> folders;
    private FolderClickListener folderClickListener;

    public ResourceFolderListAdapter(Activity activity, List<ResourceItem> folders) {
        inflater = LayoutInflater.from(activity);
        this.folders = folders;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 for files, 0 for folders and anything else
        return folders.get(position).getType() == 1 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Switching on the holder's own view type matches the class onCreateViewHolder built for
        // it, so each cast holds.
        switch (holder.getItemViewType()) {
            case 0:
                DropboxFolderListViewHolder vaultFolderHolder = (DropboxFolderListViewHolder) holder;
                ResourceItem folder = folders.get(position);
                vaultFolderHolder.mFolderName.setText(folder.getName());
                // Keeping the item in the holder lets the click handler, set once at creation,
                // report whichever row the holder shows after recycling.
                vaultFolderHolder.item = folder;
                break;
            case 1:
                DropboxFileListViewHolder vaultFileHolder = (DropboxFileListViewHolder) holder;
                folder = folders.get(position);
                vaultFileHolder.mFileName.setText(folder.getName());
                vaultFileHolder.item = folder;
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.dropbox_folder_item, parent, false);
                return new DropboxFolderListViewHolder(view);

            case 1:
                view = inflater.inflate(R.layout.dropbox_file_item, parent, false);
                return new DropboxFileListViewHolder(view);
            // Any view type other than 1 gets a folder row, matching the fallback in
            // getItemViewType.
            default:
                view = inflater.inflate(R.layout.dropbox_folder_item, parent, false);
                return new DropboxFolderListViewHolder(view);
        }
    }

    public void setOnFolderClickListener(FolderClickListener folderClickListener) {
        this.folderClickListener = folderClickListener;
    }

    /**
     * type here is the tap code, not the value of ResourceItem.getType().
     */
    public interface FolderClickListener {
        void onItemClick(ResourceItem item, int type);
    }

    /**
     * Inner rather than static, so the click handler reads the adapter's current listener at tap
     * time and a listener set after holders exist still takes effect.
     */
    public class DropboxFolderListViewHolder extends RecyclerView.ViewHolder {

        ResourceItem item;

        @BindView(R.id.dropboxfoldername)
        TextView mFolderName;
        @BindView(R.id.dropboxfoldercardview)
        CardView mFolderCardView;

        public DropboxFolderListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mFolderCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    folderClickListener.onItemClick(item,0);
                }
            });
        }
    }

    public class DropboxFileListViewHolder extends RecyclerView.ViewHolder {

        ResourceItem item;
        @BindView(R.id.dropboxfilename)
        TextView mFileName;
        @BindView(R.id.share)
        TextView mShare;
        @BindView(R.id.dropboxfoldercardview)
        CardView mCardView;

        public DropboxFileListViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share label has its own handler, so a tap on it reports 2 while a tap
                    // elsewhere on the card reports 1.
                    folderClickListener.onItemClick(item, 2);
                }
            });
            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    folderClickListener.onItemClick(item, 1);
                }
            });
        }
    }
}
