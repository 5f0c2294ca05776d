/*
 * Binds the eight TextView fields of a SettingAboutFragment to views in its inflated layout and
 * clears them on unbind. The constructor must run before the fragment touches those fields. unbind
 * may be called only once: it nulls target, and a second call throws IllegalStateException.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class SettingAboutFragment_ViewBinding implements Unbinder {
  private SettingAboutFragment target;

  @UiThread
  public SettingAboutFragment_ViewBinding(SettingAboutFragment target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, throws here with the quoted field name in
    // the message.
    target.tvSetProductName = Utils.findRequiredViewAsType(source, R.id.tv_set_product_name, "field 'tvSetProductName'", TextView.class);
    target.tvSetVersion = Utils.findRequiredViewAsType(source, R.id.tv_set_version, "field 'tvSetVersion'", TextView.class);
    target.tvSetSerial = Utils.findRequiredViewAsType(source, R.id.tv_set_serial, "field 'tvSetSerial'", TextView.class);
    target.tvSetPwd = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd, "field 'tvSetPwd'", TextView.class);
    target.tvSetSo = Utils.findRequiredViewAsType(source, R.id.tv_set_so, "field 'tvSetSo'", TextView.class);
    target.tvSetFirmware = Utils.findRequiredViewAsType(source, R.id.tv_set_firmware, "field 'tvSetFirmware'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.tvSetSd = Utils.findRequiredViewAsType(source, R.id.tv_set_sd, "field 'tvSetSd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first lets a repeat call be detected, and nulling the fields releases the
    // fragment's hold on the views.
    SettingAboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetProductName = null;
    target.tvSetVersion = null;
    target.tvSetSerial = null;
    target.tvSetPwd = null;
    target.tvSetSo = null;
    target.tvSetFirmware = null;
    target.tvAppVersion = null;
    target.tvSetSd = null;
  }
}
