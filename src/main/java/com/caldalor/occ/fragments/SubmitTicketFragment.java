package com.caldalor.occ.fragments;

import com.caldalor.ndakota.R;

/**
 * The ticket page in the app, as the tablet dashboard's ticket card shows it.
 */
public class SubmitTicketFragment extends WebViewFragment {

    @Override
    protected String getPageUrl() {
        return getString(R.string.ticketsearch_url);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.ticketsearch_title);
    }
}
