/*
 * Binds CollegeWebActivity's annotated fields and click methods for ButterKnife. The constructor
 * finds each required view by id under a root view, casts it and stores it in the target's field,
 * then attaches debounced listeners that call onVCIClick, onBackClick and onScreenShotClick. The
 * clickable views are kept so that unbind can remove their listeners, and unbind also nulls every
 * field it set; a second call throws.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CollegeWebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null here means the bindings are already cleared.
   */
  private CollegeWebActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View vciView;
  private View backView;
  private View screenShotView;

  @UiThread
  public CollegeWebActivity_ViewBinding(CollegeWebActivity target) {
    // Searches from the window's decor view, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollegeWebActivity_ViewBinding(final CollegeWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and method
    // in that error; this one view is both mStateIv and the VCI click target.
    view = Utils.findRequiredView(source, R.id.data_title_state_iv, "field 'mStateIv' and method 'onVCIClick'");
    target.mStateIv = Utils.castView(view, R.id.data_title_state_iv, "field 'mStateIv'", ImageView.class);
    vciView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVCIClick();
      }
    });
    target.mBatteryTv = Utils.findRequiredViewAsType(source, R.id.data_title_battery_tv, "field 'mBatteryTv'", TextView.class);
    target.collegeWeb = Utils.findRequiredViewAsType(source, R.id.college_web, "field 'collegeWeb'", WebView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.horizontalprogressbar = Utils.findRequiredViewAsType(source, R.id.horizontalprogressbar, "field 'horizontalprogressbar'", ProgressBar.class);
    target.layPro = Utils.findRequiredViewAsType(source, R.id.lay_pro, "field 'layPro'", LinearLayout.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.data_btn_return, "method 'onBackClick'");
    backView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeWebActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateIv = null;
    target.mBatteryTv = null;
    target.collegeWeb = null;
    target.titleTv = null;
    target.horizontalprogressbar = null;
    target.layPro = null;
    target.progressTv = null;

    // Removing the listeners drops their references to the target activity.
    vciView.setOnClickListener(null);
    vciView = null;
    backView.setOnClickListener(null);
    backView = null;
    screenShotView.setOnClickListener(null);
    screenShotView = null;
  }
}
