/*
 * Binds CollegeActivity's title-bar views and menu buttons by id under a root view, and forwards
 * their clicks to the activity's handlers. Views given a listener are also kept here so unbind can
 * detach them. unbind nulls the activity's fields, then removes each listener, and throws if
 * called twice.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CollegeActivity_ViewBinding implements Unbinder {
  private CollegeActivity target;

  /**
   * This and the following view fields exist only so unbind can remove the listener set on each
   * view.
   */
  private View mStateView;

  private View mEvpptView;

  private View mBackView;

  private View mScreenShotView;

  private View mReferView;

  private View mCaseView;

  private View mVideoView;

  private View mPlanView;

  @UiThread
  public CollegeActivity_ViewBinding(CollegeActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollegeActivity_ViewBinding(final CollegeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.data_title_state_iv, "field 'mStateIv' and method 'onVCIClick'");
    target.mStateIv = Utils.castView(view, R.id.data_title_state_iv, "field 'mStateIv'", ImageView.class);
    mStateView = view;
    // The debouncing listener turns a quick double tap into a single onVCIClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVCIClick();
      }
    });
    target.mBatteryTv = Utils.findRequiredViewAsType(source, R.id.data_title_battery_tv, "field 'mBatteryTv'", TextView.class);
    // evpptBTN is stored so the activity can change its visibility, and it is also wired to
    // onViewClicked. The four menu buttons use that same handler, and the activity branches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.evpptBTN, "field 'evpptBTN' and method 'onViewClicked'");
    target.evpptBTN = Utils.castView(view, R.id.evpptBTN, "field 'evpptBTN'", TextView.class);
    mEvpptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and screenshot have no activity field, but the lookup still throws if either id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.data_btn_return, "method 'onBackClick'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.data_screenshotBTN, "method 'onScreenShotClick'");
    mScreenShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScreenShotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.referBTN, "method 'onViewClicked'");
    mReferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.caseBTN, "method 'onViewClicked'");
    mCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoBTN, "method 'onViewClicked'");
    mVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.planBTN, "method 'onViewClicked'");
    mPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeActivity target = this.target;
    // A null target means unbind already ran. Nulling it first makes any repeat call fail here,
    // before it touches cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateIv = null;
    target.mBatteryTv = null;
    target.evpptBTN = null;

    // Clearing the listeners keeps a late tap from reaching an activity whose fields are already
    // null.
    mStateView.setOnClickListener(null);
    mStateView = null;
    mEvpptView.setOnClickListener(null);
    mEvpptView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mScreenShotView.setOnClickListener(null);
    mScreenShotView = null;
    mReferView.setOnClickListener(null);
    mReferView = null;
    mCaseView.setOnClickListener(null);
    mCaseView = null;
    mVideoView.setOnClickListener(null);
    mVideoView = null;
    mPlanView.setOnClickListener(null);
    mPlanView = null;
  }
}
