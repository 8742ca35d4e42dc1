/*
 * Connects DashboardTabletFragment's fields and click handlers to views by resource id, as
 * ButterKnife.bind in the fragment's onCreateView triggers. The constructor fills the five
 * TextView fields and attaches a debouncing click listener to each of eight views, keeping each
 * view in a field. unbind clears the fragment's fields and every one of those listeners, and may
 * be called only once per binding.
 */
package com.caldalor.occ.fragments.tablet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalor.ndakota.R;

public class DashboardTabletFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the binding as already cleared.
     */
    private DashboardTabletFragment target;

    /**
     * These eight views are kept only so that unbind can remove their click listeners.
     */
    private View videosCard;
    private View contractorsCard;
    private View homeownersCard;
    private View ticketSearchCard;
    private View resourcesCard;
    private View isiteCard;
    private View rssLinkView;
    private View contactUsView;

    public DashboardTabletFragment_ViewBinding(final DashboardTabletFragment target, View source) {
        this.target = target;

        // Reused for each click-target lookup before it is copied into its own field.
        View view;
        // The lookup fails with an exception naming the quoted field when the id is missing or the
        // view is not a TextView.
        target.welcomeTitle = Utils.findRequiredViewAsType(source, R.id.welcomeTitle, "field 'welcomeTitle'", TextView.class);
        target.welcomeText1 = Utils.findRequiredViewAsType(source, R.id.welcometext1, "field 'welcomeText1'", TextView.class);
        target.welcomeText2 = Utils.findRequiredViewAsType(source, R.id.welcometext2, "field 'welcomeText2'", TextView.class);
        target.welcomeText3 = Utils.findRequiredViewAsType(source, R.id.welcometext3, "field 'welcomeText3'", TextView.class);
        target.welcomeText4 = Utils.findRequiredViewAsType(source, R.id.welcometext4, "field 'welcomeText4'", TextView.class);
        // Here the quoted text names the handler method, so a missing id reports which click
        // binding failed.
        view = Utils.findRequiredView(source, R.id.resources_card, "method 'onResourcesCardClick'");
        resourcesCard = view;
        // ButterKnife's DebouncingOnClickListener suppresses repeat clicks in quick succession, so
        // a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onResourcesCardClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.videos_card, "method 'onVideosCardClick'");
        videosCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onVideosCardClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.contractors_card, "method 'onContractorsClick'");
        contractorsCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onContractorsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.homeowners_card, "method 'onHomeownerClick'");
        homeownersCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onHomeownerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ticket_search_card, "method 'onTicketSearchClick'");
        ticketSearchCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTicketSearchClick();
            }
        });
        // The isite_card view maps to openISITELogin, whose name does not follow the onXClick
        // pattern of the others.
        view = Utils.findRequiredView(source, R.id.isite_card, "method 'openISITELogin'");
        isiteCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openISITELogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.rsstextView, "method 'openRSSLink'");
        rssLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openRSSLink();
            }
        });
        // The contact_us view starts the email chooser through sendEmail.
        view = Utils.findRequiredView(source, R.id.contact_us, "method 'sendEmail'");
        contactUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.sendEmail();
            }
        });
    }

    @Override
    public void unbind() {
        DashboardTabletFragment target = this.target;
        // A second call to unbind throws here instead of touching views that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding is cleared before the fields are, so even a partial failure below leaves it
        // marked as unbound.
        this.target = null;

        target.welcomeTitle = null;
        target.welcomeText1 = null;
        target.welcomeText2 = null;
        target.welcomeText3 = null;
        target.welcomeText4 = null;

        // The anonymous listeners capture the fragment. Removing them stops the views from keeping
        // the fragment reachable once it is unbound.
        resourcesCard.setOnClickListener(null);
        resourcesCard = null;
        videosCard.setOnClickListener(null);
        videosCard = null;
        contractorsCard.setOnClickListener(null);
        contractorsCard = null;
        homeownersCard.setOnClickListener(null);
        homeownersCard = null;
        ticketSearchCard.setOnClickListener(null);
        ticketSearchCard = null;
        isiteCard.setOnClickListener(null);
        isiteCard = null;
        rssLinkView.setOnClickListener(null);
        rssLinkView = null;
        contactUsView.setOnClickListener(null);
        contactUsView = null;
    }
}
