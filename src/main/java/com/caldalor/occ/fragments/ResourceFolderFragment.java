/*
 * Browses a remote folder of resources. onResume runs an authentication task; on success it
 * initialises the shared session and loads the folder for the path argument, showing a
 * non-cancelable spinner until the load answers. On a successful load, history takes the entries,
 * builds its item list and displays all items, and the adapter is rebuilt from the displayed
 * items. The search view filters that list by name. Tapping a folder item pushes a new instance
 * for that folder, and a document item either opens the PDF viewer or shares its link.
 */
package com.caldalor.occ.fragments;

import tasks.AuthTask;
import tasks.DropboxSession;
import tasks.FolderLoadTask;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldalor.ndakota.R;
import com.caldalor.occ.adapters.ResourceFolderListAdapter;
import com.caldalor.occ.widget.BaseFragment;

import data.FolderResponse;
import data.ResourceItem;

import account.AccountResult;

import errors.AuthException;

import auth.AuthResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives item taps from ResourceFolderListAdapter through FolderClickListener.
 */
public class ResourceFolderFragment extends BaseFragment implements ResourceFolderListAdapter.FolderClickListener {
    @BindView(R.id.resourcefolder_list)
    RecyclerView mResourceFolderList;
    private ResourceFolderListAdapter folderAdapter;
    @BindView(R.id.foldersearchview)
    SearchView mSearchView;
    @BindView(R.id.searchresult)
    EditText mSearchResult;

    /**
     * Comes from the "path" argument. When it is null or empty, the root folder is loaded and the
     * response's folder path is recorded as the root.
     */
    private String folderPath;


    /**
     * Initialises the session client that loadFolderList reads, so it must run before the load.
     */
    private void saveTokenAndLoad(String accessToken) {
        DropboxSession.init(accessToken);
        loadFolderList();
    }

