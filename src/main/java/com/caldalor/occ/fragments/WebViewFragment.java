package com.caldalor.occ.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caldalor.occ.widget.BaseFragment;

/**
 * Shows a web page in the app, with its title in the toolbar and the back button.
 */
public class WebViewFragment extends BaseFragment {

    public static WebViewFragment newInstance(String url, String title) {
        return newInstanceWithMode(url, title, 0);
    }

    /**
     * mode tells which dashboard card asked for the page (1001 ISITE login, 1002 contractors); every
     * mode shows the page the same way.
     */
    public static WebViewFragment newInstanceWithMode(String url, String title, int mode) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    protected String getPageUrl() {
        return getArguments().getString("url");
    }

    protected String getPageTitle() {
        return getArguments().getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // Links open in this view, not in the browser; the pages need JavaScript.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getPageUrl());
        getHomeActivity().setToolbarTitle(getPageTitle());
        getHomeActivity().showBackButton();
        return webView;
    }
}
