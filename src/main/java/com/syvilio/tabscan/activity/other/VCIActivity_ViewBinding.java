/*
 * Binds the activity's view fields and click handlers to views in its layout, then undoes that on
 * unbind. The constructor looks up each required id, casts it to the field's type and attaches
 * debounced listeners that call the matching VCIActivity method. Clickable views are kept in
 * fields so that unbind can detach their listeners, clear the target fields and refuse a second
 * call.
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

public class VCIActivity_ViewBinding implements Unbinder {
  private VCIActivity target;

  private View viewVciBlueLl;

  private View viewVciUpdateLl;

  private View viewVciTpmsLl;

  private View viewVciBtnReturn;

  private View viewVciScreenshotBtn;

  @UiThread
  public VCIActivity_ViewBinding(VCIActivity target) {
    // With no root given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VCIActivity_ViewBinding(final VCIActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has the wrong type; the description string
    // names the field in that error.
    target.vciTitleStateIv = Utils.findRequiredViewAsType(source, R.id.vci_title_state_iv, "field 'vciTitleStateIv'", ImageView.class);
    target.vciTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.vci_title_battery_tv, "field 'vciTitleBatteryTv'", TextView.class);
    target.vciBlueTv = Utils.findRequiredViewAsType(source, R.id.vci_blue_tv, "field 'vciBlueTv'", TextView.class);
    // One view serves as both a field and a click target. It is found once, cast into the field
    // and kept in viewVciBlueLl for unbinding.
    view = Utils.findRequiredView(source, R.id.vci_blue_ll, "field 'vciBlueLl' and method 'onBlueOnClick'");
    target.vciBlueLl = Utils.castView(view, R.id.vci_blue_ll, "field 'vciBlueLl'", RelativeLayout.class);
    viewVciBlueLl = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap starts only one page switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBlueOnClick();
      }
    });
    target.vciUpdateTv = Utils.findRequiredViewAsType(source, R.id.vci_update_tv, "field 'vciUpdateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vci_update_ll, "field 'vciUpdateLl' and method 'onUpdateOnClick'");
    target.vciUpdateLl = Utils.castView(view, R.id.vci_update_ll, "field 'vciUpdateLl'", RelativeLayout.class);
    viewVciUpdateLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateOnClick();
      }
    });
    target.vciFragmentLl = Utils.findRequiredViewAsType(source, R.id.vci_fragment_ll, "field 'vciFragmentLl'", LinearLayout.class);
    target.applyBlueImg = Utils.findRequiredViewAsType(source, R.id.apply_blue_img, "field 'applyBlueImg'", ImageView.class);
    target.applyUpdateImg = Utils.findRequiredViewAsType(source, R.id.apply_update_img, "field 'applyUpdateImg'", ImageView.class);
    target.vciTpmsTv = Utils.findRequiredViewAsType(source, R.id.vci_tpms_tv, "field 'vciTpmsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vci_tpms_ll, "field 'vciTpmsLl' and method 'onTpmsOnClick'");
    target.vciTpmsLl = Utils.castView(view, R.id.vci_tpms_ll, "field 'vciTpmsLl'", RelativeLayout.class);
    viewVciTpmsLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTpmsOnClick();
      }
    });
    target.applyTpmsImg = Utils.findRequiredViewAsType(source, R.id.apply_tpms_img, "field 'applyTpmsImg'", ImageView.class);
    // The return and screenshot buttons have handler methods but no fields, so only the local view
    // references are kept.
    view = Utils.findRequiredView(source, R.id.vci_btn_return, "method 'onBackClick'");
    viewVciBtnReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vci_screenshotBTN, "method 'onScreenShotClick'");
    viewVciScreenshotBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScreenShotClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VCIActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vciTitleStateIv = null;
    target.vciTitleBatteryTv = null;
    target.vciBlueTv = null;
    target.vciBlueLl = null;
    target.vciUpdateTv = null;
    target.vciUpdateLl = null;
    target.vciFragmentLl = null;
    target.applyBlueImg = null;
    target.applyUpdateImg = null;
    target.vciTpmsTv = null;
    target.vciTpmsLl = null;
    target.applyTpmsImg = null;

    // Removing the listeners drops their references to the activity, then the view references are
    // cleared.
    viewVciBlueLl.setOnClickListener(null);
    viewVciBlueLl = null;
    viewVciUpdateLl.setOnClickListener(null);
    viewVciUpdateLl = null;
    viewVciTpmsLl.setOnClickListener(null);
    viewVciTpmsLl = null;
    viewVciBtnReturn.setOnClickListener(null);
    viewVciBtnReturn = null;
    viewVciScreenshotBtn.setOnClickListener(null);
    viewVciScreenshotBtn = null;
  }
}
