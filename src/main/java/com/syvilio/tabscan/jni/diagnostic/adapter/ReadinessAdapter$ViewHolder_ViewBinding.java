/*
 * Fills ReadinessAdapter.ViewHolder's name and dec fields from the dtc_name and dtc_dec TextViews
 * of a row view, and clears them again on unbind.
 */
package com.syvilio.tabscan.jni.diagnostic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class ReadinessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadinessAdapter.ViewHolder target;

  @UiThread
  public ReadinessAdapter$ViewHolder_ViewBinding(ReadinessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.dtc_name, "field 'name'", TextView.class);
    target.dec = Utils.findRequiredViewAsType(source, R.id.dtc_dec, "field 'dec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadinessAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.dec = null;
  }
}
