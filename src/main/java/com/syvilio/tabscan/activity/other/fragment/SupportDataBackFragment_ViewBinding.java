/*
 * Connects SupportDataBackFragment's @BindView fields and its login-button click handler to the
 * views of an inflated layout, and clears them again. The constructor looks up each required view
 * by id and assigns it to the fragment. unbind nulls those fields and removes the click listener,
 * and it may be called only once.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class SupportDataBackFragment_ViewBinding implements Unbinder {
  private SupportDataBackFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View btnSupportNoLoginView;

  @UiThread
  public SupportDataBackFragment_ViewBinding(final SupportDataBackFragment target,
      View source) {
    this.target = target;

    View view;
    target.dataLogRV = Utils.findRequiredViewAsType(source, R.id.dataLogRV, "field 'dataLogRV'", RecyclerView.class);
    target.llSupportDataContain = Utils.findRequiredViewAsType(source, R.id.ll_support_data_contain, "field 'llSupportDataContain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_support_no_login, "field 'btnSupportNoLogin' and method 'toLoginClick'");
    target.btnSupportNoLogin = Utils.castView(view, R.id.btn_support_no_login, "field 'btnSupportNoLogin'", Button.class);
    btnSupportNoLoginView = view;
    // ButterKnife's debouncing listener suppresses repeated clicks in quick succession, so rapid
    // taps do not start the login screen several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLoginClick();
      }
    });
    target.rlSupportNoLogin = Utils.findRequiredViewAsType(source, R.id.rl_support_no_login, "field 'rlSupportNoLogin'", LinearLayout.class);
    target.rl_support_no_data = Utils.findRequiredViewAsType(source, R.id.rl_support_no_data, "field 'rl_support_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportDataBackFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataLogRV = null;
    target.llSupportDataContain = null;
    target.btnSupportNoLogin = null;
    target.rlSupportNoLogin = null;
    target.rl_support_no_data = null;

    btnSupportNoLoginView.setOnClickListener(null);
    btnSupportNoLoginView = null;
  }
}
