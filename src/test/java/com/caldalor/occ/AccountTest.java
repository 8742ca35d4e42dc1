/*
 * Robolectric tests that drive the app's account flows through the screens and helpers of
 * AppTestBase. Most tests first create an account directly through the app's UserApi, then sign
 * in, open screens and act on them. They check toolbar titles, button backgrounds, toasts,
 * dialogs, field errors and the stored session. Calls that go to the account service finish later,
 * so each test waits with waitFor before it asserts.
 */
package com.caldalor.occ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.caldalor.ndakota.R;
import com.caldalor.occ.fragments.DashboardFragment;
import com.caldalor.occ.fragments.LoginFragment;
import com.caldalor.occ.fragments.ProfileFragment;
import com.caldalor.occ.fragments.RegisterFragment;
import com.caldalor.occ.fragments.tablet.DashboardTabletFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import models.LoginRequest;
import models.LoginResponse;
import models.RegisterRequest;

import retrofit2.Response;

/**
 * Register, sign in, profile, log out, delete account and the stored session, against the
 * stand-in account service.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

    /**
     * Returns the drawable resource the view's background was created from; buttonstyle versus
     * buttondisablestyle tells whether a button looks enabled.
     */
    private int button(int id) {
        return shadowOf(view(id).getBackground()).getCreatedFromResId();
    }

    /** Registers through the app's own API client, as the register screen would. */
    private void registerUser(String email, String fax) throws Exception {
        // Calls the register API synchronously, without the form, so a test starts with a known
        // account. A null body throws, which fails the test. The names are sent in mixed case, yet
        // later checks expect the greeting in title case.
        assertTrue(activity.getUserApi().registerUser(new RegisterRequest(email, "Secret123", "Acme Digging", "1 Main St",
                "Bismarck", "ND", "ND", "58501", "5551234567", fax, "jOHN", "smith", email)).execute().body().isSuccess());
    }

    /**
     * Opens sign-in from the dashboard, fills the form and sets the remember switch to the
     * requested state before tapping sign in.
     */
    private void signIn(String email, boolean remember) {
        touch(R.id.welcometext3);
        assertTrue(screen() instanceof LoginFragment);
        type(R.id.etUsername, email);
        type(R.id.etPassword, "Secret123");
        // The switch is tapped only when its state differs, since a blind tap would turn a
        // remembered-on switch off.
        if (remember != ((androidx.appcompat.widget.SwitchCompat) view(R.id.swRemember)).isChecked()) {
            tap(R.id.swRemember);
        }
        tap(R.id.btnLogin);
    }

    /**
     * Fills every required field but the fax and leaves the company state spinner at its default.
     */
    private void fillRegisterForm(String email) {
        type(R.id.etFirstName, "John");
        type(R.id.etLastName, "Smith");
        type(R.id.etCompanyName, "Acme Digging");
        type(R.id.etCompanyPhone, "5551234567");
        type(R.id.etCompanyAddress, "1 Main St");
        type(R.id.etCompanyCity, "Bismarck");
        type(R.id.etCompanyZip, "58501");
        type(R.id.etUserEmail, email);
        type(R.id.etPassword, "Secret123");
    }

    @Test
    public void registerFromTheDashboard() {
        start();
        touch(R.id.welcometext1);
        assertTrue(screen() instanceof RegisterFragment);
        assertEquals("Register", toolbarTitle());
        assertEquals("ND", ((Spinner) view(R.id.spCompanyState)).getSelectedItem());
        // Before any field is filled, the register button looks disabled.
        assertEquals(R.drawable.buttondisablestyle, button(R.id.btnRegister));

        fillRegisterForm("john@example.com");
        // Ten typed digits are formatted as they are typed.
        assertEquals("(555) 123-4567", text(R.id.etCompanyPhone));
        assertEquals(R.drawable.buttonstyle, button(R.id.btnRegister));
        tap(R.id.btnRegister);

        // Registration answers asynchronously, so the test waits for the dashboard before checking
        // the toast and the saved username.
        waitFor(() -> screen() instanceof DashboardFragment);
        assertEquals(activity.getString(R.string.reg_success_login_with_pass), ShadowToast.getTextOfLatestToast());
        // The saved username is expected with a capital first letter and a trailing space, not
        // exactly as typed.
        assertEquals("John@example.com ", activity.getSavedUsername());
    }

    @Test
    public void registerFormRules() {
        start();
        touch(R.id.welcometext1);
        // Typed digits are formatted as they come, the fax too; extra digits are kept.
        type(R.id.etCompanyFax, "5559");
        // "5559" gives "(555) 9": the area code is closed after three digits.
        assertEquals("(555) 9", text(R.id.etCompanyFax));
        type(R.id.etCompanyFax, "87654321");
        // Twelve digits in all, "555987654321", give "(555) 987-654321", with the digits beyond
        // ten added to the last group.
        assertEquals("(555) 987-654321", text(R.id.etCompanyFax));

        // A tap while a required field is empty validates nothing.
        fillRegisterForm("not-an-email");
        ((EditText) view(R.id.etCompanyCity)).setText("");
        // One empty required field is enough to make the button look disabled.
        assertEquals(R.drawable.buttondisablestyle, button(R.id.btnRegister));
        tap(R.id.btnRegister);
        // No error on the invalid email shows that the tap ran no validation.
        assertNull(((EditText) view(R.id.etUserEmail)).getError());

        ((EditText) view(R.id.etCompanyZip)).setText("5850");
        ((EditText) view(R.id.etPassword)).setText("short");
        type(R.id.etCompanyCity, "Bismarck");
        tap(R.id.btnRegister);
        // With every field filled, a tap validates them all at once: the invalid email, the
        // four-digit zip and the short password each get an error, and the screen does not change.
        assertNotNull(((EditText) view(R.id.etUserEmail)).getError());
        assertEquals("Zip must be 5 or 9 digits", ((EditText) view(R.id.etCompanyZip)).getError().toString());
        assertTrue(((EditText) view(R.id.etPassword)).getError().toString().startsWith("Password must contain"));
        assertTrue(screen() instanceof RegisterFragment);
    }

    @Test
    public void registeringAnExistingUserShowsTheServersMessage() throws Exception {
        start();
        // The account already exists, so submitting the form for the same email fails on the
        // server.
        registerUser("taken@example.com", "");
        touch(R.id.welcometext1);
        fillRegisterForm("taken@example.com");
        tap(R.id.btnRegister);
        waitFor(() -> "An account with this email already exists.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen() instanceof RegisterFragment);

        // A successful status with no body shows the default message.
        ((RegisterFragment) screen()).onResponse(null, Response.success(null));
        // The call argument is null, so onResponse must produce its toast without using it; the
        // assertion reads the latest toast right away.
        assertEquals(activity.getString(R.string.default_register_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInRemembersTheUserAndGreetsByName() throws Exception {
        start();
        registerUser("jane@example.com", "");
        touch(R.id.welcometext3);
        assertEquals("Sign In", toolbarTitle());
        type(R.id.etUsername, "jane@example.com");
        // With only the username typed, the sign-in button still looks disabled.
        assertEquals(R.drawable.buttondisablestyle, button(R.id.btnLogin));
        type(R.id.etPassword, "Secret123");
        assertEquals(R.drawable.buttonstyle, button(R.id.btnLogin));

        EditText password = view(R.id.etPassword);
        // Each tap swaps the transformation method, and the second tap masks the password again.
        tap(R.id.passwordToggle);
        assertSame(HideReturnsTransformationMethod.getInstance(), password.getTransformationMethod());
        tap(R.id.passwordToggle);
        assertSame(PasswordTransformationMethod.getInstance(), password.getTransformationMethod());

        // The switch starts off here, so this single tap turns remember on.
        tap(R.id.swRemember);
        tap(R.id.btnLogin);
        waitFor(() -> screen() instanceof DashboardFragment);
        // The greeting is built from the registered first and last names in title case, with a
        // trailing space.
        assertEquals("Welcome, John Smith ", text(R.id.welcomeTitle));
        // welcometext4, which opens the profile, shows only while signed in.
        assertEquals(View.VISIBLE, view(R.id.welcometext4).getVisibility());
        assertEquals("jane@example.com", activity.getSavedUser());
        assertNotNull(activity.getToken());

        // The remembered username fills the sign-in form next time.
        start();
        // Logging out in between shows that the remembered username outlasts the session.
        activity.logout();
        start();
        touch(R.id.welcometext3);
        assertEquals("jane@example.com", text(R.id.etUsername));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        start();
        registerUser("joe@example.com", "");
        touch(R.id.welcometext3);
        type(R.id.etUsername, "joe@example.com");
        type(R.id.etPassword, "Wrong1234");
        tap(R.id.btnLogin);
        waitFor(() -> "Invalid username or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen() instanceof LoginFragment);
        // A failed sign-in leaves no session.
        assertFalse(activity.isLoggedIn());
    }

    @Test
    public void storedSessionOutlivesARestart() throws Exception {
        start();
        registerUser("kept@example.com", "");
        signIn("kept@example.com", true);
        waitFor(() -> screen() instanceof DashboardFragment);

        // The restart shows that a remembered sign-in keeps the session: the profile entry is
        // shown, registration is hidden and the token is in the "default" preferences.
        start();
        assertTrue(activity.isLoggedIn());
        assertEquals(View.VISIBLE, view(R.id.welcometext4).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.welcometext1).getVisibility());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("default", Context.MODE_PRIVATE).contains("token"));
    }

    @Test
    public void profileShowsTheUserAndLogsOut() throws Exception {
        start();
        registerUser("pat@example.com", "");
        signIn("pat@example.com", false);
        waitFor(() -> screen() instanceof DashboardFragment);
        touch(R.id.welcometext4);
        assertTrue(screen() instanceof ProfileFragment);
        // The profile loads asynchronously, so the test waits until the name is filled in.
        waitFor(() -> text(R.id.profileName).length() > 0);
        assertEquals("John Smith ", text(R.id.profileName));
        assertEquals("pat@example.com", text(R.id.profileEmail));
        assertEquals("ND", text(R.id.profileState));
        assertEquals("Bismarck, ND 58501", text(R.id.profileCompanyCity));
        // The phone stored as digits is shown formatted.
        assertEquals("(555) 123-4567", text(R.id.profileCompanyPhone));
        // The account was registered with an empty fax, so the fax field stays hidden.
        assertEquals(View.INVISIBLE, view(R.id.profileCompanyFax).getVisibility());
        tap(R.id.btnPrivacy);
        // The privacy button starts an activity whose data is the privacy policy URL.
        assertEquals(activity.getString(R.string.privacyPolicyUrl), shadowOf(activity).getNextStartedActivity().getDataString());

        tap(R.id.btnLogout);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Logout takes effect only after the dialog's positive button is pressed.
        waitFor(() -> screen() instanceof DashboardFragment);
        assertFalse(activity.isLoggedIn());
        assertEquals("Welcome!", text(R.id.welcomeTitle));
        // A restart after logout confirms that the stored session was cleared as well.
        start();
        assertFalse(activity.isLoggedIn());
    }

    @Test
    public void leavingTheProfileBeforeItLoads() throws Exception {
        start();
        registerUser("quick@example.com", "");
        signIn("quick@example.com", false);
        waitFor(() -> screen() instanceof DashboardFragment);
        // The profile request goes out, and the user leaves the app, whose screen is destroyed
        // before the answer comes.
        view(R.id.welcometext4).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Runs the transaction at once, so the profile screen and its loading dialog exist before
        // the activity is torn down.
        activity.getSupportFragmentManager().executePendingTransactions();
        Dialog loading = ShadowDialog.getLatestDialog();
        controller.pause().stop().destroy();
        controller = null;
        // Passes only if the late answer still dismisses the loading dialog after the activity is
        // destroyed.
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void profileShowsAFormattedFax() throws Exception {
        start();
        registerUser("fax@example.com", "5559876543");
        signIn("fax@example.com", false);
        waitFor(() -> screen() instanceof DashboardFragment);
        touch(R.id.welcometext4);
        waitFor(() -> text(R.id.profileName).length() > 0);
        // A ten-digit fax is formatted like the phone, and its title row becomes visible.
        assertEquals("(555) 987-6543", text(R.id.profileCompanyFax));
        assertEquals(View.VISIBLE, view(R.id.profileCompanyFaxTitle).getVisibility());
    }

    @Test
    public void deleteAccountLogsOutAndTheUserCanNoLongerSignIn() throws Exception {
        start();
        registerUser("gone@example.com", "");
        signIn("gone@example.com", false);
        waitFor(() -> screen() instanceof DashboardFragment);
        touch(R.id.welcometext4);
        waitFor(() -> text(R.id.profileName).length() > 0);

        tap(R.id.btnDelete);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirm dialog is followed by a result dialog, so the test waits until the latest
        // dialog is a different one.
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != confirm);
        AlertDialog deleted = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Your account has been deleted.", shadowOf(deleted).getMessage().toString());
        deleted.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen() instanceof DashboardFragment);
        assertFalse(activity.isLoggedIn());

        LoginResponse login = activity.getUserApi().loginUser(new LoginRequest("gone@example.com", "Secret123")).execute().body();
        // Signing in directly after the deletion fails, which shows the server no longer accepts
        // the account.
        assertFalse(login.isSuccess());
    }

    @Test
    public void unknownTokenShowsTheProfileError() {
        start();
        // The token is saved without a sign-in, so after the restart the app acts as signed in and
        // the profile request fails.
        activity.saveToken("not-a-token");
        start();
        touch(R.id.welcometext4);
        waitFor(() -> activity.getString(R.string.default_profile_error).equals(ShadowToast.getTextOfLatestToast()));
        // The failed load leaves the profile name empty.
        assertEquals("", text(R.id.profileName));

        tap(R.id.btnDelete);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting with the same token shows the default delete error.
        waitFor(() -> activity.getString(R.string.default_delete_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * sw600dp selects the tablet resources, so the dashboard is DashboardTabletFragment.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletWelcomeTextThreeLogsOut() throws Exception {
        start();
        registerUser("tab@example.com", "");
        signIn("tab@example.com", false);
        waitFor(() -> screen() instanceof DashboardTabletFragment);
        assertEquals("Welcome, John Smith ", text(R.id.welcomeTitle));

        // On a tablet, welcometext3 logs out at once instead of opening sign-in.
        touch(R.id.welcometext3);
        assertFalse(activity.isLoggedIn());
        assertEquals("Welcome!", text(R.id.welcomeTitle));
    }
}
