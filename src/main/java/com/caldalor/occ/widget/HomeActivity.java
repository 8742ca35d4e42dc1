/*
 * Builds the Retrofit client in onCreate, restores loggedIn from the token, and shows the phone or
 * tablet dashboard first, as the is_phone resource decides. login enqueues a call whose result
 * reaches onResponse or onFailure on the main thread, and each of them posts one LoginEvent.
 * showFragment, onBackPressed and popToDashboard move between screens, and they update the
 * fragment back stack, the shared history and currentScreen together. The token, username and
 * saved user are kept in a SharedPreferenceStore named "default", with the static session token as
 * a fallback.
 */
package com.caldalor.occ.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.caldalor.ndakota.R;
import com.caldalor.occ.fragments.DashboardFragment;
import com.caldalor.occ.fragments.tablet.DashboardTabletFragment;
import com.caldalor.occ.rest.UserAPI;

import models.LoginRequest;
import models.LoginResponse;

import events.LoginEvent;

import logging.Logger;
import utils.HttpClientFactory;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.greenrobot.eventbus.EventBus;

import screens.ScreenTitleHost;

import com.caldalor.occ.dpreference.PreferenceStore;
import com.caldalor.occ.dpreference.SharedPreferenceStore;

import transitions.SlideTransitionFragment;

import okhttp3.logging.HttpLoggingInterceptor;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * Main host: swaps screens into R.id.container, keeps the screen history, owns the login API and
 * stored credentials, and posts login results as LoginEvents on the EventBus.
 */
public class HomeActivity extends BaseActivity implements Callback<LoginResponse>
{
  /**
   * The tag or class simple name of the shown screen. showFragment, onCreate and
   * BaseFragment.onResume set it, and onBackPressed and popToDashboard read it.
   */
  public String currentScreen;
  /**
   * These fields hide BaseActivity's fields of the same names, and HomeActivity_ViewBinding fills
   * both sets.
   */
  @BindView(R.id.back_button)
  ImageView mBackButton;
  @BindView(R.id.toolbar_title)
  TextView mToolbarTitle;
  public FirebaseAnalytics analytics;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  private String pendingTitle;
  /**
   * Set by BaseFragment.onAttach to the fragment attached most recently.
   */
  public BaseFragment currentFragment;
  private boolean loggedIn;
  private Retrofit retrofit;
  private UserAPI userApi;
  private PreferenceStore preferences;
  private Gson gson;
  /**
   * Static, so a token from a successful login outlives activity recreation within the process and
   * backs getToken when nothing is stored. logout clears it.
   */
  private static String sessionToken;
  /**
   * Kept current by the KeyboardVisibilityEvent listener registered in onCreate, and set false by
   * hideKeyboard.
   */
  private boolean keyboardVisible;

  private void setupRetrofit()
  {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
    // Lenient Gson accepts JSON that strict parsing would reject.
    gson = new GsonBuilder().setLenient().create();
    // The UserAPI paths start with a slash, so they resolve against the host root and drop any
    // path in base_url. The callbacks touch views, so they run on the main thread on every VM
    // (Retrofit picks that by itself only on Dalvik).
    retrofit = new Retrofit.Builder().baseUrl(getString(R.string.base_url)).addConverterFactory(GsonConverterFactory.create(gson)).client(HttpClientFactory.getClientBuilder()
        .addInterceptor(interceptor)
        .build()).callbackExecutor(ContextCompat.getMainExecutor(this)).build();
    userApi = retrofit.create(UserAPI.class);
  }

  public boolean isLoggedIn()
  {
    return loggedIn;
  }

  public boolean isPhone()
  {
    return getResources().getBoolean(R.bool.is_phone);
  }

  public void logEvent(String message)
  {
    Bundle bundle = new Bundle();
    bundle.putString("message", message);
    // The message serves both as the event name and as the value of its "message" parameter.
    analytics.logEvent(message, bundle);
  }

  public void logEventWithParam(String eventName, String paramName, String value)
  {
    Bundle bundle = new Bundle();
    bundle.putString(paramName, value);
    analytics.logEvent(eventName, bundle);
  }

  public void login(String username, String password)
  {
    // Both values are trimmed, so neither may be null; the result comes back in onResponse or
    // onFailure.
    Call<LoginResponse> call = userApi.loginUser(new LoginRequest(username.trim(), password.trim()));
    call.enqueue(this);
  }

  public void logout()
  {
    // sessionToken must be cleared as well as the stored key, because getToken falls back to it.
    clearToken();
    sessionToken = null;
    saveUsername(null);
    setLoggedIn(false);
  }

  public void clearToken()
  {
    try
    {
      // Failures from the store are swallowed, so clearing never stops logout or saveToken.
      preferences.removeKey("token");
    }
    catch (Throwable t)
    {

    }
  }

  public void saveToken(String token)
  {
    clearToken();
    preferences.putString("token", token);
  }

  public void saveUsername(String user)
  {
    preferences.putString("reg_username", user);
  }

  public void setCurrentScreen(String currentScreen)
  {
    this.currentScreen = currentScreen;
  }

