/*
 * Browses a Dropbox folder tree as a tablet list, with search, PDF viewing and link sharing.
 * onCreateView binds views, reads the "path" and "title" arguments and starts authenticateDropbox.
 * Its success leads through onDropboxTokenReady to loadFolder, which fetches a listing with
 * FolderLoadTask. Each successful load fills the history object and rebuilds the list adapter,
 * while filterResources narrows history's displayed items without reloading. enterFolder and
 * closeFolder keep currentFolderPath and folderStack in step for back navigation. PDFs download
 * through RemotePDFViewPager, which reports to this fragment's DownloadFile.Listener methods.
 */
package com.caldalor.occ.fragments.tablet;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.ndakota.R;
import com.caldalor.occ.adapters.ResourceFolderListAdapter;
import com.caldalor.occ.widget.BaseFragment;

import utils.DocumentDataSource;
import data.FolderResponse;
import data.ResourceItem;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import account.AccountResult;
import errors.AuthException;
import auth.AuthResult;

public class ResourcesTabletFragment extends BaseFragment implements ResourceFolderListAdapter.FolderClickListener, DownloadFile.Listener {
    /**
     * These view fields are filled and cleared by ResourcesTabletFragment_ViewBinding.
     */
    @BindView(R.id.resourcefolder_list)
    RecyclerView mResourceFolderList;
    @BindView(R.id.foldersearchview)
    SearchView mSearchView;
    @BindView(R.id.searchresult)
    EditText mSearchResult;
    @BindView(R.id.remote_pdf)
    LinearLayout root;
    @BindView(R.id.folder_name)
    TextView folderName;
    @BindView(R.id.resource_back_button)
    View resourcesBackBtn;
    private ResourceFolderListAdapter folderAdapter;
    /**
     * Replaced on each openPdf call. onSuccess sets the adapter on whichever pager was created
     * last.
     */
    RemotePDFViewPager pdfViewPager;
    PDFPagerAdapter pdfAdapter;
    /**
     * Taken from the "path" argument. An empty string loads the root listing.
     */
    private String rootPath;
    /**
     * Null or empty while the root is shown. In that state enterFolder pushes nothing onto
     * folderStack.
     */
    private String currentFolderPath;
    /**
     * Shown while a PDF downloads, and dismissed by onSuccess or onFailure.
     */
    private ProgressDialog pdfProgressDialog;

    /**
     * Stored as arguments so the fragment framework restores them if it recreates the fragment.
     */
    public static ResourcesTabletFragment newInstance(String path, String title) {
        ResourcesTabletFragment fragment = new ResourcesTabletFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Paths of the folders left for a subfolder, popped by the back button. enterFolder pushes only
     * when a folder is already open, so entering from root leaves this empty.
     */
    private Stack<String> folderStack = new Stack<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tablet_resources, container, false);
        ButterKnife.bind(this, view);

