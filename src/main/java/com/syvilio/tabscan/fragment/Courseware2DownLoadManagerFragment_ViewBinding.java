/*
 * Looks up the fragment's list view and empty-state layout by id in the inflated view and stores
 * them in its fields. It clears them again on unbind. findRequiredViewAsType throws if a view is
 * missing or has another type. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.syvilio.tabscan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class Courseware2DownLoadManagerFragment_ViewBinding implements Unbinder {
  private Courseware2DownLoadManagerFragment target;

  @UiThread
  public Courseware2DownLoadManagerFragment_ViewBinding(Courseware2DownLoadManagerFragment target,
      View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.mSupportNoData = Utils.findRequiredViewAsType(source, R.id.support_no_data, "field 'mSupportNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Courseware2DownLoadManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mSupportNoData = null;
  }
}
