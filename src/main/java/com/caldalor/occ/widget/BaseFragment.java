/*
 * Base for screens hosted by HomeActivity. On attach it takes the shared screen history and makes
 * itself the activity's current fragment, and on resume it reports its class name as the current
 * screen and trims the history. It also provides helpers for the keyboard, a blocking progress
 * dialog and password visibility, plus navigation that trims the history and then delegates to
 * HomeActivity.showFragment. The host must be a HomeActivity, since onAttach and onResume cast to
 * it.
 */
package com.caldalor.occ.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.caldalor.ndakota.R;

import utils.DocumentDataSource;

public abstract class BaseFragment extends Fragment
{
  /**
   * Set in onAttach only when the context is an Activity; onResume and showFragment use it without
   * a null check.
   */
  protected DocumentDataSource history;
  // Unregisters itself once the load-complete broadcast has arrived
  private BroadcastReceiver loadReceiver = new BroadcastReceiver()
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      Log.d("", "Load Complete");
      unregisterLoadReceiver();
    }
  };
  protected ProgressDialog progressDialog;

  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  public void onDetach()
  {
    super.onDetach();
  }

  @Override
  public void onPause()
  {
    super.onPause();
  }

  public BaseActivity getBaseActivity()
  {
    // Casting a null activity just returns null; only a failed cast falls through to the retry
    // with getContext.
    try
    {
      return ((BaseActivity) getActivity());
    }
    catch (Exception e)
    {
      return ((BaseActivity) getContext());
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // The simple class name becomes currentScreen, which HomeActivity.onBackPressed and
    // popToDashboard compare with the dashboard class names.
    getHomeActivity().setCurrentScreen(getClass().getSimpleName());
    if (getHomeActivity().paused)
    {
      getHomeActivity().paused = false;
    }
    // Trimming is skipped when the history holds one entry or none.
    if (history.getEntries() != null && history.getEntries().size() > 1)
    {
      history.trim();
    }
  }

  public HomeActivity getHomeActivity()
  {
    try
    {
      return ((HomeActivity) getActivity());
    }
    catch (Exception e)
    {
      return ((HomeActivity) getContext());
    }
  }

  protected void hideKeyboard(View v)
  {
    // Any exception, such as one from a null activity after detach, is swallowed here.
    try
    {
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
      if (imm.isActive())
      {
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
    catch (Exception e)
    {

    }
  }

  public void dismissProgress()
  {
    // Needs an earlier showProgress. Each showProgress replaces progressDialog, so only the latest
    // dialog is dismissed.
    progressDialog.dismiss();
  }

  protected void togglePasswordVisibility(ImageButton button, EditText editText)
  {
    // getInstance returns a shared instance, so identity tells whether the text is currently
    // plain. Any other method, including none, leads to the plain branch.
    if (editText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance())
    {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      button.setImageResource(R.drawable.content_show);
    }
    else
    {
      editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      button.setImageResource(R.drawable.content_hide);
    }
  }

  public void showProgress()
  {
    progressDialog = new ProgressDialog(getHomeActivity());
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    // Not cancelable, so back presses and outside taps leave it showing until dismissProgress.
    progressDialog.setCancelable(false);

    progressDialog.setMessage("Loading");
    progressDialog.show();
  }

  public void unregisterLoadReceiver()
  {
    LocalBroadcastManager.getInstance(getHomeActivity()).unregisterReceiver(loadReceiver);
  }

  public void showFragment(Fragment fragment, String tag, boolean addToHistory)
  {
    // The history is trimmed before HomeActivity adds the new screen.
    history.trim();
    if (getActivity() instanceof HomeActivity)
    {
      getHomeActivity().showFragment(fragment, tag, addToHistory);
    }
    else
    {
      Log.e("", "Activity not instanceof BaseActivity");
    }
  }

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    if (context instanceof Activity)
    {
      history = DocumentDataSource.getInstance(context);
    }
    getHomeActivity().currentFragment = this;
    getHomeActivity().paused = false;
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
  }
}
