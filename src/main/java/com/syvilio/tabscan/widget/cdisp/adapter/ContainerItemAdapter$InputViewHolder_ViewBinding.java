/*
 * Binds the prompt, text field and container of an input row onto an InputViewHolder by id lookups
 * under the row view, and clears them again on unbind; the holder's watcher field is never touched
 * here.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class ContainerItemAdapter$InputViewHolder_ViewBinding implements Unbinder {
  private ContainerItemAdapter.InputViewHolder target;

  @UiThread
  public ContainerItemAdapter$InputViewHolder_ViewBinding(
      ContainerItemAdapter.InputViewHolder target, View source) {
    this.target = target;

    target.promtTV = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'promtTV'", AppCompatTextView.class);
    target.inputET = Utils.findRequiredViewAsType(source, R.id.inputET, "field 'inputET'", EditText.class);
    target.inputll = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'inputll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind call throw
    // instead of clearing the views twice.
    ContainerItemAdapter.InputViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promtTV = null;
    target.inputET = null;
    target.inputll = null;
  }
}
