/*
 * Connects DashboardFragment's annotated fields and click methods to views in its inflated layout.
 * The constructor looks up each required view, assigns the six fields, and gives the six clickable
 * views debounced listeners that call the matching fragment method; it also keeps each clickable
 * view so unbind can later detach those listeners and clear the fragment's fields, after which the
 * binding cannot be used again.
 */
package com.caldalor.occ.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalor.ndakota.R;

public class DashboardFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone.
     */
    private DashboardFragment target;

    private View viewCardIsite;

    private View viewCardResource;

    private View viewCardTrainingVideo;

    private View viewCardTickets;

    private View viewContactUs;

    private View viewRss;

    public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // TextView; the quoted text names the field in that error.
        target.welcomeTitle = Utils.findRequiredViewAsType(source, R.id.welcomeTitle, "field 'welcomeTitle'", TextView.class);
        target.welcomeText1 = Utils.findRequiredViewAsType(source, R.id.welcometext1, "field 'welcomeText1'", TextView.class);
        target.welcomeText2 = Utils.findRequiredViewAsType(source, R.id.welcometext2, "field 'welcomeText2'", TextView.class);
        target.welcomeText3 = Utils.findRequiredViewAsType(source, R.id.welcometext3, "field 'welcomeText3'", TextView.class);
        target.welcomeText4 = Utils.findRequiredViewAsType(source, R.id.welcometext4, "field 'welcomeText4'", TextView.class);
        // cardView_isite is both a bound field and a click target, so it is found once as a plain
        // View, then cast and kept.
        view = Utils.findRequiredView(source, R.id.cardView_isite, "field 'cardViewIsite' and method 'openISITELogin'");
        target.cardViewIsite = Utils.castView(view, R.id.cardView_isite, "field 'cardViewIsite'", CardView.class);
        viewCardIsite = view;
        // DebouncingOnClickListener ignores a further click until the current one has been
        // handled, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openISITELogin();
            }
        });
        // The remaining clickable views have no fragment field; they are kept here only so unbind
        // can remove their listeners.
        view = Utils.findRequiredView(source, R.id.cardView_resource, "method 'showDropboxFolderList'");
        viewCardResource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDropboxFolderList();
            }
        });
        view = Utils.findRequiredView(source, R.id.cardView_trainingvideo, "method 'showYoutubePlayList'");
        viewCardTrainingVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showYoutubePlayList();
            }
        });
        view = Utils.findRequiredView(source, R.id.cardView_tickets, "method 'pushToSubmitTicketFragment'");
        viewCardTickets = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pushToSubmitTicketFragment();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnContactUs, "method 'sendEmail'");
        viewContactUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendEmail();
            }
        });
        view = Utils.findRequiredView(source, R.id.rsstextView, "method 'openRSSLink'");
        viewRss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openRSSLink();
            }
        });
    }

    @Override
    public void unbind() {
        DashboardFragment target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.welcomeTitle = null;
        target.welcomeText1 = null;
        target.welcomeText2 = null;
        target.welcomeText3 = null;
        target.welcomeText4 = null;
        target.cardViewIsite = null;

        // Removing the listeners drops the anonymous objects that hold the fragment, so the views
        // no longer keep it reachable.
        viewCardIsite.setOnClickListener(null);
        viewCardIsite = null;
        viewCardResource.setOnClickListener(null);
        viewCardResource = null;
        viewCardTrainingVideo.setOnClickListener(null);
        viewCardTrainingVideo = null;
        viewCardTickets.setOnClickListener(null);
        viewCardTickets = null;
        viewContactUs.setOnClickListener(null);
        viewContactUs = null;
        viewRss.setOnClickListener(null);
        viewRss = null;
    }
}
