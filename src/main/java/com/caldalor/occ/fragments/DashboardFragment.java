/*
 * Home screen that greets the user and routes taps to other screens. onCreateView inflates and
 * binds the layout, sets the toolbar, shows welcome texts by login state and attaches touch
 * handlers to three of them; onResume refreshes the greeting. Card and button taps reach the click
 * methods through the generated binding class and either start an external intent (browser, email
 * chooser) or replace this screen via showFragment, sending signed-out users to login where the
 * target needs an account. Login state and the username are asked of the hosting activity each
 * time, not kept here.
 */
package com.caldalor.occ.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.ndakota.R;
import com.caldalor.occ.widget.BaseFragment;

public class DashboardFragment extends BaseFragment {

    @BindView(R.id.welcomeTitle)
    TextView welcomeTitle;
    @BindView(R.id.welcometext1)
    TextView welcomeText1;
    @BindView(R.id.welcometext2)
    TextView welcomeText2;
    @BindView(R.id.welcometext3)
    TextView welcomeText3;
    @BindView(R.id.welcometext4)
    TextView welcomeText4;

    @BindView(R.id.cardView_isite)
    CardView cardViewIsite;

    /**
     * URL and title of the last web page chosen; both are overwritten by openISITELogin, and
     * pageTitle also by showYoutubePlayList.
     */
    private String isiteUrl;
    private String pageTitle;

    /**
     * Hands the URL to whatever app handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if none is installed.
     */
    private void openUrlInBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * A username is shown only when logged in and one was saved: if welcome_title is T and the
     * saved name is N the text is "T, N", otherwise "T!".
     */
    private void updateWelcomeTitle() {
        if (getHomeActivity().isLoggedIn() && getHomeActivity().getSavedUsername() != null) {
            welcomeTitle.setText(getString(R.string.welcome_title) + ", " + getHomeActivity().getSavedUsername());
        } else {
            welcomeTitle.setText(getString(R.string.welcome_title) + "!");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs each time the screen returns to the front, so a change in login state or saved username
     * made on another screen shows in the greeting.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateWelcomeTitle();
    }

    public void openLoginFragment() {
        showFragment(new LoginFragment(), LoginFragment.class.getSimpleName(), false);
    }

    public void openProfileFragment() {
        showFragment(new ProfileFragment(), ProfileFragment.class.getSimpleName(), false);
    }

    public void openRegisterFragment() {
        showFragment(new RegisterFragment(), RegisterFragment.class.getSimpleName(), false);
    }

    /**
     * INVISIBLE hides the texts but keeps their space, so the layout does not shift with login
     * state; signed-in users see only welcomeText4, signed-out users the other three.
     */
    public void updateWelcomeVisibility() {
        if (getHomeActivity().isLoggedIn()) {
            welcomeText1.setVisibility(View.INVISIBLE);
            welcomeText2.setVisibility(View.INVISIBLE);
            welcomeText3.setVisibility(View.INVISIBLE);
            welcomeText4.setVisibility(View.VISIBLE);
        } else {
            welcomeText1.setVisibility(View.VISIBLE);
            welcomeText2.setVisibility(View.VISIBLE);
            welcomeText3.setVisibility(View.VISIBLE);
            welcomeText4.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick
    public void openISITELogin() {
        if(getHomeActivity().isLoggedIn()) {
            isiteUrl = getString(R.string.isitelogin_url);
            pageTitle = getString(R.string.isitelogin_title);
            // A boolean resource picks between opening the page in an external browser and showing
            // it in an in-app WebViewFragment, where the toolbar title is also set to the page
            // title.
            if(getResources().getBoolean(R.bool.webContentModeBrowserOnly)){
                openUrlInBrowser(isiteUrl);
            } else {
                showFragment(WebViewFragment.newInstanceWithMode(isiteUrl,pageTitle, 1001),
                        WebViewFragment.class.getSimpleName(), false);
                getHomeActivity().setToolbarTitle(pageTitle);
            }
        }
        else
            openLoginFragment();
    }

    @OnClick
    public void openRSSLink() {
        // The event is logged before the browser starts, so it is recorded even if starting the
        // intent fails.
        getHomeActivity().logEvent(getString(R.string.openNewsEvents));
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rss_link)));
        startActivity(browserIntent);
    }

    @OnClick
    public void pushToSubmitTicketFragment() {
        if (getHomeActivity().isLoggedIn()) {
            showFragment(new SubmitTicketFragment(), SubmitTicketFragment.class.getSimpleName(), false);
        } else {
            showFragment(new LoginFragment(), LoginFragment.class.getSimpleName(), false);
        }
    }

    @OnClick
    public void sendEmail() {
        getHomeActivity().logEvent(getString(R.string.openContact));
        String to = getString(R.string.contact_email_address);
        String subject = getString(R.string.contact_email_title);
        Intent email = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to email apps, and EXTRA_EMAIL takes a
        // String array of recipients, here just one.
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{ to });
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        startActivity(Intent.createChooser(email, getString(R.string.email_app)));
    }

    @OnClick
    public void showDropboxFolderList() {
        showFragment(ResourceFolderFragment.newInstance("", getString(R.string.resources_title)),
                ResourceFolderFragment.class.getSimpleName(), false);
    }

    @OnClick
    public void showYoutubePlayList() {
        pageTitle = getString(R.string.trainingvideos);
        showFragment(new ResourceVideoListFragment(),
                ResourceVideoListFragment.class.getSimpleName(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Views must be bound before updateWelcomeVisibility and the listeners below use the
        // fields, or those fields would still be null.
        ButterKnife.bind(this, view);
        getHomeActivity().setToolbarTitle(getString(R.string.dashboard_title));
        getHomeActivity().hideBackButton();
        updateWelcomeVisibility();
        getHomeActivity().logEvent(getString(R.string.viewDashboard));

        // Each handler acts on ACTION_DOWN, the first touch, not on a completed tap, and returns
        // false so the view still gets the rest of the gesture; welcomeText1 opens registration,
        // welcomeText4 the profile and welcomeText3 login.
        welcomeText1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    openRegisterFragment();
                }
                return false;
            }
        });
        welcomeText4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    openProfileFragment();
                }
                return false;
            }
        });
        welcomeText3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    openLoginFragment();
                }
                return false;
            }
        });
        return view;
    }
}
