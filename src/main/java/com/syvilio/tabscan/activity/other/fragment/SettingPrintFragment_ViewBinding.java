/*
 * Binds the fragment's mToggleButton field to the toggle_button view under the given root and
 * clears it again on unbind, which may run only once per binding.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;
import com.zcw.togglebutton.ToggleButton;

public class SettingPrintFragment_ViewBinding implements Unbinder {
  private SettingPrintFragment target;

  @UiThread
  public SettingPrintFragment_ViewBinding(SettingPrintFragment target, View source) {
    this.target = target;

    target.mToggleButton = Utils.findRequiredViewAsType(source, R.id.toggle_button, "field 'mToggleButton'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPrintFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToggleButton = null;
  }
}
