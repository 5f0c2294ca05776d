/*
 * Wires the three views of a checkbox row into a CheckBoxViewHolder and releases them again,
 * through ButterKnife's Unbinder contract: the constructor looks up each view by id under the
 * row's root view, and unbind drops both the holder and its view references.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class ContainerItemAdapter$CheckBoxViewHolder_ViewBinding implements Unbinder {
  private ContainerItemAdapter.CheckBoxViewHolder target;

  @UiThread
  public ContainerItemAdapter$CheckBoxViewHolder_ViewBinding(
      ContainerItemAdapter.CheckBoxViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.promtTV = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'promtTV'", AppCompatTextView.class);
    target.checkCB = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkCB'", CheckBox.class);
    target.inputll = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'inputll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContainerItemAdapter.CheckBoxViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promtTV = null;
    target.checkCB = null;
    target.inputll = null;
  }
}
