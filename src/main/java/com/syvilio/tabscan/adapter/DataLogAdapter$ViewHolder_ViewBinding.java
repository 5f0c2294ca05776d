/*
 * Binds the date-time text, the info text and the detail button of a DataLogAdapter.ViewHolder
 * from the inflated item into the holder. unbind releases all three fields and the holder.
 */
package com.syvilio.tabscan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class DataLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DataLogAdapter.ViewHolder target;

  @UiThread
  public DataLogAdapter$ViewHolder_ViewBinding(DataLogAdapter.ViewHolder target, View source) {
    this.target = target;

    target.dateTimeTV = Utils.findRequiredViewAsType(source, R.id.dateTimeTV, "field 'dateTimeTV'", TextView.class);
    target.infoTV = Utils.findRequiredViewAsType(source, R.id.infoTV, "field 'infoTV'", TextView.class);
    target.detailBTN = Utils.findRequiredViewAsType(source, R.id.detailBTN, "field 'detailBTN'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataLogAdapter.ViewHolder target = this.target;
    // A second unbind call throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTimeTV = null;
    target.infoTV = null;
    target.detailBTN = null;
  }
}
