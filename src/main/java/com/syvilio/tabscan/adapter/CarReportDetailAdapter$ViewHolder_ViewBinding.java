/*
 * Binds the three views of a CarReportDetailAdapter row holder by resource id when it is
 * constructed, and clears them again on unbind. The target is kept only so that unbind can null
 * the same fields. Once the stored target is gone, a second unbind throws.
 */
package com.syvilio.tabscan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CarReportDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarReportDetailAdapter.ViewHolder target;

  @UiThread
  public CarReportDetailAdapter$ViewHolder_ViewBinding(CarReportDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view there has a different type.
    target.itemReportTv1 = Utils.findRequiredViewAsType(source, R.id.item_report_tv1, "field 'itemReportTv1'", TextView.class);
    target.itemReportTv2 = Utils.findRequiredViewAsType(source, R.id.item_report_tv2, "field 'itemReportTv2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_report_lay1, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarReportDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemReportTv1 = null;
    target.itemReportTv2 = null;
    target.recyclerView = null;
  }
}