  public void setLoggedIn(boolean loggedIn)
  {
    Logger.debug("HomeActivity setting loggedIn to: " + loggedIn);
    this.loggedIn = loggedIn;
  }

  public void saveUser(String user)
  {
    preferences.putString("reg_user", user);
  }

  public void showKeyboard()
  {
    // toggleSoftInput flips the keyboard state, so it runs only while the keyboard is believed
    // hidden; otherwise it would close the keyboard.
    if (! keyboardVisible)
    {
      try
      {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
      }
      catch (Throwable t)
      {

      }
    }
  }

  public void showToolbar()
  {
    toolbar.setVisibility(View.VISIBLE);
  }

  public void showFragment(Fragment fragment, String tag, boolean addToHistory)
  {
    FragmentManager fm = getSupportFragmentManager();
    // With addToHistory, the history is emptied before the new screen is added.
    if (addToHistory)
    {
      // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry.
      fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      history.clear();
    }
    FragmentTransaction transaction = fm.beginTransaction();
    // Screens that are SlideTransitionFragments slide in from the top and out at the bottom. All
    // others use the right-to-left custom animations, with the reverse pair on pop.
    if (! (fragment instanceof SlideTransitionFragment))
    {
      transaction.setCustomAnimations(R.anim.pull_fragment_from_right, R.anim.push_fragment_to_left, R.anim.pull_fragment_from_left, R.anim.push_fragment_to_right);
    }
    else
    {
      Slide enter = new Slide(Gravity.TOP);
      fragment.setEnterTransition(enter);

      Slide exit = new Slide(Gravity.BOTTOM);
      fragment.setExitTransition(exit);
    }
    transaction.replace(R.id.container, fragment, tag);
    // A null tag shows the fragment without a back-stack entry, history push or currentScreen
    // change.
    if (tag != null)
    {
      transaction.addToBackStack(tag);
      currentScreen = tag;
      history.push(tag);
    }
    // commit runs later, so the fragment appears after history and currentScreen have already
    // changed.
    transaction.commit();
  }

  public String capitalizeWords(String value)
  {
    // Null or empty input gives null. In each word the first character is upper-cased and the rest
    // lower-cased, and every word is followed by a space, so "ANNA lee" gives "Anna Lee ". Two
    // spaces in a row make an empty word, and substring(0, 1) throws on it.
    if (value == null || value.length() == 0)
    {
      return null;
    }
    String[] split = value.split(" ");
    StringBuilder sb = new StringBuilder();
    for (String splitValue : split)
    {
      String word = splitValue.substring(0, 1).toUpperCase() + splitValue.substring(1).toLowerCase();
      sb.append(word + " ");
    }
    return sb.toString();
  }

  @Override
  protected void attachBaseContext(Context newBase)
  {
    super.attachBaseContext(newBase);
  }

  @Override
  @OnClick(R.id.back_button)
  public void goBack()
  {
    onBackPressed();
  }

  @Override
  public void setToolbarTitle(String title)
  {
    // mToolbarTitle is null until ButterKnife.bind runs in onCreate, so the title waits in
    // pendingTitle and onCreate applies it after binding.
    if (mToolbarTitle != null)
    {
      mToolbarTitle.setText(title);
    }
    else
    {
      pendingTitle = title;
    }
  }

  @Override
  public void showBackButton()
  {
    try
    {
      mBackButton.setVisibility(View.VISIBLE);
      mBackButton.setClickable(true);
    }
    catch (NullPointerException exception)
    {
      Log.e("", "Error for hidden button %s", exception);
    }
  }

  @Override

  public void onBackPressed()
  {
    // Only the phone dashboard name finishes the activity; every other screen pops the history
    // here and again in BaseActivity's handling.
    if (currentScreen != null && currentScreen.equals(DashboardFragment.class.getSimpleName()))
    {
      finish();
    }
    else
    {
      history.pop();

      // The orientation rule from onCreate is applied again: portrait on phones and unspecified
      // elsewhere.
      if (isPhone())
      {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
      else
      {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      }

      super.onBackPressed();
    }

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);

    // The screen is looked up by the history's current tag, so only screens shown with a tag are
    // refreshed.
    if (history.getCurrentTag() != null)
    {
      Fragment fragment = getSupportFragmentManager().findFragmentByTag(history.getCurrentTag());
      // Detach and attach go in two transactions: in one, the fragment library skips both.
      if (fragment instanceof ScreenTitleHost)
      {
        getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
      }
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home);
    analytics = FirebaseAnalytics.getInstance(this);

    // ButterKnife finds HomeActivity_ViewBinding and binds views from activity_home, which
    // setContentView just put in place of BaseActivity's layout. setSupportActionBar and the
    // pendingTitle check below need these views.
    ButterKnife.bind(this);

    // The store must exist before getToken reads it below.
    preferences = new SharedPreferenceStore(this, "default");

    setupRetrofit();

    String token = getToken();
    // Login state comes only from a stored token or the static session token; no request is made
    // here.
    setLoggedIn(token != null);

    setSupportActionBar(toolbar);

    getSupportActionBar().setDisplayShowTitleEnabled(false);

    if (pendingTitle != null)
    {
      mToolbarTitle.setText(pendingTitle);
    }

    KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener()
    {
      @Override
      public void onVisibilityChanged(boolean visible)
      {
        keyboardVisible = visible;
      }
    });

