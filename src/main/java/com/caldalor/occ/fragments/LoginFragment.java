/*
 * Sign-in screen. Typing into the two fields enables the login button once both are non-empty;
 * clickLogin asks the hosting activity to log in, and the outcome comes back as a LoginEvent on
 * the EventBus, which this fragment receives only between onResume and onPause. On success it
 * marks the user logged in, saves token and username if remember-me is on, then fetchProfile
 * requests the profile with Retrofit and, on a good body, saves the display name and returns to
 * the dashboard. Failures at each step show a toast.
 */
package com.caldalor.occ.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import models.ProfileRequest;
import models.ProfileResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import events.LoginEvent;

import com.caldalor.ndakota.R;
import com.caldalor.occ.widget.BaseFragment;

import logging.Logger;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.btnLogin)
    Button btnLogin;

    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.swRemember)
    SwitchCompat swRemember;

    @BindView(R.id.passwordToggle)
    ImageButton ibPasswordToggle;

    /**
     * Starts true so an empty form cannot submit; updateLoginButton keeps it in step with the
     * button style, which is only a drawable change, not setEnabled.
     */
    private boolean submitDisabled = true;

    /**
     * Both fields must hold at least one character: user "a" with an empty password stays
     * disabled, "a" and "b" enables.
     */
    private void updateLoginButton() {
        if (etUsername.getText().length() > 0 && etPassword.getText().length() > 0) {
            btnLogin.setBackgroundResource(R.drawable.buttonstyle);
            submitDisabled = false;
        } else {
            btnLogin.setBackgroundResource(R.drawable.buttondisablestyle);
            submitDisabled = true;
        }
    }

    private ProfileRequest createProfileRequest() {
        // Locale.ROOT keeps upper-casing of the state resource the same whatever the device
        // language.
        return new ProfileRequest(getString(R.string.state).toUpperCase(Locale.ROOT), getHomeActivity().getToken());
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws if this subscriber is already registered. Each register here must
        // therefore be matched by the unregister in onPause.
        EventBus.getDefault().register(this);
        Logger.debug("LoginFragment onResume()");
        // A saved username means remember-me was used before, so it is filled in and the switch
        // turned on.
        if (getHomeActivity().getSavedUser().length() > 0) {
            etUsername.setText(getHomeActivity().getSavedUser());
            swRemember.setChecked(true);
        } else {
            swRemember.setChecked(false);
        }
        getHomeActivity().logEvent(getString(R.string.viewSignIn));
        etUsername.requestFocus();
        getHomeActivity().showKeyboard();
    }

    @Override
    public void onStop() {
        super.onStop();
        getHomeActivity().hideKeyboard();
    }

    public void fetchProfile() {
        ProfileRequest request = createProfileRequest();
        Call<ProfileResponse> call = getHomeActivity().getUserApi().getProfile(request);
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                String message = getString(R.string.default_profile_error);
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                dismissProgress();
                if (response.isSuccessful()) {
                    Logger.debug("get profile response successful");
                    if (response.body() != null) {
                        Logger.debug("success profile event");
                        getHomeActivity().saveUsername(response.body().getName());
                        getHomeActivity().popToDashboard();
                    } else {
                        Logger.error("error getting profile event");
                        // The body is empty here, so fall back to the generic message
                        Toast.makeText(getActivity(), getString(R.string.default_profile_error), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // On an error status the user is still taken back to the dashboard if the
                    // activity holds a token; the toast is shown either way.
                    if (getHomeActivity().hasToken()) {
                        getHomeActivity().popToDashboard();
                    }
                    Logger.error("profile error: " + response.errorBody());
                    String message = getString(R.string.default_profile_error);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @OnClick
    void clickLogin() {
        // The button is only styled as disabled, so this flag is what actually blocks a submit
        // with an empty field.
        if (submitDisabled) {
            return;
        }
        getHomeActivity().hideKeyboard();
        showProgress();
        getHomeActivity().login(etUsername.getText().toString(), etPassword.getText().toString());
        // Unchecking remember-me clears the saved username right away, before the login result
        // arrives, so the next visit starts with an empty field.
        if (!swRemember.isChecked()) {
            getHomeActivity().saveUser("");
        }
    }

    @OnClick
    void clickRegister() {
        Logger.debug("Clicked on register");
        showFragment(new RegisterFragment(), RegisterFragment.class.getSimpleName(), false);
    }

    @OnClick
    void clickPasswordToggle() {
        togglePasswordVisibility(ibPasswordToggle, etPassword);
    }

    @OnClick
    void clickRemember() {
        Logger.debug("Clicked on remember me");
    }

    @OnTextChanged(R.id.etUsername)
    void onUsernameTextChanged(CharSequence input) {
        updateLoginButton();
    }

    @OnTextChanged(R.id.etPassword)
    void onPasswordTextChanged(CharSequence input) {
        updateLoginButton();
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, which the view reads and toasts below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        getHomeActivity().hideKeyboard();
        dismissProgress();
        if (event.isSuccess()) {
            // Token and username are persisted only with remember-me on; the logged-in flag is set
            // either way before the profile request.
            if (swRemember.isChecked()) {
                getHomeActivity().saveToken(event.getResult());
                getHomeActivity().saveUser(etUsername.getText().toString());
            }
            getHomeActivity().setLoggedIn(true);
            fetchProfile();
        } else {
            // On failure the event's result text is shown directly as the error message.
            Toast.makeText(getActivity(), event.getResult(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        getHomeActivity().setToolbarTitle(getString(R.string.sign_in));
        getHomeActivity().showBackButton();
        return view;
    }
}
