/*
 * Runs the tablet dashboard. It shows a welcome header that follows the home activity's login
 * state, and cards that open web pages, resources, videos, a news link and a contact email.
 * ButterKnife binds the views in onCreateView, so that must run before any method that touches
 * welcomeTitle or the welcomeText fields. The contractors, homeowners, ticket search and isite
 * handlers first pass through ensureLoggedIn. Each then picks the system browser or an in-app
 * WebViewFragment from the webContentModeBrowserOnly boolean resource. On each resume the fragment
 * logs a view event and rebuilds the title.
 */
package com.caldalor.occ.fragments.tablet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.ndakota.R;
import com.caldalor.occ.fragments.LoginFragment;
import com.caldalor.occ.fragments.ProfileFragment;
import com.caldalor.occ.fragments.RegisterFragment;
import com.caldalor.occ.fragments.ResourceVideoListFragment;
import com.caldalor.occ.fragments.WebViewFragment;
import com.caldalor.occ.widget.BaseFragment;

import screens.ScreenTitleHost;

public class DashboardTabletFragment extends BaseFragment implements ScreenTitleHost {
    /**
     * Filled from string resources by openISITELogin each time it passes the login check, just
     * before the URL and title are used.
     */
    private String isiteLoginUrl;
    private String isiteLoginTitle;

    /**
     * When signed out it calls openLoginOrLogout, which at that point takes its login branch and
     * shows LoginFragment. It then returns false, so the calling handler skips its action.
     */
    private boolean ensureLoggedIn() {
        if (getHomeActivity().isLoggedIn()) {
            return true;
        } else {
            openLoginOrLogout();
            return false;
        }
    }

    private void logout() {
        // The logout runs first, so updateWelcomeTitle then reads the signed-out state and shows
        // the "!" form.
        getHomeActivity().logout();
        getHomeActivity().logEvent(getString(R.string.logout));
        updateWelcomeTitle();
    }

    /**
     * Open the given URL in the device's default web browser
     *
     * @param url The URL to open
     */
    private void openInBrowser(String url) {
        // The system resolves which app handles the ACTION_VIEW URI. The dashboard stays
        // underneath in the back stack.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        startActivity(intent);
    }

    /**
     * Update the welcome title on the dashboard based on
     * the current login state
     */
    private void updateWelcomeTitle() {
        // Logged in and username exists
        if (getHomeActivity().isLoggedIn() && getHomeActivity().getSavedUsername() != null) {
            // Example: if welcome_title is "Welcome" and the saved username is "sam", this gives
            // "Welcome, sam". A logged-in user with a null saved username falls to the "Welcome!"
            // branch.
            welcomeTitle.setText(getString(R.string.welcome_title) + ", " + getHomeActivity().getSavedUsername());
        } else { // Not logged in or no username
            welcomeTitle.setText(getString(R.string.welcome_title) + "!");
        }
    }

