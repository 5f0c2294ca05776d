/*
 * Binds the four view fields of a FrameItemAdapter.SysViewHolder to views found by id in a system
 * header row, and unbind nulls them. Each required lookup fails at construction if its id is
 * missing or has the wrong type. unbind may run only once per binding.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class FrameItemAdapter$SysViewHolder_ViewBinding implements Unbinder {
  private FrameItemAdapter.SysViewHolder target;

  @UiThread
  public FrameItemAdapter$SysViewHolder_ViewBinding(FrameItemAdapter.SysViewHolder target,
      View source) {
    this.target = target;

    target.extendIV = Utils.findRequiredViewAsType(source, R.id.extendIV, "field 'extendIV'", ImageView.class);
    target.sysNameTV = Utils.findRequiredViewAsType(source, R.id.sysNameTV, "field 'sysNameTV'", TextView.class);
    target.headRL = Utils.findRequiredViewAsType(source, R.id.headRL, "field 'headRL'", RelativeLayout.class);
    target.sysSubsRV = Utils.findRequiredViewAsType(source, R.id.sysSubsRV, "field 'sysSubsRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameItemAdapter.SysViewHolder target = this.target;
    // The target is already null after one unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extendIV = null;
    target.sysNameTV = null;
    target.headRL = null;
    target.sysSubsRV = null;
  }
}
