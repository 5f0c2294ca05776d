/*
 * Binds the progress bar, the WebView and the return button of WebPageActivity from a root view,
 * and routes debounced clicks on the return button to onBackClick. unbind nulls those three fields
 * and removes the listener, and it can run only once per binding.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class WebPageActivity_ViewBinding implements Unbinder {
  private WebPageActivity target;

  private View view2131559890;

  @UiThread
  public WebPageActivity_ViewBinding(WebPageActivity target) {
    // The decor view is the search root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebPageActivity_ViewBinding(final WebPageActivity target, View source) {
    this.target = target;

    View view;
    target.bar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'bar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // Both field and handler use this one view, so it is looked up once, then cast for the field
    // and used as the click source.
    view = Utils.findRequiredView(source, R.id.web_btn_return, "field 'webBtnReturn' and method 'onBackClick'");
    target.webBtnReturn = Utils.castView(view, R.id.web_btn_return, "field 'webBtnReturn'", ImageView.class);
    // This reference exists only so that unbind can detach the listener later.
    view2131559890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPageActivity target = this.target;
    // A second unbind finds the target already null and throws instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.webView = null;
    target.webBtnReturn = null;

    // Removing the listener drops the view's reference to the anonymous listener and, through it,
    // to the activity.
    view2131559890.setOnClickListener(null);
    view2131559890 = null;
  }
}
