/*
 * Connects the activity's annotated fields and click handlers to views found under a root view,
 * and undoes that on unbind. The constructor looks up each required view by id and casts it into
 * the activity field. For clickable views it also stores the view in a field and installs a
 * DebouncingOnClickListener that calls the matching activity method. unbind nulls the activity
 * fields, removes those listeners and clears the stored views. It must be built after the layout
 * is set, because a required id that cannot be found throws.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class RepairWxzDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings; it is set to null by unbind, which is how a second unbind
   * is detected.
   */
  private RepairWxzDetailActivity target;

  /**
   * Each view2131558… field holds a view that was given a click listener, kept only so unbind can
   * remove that listener.
   */
  private View view2131558840;

  private View view2131558837;

  private View view2131558836;

  private View view2131558838;

  private View view2131558665;

  private View view2131558839;

  @UiThread
  public RepairWxzDetailActivity_ViewBinding(RepairWxzDetailActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairWxzDetailActivity_ViewBinding(final RepairWxzDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    // This view is both a field and a click target, so it is found untyped, then cast into the
    // field, then stored for unbind.
    view = Utils.findRequiredView(source, R.id.repair_wxz_detail_title_state_iv, "field 'repairWxzDetailTitleStateIv' and method 'onVCIClick'");
    target.repairWxzDetailTitleStateIv = Utils.castView(view, R.id.repair_wxz_detail_title_state_iv, "field 'repairWxzDetailTitleStateIv'", ImageView.class);
    view2131558840 = view;
    // The debounced listener forwards taps to onVCIClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVCIClick();
      }
    });
    target.repairWxzDetailTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.repair_wxz_detail_title_battery_tv, "field 'repairWxzDetailTitleBatteryTv'", TextView.class);
    target.repairNameET = Utils.findRequiredViewAsType(source, R.id.repairNameET, "field 'repairNameET'", EditText.class);
    target.addressET = Utils.findRequiredViewAsType(source, R.id.addressET, "field 'addressET'", EditText.class);
    target.introductionET = Utils.findRequiredViewAsType(source, R.id.introductionET, "field 'introductionET'", EditText.class);
    target.responsibleET = Utils.findRequiredViewAsType(source, R.id.responsibleET, "field 'responsibleET'", EditText.class);
    target.zipcodeET = Utils.findRequiredViewAsType(source, R.id.zipcodeET, "field 'zipcodeET'", EditText.class);
    target.phoneNumberET = Utils.findRequiredViewAsType(source, R.id.phoneNumberET, "field 'phoneNumberET'", EditText.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.emailET, "field 'emailET'", EditText.class);
    target.remarkET = Utils.findRequiredViewAsType(source, R.id.remarkET, "field 'remarkET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.finishBTN, "field 'finishBTN' and method 'getId'");
    target.finishBTN = Utils.castView(view, R.id.finishBTN, "field 'finishBTN'", Button.class);
    view2131558837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // getId receives the clicked view, unlike the other handlers, which take no argument.
        target.getId(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delBTN, "field 'delBTN' and method 'delClick'");
    target.delBTN = Utils.castView(view, R.id.delBTN, "field 'delBTN'", Button.class);
    view2131558836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delClick();
      }
    });
    // The two return views are not fields; each only gets a listener, and both route to
    // onBackClick.
    view = Utils.findRequiredView(source, R.id.repair_wxz_detail_btn_return, "method 'onBackClick'");
    view2131558838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.returnBTN, "method 'onBackClick'");
    view2131558665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.repair_wxz_detail_screenshotBTN, "method 'onScreenShotClick'");
    view2131558839 = view;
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
    RepairWxzDetailActivity target = this.target;
    // A second unbind throws here instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.repairWxzDetailTitleStateIv = null;
    target.repairWxzDetailTitleBatteryTv = null;
    target.repairNameET = null;
    target.addressET = null;
    target.introductionET = null;
    target.responsibleET = null;
    target.zipcodeET = null;
    target.phoneNumberET = null;
    target.emailET = null;
    target.remarkET = null;
    target.finishBTN = null;
    target.delBTN = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes that capture target.
    view2131558840.setOnClickListener(null);
    view2131558840 = null;
    view2131558837.setOnClickListener(null);
    view2131558837 = null;
    view2131558836.setOnClickListener(null);
    view2131558836 = null;
    view2131558838.setOnClickListener(null);
    view2131558838 = null;
    view2131558665.setOnClickListener(null);
    view2131558665 = null;
    view2131558839.setOnClickListener(null);
    view2131558839 = null;
  }
}
