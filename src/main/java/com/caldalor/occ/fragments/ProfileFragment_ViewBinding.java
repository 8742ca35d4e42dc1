package com.caldalor.occ.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.caldalor.ndakota.R;

import p0.b_2;
import p0.c_2;

/**
 * Fills the fragment's annotated fields from the inflated view and routes the three button clicks
 * to its handlers. The ids and member names here must match ProfileFragment.
 */
public class ProfileFragment_ViewBinding implements Unbinder
{

    private ProfileFragment target;

    public ProfileFragment_ViewBinding(ProfileFragment target, View source)
    {

        // Kept so the click listeners below can call back into the fragment.
        this.target = target;

        // Each description string names the member being bound.
        target.profileName = c_2.c(source, R.id.profileName, "field 'profileName'", TextView.class);
        target.profileEmail = c_2.c(source, R.id.profileEmail, "field 'profileEmail'", TextView.class);
        target.profileState = c_2.c(source, R.id.profileState, "field 'profileState'", TextView.class);

        target.profileCompanyName = c_2.c(source, R.id.profileCompanyName, "field 'profileCompanyName'", TextView.class);
        target.profileCompanyAddress = c_2.c(source, R.id.profileCompanyAddress, "field 'profileCompanyAddress'", TextView.class);
        target.profileCompanyCity = c_2.c(source, R.id.profileCompanyCity, "field 'profileCompanyCity'", TextView.class);
        target.profileCompanyPhone = c_2.c(source, R.id.profileCompanyPhone, "field 'profileCompanyPhone'", TextView.class);
        target.profileCompanyFax = c_2.c(source, R.id.profileCompanyFax, "field 'profileCompanyFax'", TextView.class);
        target.profileCompanyFaxTitle = c_2.c(source, R.id.profileCompanyFaxTitle, "field 'profileCompanyFaxTitle'", TextView.class);

        // btnLogout, btnDelete and btnPrivacy map to clickLogout, clickDelete and clickPrivacy,
        // and all three ids must exist in fragment_profile.
        logoutView = c_2.b(source, R.id.btnLogout, "method 'clickLogout'");
        logoutView.setOnClickListener(new b_2()
        {
            @Override
            public void b(View v)
            {
                target.clickLogout();
            }
        });

        deleteView = c_2.b(source, R.id.btnDelete, "method 'clickDelete'");
        deleteView.setOnClickListener(new b_2()
        {
            @Override
            public void b(View v)
            {
                target.clickDelete();
            }
        });

        privacyView = c_2.b(source, R.id.btnPrivacy, "method 'clickPrivacy'");
        privacyView.setOnClickListener(new b_2()
        {
            @Override
            public void b(View v)
            {
                target.clickPrivacy();
            }
        });

    }

    private View logoutView;
    private View deleteView;
    private View privacyView;
}
