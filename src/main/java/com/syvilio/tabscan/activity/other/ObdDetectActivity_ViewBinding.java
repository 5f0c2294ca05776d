/*
 * Connects the activity's annotated fields and click handlers to views found under a root view,
 * and undoes that in unbind. The constructor looks up each required view and stores the two views
 * the activity reads. It wraps every handler in a DebouncingOnClickListener and keeps each
 * clickable view in a field so unbind can detach its listener. unbind may succeed only once,
 * because it clears target first.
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

public class ObdDetectActivity_ViewBinding implements Unbinder {
  private ObdDetectActivity target;

  private View viewDataBtnReturn;

  private View viewDataScreenshotBtn;

  private View viewDataTitleStateIv;

  private View viewObddetectStart;

  private View viewObddetectHistory;

  @UiThread
  public ObdDetectActivity_ViewBinding(ObdDetectActivity target) {
    // The one-argument form searches the window's decor view, so it must run after setContentView
    // has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObdDetectActivity_ViewBinding(final ObdDetectActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method, so a missing id fails at bind time with a
    // readable message instead of a null later.
    view = Utils.findRequiredView(source, R.id.data_title_state_iv, "field 'dataTitleStateIv' and method 'onVCIClick'");
    target.dataTitleStateIv = Utils.castView(view, R.id.data_title_state_iv, "field 'dataTitleStateIv'", ImageView.class);
    viewDataTitleStateIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVCIClick();
      }
    });
    // This view is only looked up and cast, with no listener, so no field is kept for unbinding
    // it.
    target.dataTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.data_title_battery_tv, "field 'dataTitleBatteryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.data_btn_return, "method 'onBackClick'");
    viewDataBtnReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.data_screenshotBTN, "method 'onScreenShotClick'");
    viewDataScreenshotBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScreenShotClick();
      }
    });
    // Both the start and history buttons call submit with the clicked view, and submit chooses its
    // branch by view id.
    view = Utils.findRequiredView(source, R.id.obddetect_start, "method 'submit'");
    viewObddetectStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.obddetect_history, "method 'submit'");
    viewObddetectHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ObdDetectActivity target = this.target;
    // Because target is cleared right below, any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to views of the layout being released.
    target.dataTitleStateIv = null;
    target.dataTitleBatteryTv = null;

    // Removing the listeners matters because each anonymous listener holds the target; without
    // this the views would keep the activity reachable.
    viewDataTitleStateIv.setOnClickListener(null);
    viewDataTitleStateIv = null;
    viewDataBtnReturn.setOnClickListener(null);
    viewDataBtnReturn = null;
    viewDataScreenshotBtn.setOnClickListener(null);
    viewDataScreenshotBtn = null;
    viewObddetectStart.setOnClickListener(null);
    viewObddetectStart = null;
    viewObddetectHistory.setOnClickListener(null);
    viewObddetectHistory = null;
  }
}
