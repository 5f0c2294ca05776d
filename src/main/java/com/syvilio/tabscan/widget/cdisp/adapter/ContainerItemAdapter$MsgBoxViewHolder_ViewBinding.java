/*
 * Binds the single text view of a message row onto a MsgBoxViewHolder and clears it on unbind.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class ContainerItemAdapter$MsgBoxViewHolder_ViewBinding implements Unbinder {
  private ContainerItemAdapter.MsgBoxViewHolder target;

  @UiThread
  public ContainerItemAdapter$MsgBoxViewHolder_ViewBinding(
      ContainerItemAdapter.MsgBoxViewHolder target, View source) {
    this.target = target;

    // The promtTV field is filled from the msg_tv id, not prompt_tv as in the other row bindings,
    // and only as a plain TextView.
    target.promtTV = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'promtTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContainerItemAdapter.MsgBoxViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promtTV = null;
  }
}
