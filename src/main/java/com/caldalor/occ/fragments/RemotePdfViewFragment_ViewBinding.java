/*
 * Binds RemotePdfViewFragment's root LinearLayout from the layout and clears it on unbind. A null
 * target marks the binding as cleared, so a second unbind throws IllegalStateException.
 */
package com.caldalor.occ.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.caldalor.ndakota.R;

import butterknife.internal.Utils;

public class RemotePdfViewFragment_ViewBinding implements Unbinder {
  private RemotePdfViewFragment target;

  public RemotePdfViewFragment_ViewBinding(RemotePdfViewFragment target, View source) {
    this.target = target;

    // Throws if remote_pdf_root is missing or is not a LinearLayout.
    target.root = Utils.findRequiredViewAsType(source, R.id.remote_pdf_root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RemotePdfViewFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.root = null;
  }
}
