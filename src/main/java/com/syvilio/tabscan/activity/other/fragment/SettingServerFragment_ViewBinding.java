/*
 * Assigns the fragment's two label fields and its collect image from views found by id under the
 * given root, and sets them back to null on unbind. A binding can be unbound only once.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class SettingServerFragment_ViewBinding implements Unbinder {
  private SettingServerFragment target;

  @UiThread
  public SettingServerFragment_ViewBinding(SettingServerFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error Butter Knife raises when the view is missing
    // or has the wrong type.
    target.set_unit_metric_tv = Utils.findRequiredViewAsType(source, R.id.set_unit_metric_tv, "field 'set_unit_metric_tv'", TextView.class);
    target.set_unit_english_tv = Utils.findRequiredViewAsType(source, R.id.set_unit_english_tv, "field 'set_unit_english_tv'", TextView.class);
    target.set_product_collect_img = Utils.findRequiredViewAsType(source, R.id.set_product_collect_img, "field 'set_product_collect_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingServerFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at once, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set_unit_metric_tv = null;
    target.set_unit_english_tv = null;
    target.set_product_collect_img = null;
  }
}
