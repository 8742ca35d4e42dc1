/*
 * Shows a PDF fetched from a URL. onActivityCreated reads the url argument and creates a
 * RemotePDFViewPager with this fragment as its download listener. When the download succeeds,
 * onSuccess builds a PDFPagerAdapter from the file name derived from the url, sets it on the
 * pager, and swaps the pager into the root layout. onCreateView inflates the layout, binds root
 * and sets the toolbar title from the title argument. Instances should come from newInstance,
 * because both lifecycle methods read the arguments without a null check.
 */
package com.caldalor.occ.fragments;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldalor.ndakota.R;
import com.caldalor.occ.widget.BaseFragment;

import utils.DocumentDataSource;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

/**
 * Acts as its own DownloadFile.Listener, so the progress, success and failure callbacks from the
 * pager's download arrive here.
 */
public class RemotePdfViewFragment extends BaseFragment implements DownloadFile.Listener {

    /**
     * Assigned only after a successful download.
     */
    PDFPagerAdapter pdfAdapter;
    /**
     * Stays null when the url argument is missing; in that case no download starts and onSuccess
     * never reaches showPdf.
     */
    RemotePDFViewPager pdfViewPager;
    @BindView(R.id.remote_pdf_root)
    LinearLayout root;
    String pdfUrl;

    /**
     * The keys "url" and "title" must match the ones read in onActivityCreated and onCreateView.
     */
    public static RemotePdfViewFragment newInstance(String url, String title) {
        RemotePdfViewFragment fragment = new RemotePdfViewFragment();
        Bundle args = new Bundle();
        args.putString("url",url);
        args.putString("title",title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears whatever root currently holds and adds the pager at full width and content height;
     * the addView call requests the new layout pass.
     */
    public void showPdf() {
        root.removeAllViewsInLayout();
        root.addView(pdfViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFailure(Exception e) {
        // Failures are only logged, and root keeps its current contents.
        e.printStackTrace();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter opens the name produced by fileNameFromUrl. A NullPointerException while
        // building or setting the adapter is logged, and showPdf still runs with the pager as it
        // is.
        try {
            pdfAdapter = new PDFPagerAdapter(getActivity(), DocumentDataSource.fileNameFromUrl(url));
            pdfViewPager.setAdapter(pdfAdapter);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        showPdf();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so root is already bound when any download
        // callback calls showPdf.
        pdfUrl=getArguments().getString("url");
        if (pdfUrl!=null) {
            pdfViewPager = new RemotePDFViewPager(getActivity(), pdfUrl, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_pdf_view, container, false);
        ButterKnife.bind(this, view);
        getHomeActivity().setToolbarTitle(getArguments().getString("title"));
        getHomeActivity().showBackButton();
        // On phones any orientation lock is released, leaving the orientation to the system while
        // the PDF is shown.
        if (getHomeActivity().isPhone()) {
            getHomeActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        return view;
    }
}
