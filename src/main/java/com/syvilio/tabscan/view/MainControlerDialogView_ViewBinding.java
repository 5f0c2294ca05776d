/*
 * Links MainControlerDialogView's annotated fields to views found under a root view, and routes
 * clicks on ignore, next_step, iv_location and iv_dismiss to its onViewClicked through debouncing
 * listeners. The one-argument constructor uses the dialog's decor view as that root. It keeps each
 * clickable view so unbind can null the dialog's fields, detach every listener, and refuse a
 * second call.
 */
package com.syvilio.tabscan.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class MainControlerDialogView_ViewBinding implements Unbinder {
  private MainControlerDialogView target;

  /**
   * Each of these holds one clickable view, as assigned in the constructor, so unbind can remove
   * its listener.
   */
  private View view7f0901b3;

  private View view7f090190;

  private View view7f0902a9;

  private View view7f0901a7;

  @UiThread
  public MainControlerDialogView_ViewBinding(MainControlerDialogView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainControlerDialogView_ViewBinding(final MainControlerDialogView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or has the wrong type, naming the field
    // in the message.
    target.mLayObdRoot = Utils.findRequiredViewAsType(source, R.id.layObdRoot, "field 'mLayObdRoot'", LinearLayout.class);
    target.view_content = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'view_content'", LinearLayout.class);
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
    target.mPbObd = Utils.findRequiredViewAsType(source, R.id.pbObd, "field 'mPbObd'", ProgressBar.class);
    target.mTvObd = Utils.findRequiredViewAsType(source, R.id.tvObd, "field 'mTvObd'", TextView.class);
    target.mLLObd = Utils.findRequiredViewAsType(source, R.id.LL_obd, "field 'mLLObd'", LinearLayout.class);
    target.mEdtVin = Utils.findRequiredViewAsType(source, R.id.edt_vin, "field 'mEdtVin'", EditText.class);
    target.mEdtLicensePlate = Utils.findRequiredViewAsType(source, R.id.edt_license_plate, "field 'mEdtLicensePlate'", EditText.class);
    target.mEdtNowMileage = Utils.findRequiredViewAsType(source, R.id.edt_now_mileage, "field 'mEdtNowMileage'", EditText.class);
    target.mEdtLastMileage = Utils.findRequiredViewAsType(source, R.id.edt_last_mileage, "field 'mEdtLastMileage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ignore, "field 'mIgnore' and method 'onViewClicked'");
    target.mIgnore = Utils.castView(view, R.id.ignore, "field 'mIgnore'", TextView.class);
    view7f0901b3 = view;
    // The debouncing listener ignores a second click that arrives in quick succession, so one tap
    // cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step, "field 'mNextStep' and method 'onViewClicked'");
    target.mNextStep = Utils.castView(view, R.id.next_step, "field 'mNextStep'", TextView.class);
    view7f0902a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbNoLongerRemind = Utils.findRequiredViewAsType(source, R.id.cb_no_longer_remind, "field 'mCbNoLongerRemind'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'iv_location' and method 'onViewClicked'");
    target.iv_location = Utils.castView(view, R.id.iv_location, "field 'iv_location'", ImageView.class);
    view7f0901a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_dismiss has no field on the dialog; this binding's own reference is the only one kept for
    // it.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
    view7f090190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainControlerDialogView target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayObdRoot = null;
    target.view_content = null;
    target.mLlEdit = null;
    target.mPbObd = null;
    target.mTvObd = null;
    target.mLLObd = null;
    target.mEdtVin = null;
    target.mEdtLicensePlate = null;
    target.mEdtNowMileage = null;
    target.mEdtLastMileage = null;
    target.mIgnore = null;
    target.mNextStep = null;
    target.mCbNoLongerRemind = null;
    target.iv_location = null;

    // Removing the listeners drops the views' references to the dialog through the click
    // callbacks.
    view7f0901b3.setOnClickListener(null);
    view7f0901b3 = null;
    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
    view7f090190.setOnClickListener(null);
    view7f090190 = null;
  }
}
