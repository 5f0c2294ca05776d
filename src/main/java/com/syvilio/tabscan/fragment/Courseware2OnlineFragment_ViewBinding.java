/*
 * Looks up the list, refresh layout and no-network placeholder by id, stores them in the fragment
 * and routes placeholder clicks to onViewClicked. The placeholder view is also kept here so unbind
 * can remove its click listener. unbind clears all three fragment fields and throws
 * IllegalStateException if called a second time.
 */
package com.syvilio.tabscan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Courseware2OnlineFragment_ViewBinding implements Unbinder {
  private Courseware2OnlineFragment target;

  /**
   * Held only so unbind can detach the click listener it was given.
   */
  private View noNetworkView;

  @UiThread
  public Courseware2OnlineFragment_ViewBinding(final Courseware2OnlineFragment target,
      View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.no_network_view, "field 'mNoNetworkView' and method 'onViewClicked'");
    target.mNoNetworkView = Utils.castView(view, R.id.no_network_view, "field 'mNoNetworkView'", RelativeLayout.class);
    noNetworkView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not start two
    // retries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Courseware2OnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRefreshLayout = null;
    target.mNoNetworkView = null;

    // The listener closes over the fragment, so it is removed together with the stored view.
    noNetworkView.setOnClickListener(null);
    noNetworkView = null;
  }
}