    @BindView(R.id.welcomeTitle)
    TextView welcomeTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_tablet_dashboard, container, false);
        // Binding must come before updateWelcomeVisibility and the touch listeners below, which
        // read the bound TextViews.
        ButterKnife.bind(this, view);

        getHomeActivity().setToolbarTitle(getString(R.string.dashboard_title));
        // The dashboard is the top screen, so it clears any back button left by a screen that
        // showed one.
        getHomeActivity().hideBackButton();

        updateWelcomeVisibility();
        welcomeText1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    openRegister();
                }
                // Returning false leaves the touch unconsumed, so the TextView's own touch
                // handling still runs.
                return false;
            }
        });
        // Like welcomeText1, these act only on ACTION_DOWN, once per touch.
        welcomeText4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    openProfile();
                }
                return false;
            }
        });
        // welcomeText3 is visible only in the signed-out layout that updateWelcomeVisibility sets.
        welcomeText3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    openLoginOrLogout();
                }
                return false;
            }
        });

        return view;
    }

    /**
     * The ViewBinding class connects this handler to the contractors_card view.
     */
    @OnClick
    public void onContractorsClick() {
        if (ensureLoggedIn()) {
            String url = getString(R.string.excavator_contractor_url);
            String title = getString(R.string.excavator_contractor);
            getHomeActivity().logEvent(getString(R.string.viewExcavatorContractor));
            // When the flag is true, the URL goes straight to the browser and no in-app screen is
            // pushed.
            if (getResources().getBoolean(R.bool.webContentModeBrowserOnly)) {
                openInBrowser(url);
            } else {
                // Unlike onHomeownerClick, this uses newInstanceWithMode and passes a mode value
                // along with the URL and title.
                showFragment(WebViewFragment.newInstanceWithMode(url, title, 1002), WebViewFragment.class.getSimpleName(), false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getHomeActivity().logEvent(getString(R.string.viewDashboard));
        // Rebuilding the title here means that returning from LoginFragment shows the saved
        // username.
        updateWelcomeTitle();
    }

    /**
     * This toggles the session: signed in means log out at once, signed out means show the login
     * screen.
     */
    public void openLoginOrLogout() {
        if (getHomeActivity().isLoggedIn()) {
            logout();
        } else {
            showFragment(new LoginFragment(), LoginFragment.class.getSimpleName(), false);
        }
    }

    public void openProfile() {
        showFragment(new ProfileFragment(), ProfileFragment.class.getSimpleName(), false);
    }

    public void openRegister() {
        showFragment(new RegisterFragment(), RegisterFragment.class.getSimpleName(), false);
    }

    /**
     * INVISIBLE rather than GONE keeps each line's space in the layout, so switching states does
     * not shift the header. Logged in shows only welcomeText4, which opens the profile; logged out
     * shows lines one to three.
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

    @BindView(R.id.welcometext1)
    TextView welcomeText1;
    @BindView(R.id.welcometext2)
    TextView welcomeText2;
    @BindView(R.id.welcometext3)
    TextView welcomeText3;
    @BindView(R.id.welcometext4)
    TextView welcomeText4;

    /**
     * Follows the same path as onContractorsClick, but builds the in-app view with plain
     * newInstance.
     */
    @OnClick
    public void onHomeownerClick() {
        if (ensureLoggedIn()) {
            String url = getString(R.string.homeowner_url);
            String title = getString(R.string.homeonwer);
            getHomeActivity().logEvent(getString(R.string.viewHomeowner));

            if (getResources().getBoolean(R.bool.webContentModeBrowserOnly)) {
                openInBrowser(url);
            } else {
                showFragment(WebViewFragment.newInstance(url, title), WebViewFragment.class.getSimpleName(), false);
            }
        }
    }

    @OnClick
    public void onResourcesCardClick() {
        // The empty path makes ResourcesTabletFragment list its root folder and take the root's
        // name from the load response. No login check applies.
        showFragment(ResourcesTabletFragment.newInstance("",getString(R.string.resources_title)),ResourcesTabletFragment.class.getSimpleName(),false);
    }

    @OnClick
    public void onTicketSearchClick() {
        if (ensureLoggedIn()) {
            String url = getString(R.string.ticketsearch_url);
            String title = getString(R.string.ticketsearch_title);
            getHomeActivity().logEvent(getString(R.string.viewTicketSearch));
            if (getResources().getBoolean(R.bool.webContentModeBrowserOnly)) {
                openInBrowser(url);
            } else {
                // Only the in-app view changes the toolbar title; the browser leaves the dashboard's.
                getHomeActivity().setToolbarTitle(title);
                showFragment(WebViewFragment.newInstance(url, title), WebViewFragment.class.getSimpleName(), false);
            }
        }
    }

    @OnClick
    public void onVideosCardClick() {
        showFragment(new ResourceVideoListFragment(), ResourceVideoListFragment.class.getSimpleName(), false);
    }

    /**
     * Unlike the other web cards, this logs no analytics event. In the in-app branch it sets the
     * toolbar title after showFragment instead of before.
     */
    @OnClick
    public void openISITELogin() {
        if(ensureLoggedIn()) {
            isiteLoginUrl = getString(R.string.isitelogin_url);
            isiteLoginTitle = getString(R.string.isitelogin_title);

            if (getResources().getBoolean(R.bool.webContentModeBrowserOnly)) {
                openInBrowser(isiteLoginUrl);
            } else {
                showFragment(WebViewFragment.newInstanceWithMode(isiteLoginUrl, isiteLoginTitle, 1001), WebViewFragment.class.getSimpleName(), false);
                getHomeActivity().setToolbarTitle(isiteLoginTitle);
            }
        }
    }

    @OnClick
    public void openRSSLink() {
        // The news link opens without a login check.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rss_link)));
        getHomeActivity().logEvent(getString(R.string.openNewsEvents));
        startActivity(intent);
    }

    @OnClick
    public void sendEmail() {
        String[] to = {getString(R.string.contact_email_address)};
        getHomeActivity().logEvent(getString(R.string.openContact));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_email_title));

        // Selects shared apps (gmail, email, etc.)
        Intent selector = Intent.createChooser(intent, getString(R.string.email_app));
        // The chooser is shown every time, so the user's default mail app is not chosen silently.
        startActivity(selector);
    }
}
