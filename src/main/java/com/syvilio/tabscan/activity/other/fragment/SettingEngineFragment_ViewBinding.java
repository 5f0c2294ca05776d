/*
 * Binds the three option label TextViews of a SettingEngineFragment to its inflated layout and
 * nulls them on unbind. The clickable rows and mark images are looked up by the fragment itself,
 * so only these labels pass through here.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class SettingEngineFragment_ViewBinding implements Unbinder {
  private SettingEngineFragment target;

  @UiThread
  public SettingEngineFragment_ViewBinding(SettingEngineFragment target, View source) {
    this.target = target;

    // Throws if a label id is missing or its view is not a TextView, naming the quoted field.
    target.set_search_baidu_tv = Utils.findRequiredViewAsType(source, R.id.set_search_baidu_tv, "field 'set_search_baidu_tv'", TextView.class);
    target.set_search_google_tv = Utils.findRequiredViewAsType(source, R.id.set_search_google_tv, "field 'set_search_google_tv'", TextView.class);
    target.set_search_yahoo_tv = Utils.findRequiredViewAsType(source, R.id.set_search_yahoo_tv, "field 'set_search_yahoo_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws IllegalStateException instead of clearing the
    // fields again.
    SettingEngineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set_search_baidu_tv = null;
    target.set_search_google_tv = null;
    target.set_search_yahoo_tv = null;
  }
}
