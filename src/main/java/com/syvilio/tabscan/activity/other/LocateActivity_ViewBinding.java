/*
 * Connects LocateActivity to its layout: it stores the battery text, the grid and the dot
 * container in the activity's fields, and routes clicks on car_return through a debounced listener
 * to onBack. unbind clears those fields and that listener and may run only once.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class LocateActivity_ViewBinding implements Unbinder {
  private LocateActivity target;

  private View carReturnView;

  @UiThread
  public LocateActivity_ViewBinding(LocateActivity target) {
    // Searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocateActivity_ViewBinding(final LocateActivity target, View source) {
    this.target = target;

    View view;
    target.searchTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.search_title_battery_tv, "field 'searchTitleBatteryTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_show_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.carDotLl = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'carDotLl'", LinearLayout.class);
    // Bound by method only; the view is kept solely so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.car_return, "method 'onBack'");
    carReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocateActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTitleBatteryTv = null;
    target.recyclerView = null;
    target.carDotLl = null;

    carReturnView.setOnClickListener(null);
    carReturnView = null;
  }
}
