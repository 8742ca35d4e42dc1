/*
 * Base activity that installs the toolbar as the action bar without its built-in title, takes the
 * shared DocumentDataSource screen history, starts App Center analytics and crash reporting, and
 * removes a history entry on back. It sets paused in onPause, and BaseFragment clears that flag on
 * attach and resume.
 */
package com.caldalor.occ.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.caldalor.ndakota.R;

import utils.DocumentDataSource;

public class BaseActivity extends AppCompatActivity
{

  /**
   * Filled by a ButterKnife binding class and null until one runs.
   */
  @BindView(R.id.back_button)
  ImageView mBackButton;
  @BindView(R.id.toolbar_title)
  TextView mToolbarTitle;
  public Toolbar toolbar;
  /**
   * Obtained from DocumentDataSource.getInstance in onCreate, so it is null before then, and
   * onBackPressed relies on it.
   */
  protected DocumentDataSource history;
  public boolean paused;

  @Override
  protected void attachBaseContext(Context newBase)
  {
    super.attachBaseContext(newBase);
  }

  @OnClick(R.id.back_button)
  public void goBack()
  {
    onBackPressed();
  }

  public void setToolbarTitle(String title)
  {
    mToolbarTitle.setText(title);
  }

  public void showBackButton()
  {
    // The bound view is null when no binding has run, so the NullPointerException is logged
    // instead of thrown.
    try
    {
      mBackButton.setVisibility(View.VISIBLE);
    }
    catch (NullPointerException exception)
    {
      Log.e("", "Error for hidden button %s", exception);
    }
  }

  @Override

  public void onBackPressed()
  {
    // The system back handling runs first, popping the fragment back stack or finishing, and then
    // the matching history entry is removed.
    super.onBackPressed();
    history.pop();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_main_nav);
    history = DocumentDataSource.getInstance(this);

    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    getSupportActionBar().setDisplayShowTitleEnabled(false);

    AppCenter.start(getApplication(), "<APP_CENTER_SECRET>", Analytics.class, Crashes.class);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Both calls only ask the runtime for a collection.
    Runtime.getRuntime().gc();
    System.gc();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    paused = true;
  }

  @Override
  protected void onRestart()
  {
    super.onRestart();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
  }
}
