package com.caldalor.occ.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.caldalor.ndakota.R;

import p0.c_2;

/**
 * Binds the container that RemotePdfViewFragment fills with the PDF pager.
 */
public class RemotePdfViewFragment_ViewBinding implements Unbinder {
  private RemotePdfViewFragment target;

  public RemotePdfViewFragment_ViewBinding(RemotePdfViewFragment target, View source) {
    this.target = target;

    // root must exist in the layout before showPdf adds the pager to it.
    target.root = c_2.c(source, R.id.remote_pdf_root, "field 'root'", LinearLayout.class);
  }
}
