/*
 * Connects CarTypeManagerActivity's annotated fields to the views in its layout, and its click
 * handlers to the matching buttons; unbind later undoes both. The constructor looks up each id
 * under a root view and stores the views that got listeners, so that unbind can detach them.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CarTypeManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees null and throws.
   */
  private CarTypeManagerActivity target;

  /**
   * Held only so that unbind can remove the click listener from this view.
   */
  private View viewTitleState;

  private View viewReturn;

  private View viewScreenShot;

  private View viewDelCancel;

  private View viewDelQuick;

  @UiThread
  public CarTypeManagerActivity_ViewBinding(CarTypeManagerActivity target) {
    // Uses the window's decor view as the root that every id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarTypeManagerActivity_ViewBinding(final CarTypeManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted description names the field
    // and method in that error. The same view is bound as a field and wired to onVCIClick.
    view = Utils.findRequiredView(source, R.id.car_type_manager_title_state_iv, "field 'carTypeManagerTitleStateIv' and method 'onVCIClick'");
    target.carTypeManagerTitleStateIv = Utils.castView(view, R.id.car_type_manager_title_state_iv, "field 'carTypeManagerTitleStateIv'", ImageView.class);
    viewTitleState = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one call of doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVCIClick();
      }
    });
    target.carTypeManagerTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.car_type_manager_title_battery_tv, "field 'carTypeManagerTitleBatteryTv'", TextView.class);
    target.carTypeExlistView = Utils.findRequiredViewAsType(source, R.id.carTypeExlistView, "field 'carTypeExlistView'", ExpandableListView.class);
    target.nodataRL = Utils.findRequiredViewAsType(source, R.id.car_brand_no_data_rl, "field 'nodataRL'", RelativeLayout.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.delete_view, "field 'deleteView'", LinearLayout.class);
    target.deleteViewWindow = Utils.findRequiredViewAsType(source, R.id.delete_view_window, "field 'deleteViewWindow'", LinearLayout.class);
    target.deleteTxt = Utils.findRequiredViewAsType(source, R.id.delete_txt, "field 'deleteTxt'", TextView.class);
    target.layMainTilte = Utils.findRequiredViewAsType(source, R.id.layMainTilte, "field 'layMainTilte'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.car_type_manager_btn_return, "method 'onBackClick'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_type_manager_screenshotBTN, "method 'onScreenShotClick'");
    viewScreenShot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScreenShotClick();
      }
    });
    // Both delete buttons call the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.app_del_cancel, "method 'onClick'");
    viewDelCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_del_quick, "method 'onClick'");
    viewDelQuick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeManagerActivity target = this.target;
    // Clearing target first means a repeated call fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that the activity no longer points at views once it is unbound.
    target.carTypeManagerTitleStateIv = null;
    target.carTypeManagerTitleBatteryTv = null;
    target.carTypeExlistView = null;
    target.nodataRL = null;
    target.deleteView = null;
    target.deleteViewWindow = null;
    target.deleteTxt = null;
    target.layMainTilte = null;

    // Listeners are removed before the references are dropped, so no later click can reach the
    // unbound activity.
    viewTitleState.setOnClickListener(null);
    viewTitleState = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewScreenShot.setOnClickListener(null);
    viewScreenShot = null;
    viewDelCancel.setOnClickListener(null);
    viewDelCancel = null;
    viewDelQuick.setOnClickListener(null);
    viewDelQuick = null;
  }
}
