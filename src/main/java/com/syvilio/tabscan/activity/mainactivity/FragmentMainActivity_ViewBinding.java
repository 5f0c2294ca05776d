/*
 * Looks up the main screen's status widgets in a view tree and stores them in a
 * FragmentMainActivity; unbind clears them again. These are text views, image views and linear
 * layouts for version, battery, time, state icons and dots. Only fields are bound here and no
 * listeners are attached, so unbind has nothing to detach.
 */
package com.syvilio.tabscan.activity.mainactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class FragmentMainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings were already
   * cleared.
   */
  private FragmentMainActivity target;

  /**
   * Uses the window's decor view, so it must be called after the content view is set, or the first
   * required lookup fails.
   */
  @UiThread
  public FragmentMainActivity_ViewBinding(FragmentMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id, or a view that is not the stated class, throws
   * IllegalStateException and leaves the earlier fields assigned.
   */
  @UiThread
  public FragmentMainActivity_ViewBinding(FragmentMainActivity target, View source) {
    this.target = target;

    target.tvSysVersion = Utils.findRequiredViewAsType(source, R.id.tv_main_sys_version, "field 'tvSysVersion'", TextView.class);
    target.mainTitleVciStateIv = Utils.findRequiredViewAsType(source, R.id.main_title_vci_state_iv, "field 'mainTitleVciStateIv'", ImageView.class);
    target.mainTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.main_title_battery_tv, "field 'mainTitleBatteryTv'", TextView.class);
    // The field mBtImg is bound to the view whose id is imageView.
    target.mBtImg = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mBtImg'", ImageView.class);
    target.ivMainWifi = Utils.findRequiredViewAsType(source, R.id.iv_main_wifi, "field 'ivMainWifi'", ImageView.class);
    target.tvMainTime = Utils.findRequiredViewAsType(source, R.id.tv_main_time, "field 'tvMainTime'", TextView.class);
    target.tvMainBattery = Utils.findRequiredViewAsType(source, R.id.tv_main_battery, "field 'tvMainBattery'", TextView.class);
    target.iv_main_battery = Utils.findRequiredViewAsType(source, R.id.iv_main_battery, "field 'iv_main_battery'", ImageView.class);
    target.mDotLl = Utils.findRequiredViewAsType(source, R.id.dot, "field 'mDotLl'", LinearLayout.class);
    target.mainDownContainLl = Utils.findRequiredViewAsType(source, R.id.main_down_contain_ll, "field 'mainDownContainLl'", LinearLayout.class);
    target.mainTitleDownStateIv = Utils.findRequiredViewAsType(source, R.id.main_title_down_state_iv, "field 'mainTitleDownStateIv'", ImageView.class);
  }

  /**
   * A second call throws because target is already null. Overriding versions must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSysVersion = null;
    target.mainTitleVciStateIv = null;
    target.mainTitleBatteryTv = null;
    target.mBtImg = null;
    target.ivMainWifi = null;
    target.tvMainTime = null;
    target.tvMainBattery = null;
    target.iv_main_battery = null;
    target.mDotLl = null;
    target.mainDownContainLl = null;
    target.mainTitleDownStateIv = null;
  }
}
