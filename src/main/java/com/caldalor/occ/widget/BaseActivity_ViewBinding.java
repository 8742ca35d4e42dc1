/*
 * ButterKnife binding for BaseActivity. The constructor finds the back button and the title view
 * in source, stores them in the activity's fields and routes back-button clicks to goBack. unbind
 * reverses that and can run only once.
 */
package com.caldalor.occ.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalor.ndakota.R;

public class BaseActivity_ViewBinding implements Unbinder
{

  private BaseActivity target;

  private View backButtonView;

  public BaseActivity_ViewBinding(final BaseActivity target, View source)
  {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description names the
    // field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'goBack'");
    target.mBackButton = Utils.castView(view, R.id.back_button, "field 'mBackButton'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.goBack();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    BaseActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mToolbarTitle = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
