/*
 * Binds the three text views of a CarReportFaultDetailAdapter row holder by resource id when it is
 * constructed, and clears them on unbind. The target is kept only so that unbind can null the same
 * fields. Calling unbind a second time throws, because the target has already been cleared.
 */
package com.syvilio.tabscan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CarReportFaultDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarReportFaultDetailAdapter.ViewHolder target;

  @UiThread
  public CarReportFaultDetailAdapter$ViewHolder_ViewBinding(
      CarReportFaultDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row layout or
    // the view there is not a TextView.
    target.itemReportTv3 = Utils.findRequiredViewAsType(source, R.id.item_report_tv3, "field 'itemReportTv3'", TextView.class);
    target.itemReportTv4 = Utils.findRequiredViewAsType(source, R.id.item_report_tv4, "field 'itemReportTv4'", TextView.class);
    target.itemReportTv5 = Utils.findRequiredViewAsType(source, R.id.item_report_tv5, "field 'itemReportTv5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarReportFaultDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemReportTv3 = null;
    target.itemReportTv4 = null;
    target.itemReportTv5 = null;
  }
}
