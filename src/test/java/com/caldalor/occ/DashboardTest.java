/*
 * Exercises HomeActivity's dashboard through the AppTestBase helpers. Each test starts the
 * activity fresh, taps cards and buttons by id, and then checks which fragment holds the
 * container, the toolbar title, and the URL last loaded into a WebView. Tests marked with the
 * sw600dp qualifier get the tablet layout, which has different card ids and a different dashboard
 * fragment. Logged-in state is set directly with setLoggedIn, so the login gate in front of web
 * pages is tested without any sign-in round trip.
 */
package com.caldalor.occ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.caldalor.ndakota.R;
import com.caldalor.occ.fragments.DashboardFragment;
import com.caldalor.occ.fragments.LoginFragment;
import com.caldalor.occ.fragments.RegisterFragment;
import com.caldalor.occ.fragments.SubmitTicketFragment;
import com.caldalor.occ.fragments.WebViewFragment;
import com.caldalor.occ.fragments.tablet.DashboardTabletFragment;
import com.microsoft.appcenter.AppCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start, the web pages, the ticket card, contact and news links, back navigation and
 * HomeActivity's helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppTestBase {

    /**
     * Works only while the current screen fragment's root view is itself a WebView; on any other
     * screen the cast throws.
     */
    private String loadedUrl() {
        return shadowOf((WebView) screen().getView()).getLastLoadedUrl();
    }

    @Test
    public void phoneStartsOnTheDashboard() {
        start();
        assertTrue(screen() instanceof DashboardFragment);
        assertEquals("Dashboard", toolbarTitle());
        assertEquals("Welcome!", text(R.id.welcomeTitle));
        assertEquals(View.VISIBLE, view(R.id.welcometext1).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.welcometext4).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.back_button).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(AppCenter.isConfigured());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletStartsOnTheTabletDashboard() {
        start();
        assertTrue(screen() instanceof DashboardTabletFragment);
        assertEquals("Dashboard", toolbarTitle());
        assertEquals("Welcome!", text(R.id.welcomeTitle));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void webPagesAskForLoginFirst() {
        start();
        tap(R.id.cardView_isite);
        assertTrue(screen() instanceof LoginFragment);

        // setLoggedIn bypasses the login form. Back first closes the LoginFragment opened by the
        // first tap, so the second tap starts from the dashboard again.
        activity.setLoggedIn(true);
        activity.onBackPressed();
        tap(R.id.cardView_isite);
        assertTrue(screen() instanceof WebViewFragment);
        assertEquals(activity.getString(R.string.isitelogin_url), loadedUrl());
        assertEquals("ISITE Login", toolbarTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_button).getVisibility());

        // The register screen's terms need no login.
        activity.setLoggedIn(false);
        activity.popToDashboard();
        // A touch-down on welcometext1, not a click, is what opens the register screen from the
        // dashboard; this happens after logged-in was reset to false.
        touch(R.id.welcometext1);
        tap(R.id.btnTerms);
        assertEquals(activity.getString(R.string.terms_url), loadedUrl());
        assertEquals("Terms and Conditions", toolbarTitle());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletWebPagesAskForLoginFirst() {
        start();
        // Each of the four tablet cards must land on the login gate, and back after each one
        // returns to the dashboard so the next card can be tapped.
        for (int card : new int[] {R.id.contractors_card, R.id.homeowners_card, R.id.ticket_search_card, R.id.isite_card}) {
            tap(card);
            assertTrue(screen() instanceof LoginFragment);
            activity.onBackPressed();
        }
        activity.setLoggedIn(true);
        tap(R.id.contractors_card);
        assertEquals(activity.getString(R.string.excavator_contractor_url), loadedUrl());
        assertEquals("Excavator Contractors", toolbarTitle());
        // Back pops the WebViewFragment so that ticket_search_card is on screen again.
        activity.onBackPressed();
        tap(R.id.ticket_search_card);
        assertEquals(activity.getString(R.string.ticketsearch_url), loadedUrl());
    }

    @Test
    public void ticketCardOpensTheTicketPageForALoggedInUser() {
        start();
        tap(R.id.cardView_tickets);
        assertTrue(screen() instanceof LoginFragment);
        activity.onBackPressed();

        activity.setLoggedIn(true);
        tap(R.id.cardView_tickets);
        // For a logged-in user the ticket card opens SubmitTicketFragment, whose root is a
        // WebView, which is what lets loadedUrl read ticketsearch_url from it.
        assertTrue(screen() instanceof SubmitTicketFragment);
        assertEquals(activity.getString(R.string.ticketsearch_url), loadedUrl());
        assertEquals("Ticket Search", toolbarTitle());
    }

    @Test
    public void contactAndNewsLinks() {
        start();
        tap(R.id.btnContactUs);
        // getNextStartedActivity consumes the oldest unread started intent, so the later read
        // returns the news intent rather than this chooser again.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real email intent in EXTRA_INTENT; message/rfc822 is the MIME type
        // that steers the chooser toward mail apps.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals("contact@example.org", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Contact request", email.getStringExtra(Intent.EXTRA_SUBJECT));

        tap(R.id.rsstextView);
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, news.getAction());
        assertEquals(activity.getString(R.string.rss_link), news.getDataString());
    }

    @Test
    public void backNavigation() {
        start();
        // Touching welcometext3 opens the sign-in screen, and from there tvRegister leads to
        // registration.
        touch(R.id.welcometext3);
        tap(R.id.tvRegister);
        assertTrue(screen() instanceof RegisterFragment);

        // The toolbar back button pops one entry, from Register to Login, whereas popToDashboard
        // below unwinds both entries at once.
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(screen() instanceof LoginFragment);
        assertEquals("Sign In", toolbarTitle());

        tap(R.id.tvRegister);
        activity.popToDashboard();
        assertTrue(screen() instanceof DashboardFragment);
        assertFalse(activity.isFinishing());

        // With only the dashboard left, back finishes the activity instead of popping a fragment.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void rotationReattachesTheTabletDashboard() {
        start();
        Fragment dashboard = screen();
        View before = dashboard.getView();
        // Copying the current configuration and changing only its orientation simulates a rotation
        // without recreating the activity. The same fragment instance must remain while its view
        // is rebuilt.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.onConfigurationChanged(landscape);
        assertSame(dashboard, screen());
        assertNotSame(before, dashboard.getView());
    }

    @Test
    public void helpers() {
        start();
        // capitalizeWords upper-cases each word's first letter, lower-cases the rest and appends a
        // space after every word, so two words end with a trailing space. An empty input yields
        // null rather than an empty string.
        assertEquals("John Smith ", activity.capitalizeWords("jOHN smith"));
        assertNull(activity.capitalizeWords(""));
        assertEquals("ia", activity.getStateCode());
        assertEquals("ia", activity.getStateOrDefault());

        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        activity.showKeyboard();
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // Only the visibility listener marks the keyboard shown, so hiding sends no toggle.
        activity.hideKeyboard();
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
    }
}
