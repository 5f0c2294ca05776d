/*
 * Fills the child-row holder's six view fields from one inflated row, and clears them again on
 * unbind. The constructor finds each view by id in the given row and stores it on the holder.
 * unbind sets every field back to null and throws if it is called a second time.
 */
package com.syvilio.tabscan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class TabscanDataManageCarTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TabscanDataManageCarTypeListAdapter.ViewHolder target;

  @UiThread
  public TabscanDataManageCarTypeListAdapter$ViewHolder_ViewBinding(TabscanDataManageCarTypeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Missing ids or wrong view types fail here, with the quoted field name in the message, rather
    // than later when the adapter binds data.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    target.carImg = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'carImg'", ImageView.class);
    target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
    target.carDate = Utils.findRequiredViewAsType(source, R.id.car_date, "field 'carDate'", TextView.class);
    target.carSize = Utils.findRequiredViewAsType(source, R.id.car_size, "field 'carSize'", TextView.class);
    target.car_ver = Utils.findRequiredViewAsType(source, R.id.car_ver, "field 'car_ver'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabscanDataManageCarTypeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means a repeated unbind fails the check above instead of touching
    // the holder again.
    this.target = null;

    target.btnDelete = null;
    target.carImg = null;
    target.carName = null;
    target.carDate = null;
    target.carSize = null;
    target.car_ver = null;
  }
}