        // Both callbacks filter, so the list narrows as the user types. Returning false keeps the
        // SearchView's default handling.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filterResources(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterResources(newText);
                return false;
            }
        });

        // Touching the list drops search focus and the keyboard. Returning false lets the
        // RecyclerView still scroll and deliver item clicks.
        mResourceFolderList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mSearchView.clearFocus();
                hideKeyboard(view);
                return false;
            }
        });

        // Requires creation through newInstance. Otherwise getArguments() is null and this line
        // throws.
        rootPath = getArguments().getString("path");

        hideKeyboard(getView());
        mSearchView.setIconifiedByDefault(false);
        // search_src_text is the SearchView's inner text field, styled here because SearchView
        // exposes no direct hint-color setter.
        EditText searchText = mSearchView.findViewById(R.id.search_src_text);
        searchText.setHint("Search");
        searchText.setHintTextColor(getResources().getColor(R.color.SearchBarTint));
        searchText.setTextColor(getResources().getColor(R.color.SearchBarText));
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // A failure while setting the toolbar is printed, not thrown, so the view is still
        // returned.
        try {
            getHomeActivity().setToolbarTitle(getArguments().getString("title"));
            getHomeActivity().showBackButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // authenticateDropbox declares AuthException. Catching it here lets the screen appear even
        // when authentication cannot start.
        try {
            authenticateDropbox();
        } catch (Exception e) { e.printStackTrace(); }
        return view;
    }

    /**
     * The spinner cannot be cancelled, and both callbacks dismiss it. On error the current list
     * stays as it was.
     */
    private void loadFolder(final String path) {
        final ProgressDialog progressDialog = new ProgressDialog(getHomeActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.show();

        new FolderLoadTask(DropboxSession.getClient(), new FolderLoadTask.FolderLoadCallback() {
            @Override
            public void onError(Exception e) {
                progressDialog.dismiss();
                e.printStackTrace();
                Log.i("error", String.valueOf(e.getMessage()));
            }

            @Override
            public void onSuccess(FolderResponse response) {
                progressDialog.dismiss();
                history.setEntries(response.listResult.getEntries());
                // Only a root load, with an empty or null path, renames the root folder from the
                // response.
                if (TextUtils.isEmpty(path)) {
                    history.setRootFolder(response.folder.getName());
                }
                history.buildItems();
                // Every load resets the displayed items to the full listing, dropping any earlier
                // filter.
                history.setDisplayedItems(history.getAllItems());
                mSearchResult.setText(history.formatCount(history.getDocumentCount(), "document"));
                refreshFolderList();
            }
        }).execute(path);
    }

    /**
     * The Dropbox client must be set up before loadFolder, which reads it through
     * DropboxSession.getClient().
     */
    private void onDropboxTokenReady(String token) {
        DropboxSession.init(token);
        loadFolder(rootPath);
    }

    private void openPdf(String url) {
        pdfProgressDialog = new ProgressDialog(getActivity());
        pdfProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pdfProgressDialog.setCancelable(false);
        pdfProgressDialog.show();
        // Creating the pager starts the download, and the result comes back to this fragment's
        // onSuccess or onFailure.
        pdfViewPager = new RemotePDFViewPager(getContext(), url, this);
    }

    /**
     * Example: from root, entering /A pushes nothing and sets current to /A. Then entering /A/B
     * pushes /A, which the back button loads again.
     */
    private void enterFolder(String folderPath) {
        // The header shows the full folder path, not just the last segment.
        resourcesBackBtn.setVisibility(View.VISIBLE);
        folderName.setText(folderPath);

        if (currentFolderPath != null && !currentFolderPath.isEmpty()) {
            folderStack.add(currentFolderPath);
        }
        currentFolderPath = folderPath;
    }

    /**
     * Builds a new adapter on every call instead of notifying the old one. Setting the animator to
     * null avoids change animations on each swap.
     */
    private void refreshFolderList() {
        try {
            folderAdapter = new ResourceFolderListAdapter(getActivity(), history.getDisplayedItems());
            folderAdapter.setOnFolderClickListener(this);
            mResourceFolderList.setAdapter(folderAdapter);
            mResourceFolderList.setItemAnimator(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matching is a case-insensitive substring test on the name and keeps only type-1 items, so
     * type-0 folders never appear in results. Example: "safety" keeps a type-1 "Safety Guide.pdf"
     * but drops a type-0 "Safety" folder. Because onQueryTextChange calls this, each non-empty
     * change logs an event.
     */
    private void filterResources(String text) {
        if (text.length() > 0) {
            List<ResourceItem> resourceList = history.getAllItems();
            List<ResourceItem> filteredList = new ArrayList<>();
            for (ResourceItem resource : resourceList) {
                if (resource.getName().toLowerCase().contains(text.toLowerCase()) && resource.getType() == 1) {
                    filteredList.add(resource);
                }
            }
            getHomeActivity().logEvent(getString(R.string.searchResource));
            history.setDisplayedItems(filteredList);
            mSearchResult.setText(history.formatCount(history.getDisplayedItems().size(), "result"));
        } else {
            history.setDisplayedItems(history.getAllItems());
            // Empty text restores the whole listing and the document count label.
            mSearchResult.setText(history.formatCount(history.getDocumentCount(), "document"));
        }
        refreshFolderList();
    }

    /**
     * With an empty stack it resets to the root header, hides the back button and clears
     * currentFolderPath, so the next enterFolder does not push. Otherwise it pops and loads the
     * popped path, which becomes the current folder again.
     */
    @OnClick
    public void closeFolder() {
        if (folderStack.isEmpty()) {
            resourcesBackBtn.setVisibility(View.INVISIBLE);
            folderName.setText("Resource Category");
            // Loading with an empty path returns to the root listing and reads the root's name
            // again.
            loadFolder("");
            currentFolderPath = null;
        } else {
            String folderToLoad = folderStack.pop();
            folderName.setText(folderToLoad);
            loadFolder(folderToLoad);
            currentFolderPath = folderToLoad;
        }
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // PDFPagerAdapter opens the downloaded file by the name that DocumentDataSource derives
        // from the URL.
        pdfAdapter = new PDFPagerAdapter(getContext(), DocumentDataSource.fileNameFromUrl(url));
        pdfViewPager.setAdapter(pdfAdapter);
        showPdfView();
        pdfProgressDialog.dismiss();
    }

    @Override
    public void onFailure(Exception e) {
        if (pdfProgressDialog != null) {
            pdfProgressDialog.dismiss();
        }
        e.printStackTrace();
    }

    /**
     * Progress is not shown, so the spinner stays indeterminate until the download finishes.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    /**
     * Type-0 items are opened as folders. For type-1 items, shareOption 1 opens the PDF and 2
     * shares the link. Any other combination does nothing.
     */
    @Override
    public void onItemClick(ResourceItem resource, int shareOption) {
        if (resource.getType() == 0) {
            loadFolder(resource.getPath());
            // loadFolder only starts the async task, so enterFolder updates the header and stack
            // before the listing arrives.
            enterFolder(resource.getPath());
        } else if (resource.getType() == 1 && shareOption == 1) {
            getHomeActivity().logEventWithParam(getString(R.string.shareResource), "file_name", resource.getName());
            openPdf(resource.getFileUrl());
        } else if (resource.getType() == 1 && shareOption == 2) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The file URL goes in as the subject and the shared link as the body text.
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, resource.getFileUrl());
            sharingIntent.putExtra(Intent.EXTRA_TEXT, resource.getSharedLink());
            getHomeActivity().logEvent(getString(R.string.shareResource));
            Intent selector = Intent.createChooser(sharingIntent, getString(R.string.url_share));
            getHomeActivity().startActivity(selector);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getHomeActivity().logEvent(getString(R.string.viewResources));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets up the layout manager once. The adapter itself is replaced on every
        // refreshFolderList call.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mResourceFolderList.setLayoutManager(linearLayoutManager);
    }

    /**
     * The same token string goes to AuthTask and, on success, to onDropboxTokenReady. onError does
     * nothing, so a failed check leaves the list empty with no loading dialog.
     */
    public void authenticateDropbox() throws AuthException {
        new AuthTask("YOUR_DROPBOX_ACCESS_TOKEN", new AuthTask.AuthCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(AccountResult account, AuthResult auth) {
                onDropboxTokenReady("YOUR_DROPBOX_ACCESS_TOKEN");
            }
        }).execute();
    }

    public void showPdfView() {
        // Removes everything in the remote_pdf layout, then adds the pager at full width and
        // wrap-content height.
        root.removeAllViewsInLayout();
        root.addView(pdfViewPager, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
