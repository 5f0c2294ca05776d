/*
 * Binds DataManagerActivity's views to the activity through ButterKnife. The constructor looks up
 * each required view in the source hierarchy, stores two of them in the activity's fields, and
 * attaches click listeners that call the activity's handlers. Every view that gets a listener is
 * also kept in one of the view... fields here, so unbind can later remove that listener. Seven
 * buttons all call the same submit method and pass the clicked view, so the activity must tell
 * them apart by that view. unbind may run only once per instance; it clears both the activity's
 * fields and this object's references.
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

public class DataManagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private DataManagerActivity target;

  /**
   * Each view... field holds a view that was given a click listener, only so unbind can detach it;
   * nothing else reads these fields.
   */
  private View view2131558584;

  private View view2131558582;

  private View view2131558583;

  private View view2131558632;

  private View view2131558633;

  private View view2131558634;

  private View view2131558635;

  private View view2131558636;

  private View view2131558637;

  private View view2131558638;

  @UiThread
  public DataManagerActivity_ViewBinding(DataManagerActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataManagerActivity_ViewBinding(final DataManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text argument names the field and the
    // method, so the failure message says which binding was missing.
    view = Utils.findRequiredView(source, R.id.data_title_state_iv, "field 'dataTitleStateIv' and method 'onVCIClick'");
    target.dataTitleStateIv = Utils.castView(view, R.id.data_title_state_iv, "field 'dataTitleStateIv'", ImageView.class);
    view2131558584 = view;
    // DebouncingOnClickListener debounces rapid repeat clicks, so a quick double tap does not call
    // onVCIClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVCIClick();
      }
    });
    target.dataTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.data_title_battery_tv, "field 'dataTitleBatteryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.data_btn_return, "method 'onBackClick'");
    view2131558582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.data_screenshotBTN, "method 'onScreenShotClick'");
    view2131558583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenShotClick();
      }
    });
    // photoBTN and the six buttons after it all call submit with the clicked view p0, so the
    // activity has to branch on that view to know which button was pressed.
    view = Utils.findRequiredView(source, R.id.photoBTN, "method 'submit'");
    view2131558632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdfBTN, "method 'submit'");
    view2131558633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carTypeBTN, "method 'submit'");
    view2131558634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.replayBTN, "method 'submit'");
    view2131558635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.testedCarBTN, "method 'submit'");
    view2131558636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customerInfoBTN, "method 'submit'");
    view2131558637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repairInfoBTN, "method 'submit'");
    view2131558638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataManagerActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataTitleStateIv = null;
    target.dataTitleBatteryTv = null;

    // Listeners are removed before the references are dropped; each anonymous listener captures
    // target, so removing it stops these views from keeping the activity reachable.
    view2131558584.setOnClickListener(null);
    view2131558584 = null;
    view2131558582.setOnClickListener(null);
    view2131558582 = null;
    view2131558583.setOnClickListener(null);
    view2131558583 = null;
    view2131558632.setOnClickListener(null);
    view2131558632 = null;
    view2131558633.setOnClickListener(null);
    view2131558633 = null;
    view2131558634.setOnClickListener(null);
    view2131558634 = null;
    view2131558635.setOnClickListener(null);
    view2131558635 = null;
    view2131558636.setOnClickListener(null);
    view2131558636 = null;
    view2131558637.setOnClickListener(null);
    view2131558637 = null;
    view2131558638.setOnClickListener(null);
    view2131558638 = null;
  }
}
