/*
 * Binds the three views of an option row (container, check box and label) into a
 * SelectsAdapter.InHolder by id and clears them again on unbind.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class SelectsAdapter$InHolder_ViewBinding implements Unbinder {
  private SelectsAdapter.InHolder target;

  @UiThread
  public SelectsAdapter$InHolder_ViewBinding(SelectsAdapter.InHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or the view has a different type,
    // so a layout change shows up when the holder is created.
    target.selectItemLL = Utils.findRequiredViewAsType(source, R.id.selectItemLL, "field 'selectItemLL'", LinearLayout.class);
    target.selectCB = Utils.findRequiredViewAsType(source, R.id.selectCB, "field 'selectCB'", CheckBox.class);
    target.selectTV = Utils.findRequiredViewAsType(source, R.id.selectTV, "field 'selectTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectsAdapter.InHolder target = this.target;
    // Unbinding twice is treated as an error, and target is nulled first so a later call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectItemLL = null;
    target.selectCB = null;
    target.selectTV = null;
  }
}
