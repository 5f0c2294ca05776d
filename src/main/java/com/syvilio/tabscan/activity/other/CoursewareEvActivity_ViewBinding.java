/*
 * Connects CoursewareEvActivity's bound fields and click methods to the views under a root view,
 * and undoes this in unbind. The constructor looks up each id with Utils, which fails with the
 * given description when a view is missing or has the wrong type. It then casts the view, stores
 * it on the target and, for clickable ids, attaches a DebouncingOnClickListener that calls the
 * target's handler. Every view that receives a listener is also kept in a field so unbind can
 * detach it.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.view.NoScrollViewPager;

public class CoursewareEvActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings are already cleared.
   */
  private CoursewareEvActivity target;

  /**
   * Each view that has a click listener is held here for unbind, whether or not it is also stored
   * as a field on the target.
   */
  private View vciStateClickView;
  private View botItem1ClickView;
  private View botItem2ClickView;
  private View botItem3ClickView;
  private View appDelQuickClickView;
  private View appDelCancelClickView;
  private View dataBtnReturnClickView;
  private View screenShotClickView;

  @UiThread
  public CoursewareEvActivity_ViewBinding(CoursewareEvActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursewareEvActivity_ViewBinding(final CoursewareEvActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing or its view
    // cannot be cast to ImageView.
    view = Utils.findRequiredView(source, R.id.data_title_state_iv, "field 'dataTitleStateIv' and method 'onVCIClick'");
    target.dataTitleStateIv = Utils.castView(view, R.id.data_title_state_iv, "field 'dataTitleStateIv'", ImageView.class);
    vciStateClickView = view;
    // DebouncingOnClickListener drops a click that arrives before a previous debounced click has
    // been released on the main thread, so a quick double tap calls onVCIClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVCIClick();
      }
    });
    target.dataTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.data_title_battery_tv, "field 'dataTitleBatteryTv'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.mBotItem1Tv = Utils.findRequiredViewAsType(source, R.id.bot_item1_tv, "field 'mBotItem1Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bot_item1_rl, "field 'mBotItem1Rl' and method 'onViewClicked'");
    target.mBotItem1Rl = Utils.castView(view, R.id.bot_item1_rl, "field 'mBotItem1Rl'", RelativeLayout.class);
    botItem1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can choose its branch by view id.
        target.onViewClicked(p0);
      }
    });
    target.mBotItem2Tv = Utils.findRequiredViewAsType(source, R.id.bot_item2_tv, "field 'mBotItem2Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bot_item2_rl, "field 'mBotItem2Rl' and method 'onViewClicked'");
    target.mBotItem2Rl = Utils.castView(view, R.id.bot_item2_rl, "field 'mBotItem2Rl'", RelativeLayout.class);
    botItem2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBotItem3Tv = Utils.findRequiredViewAsType(source, R.id.bot_item3_tv, "field 'mBotItem3Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bot_item3_rl, "field 'mBotItem3Rl' and method 'onViewClicked'");
    target.mBotItem3Rl = Utils.castView(view, R.id.bot_item3_rl, "field 'mBotItem3Rl'", RelativeLayout.class);
    botItem3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noScrollViewPager = Utils.findRequiredViewAsType(source, R.id.noScrollViewPager, "field 'noScrollViewPager'", NoScrollViewPager.class);
    // Stored as a plain View with no cast, matching the field's View type.
    target.mDownHintHiew = Utils.findRequiredView(source, R.id.down_hint_hiew, "field 'mDownHintHiew'");
    target.mProcessTv = Utils.findRequiredViewAsType(source, R.id.process_tv, "field 'mProcessTv'", TextView.class);
    target.mDeleteTxt = Utils.findRequiredViewAsType(source, R.id.delete_txt, "field 'mDeleteTxt'", TextView.class);
    target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.delete_view, "field 'mDeleteView'", LinearLayout.class);
    // The delete-cancel view has no field, only handlers. Its two @OnClick declarations share one
    // listener that calls onViewClicked and then onViewClicke, in that order.
    view = Utils.findRequiredView(source, R.id.app_del_cancel, "method 'onViewClicked' and method 'onViewClicke'");
    appDelCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicke(p0);
      }
    });
    // Same two-handler wiring as cancel. onViewClicked posts the delete event and hides the dialog
    // before onViewClicke runs.
    view = Utils.findRequiredView(source, R.id.app_del_quick, "method 'onViewClicked' and method 'onViewClicke'");
    appDelQuickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_btn_return, "method 'onBackClick'");
    dataBtnReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.data_screenshotBTN, "method 'onScreenShotClick'");
    screenShotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenShotClick();
      }
    });
  }

  /**
   * Can run only once, because a second call finds target null and throws. Fields are nulled and
   * listeners removed, so the views' anonymous listeners, which hold the target, no longer keep
   * the activity reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    CoursewareEvActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataTitleStateIv = null;
    target.dataTitleBatteryTv = null;
    target.titleTxt = null;
    target.mBotItem1Tv = null;
    target.mBotItem1Rl = null;
    target.mBotItem2Tv = null;
    target.mBotItem2Rl = null;
    target.mBotItem3Tv = null;
    target.mBotItem3Rl = null;
    target.noScrollViewPager = null;
    target.mDownHintHiew = null;
    target.mProcessTv = null;
    target.mDeleteTxt = null;
    target.mDeleteView = null;

    // Each retained view loses its listener before the reference is dropped.
    vciStateClickView.setOnClickListener(null);
    vciStateClickView = null;
    botItem1ClickView.setOnClickListener(null);
    botItem1ClickView = null;
    botItem2ClickView.setOnClickListener(null);
    botItem2ClickView = null;
    botItem3ClickView.setOnClickListener(null);
    botItem3ClickView = null;
    appDelCancelClickView.setOnClickListener(null);
    appDelCancelClickView = null;
    appDelQuickClickView.setOnClickListener(null);
    appDelQuickClickView = null;
    dataBtnReturnClickView.setOnClickListener(null);
    dataBtnReturnClickView = null;
    screenShotClickView.setOnClickListener(null);
    screenShotClickView = null;
  }
}
