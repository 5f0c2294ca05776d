/*
 * Connects SettingActivity's bound fields and click methods to the views of its window. The
 * one-argument constructor uses the activity's decor view as the search root. Each required view
 * is looked up and cast, and the three clickable ones get listeners that call onBackClick,
 * onScreenShotClick and onVCIClick. unbind reverses all of this and may run only once.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private SettingActivity target;

  /**
   * Held so that unbind can detach the click listener from this view.
   */
  private View view2131558887;

  private View view2131558888;

  private View view2131558889;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.setting_btn_return, "field 'settingBtnReturn' and method 'onBackClick'");
    target.settingBtnReturn = Utils.castView(view, R.id.setting_btn_return, "field 'settingBtnReturn'", ImageView.class);
    view2131558887 = view;
    // ButterKnife's DebouncingOnClickListener wraps the call so repeated quick taps are filtered
    // before onBackClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_screenshotBTN, "field 'settingScreenshotBTN' and method 'onScreenShotClick'");
    target.settingScreenshotBTN = Utils.castView(view, R.id.setting_screenshotBTN, "field 'settingScreenshotBTN'", ImageView.class);
    view2131558888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenShotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_title_state_iv, "field 'settingTitleStateIv' and method 'onVCIClick'");
    target.settingTitleStateIv = Utils.castView(view, R.id.setting_title_state_iv, "field 'settingTitleStateIv'", ImageView.class);
    view2131558889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVCIClick();
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.settingTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.setting_title_battery_tv, "field 'settingTitleBatteryTv'", TextView.class);
    target.left_listview = Utils.findRequiredViewAsType(source, R.id.setting_left_listview, "field 'left_listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on the nulled
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingBtnReturn = null;
    target.settingScreenshotBTN = null;
    target.settingTitleStateIv = null;
    target.settingTitleBatteryTv = null;
    target.left_listview = null;

    // Removing the listeners stops the views from keeping this binding, and through it the
    // activity, reachable.
    view2131558887.setOnClickListener(null);
    view2131558887 = null;
    view2131558888.setOnClickListener(null);
    view2131558888 = null;
    view2131558889.setOnClickListener(null);
    view2131558889 = null;
  }
}
