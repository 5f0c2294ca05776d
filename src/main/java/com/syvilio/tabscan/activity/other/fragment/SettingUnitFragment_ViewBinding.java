/*
 * Assigns the fragment's two unit label fields from views found by id under the given root, and
 * nulls them on unbind, which must not be called twice.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class SettingUnitFragment_ViewBinding implements Unbinder {
  private SettingUnitFragment target;

  @UiThread
  public SettingUnitFragment_ViewBinding(SettingUnitFragment target, View source) {
    this.target = target;

    target.set_unit_metric_tv = Utils.findRequiredViewAsType(source, R.id.set_unit_metric_tv, "field 'set_unit_metric_tv'", TextView.class);
    target.set_unit_english_tv = Utils.findRequiredViewAsType(source, R.id.set_unit_english_tv, "field 'set_unit_english_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingUnitFragment target = this.target;
    // A repeated unbind sees a null target and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set_unit_metric_tv = null;
    target.set_unit_english_tv = null;
  }
}
