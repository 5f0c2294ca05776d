/*
 * Binds a VehiclesAdapter row holder for Butter Knife: the constructor finds vehicleTV and
 * itemView in the row view and assigns them to the holder, and unbind clears both fields.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

/**
 * 车系
 */
public class VehiclesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VehiclesAdapter.ViewHolder target;

  @UiThread
  public VehiclesAdapter$ViewHolder_ViewBinding(VehiclesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.vehicleTV = Utils.findRequiredViewAsType(source, R.id.vehicleTV, "field 'vehicleTV'", TextView.class);
    target.rlItemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'rlItemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehiclesAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleTV = null;
    target.rlItemView = null;
  }
}