    BaseFragment fragment;

    String name;
    // Phones get DashboardFragment locked to portrait, and other devices get
    // DashboardTabletFragment with orientation unspecified. Each name equals its class's simple
    // name, which onBackPressed and popToDashboard compare against.
    if (isPhone())
    {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      fragment = new DashboardFragment();
      name = "DashboardFragment";
    }
    else
    {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      fragment = new DashboardTabletFragment();
      name = "DashboardTabletFragment";
    }

    // The first screen gets no back-stack entry but is pushed to the history.
    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, name).commit();
    history.push(name);
    currentScreen = name;

    AppCenter.start(getApplication(), "<APP_CENTER_SECRET>", Analytics.class, Crashes.class);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    hideKeyboard();
  }

  @Override
  public void onFailure(Call<LoginResponse> call, Throwable t)
  {
    // Network and conversion failures carry no message, so subscribers receive false with a null
    // second value.
    LoginEvent event = new LoginEvent(false, null);
    EventBus.getDefault().post(event);
  }

  @Override
  protected void onPause()
  {
    super.onPause();

    hideKeyboard();
  }

  @Override
  public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response)
  {
    LoginEvent event;
    // The second LoginEvent value is the token on success and an error text otherwise. A 2xx reply
    // with success true stores the token in sessionToken, one with success false passes the server
    // message, and an empty body or a non-2xx reply without a body uses default_login_error.
    // Neither saveToken nor setLoggedIn is called here.
    if (response.isSuccessful())
    {
      if (response.body() != null && response.body().isSuccess())
      {
        sessionToken = response.body().getToken();
        event = new LoginEvent(response.body().isSuccess(), response.body().getToken());
      }
      else if (response.body() != null)
      {
        event = new LoginEvent(response.body().isSuccess(), response.body().getMessage());
      }
      else
      {
        event = new LoginEvent(false, getString(R.string.default_login_error));
      }
    }
    else
    {
      String error = getString(R.string.default_login_error);
      if (response.body() != null)
      {
        error = response.body().getMessage();
      }
      event = new LoginEvent(false, error);
    }
    EventBus.getDefault().post(event);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
  }

  @Override
  protected void onStop()
  {
    super.onStop();
  }

  public void popToDashboard()
  {
    if (isPhone())
    {
      // Each goBack runs onBackPressed. The loop ends only when currentScreen becomes null or
      // equals the dashboard class's simple name, so each pass needs something that updates
      // currentScreen, such as BaseFragment.onResume.
      while (currentScreen != null && (! currentScreen.equals(DashboardFragment.class.getSimpleName())))
      {
        goBack();
      }
    }
    else
    {
      while (currentScreen != null && (! currentScreen.equals(DashboardTabletFragment.class.getSimpleName())))
      {
        goBack();
      }
    }

  }

  public void hideKeyboard()
  {
    // The keyboard is toggled only when the listener last reported it open, because a toggle would
    // open a closed keyboard. The flag is then cleared either way.
    if (keyboardVisible)
    {
      try
      {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
      }
      catch (Throwable t)
      {

      }
    }
    keyboardVisible = false;
  }

  public String getSavedUser()
  {
    return preferences.getString("reg_user", "");
  }

  /**
   * Lower-case codes, compared with the lower-cased state resource.
   */
  private static final String[] stateCodes = new String[] { "ny", "nd", "ne", "tx", "nj", "md", "de", "mt", "ks", "hi", "wa", "or" };

  public String getStateOrDefault()
  {
    // The state resource is returned unchanged unless its lower-cased form is in stateCodes, in
    // which case the result is "ia": "NY" gives "ia", while "ca" gives "ca". getStateCode follows
    // the same rule.
    String district = getString(R.string.state);
    if (Arrays.asList(stateCodes).contains(district.toLowerCase()))
    {
      return "ia";
    }
    return district;
  }

  public String getStateCode()
  {
    String district = getString(R.string.state);
    if (Arrays.asList(stateCodes).contains(district.toLowerCase()))
    {
      return "ia";
    }
    return district;
  }

  public String getToken()
  {
    return preferences.getString("token", sessionToken);
  }

  public UserAPI getUserApi()
  {
    return userApi;
  }

  public String getSavedUsername()
  {
    // A null from the store stays null through capitalizeWords; a stored name comes back with each
    // word capitalized and a trailing space.
    return capitalizeWords(preferences.getString("reg_username", null));
  }

  public boolean hasToken()
  {
    return getToken() != null;
  }

  public void hideBackButton()
  {
    try
    {
      // INVISIBLE, unlike the GONE that hideToolbar uses, keeps the button's space in the layout,
      // and the button is made unclickable as well.
      mBackButton.setVisibility(View.INVISIBLE);
      mBackButton.setClickable(false);
    }
    catch (NullPointerException exception)
    {
      Log.e("", "Error for hidden button %s", exception);
    }
  }

  public void hideToolbar()
  {
    toolbar.setVisibility(View.GONE);
  }
}