    public static ResourceFolderFragment newInstance(String folderpath, String title) {
        ResourceFolderFragment fragment = new ResourceFolderFragment();
        Bundle args = new Bundle();
        args.putString("path", folderpath);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a new adapter over history's displayed items every time the list changes instead of
     * updating the old one. Any exception is logged, and the list keeps its previous adapter.
     */
    private void setupAdapter() {
        try {
            folderAdapter = new ResourceFolderListAdapter(getActivity(), history.getDisplayedItems());
            folderAdapter.setOnFolderClickListener(this);
            mResourceFolderList.setAdapter(folderAdapter);
            mResourceFolderList.setItemAnimator(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows only documents whose name contains the query; an empty query restores the full list
    private void filterFolders(String query) {
        // Filtering always starts from getAllItems, so both narrowing and widening the query work
        // from the full list. Matching ignores case and keeps only type 1 items. For example,
        // "safe" matches a type 1 item "Safety Plan.pdf" but not a type 0 folder "Safety".
        if (query.length() > 0) {
            List<ResourceItem> mFolders = history.getAllItems();
            List<ResourceItem> searchFolders = new ArrayList<>();
            for (ResourceItem mFolder : mFolders) {
                if (mFolder.getName().toLowerCase().contains(query.toLowerCase()) && mFolder.getType() == 1) {
                    searchFolders.add(mFolder);
                }
            }
            history.setDisplayedItems(searchFolders);
            mSearchResult.setText(history.formatCount(history.getDisplayedItems().size(), "result"));

        } else {
            // An empty query, such as after clearing the search box, shows every item and switches
            // the label back to the document count.
            history.setDisplayedItems(history.getAllItems());
            mSearchResult.setText(history.formatCount(history.getDocumentCount(), "document"));

        }
        setupAdapter();
    }

    @Override
    public void onResume() {

        // Each resume restyles the search box and reconnects, so returning to this screen reloads
        // the folder and shows the spinner again.
        super.onResume();
        hideKeyboard(getView());

        mSearchView.setIconifiedByDefault(false);
        // search_src_text is the SearchView's own text field; styling it sets the hint, the
        // colours and a 12sp text size.
        EditText searchEditText = mSearchView.findViewById(R.id.search_src_text);
        searchEditText.setHint("Search");
        searchEditText.setHintTextColor(getResources().getColor(R.color.SearchBarTint));
        searchEditText.setTextColor(getResources().getColor(R.color.SearchBarText));
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        getHomeActivity().logEvent(getString(R.string.viewResources));
        try {
            getHomeActivity().setToolbarTitle(getArguments().getString("title"));
            getHomeActivity().showBackButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            connectDropbox();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 0 opens another instance of this fragment for the item's path. For type 1, action 1
     * opens the PDF and action 2 shares the link.
     */
    @Override
    public void onItemClick(ResourceItem item, int action) {
        // The three checks are independent ifs, so an item with any other type or action
        // combination does nothing.
        if (item.getType() == 0) {

            BaseFragment fragment = newInstance(item.getPath(), item.getName());
            showFragment(fragment, ResourceFolderFragment.class.getSimpleName(), false);
        }
        if (item.getType() == 1 && action == 1) {

            BaseFragment fragment = RemotePdfViewFragment.newInstance(item.getFileUrl(), item.getName());
            showFragment(fragment, RemotePdfViewFragment.class.getSimpleName(), false);
        }
        if (item.getType() == 1 && action == 2) {
            // The file URL goes in the subject and the shared link in the body of a plain-text
            // share, which is offered through a chooser.
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, item.getFileUrl());
            sharingIntent.putExtra(Intent.EXTRA_TEXT, item.getSharedLink());
            getHomeActivity().logEvent(getString(R.string.shareResource));
            Intent chooserIntent = Intent.createChooser(sharingIntent, getString(R.string.url_share));
            getHomeActivity().startActivity(chooserIntent);

        }
    }

    protected void loadFolderList() {
        // The dialog cannot be cancelled, so the user waits until one of the two callbacks
        // dismisses it.
        final ProgressDialog dlg = new ProgressDialog(getHomeActivity());
        dlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dlg.setCancelable(false);
        dlg.setMessage("Loading");
        dlg.show();

        // DropboxSession.getClient() must already have been initialised by saveTokenAndLoad.
        FolderLoadTask mLoadTask = new FolderLoadTask(DropboxSession.getClient(), new FolderLoadTask.FolderLoadCallback() {

            @Override
            public void onError(Exception ex) {
                dlg.dismiss();
                ex.printStackTrace();
                Log.i("error", String.valueOf(ex.getMessage()));
            }

            @Override
            public void onSuccess(FolderResponse response) {
                dlg.dismiss();
                // Order matters: entries are set first, the root folder only when folderPath is
                // empty, then buildItems, then the displayed list is set to all items. Any active
                // search text is not reapplied, so the full list is shown.
                history.setEntries(response.listResult.getEntries());
                if (TextUtils.isEmpty(folderPath)) {
                    history.setRootFolder(response.folder.getPath());
                }
                history.buildItems();
                history.setDisplayedItems(history.getAllItems());
                mSearchResult.setText(history.formatCount(history.getDocumentCount(), "document"));
                setupAdapter();
            }
        });
        // folderPath is passed as the task's argument and is null or empty for the root.
        mLoadTask.execute(folderPath);
    }

    public void connectDropbox() throws AuthException {
        // The same token string goes to the auth task and, on success, to the session. If
        // authentication fails, nothing loads and no dialog appears.
        AuthTask mAuthTask = new AuthTask("YOUR_DROPBOX_ACCESS_TOKEN", new AuthTask.AuthCallback() {

            @Override
            public void onError(Exception ex) {
            }

            @Override
            public void onSuccess(AccountResult acct, AuthResult auth) {
                saveTokenAndLoad("YOUR_DROPBOX_ACCESS_TOKEN");
            }
        });
        mAuthTask.execute();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager is set here, after onCreateView has bound the list.
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        mResourceFolderList.setLayoutManager(layoutmanager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resource_folder, container, false);
        ButterKnife.bind(this, view);
        // Both submitting and every keystroke run the filter. Returning false leaves the
        // SearchView's default handling in place.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                filterFolders(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterFolders(newText);
                return false;
            }
        });
        // Touching the list removes focus from the search box and hides the keyboard. Returning
        // false lets scrolling and item taps proceed.
        mResourceFolderList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSearchView.clearFocus();
                hideKeyboard(v);
                return false;
            }
        });
        // The path is read here, before onResume can start a load that uses it.
        folderPath = getArguments().getString("path");
        return view;
    }
}
