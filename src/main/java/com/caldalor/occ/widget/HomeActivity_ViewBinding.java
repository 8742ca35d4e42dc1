/*
 * ButterKnife binding for HomeActivity. The superclass constructor fills BaseActivity's fields,
 * and then the same views are bound again into HomeActivity's own fields of those names, plus its
 * toolbar.
 */
package com.caldalor.occ.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalor.ndakota.R;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding
{

  private HomeActivity target;

  private View backButtonView;

  public HomeActivity_ViewBinding(final HomeActivity target, View source)
  {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'goBack'");
    target.mBackButton = Utils.castView(view, R.id.back_button, "field 'mBackButton'", ImageView.class);
    backButtonView = view;
    // This replaces the listener the superclass set on the same view. Both listeners call goBack,
    // which dispatches to HomeActivity's override.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.goBack();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }
}
