/*
 * Binds the prompt, selection text, container and arrow icon of a single-choice row onto a
 * SelectViewHolder, and clears all four on unbind so the holder keeps no views after it.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class ContainerItemAdapter$SelectViewHolder_ViewBinding implements Unbinder {
  private ContainerItemAdapter.SelectViewHolder target;

  @UiThread
  public ContainerItemAdapter$SelectViewHolder_ViewBinding(
      ContainerItemAdapter.SelectViewHolder target, View source) {
    this.target = target;

    target.promtTV = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'promtTV'", AppCompatTextView.class);
    target.selectET = Utils.findRequiredViewAsType(source, R.id.selectET, "field 'selectET'", TextView.class);
    target.inputll = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'inputll'", LinearLayout.class);
    // The arrow is bound as an ImageView so the adapter can hide it when an item has only one
    // option.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContainerItemAdapter.SelectViewHolder target = this.target;
    // The @CallSuper on unbind requires any override to call this method, which keeps the
    // second-call check in force.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promtTV = null;
    target.selectET = null;
    target.inputll = null;
    target.arrow = null;
  }
}
