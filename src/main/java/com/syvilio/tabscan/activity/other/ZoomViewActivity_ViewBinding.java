/*
 * Binds the ZoomImageView, the loading layout and the error view of ZoomViewActivity from a root
 * view, and sends debounced clicks on the error view to onViewClicked, which the activity uses to
 * retry the load. unbind nulls the three fields and detaches the listener, and it may be called
 * once only. Because every lookup is required, the layout must contain all three ids before this
 * constructor runs.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.view.ZoomImageView;

public class ZoomViewActivity_ViewBinding implements Unbinder {
  private ZoomViewActivity target;

  private View view2131559205;

  @UiThread
  public ZoomViewActivity_ViewBinding(ZoomViewActivity target) {
    // The decor view is searched, so the activity's content view has to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZoomViewActivity_ViewBinding(final ZoomViewActivity target, View source) {
    this.target = target;

    View view;
    target.mZoomImageView = Utils.findRequiredViewAsType(source, R.id.zoomImageView, "field 'mZoomImageView'", ZoomImageView.class);
    target.mShapeDialogLl = Utils.findRequiredViewAsType(source, R.id.shape_dialog_ll, "field 'mShapeDialogLl'", LinearLayout.class);
    // One lookup supplies both the mErrorView field and the click source for onViewClicked.
    view = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView' and method 'onViewClicked'");
    target.mErrorView = Utils.castView(view, R.id.error_view, "field 'mErrorView'", RelativeLayout.class);
    // Kept so that unbind can clear the listener set just below.
    view2131559205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along because onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoomViewActivity target = this.target;
    // A repeated unbind finds no target and throws rather than clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZoomImageView = null;
    target.mShapeDialogLl = null;
    target.mErrorView = null;

    // Detaching the listener drops the chain from the view through the listener to the activity.
    view2131559205.setOnClickListener(null);
    view2131559205 = null;
  }
}
