/*
 * Connects ProfileFragment's fields and click methods to the views in its inflated layout. The
 * constructor looks up each required view by id, stores it in the fragment's field, and attaches
 * debounced listeners that forward clicks to clickLogout, clickDelete and clickPrivacy. unbind
 * reverses all of this once, clearing the fragment's fields and the listeners.
 */
package com.caldalor.occ.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.caldalor.ndakota.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding implements Unbinder
{

    /**
     * Set by the constructor and cleared by unbind. Its null value is the marker for a binding
     * that has already been undone.
     */
    private ProfileFragment target;

    public ProfileFragment_ViewBinding(ProfileFragment target, View source)
    {

        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or is
        // not a TextView. The quoted text names the field in that error.
        target.profileName = Utils.findRequiredViewAsType(source, R.id.profileName, "field 'profileName'", TextView.class);
        target.profileEmail = Utils.findRequiredViewAsType(source, R.id.profileEmail, "field 'profileEmail'", TextView.class);
        target.profileState = Utils.findRequiredViewAsType(source, R.id.profileState, "field 'profileState'", TextView.class);

        target.profileCompanyName = Utils.findRequiredViewAsType(source, R.id.profileCompanyName, "field 'profileCompanyName'", TextView.class);
        target.profileCompanyAddress = Utils.findRequiredViewAsType(source, R.id.profileCompanyAddress, "field 'profileCompanyAddress'", TextView.class);
        target.profileCompanyCity = Utils.findRequiredViewAsType(source, R.id.profileCompanyCity, "field 'profileCompanyCity'", TextView.class);
        target.profileCompanyPhone = Utils.findRequiredViewAsType(source, R.id.profileCompanyPhone, "field 'profileCompanyPhone'", TextView.class);
        target.profileCompanyFax = Utils.findRequiredViewAsType(source, R.id.profileCompanyFax, "field 'profileCompanyFax'", TextView.class);
        target.profileCompanyFaxTitle = Utils.findRequiredViewAsType(source, R.id.profileCompanyFaxTitle, "field 'profileCompanyFaxTitle'", TextView.class);

        // The button views are kept in fields so unbind can later detach their listeners.
        logoutView = Utils.findRequiredView(source, R.id.btnLogout, "method 'clickLogout'");
        // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, so one quick double tap
        // reaches clickLogout once.
        logoutView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickLogout();
            }
        });

        deleteView = Utils.findRequiredView(source, R.id.btnDelete, "method 'clickDelete'");
        deleteView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickDelete();
            }
        });

        privacyView = Utils.findRequiredView(source, R.id.btnPrivacy, "method 'clickPrivacy'");
        privacyView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickPrivacy();
            }
        });

    }

    /**
     * Held only to let unbind remove the listeners. These fields are not copied onto the fragment.
     */
    private View logoutView;
    private View deleteView;
    private View privacyView;

    @Override
    public void unbind()
    {
        // A second unbind finds target null and throws instead of clearing the fields again.
        ProfileFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so the state check above fails on any later call.
        this.target = null;

        // Nulls every view field so the fragment no longer refers to the views.
        target.profileName = null;
        target.profileEmail = null;
        target.profileState = null;
        target.profileCompanyName = null;
        target.profileCompanyAddress = null;
        target.profileCompanyCity = null;
        target.profileCompanyPhone = null;
        target.profileCompanyFax = null;
        target.profileCompanyFaxTitle = null;

        // Removing each listener drops the anonymous class and the target it captured, then the
        // view reference itself is released.
        logoutView.setOnClickListener(null);
        logoutView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
