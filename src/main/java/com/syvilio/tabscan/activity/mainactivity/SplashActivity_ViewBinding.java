/*
 * Binds SplashActivity's three fields to their views in the layout, with each lookup required to
 * succeed. unbind() nulls those fields and may be called only once.
 */
package com.syvilio.tabscan.activity.mainactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
    target.image_loading = Utils.findRequiredViewAsType(source, R.id.image_loading, "field 'image_loading'", ImageView.class);
    target.dialog_msg_text = Utils.findRequiredViewAsType(source, R.id.dialog_msg_text, "field 'dialog_msg_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind() call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading_layout = null;
    target.image_loading = null;
    target.dialog_msg_text = null;
  }
}
