/*
 * Binds the car report detail layout's views into fields of CarReportDetailActivity and routes
 * eight clickable views to its handlers through ButterKnife's runtime helpers. The constructor
 * resolves every required id under a root view in source order and throws IllegalStateException on
 * the first id that is missing or of the wrong type. Each clickable view is kept in a private
 * field so it can be detached later. Some handlers take no argument, while others receive the
 * tapped view. unbind runs once after construction: it nulls the activity's view fields, removes
 * all eight listeners and clears the stored views.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CarReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind; that null is the guard against a
   * second unbind.
   */
  private CarReportDetailActivity target;

  /**
   * Six of these eight views also have activity fields, but back, screenshot, diagnose-again,
   * expand, shrink and edit are kept here because unbind needs every clicked view to clear its
   * listener.
   */
  private View stateIvView;
  private View titleShareView;
  private View backBtnView;
  private View screenShotView;
  private View diagAgainView;
  private View expandView;
  private View shrinkView;
  private View editView;

  @UiThread
  public CarReportDetailActivity_ViewBinding(CarReportDetailActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run; otherwise
    // the first lookup, detail_report_scroll, finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarReportDetailActivity_ViewBinding(final CarReportDetailActivity target, View source) {
    // Any root holding all these ids is accepted. A failure partway through leaves the fields set
    // before it assigned on target, with later ones untouched.
    this.target = target;

    View view;
    // The quoted text appears only in the exception message raised for a missing or mistyped view.
    target.detailReportScroll = Utils.findRequiredViewAsType(source, R.id.detail_report_scroll, "field 'detailReportScroll'", ScrollView.class);
    target.detailReportNo = Utils.findRequiredViewAsType(source, R.id.detail_report_no, "field 'detailReportNo'", TextView.class);
    target.detailReportTitle = Utils.findRequiredViewAsType(source, R.id.detail_report_title, "field 'detailReportTitle'", TextView.class);
    target.detailReportDes1 = Utils.findRequiredViewAsType(source, R.id.detail_report_des1, "field 'detailReportDes1'", TextView.class);
    target.detailReportMsg1 = Utils.findRequiredViewAsType(source, R.id.detail_report_msg1, "field 'detailReportMsg1'", LinearLayout.class);
    target.report1 = Utils.findRequiredViewAsType(source, R.id.report1, "field 'report1'", TextView.class);
    target.detailReportMsg2 = Utils.findRequiredViewAsType(source, R.id.detail_report_msg2, "field 'detailReportMsg2'", LinearLayout.class);
    // report2 is the only RecyclerView bound here. If the layout declares a different widget type
    // under this id, the cast check throws at bind time rather than later.
    target.report2 = Utils.findRequiredViewAsType(source, R.id.report2, "field 'report2'", RecyclerView.class);
    target.detailReportMsg3 = Utils.findRequiredViewAsType(source, R.id.detail_report_msg3, "field 'detailReportMsg3'", LinearLayout.class);
    target.report3 = Utils.findRequiredViewAsType(source, R.id.report3, "field 'report3'", TextView.class);
    target.report33 = Utils.findRequiredViewAsType(source, R.id.report33, "field 'report33'", TextView.class);
    target.detailReportMsg4 = Utils.findRequiredViewAsType(source, R.id.detail_report_msg4, "field 'detailReportMsg4'", LinearLayout.class);
    target.detailReportMsg5 = Utils.findRequiredViewAsType(source, R.id.detail_report_msg5, "field 'detailReportMsg5'", LinearLayout.class);
    target.detailReportMsg6 = Utils.findRequiredViewAsType(source, R.id.detail_report_msg6, "field 'detailReportMsg6'", LinearLayout.class);
    target.detailReportMsg7 = Utils.findRequiredViewAsType(source, R.id.detail_report_msg7, "field 'detailReportMsg7'", LinearLayout.class);
    target.report4 = Utils.findRequiredViewAsType(source, R.id.report4, "field 'report4'", TextView.class);
    // Looked up once and then cast, so mStateIv and the click listener refer to the same View.
    view = Utils.findRequiredView(source, R.id.data_title_state_iv, "field 'mStateIv' and method 'onVCIClick'");
    target.mStateIv = Utils.castView(view, R.id.data_title_state_iv, "field 'mStateIv'", ImageView.class);
    stateIvView = view;
    // The debouncing listener drops clicks on any debounced view until its re-enable task posted
    // to the main thread runs, so rapid taps on several bound controls reach at most one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVCIClick();
      }
    });
    target.mBatteryTv = Utils.findRequiredViewAsType(source, R.id.data_title_battery_tv, "field 'mBatteryTv'", TextView.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.brand_tv, "field 'brandTv'", TextView.class);
    target.carModelsTv = Utils.findRequiredViewAsType(source, R.id.carModels_tv, "field 'carModelsTv'", TextView.class);
    target.displacementTv = Utils.findRequiredViewAsType(source, R.id.displacement_tv, "field 'displacementTv'", TextView.class);
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.year_tv, "field 'yearTv'", TextView.class);
    target.manufacturersTv = Utils.findRequiredViewAsType(source, R.id.manufacturers_tv, "field 'manufacturersTv'", TextView.class);
    target.emissionStandard = Utils.findRequiredViewAsType(source, R.id.emissionStandard, "field 'emissionStandard'", TextView.class);
    target.vehicletype = Utils.findRequiredViewAsType(source, R.id.vehicleType, "field 'vehicletype'", TextView.class);
    target.chassiscode = Utils.findRequiredViewAsType(source, R.id.chassisCode, "field 'chassiscode'", TextView.class);
    target.vehicleattributes = Utils.findRequiredViewAsType(source, R.id.vehicleAttributes, "field 'vehicleattributes'", TextView.class);
    target.enginemodel = Utils.findRequiredViewAsType(source, R.id.engineModel, "field 'enginemodel'", TextView.class);
    target.induction = Utils.findRequiredViewAsType(source, R.id.induction, "field 'induction'", TextView.class);
    target.fueltype = Utils.findRequiredViewAsType(source, R.id.fuelType, "field 'fueltype'", TextView.class);
    target.combinedfuelconsumption = Utils.findRequiredViewAsType(source, R.id.combinedFuelConsumption, "field 'combinedfuelconsumption'", TextView.class);
    target.transmissiontype = Utils.findRequiredViewAsType(source, R.id.transmissionType, "field 'transmissiontype'", TextView.class);
    target.drivemode = Utils.findRequiredViewAsType(source, R.id.driveMode, "field 'drivemode'", TextView.class);
    target.cycleItemsLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_views, "field 'llv'", LinearLayout.class);
    target.cycle_view = Utils.findRequiredViewAsType(source, R.id.cycle_view, "field 'cycle_view'", LinearLayout.class);
    target.simpleLl = Utils.findRequiredViewAsType(source, R.id.simple_ll, "field 'simpleLl'", LinearLayout.class);
    target.fullLl = Utils.findRequiredViewAsType(source, R.id.full_ll, "field 'fullLl'", LinearLayout.class);
    target.simpleConfig = Utils.findRequiredViewAsType(source, R.id.tv_simple_config, "field 'simpleConfig'", TextView.class);
    target.config_LL = Utils.findRequiredViewAsType(source, R.id.config_LL, "field 'config_LL'", LinearLayout.class);
    target.oil_result_engineoil_view = Utils.findRequiredViewAsType(source, R.id.oil_result_engineoil_view, "field 'oil_result_engineoil_view'", LinearLayout.class);
    target.ll_engineoil = Utils.findRequiredViewAsType(source, R.id.ll_engineoil, "field 'll_engineoil'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.detail_report_progress, "field 'progressBar'", ProgressBar.class);
    target.shapeDialogLl = Utils.findRequiredViewAsType(source, R.id.shape_dialog_ll, "field 'shapeDialogLl'", LinearLayout.class);
    target.reportMark = Utils.findRequiredViewAsType(source, R.id.report_mark, "field 'reportMark'", ImageView.class);
    target.editYear = Utils.findRequiredViewAsType(source, R.id.edit_year, "field 'editYear'", TextView.class);
    target.editBrand = Utils.findRequiredViewAsType(source, R.id.edit_brand, "field 'editBrand'", TextView.class);
    target.editMileage = Utils.findRequiredViewAsType(source, R.id.edit_mileage, "field 'editMileage'", TextView.class);
    target.editVin = Utils.findRequiredViewAsType(source, R.id.edit_vin, "field 'editVin'", TextView.class);
    target.editPlate = Utils.findRequiredViewAsType(source, R.id.edit_plate, "field 'editPlate'", TextView.class);
    target.editInfo = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'editInfo'", TextView.class);
    // titleShare is both an activity field and a click target, so the same View is cast for the
    // field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.title_share, "field 'titleShare' and method 'onShare'");
    target.titleShare = Utils.castView(view, R.id.title_share, "field 'titleShare'", ImageView.class);
    titleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike onVCIClick, onShare receives the tapped view, so its signature must accept a View
        // parameter.
        target.onShare(p0);
      }
    });
    // The back button has no activity field; backBtnView is the only handle that unbind can use to
    // remove this listener.
    view = Utils.findRequiredView(source, R.id.data_btn_return, "method 'onBackClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.data_screenshotBTN, "method 'onScreenShotClick'");
    screenShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenShotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.diag_again, "method 'onDiagagin'");
    diagAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiagagin();
      }
    });
    // tv_expand and tv_shrink share the onViewClicked handler. The handler must tell them apart
    // from the View it receives, for example by comparing its id with R.id.tv_expand or
    // R.id.tv_shrink.
    view = Utils.findRequiredView(source, R.id.tv_expand, "method 'onViewClicked'");
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through; a tap on tv_expand arrives as a View whose getId()
        // equals R.id.tv_expand.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shrink, "method 'onViewClicked'");
    shrinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit control is bound only for its click, and onEdit receives the tapped view in the
    // same way as onShare.
    view = Utils.findRequiredView(source, R.id.title_edit, "method 'onEdit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before clearing anything makes a repeated
    // call throw immediately, instead of nulling fields twice.
    CarReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this block runs, any activity code that still touches these fields, for example from a
    // delayed callback, reads null.
    target.detailReportScroll = null;
    target.detailReportNo = null;
    target.detailReportTitle = null;
    target.detailReportDes1 = null;
    target.detailReportMsg1 = null;
    target.report1 = null;
    target.detailReportMsg2 = null;
    target.report2 = null;
    target.detailReportMsg3 = null;
    target.report3 = null;
    target.report33 = null;
    target.detailReportMsg4 = null;
    target.detailReportMsg5 = null;
    target.detailReportMsg6 = null;
    target.detailReportMsg7 = null;
    target.report4 = null;
    target.mStateIv = null;
    target.mBatteryTv = null;
    target.brandTv = null;
    target.carModelsTv = null;
    target.displacementTv = null;
    target.yearTv = null;
    target.manufacturersTv = null;
    target.emissionStandard = null;
    target.vehicletype = null;
    target.chassiscode = null;
    target.vehicleattributes = null;
    target.enginemodel = null;
    target.induction = null;
    target.fueltype = null;
    target.combinedfuelconsumption = null;
    target.transmissiontype = null;
    target.drivemode = null;
    target.cycleItemsLayout = null;
    target.cycle_view = null;
    target.simpleLl = null;
    target.fullLl = null;
    target.simpleConfig = null;
    target.config_LL = null;
    target.oil_result_engineoil_view = null;
    target.ll_engineoil = null;
    target.progressBar = null;
    target.shapeDialogLl = null;
    target.reportMark = null;
    target.editYear = null;
    target.editBrand = null;
    target.editMileage = null;
    target.editVin = null;
    target.editPlate = null;
    target.editInfo = null;
    target.titleShare = null;

    // Removing the listeners drops the anonymous classes that captured target, so the views no
    // longer keep the activity reachable. All eight fields were assigned when the constructor
    // returned normally, so none can be null here.
    stateIvView.setOnClickListener(null);
    stateIvView = null;
    titleShareView.setOnClickListener(null);
    titleShareView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    screenShotView.setOnClickListener(null);
    screenShotView = null;
    diagAgainView.setOnClickListener(null);
    diagAgainView = null;
    expandView.setOnClickListener(null);
    expandView = null;
    shrinkView.setOnClickListener(null);
    shrinkView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
