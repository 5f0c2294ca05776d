/*
 * Binds the seven views of a CarReportItemAdapter row holder by resource id when it is
 * constructed, and sets them back to null on unbind. The holder is kept only so that unbind can
 * clear the same fields it filled. A second unbind throws because the target has already been
 * cleared. The field have_repair_car_vehicle keeps its underscore name here, because the binding
 * assigns it by that exact name.
 */
package com.syvilio.tabscan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CarReportItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarReportItemAdapter.ViewHolder target;

  @UiThread
  public CarReportItemAdapter$ViewHolder_ViewBinding(CarReportItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view there is of another type. This covers one ImageView and six TextViews.
    target.haveRepairCarImg = Utils.findRequiredViewAsType(source, R.id.have_repair_car_img, "field 'haveRepairCarImg'", ImageView.class);
    target.haveRepairCarName = Utils.findRequiredViewAsType(source, R.id.have_repair_car_name, "field 'haveRepairCarName'", TextView.class);
    target.haveRepairCarVin = Utils.findRequiredViewAsType(source, R.id.have_repair_car_vin, "field 'haveRepairCarVin'", TextView.class);
    target.have_repair_car_vehicle = Utils.findRequiredViewAsType(source, R.id.have_repair_car_vehicle, "field 'have_repair_car_vehicle'", TextView.class);
    target.haveRepairCarTroubleNums = Utils.findRequiredViewAsType(source, R.id.have_repair_car_trouble_nums, "field 'haveRepairCarTroubleNums'", TextView.class);
    target.haveRepairCarTroubleDate = Utils.findRequiredViewAsType(source, R.id.have_repair_car_trouble_date, "field 'haveRepairCarTroubleDate'", TextView.class);
    target.haveRepairReportBtn = Utils.findRequiredViewAsType(source, R.id.have_repair_report_btn, "field 'haveRepairReportBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarReportItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haveRepairCarImg = null;
    target.haveRepairCarName = null;
    target.haveRepairCarVin = null;
    target.have_repair_car_vehicle = null;
    target.haveRepairCarTroubleNums = null;
    target.haveRepairCarTroubleDate = null;
    target.haveRepairReportBtn = null;
  }
}
