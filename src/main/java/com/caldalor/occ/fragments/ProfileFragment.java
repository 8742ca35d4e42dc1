/*
 * Shows the signed-in user's profile and offers log out, account deletion and a privacy-policy
 * link. onCreateView shows a spinner dialog and starts loadProfile, and the asynchronous response
 * fills the bound TextViews. clickDelete asks for confirmation before deleteAccount sends the
 * request. Both requests send the uppercased state resource and the home activity's token. Each
 * callback closes the dialog and returns early if the fragment has been detached.
 */
package com.caldalor.occ.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import models.DeleteUserRequest;
import models.DeleteUserResponse;
import models.ProfileRequest;
import models.ProfileResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.ndakota.R;
import com.caldalor.occ.widget.BaseFragment;

import logging.Logger;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends BaseFragment
{
    @BindView(R.id.profileName)
    TextView profileName;
    @BindView(R.id.profileEmail)
    TextView profileEmail;
    @BindView(R.id.profileState)
    TextView profileState;

    @BindView(R.id.profileCompanyName)
    TextView profileCompanyName;
    @BindView(R.id.profileCompanyAddress)
    TextView profileCompanyAddress;
    @BindView(R.id.profileCompanyCity)
    TextView profileCompanyCity;
    @BindView(R.id.profileCompanyPhone)
    TextView profileCompanyPhone;
    @BindView(R.id.profileCompanyFax)
    TextView profileCompanyFax;
    @BindView(R.id.profileCompanyFaxTitle)
    TextView profileCompanyFaxTitle;

    /**
     * Turns exactly 10 characters into the form "(123) 456-7890" from "1234567890". Any other
     * length comes back unchanged. A null argument throws on length().
     */
    private String formatPhone(String phone) {
        if(phone.length() == 10) {
            return "(" + phone.substring(0, 3) + ") " + phone.substring(3,6) + "-" +  phone.substring(6);
        } else {
            return phone;
        }
    }

    /**
     * Pairs the state resource with the current session token.
     */
    private DeleteUserRequest createUserRequest() {
        // Locale.ROOT keeps the uppercasing the same on every device locale; the Turkish
        // dotted/dotless i is the usual case it avoids.
        String state = getString(R.string.state).toUpperCase(Locale.ROOT);
        String token = getHomeActivity().getToken();
        return new DeleteUserRequest(state, token);
    }

    /**
     * Built the same way as the delete request, so both calls carry identical state and token
     * values.
     */
    private ProfileRequest createProfileRequest() {
        String state = getString(R.string.state).toUpperCase(Locale.ROOT);
        String token = getHomeActivity().getToken();
        return new ProfileRequest( state, token );
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void dismissProgress() {
        // Closes the dialog held in the inherited progressDialog field. It expects showProgress to
        // have filled that field first.
        progressDialog.dismiss();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Undoes the showBackButton call made in onCreateView when the screen goes away.
        getHomeActivity().hideBackButton();
    }

    @Override
    public void showProgress()
    {
        // Each call makes a new dialog and replaces the previous reference. Setting it
        // non-cancelable keeps the user from dismissing it while a request is pending.
        progressDialog = new ProgressDialog(getHomeActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.show();
    }

    /**
     * Reached only from the confirmation dialog in clickDelete. The call is asynchronous, and only
     * a body whose isSuccess() is true leads to the "deleted" dialog; any other answer shows the
     * default delete error.
     */
    public void deleteAccount()
    {
        Call<DeleteUserResponse> call;
        // Uses the same token as loadProfile, so the account that is deleted is the one the
        // session belongs to.
        call = getHomeActivity().getUserApi().deleteUser(createUserRequest());
        call.enqueue(new Callback<DeleteUserResponse>()
        {
            @Override
            public void onResponse(Call<DeleteUserResponse> call, Response<DeleteUserResponse> response)
            {
                // Runs before the isAdded check, so the dialog is closed even when the result is
                // ignored.
                dismissProgress();
                // The user may have left this screen while the request ran.
                if (!isAdded()) {
                    return;
                }

                if (response.body() != null && response.body().isSuccess())
                {
                    new AlertDialog.Builder(getContext())
                            .setMessage("Your account has been deleted.")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Logs out before leaving, so the previous screen sees the
                                    // signed-out state.
                                    getHomeActivity().logout();
                                    getHomeActivity().onBackPressed();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    // Covers both an error status and a body reporting failure; the user sees the
                    // same text either way.
                    String defaultDeleteError = getString( R.string.default_delete_error );
                    Toast.makeText(getActivity(), defaultDeleteError, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<DeleteUserResponse> call, Throwable t)
            {
                // Unlike onResponse, this path leaves the progress dialog alone. It only shows the
                // toast, and only while the fragment is attached.
                if (!isAdded()) {
                    return;
                }
                String defaultDeleteError = getString( R.string.default_delete_error );
                Toast.makeText(getActivity(), defaultDeleteError, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void loadProfile()
    {
        Call<ProfileResponse> call;
        // Called from onCreateView right after showProgress, which is the dialog these callbacks
        // close.
        call = getHomeActivity().getUserApi().getProfile(createProfileRequest());
        call.enqueue(new Callback<ProfileResponse>()
        {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response)
            {
                dismissProgress();
                // The user may have left this screen while the request ran.
                if (!isAdded()) {
                    return;
                }

                // Two cases end in the same toast: a 2xx status with a null body, and a non-2xx
                // status. Only the second logs the error body.
                if (response.isSuccessful())
                {
                    if (response.body() != null )
                    {   // success
                        // Passes the name through the home activity's capitalizeWords before
                        // showing it.
                        profileName.setText( getHomeActivity().capitalizeWords(response.body().getName()) );
                        profileEmail.setText( response.body().getEmail() );
                        profileState.setText( response.body().getState() );
                        profileCompanyName.setText( response.body().getCompanyName() );
                        profileCompanyAddress.setText( response.body().getCompanyAddress() );
                        // formatted concatenated data
                        profileCompanyCity.setText( response.body().getCompanyCity() + ", " + response.body().getCompanyState() + " " + response.body().getCompanyZip() );

                        // formatPhone only adds punctuation when the stored value is exactly 10
                        // characters, e.g. "1234567890" becomes "(123) 456-7890".
                        profileCompanyPhone.setText( formatPhone(response.body().getCompanyPhone()) );
                        // An empty fax string hides both the value and its label. INVISIBLE, not
                        // GONE, keeps the space they take in the layout.
                        if ( response.body().getCompanyFax().length() != 0 ) { // if fax filled out, display
                            profileCompanyFax.setText( formatPhone(response.body().getCompanyFax()) );
                            profileCompanyFax.setVisibility(View.VISIBLE);
                            profileCompanyFaxTitle.setVisibility(View.VISIBLE);
                        } else { // no fax, hide
                            profileCompanyFax.setVisibility(View.INVISIBLE);
                            profileCompanyFaxTitle.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        Logger.error("error getting profile event");
                        String defaultProfileError = getString( R.string.default_profile_error );
                        Toast.makeText(getActivity(), defaultProfileError, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Logger.error("profile error: " + response.errorBody());
                    String defaultProfileError = getString( R.string.default_profile_error );
                    Toast.makeText(getActivity(), defaultProfileError, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t)
            {
                // Closes the dialog first, as onResponse does, so a network failure does not leave
                // the spinner up.
                dismissProgress();
                if (!isAdded()) {
                    return;
                }
                String defaultProfileError = getString( R.string.default_profile_error );
                Toast.makeText(getActivity(), defaultProfileError, Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick
    void clickDelete()
    {
        // Only the positive button reaches deleteAccount. The null listener on Cancel just closes
        // the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle("Are you sure")
                .setMessage("Deleting your account will permanently remove all of your account and ticket data.")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        deleteAccount();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @OnClick
    void clickLogout()
    {
        // Confirmed logout does the same two steps as after a successful delete: clear the
        // session, then leave this screen.
        new AlertDialog.Builder(getContext())
                .setMessage("Are you sure you want to log out?")
                .setPositiveButton("Logout", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        getHomeActivity().logout();
                        getHomeActivity().onBackPressed();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @OnClick
    void clickPrivacy()
    {
        // Logs an analytics event, then hands the policy URL to whatever app handles ACTION_VIEW.
        getHomeActivity().logEvent( getString( R.string.openPrivacy ) );
        String privacyUrl = getString(R.string.privacyPolicyUrl);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl));
        startActivity(browserIntent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Passing false lets the fragment manager attach the view. Binding must come before any
        // bound field is touched.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);

        getHomeActivity().setToolbarTitle( getString( R.string.profile_title ) );
        getHomeActivity().showBackButton();

        // The dialog has to exist before loadProfile starts, because both of its callbacks call
        // dismissProgress.
        showProgress();
        loadProfile();

        return view;
    }
}
