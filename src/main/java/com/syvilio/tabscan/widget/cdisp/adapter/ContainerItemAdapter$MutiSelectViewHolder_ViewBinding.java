/*
 * Binds the prompt, selection text and container of a MutiSelect row onto a MutiSelectViewHolder
 * by id lookups under the row view, and clears all three on unbind.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class ContainerItemAdapter$MutiSelectViewHolder_ViewBinding implements Unbinder {
  private ContainerItemAdapter.MutiSelectViewHolder target;

  @UiThread
  public ContainerItemAdapter$MutiSelectViewHolder_ViewBinding(
      ContainerItemAdapter.MutiSelectViewHolder target, View source) {
    this.target = target;

    // The adapter inflates the same layout for this row as for SelectViewHolder, but only three of
    // its views are bound here; the arrow view stays unbound.
    target.promtTV = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'promtTV'", AppCompatTextView.class);
    target.selectET = Utils.findRequiredViewAsType(source, R.id.selectET, "field 'selectET'", TextView.class);
    target.inputll = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'inputll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContainerItemAdapter.MutiSelectViewHolder target = this.target;
    // After a first unbind the target is null, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promtTV = null;
    target.selectET = null;
    target.inputll = null;
  }
}
