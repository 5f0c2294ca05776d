/*
 * Connects WarrantyFragment to its layout. The constructor finds the WebView, the scroll
 * container, the no-data panel and its text in the source view, checks that each is present and
 * has the right type, and assigns them to the fragment's fields. Debounced clicks on the no-data
 * panel go to target.onClick(). unbind() clears the fields and the listener and throws if it is
 * called twice.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class WarrantyFragment_ViewBinding implements Unbinder {
  private WarrantyFragment target;

  /**
   * Kept here so unbind() can remove the click listener after the fragment's fields have been set
   * to null.
   */
  private View policyNoDataView;

  @UiThread
  public WarrantyFragment_ViewBinding(final WarrantyFragment target, View source) {
    this.target = target;

    target.policyWeb = Utils.findRequiredViewAsType(source, R.id.policy_web, "field 'policyWeb'", WebView.class);
    target.policyHasData = Utils.findRequiredViewAsType(source, R.id.policy_has_data, "field 'policyHasData'", ScrollView.class);
    // One view is used both as a field and as the click target. The uncast View is stored so that
    // its listener can be removed later.
    View view = Utils.findRequiredView(source, R.id.policy_no_data, "field 'policyNoData' and method 'onClick'");
    target.policyNoData = Utils.castView(view, R.id.policy_no_data, "field 'policyNoData'", RelativeLayout.class);
    policyNoDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.policyNoDataTxt = Utils.findRequiredViewAsType(source, R.id.policy_no_data_txt, "field 'policyNoDataTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarrantyFragment target = this.target;
    // The first call sets target to null, so a repeated unbind fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.policyWeb = null;
    target.policyHasData = null;
    target.policyNoData = null;
    target.policyNoDataTxt = null;

    policyNoDataView.setOnClickListener(null);
    policyNoDataView = null;
  }
}
