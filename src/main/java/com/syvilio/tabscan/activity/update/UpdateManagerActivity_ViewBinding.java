/*
 * Binds UpdateManagerActivity's view fields and click handlers to views found under a source view,
 * and undoes it in unbind. Each required lookup throws if the id is absent or the view has the
 * wrong type. Clickable views are also kept in this object's own fields, so unbind can remove
 * their listeners after clearing the activity's fields. unbind may run only once.
 */
package com.syvilio.tabscan.activity.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class UpdateManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled in unbind, where its null state marks the bindings as
   * already cleared.
   */
  private UpdateManagerActivity target;

  /**
   * This field and the eight view fields below each hold one clickable view, kept only so unbind
   * can detach its listener.
   */
  private View view2131559632;

  private View view2131558920;

  private View view2131558921;

  private View view2131558881;

  private View view2131558907;

  private View view2131558879;

  private View view2131558903;

  private View view2131558904;

  private View view2131558556;

  @UiThread
  public UpdateManagerActivity_ViewBinding(UpdateManagerActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateManagerActivity_ViewBinding(final UpdateManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the id under source and casts it; the quoted text names the field in the
    // exception if the view is missing or of another type.
    target.mUpdateProgressPB = Utils.findRequiredViewAsType(source, R.id.updateProgressPB, "field 'mUpdateProgressPB'", ProgressBar.class);
    target.mUpdateProgressTV = Utils.findRequiredViewAsType(source, R.id.updateProgressTV, "field 'mUpdateProgressTV'", TextView.class);
    target.mUpdateProcessRL = Utils.findRequiredViewAsType(source, R.id.updateProcessRL, "field 'mUpdateProcessRL'", RelativeLayout.class);
    target.mSpeed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'mSpeed'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserName'", TextView.class);
    // The view is looked up once uncast, kept for unbind, then cast for the activity's field.
    view = Utils.findRequiredView(source, R.id.update_seach_btn, "field 'updateSeachBtn' and method 'onClicks'");
    target.updateSeachBtn = Utils.castView(view, R.id.update_seach_btn, "field 'updateSeachBtn'", ImageView.class);
    view2131559632 = view;
    // Debouncing listeners drop clicks that arrive in quick succession after one is handled. Each
    // listener captures target, which is why unbind must remove them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks();
      }
    });
    target.nullUpdateNoData = Utils.findRequiredViewAsType(source, R.id.null_update_no_data, "field 'nullUpdateNoData'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.mUpdateTip = Utils.findRequiredViewAsType(source, R.id.update_tip, "field 'mUpdateTip'", TextView.class);
    target.updateTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.update_title_battery_tv, "field 'updateTitleBatteryTv'", TextView.class);
    target.layMainTiltes = Utils.findRequiredViewAsType(source, R.id.layMainTiltes, "field 'layMainTiltes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.updateRefreshTV, "field 'updateRefreshTV' and method 'refresh'");
    target.updateRefreshTV = Utils.castView(view, R.id.updateRefreshTV, "field 'updateRefreshTV'", TextView.class);
    view2131558920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateAllTV, "field 'updateAllTV' and method 'downloadAll'");
    target.updateAllTV = Utils.castView(view, R.id.updateAllTV, "field 'updateAllTV'", TextView.class);
    view2131558921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadAll();
      }
    });
    target.updateBottomLL = Utils.findRequiredViewAsType(source, R.id.updateBottomLL, "field 'updateBottomLL'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.cxRV, "field 'mListView'", AutoHeaderExpandableListView.class);
    target.laySearchRoot = Utils.findRequiredViewAsType(source, R.id.laySearchRoot, "field 'laySearchRoot'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearchWithDel, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    view2131558881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_title_state_iv, "field 'updateTitleStateIv' and method 'onVCIClick'");
    target.updateTitleStateIv = Utils.castView(view, R.id.update_title_state_iv, "field 'updateTitleStateIv'", ImageView.class);
    view2131558907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVCIClick();
      }
    });
    target.searchTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.search_title_battery_tv, "field 'searchTitleBatteryTv'", TextView.class);
    target.tpmsTitleStateIv = Utils.findRequiredViewAsType(source, R.id.tpms_title_state_iv, "field 'tpmsTitleStateIv'", ImageView.class);
    target.tpmsLayout = Utils.findRequiredViewAsType(source, R.id.tpms_layout, "field 'tpmsLayout'", LinearLayout.class);
    // This view fills no field; a click calls searchBackClick and then searchBack, in that order.
    view = Utils.findRequiredView(source, R.id.ivSearchReturn, "method 'searchBackClick' and method 'searchBack'");
    view2131558879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBackClick();
        target.searchBack();
      }
    });
    // The return, screenshot and search-icon views below bind only a click method, with no
    // activity field.
    view = Utils.findRequiredView(source, R.id.update_btn_return, "method 'onBackClick'");
    view2131558903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_screenshotBTN, "method 'onScreenShotClick'");
    view2131558904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenShotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_title_search_iv, "method 'onSearchClick'");
    view2131558556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateManagerActivity target = this.target;
    // A second unbind throws instead of touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the guard above.
    this.target = null;

    target.mUpdateProgressPB = null;
    target.mUpdateProgressTV = null;
    target.mUpdateProcessRL = null;
    target.mSpeed = null;
    target.mUserName = null;
    target.updateSeachBtn = null;
    target.nullUpdateNoData = null;
    target.contentLayout = null;
    target.mUpdateTip = null;
    target.updateTitleBatteryTv = null;
    target.layMainTiltes = null;
    target.updateRefreshTV = null;
    target.updateAllTV = null;
    target.updateBottomLL = null;
    target.mListView = null;
    target.laySearchRoot = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.updateTitleStateIv = null;
    target.searchTitleBatteryTv = null;
    target.tpmsTitleStateIv = null;
    target.tpmsLayout = null;

    // Removing each listener drops its captured reference to the activity; the stored view fields
    // are then nulled.
    view2131559632.setOnClickListener(null);
    view2131559632 = null;
    view2131558920.setOnClickListener(null);
    view2131558920 = null;
    view2131558921.setOnClickListener(null);
    view2131558921 = null;
    view2131558881.setOnClickListener(null);
    view2131558881 = null;
    view2131558907.setOnClickListener(null);
    view2131558907 = null;
    view2131558879.setOnClickListener(null);
    view2131558879 = null;
    view2131558903.setOnClickListener(null);
    view2131558903 = null;
    view2131558904.setOnClickListener(null);
    view2131558904 = null;
    view2131558556.setOnClickListener(null);
    view2131558556 = null;
  }
}
