/*
 * Finds the views of WXZLKActivity under a root view, stores nine of them in the activity's
 * fields, and sends debounced clicks on six views to the activity's handlers. Each clickable view
 * is also kept in a private field of this class, so that unbind can later remove its listener. The
 * constructor has to run after the activity's layout exists, because every lookup here is required
 * and fails when its id is absent. unbind reverses the work once: it nulls the activity's fields,
 * detaches every listener, and refuses a second call.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class WXZLKActivity_ViewBinding implements Unbinder {
  private WXZLKActivity target;

  private View view2131558945;

  private View view2131559028;

  private View view2131558943;

  private View view2131558944;

  private View view2131559031;

  private View view2131559032;

  @UiThread
  public WXZLKActivity_ViewBinding(WXZLKActivity target) {
    // With no root given, the window's decor view is searched, so the activity must call
    // setContentView before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXZLKActivity_ViewBinding(final WXZLKActivity target, View source) {
    this.target = target;

    View view;
    // The description text only names the field and method for the error raised when the id is
    // missing; the same view serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.wxzlk_title_state_iv, "field 'wxzlkTitleStateIv' and method 'onVCIClick'");
    target.wxzlkTitleStateIv = Utils.castView(view, R.id.wxzlk_title_state_iv, "field 'wxzlkTitleStateIv'", ImageView.class);
    // The view is kept here so that unbind can remove the listener set on the next line.
    view2131558945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVCIClick();
      }
    });
    target.wxzlkTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.wxzlk_title_battery_tv, "field 'wxzlkTitleBatteryTv'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mAddNetView = Utils.findRequiredViewAsType(source, R.id.add_net_view, "field 'mAddNetView'", RelativeLayout.class);
    target.mAddNetView1 = Utils.findRequiredViewAsType(source, R.id.add_net_view1, "field 'mAddNetView1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_net_iv, "field 'mAddNetIv' and method 'onViewClicked'");
    target.mAddNetIv = Utils.castView(view, R.id.add_net_iv, "field 'mAddNetIv'", ImageView.class);
    view2131559028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked also serves the add_net_btn_ok and
        // add_net_btn_cancel buttons, and it must tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.mAddNetName = Utils.findRequiredViewAsType(source, R.id.add_net_name, "field 'mAddNetName'", EditText.class);
    target.mAddNetUrl = Utils.findRequiredViewAsType(source, R.id.add_net_url, "field 'mAddNetUrl'", EditText.class);
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dotLayout, "field 'dotLayout'", LinearLayout.class);
    // This view is only a click source and has no field on the activity, so its only reference is
    // the private field below.
    view = Utils.findRequiredView(source, R.id.wxzlk_btn_return, "method 'onBackClick'");
    view2131558943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wxzlk_screenshotBTN, "method 'onScreenShotClick'");
    view2131558944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenShotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_net_btn_ok, "method 'onViewClicked'");
    view2131559031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_net_btn_cancel, "method 'onViewClicked'");
    view2131559032 = view;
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
    WXZLKActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so that any later call trips the check above.
    this.target = null;

    target.wxzlkTitleStateIv = null;
    target.wxzlkTitleBatteryTv = null;
    target.viewpager = null;
    target.mAddNetView = null;
    target.mAddNetView1 = null;
    target.mAddNetIv = null;
    target.mAddNetName = null;
    target.mAddNetUrl = null;
    target.dotLayout = null;

    // The listeners are removed because each anonymous listener holds the activity; a view that
    // outlives the activity would otherwise keep it reachable.
    view2131558945.setOnClickListener(null);
    view2131558945 = null;
    view2131559028.setOnClickListener(null);
    view2131559028 = null;
    view2131558943.setOnClickListener(null);
    view2131558943 = null;
    view2131558944.setOnClickListener(null);
    view2131558944 = null;
    view2131559031.setOnClickListener(null);
    view2131559031 = null;
    view2131559032.setOnClickListener(null);
    view2131559032 = null;
  }
}
