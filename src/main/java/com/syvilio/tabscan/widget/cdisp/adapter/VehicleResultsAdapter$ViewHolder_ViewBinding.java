/*
 * Attaches a vehicle result row holder to its text view, arrow image and container by resource id,
 * and nulls them again on unbind. A lookup fails at once, with a message naming the field, if the
 * layout lacks an id. A second unbind throws, because the target is already cleared.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class VehicleResultsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VehicleResultsAdapter.ViewHolder target;

  @UiThread
  public VehicleResultsAdapter$ViewHolder_ViewBinding(VehicleResultsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.resultTV = Utils.findRequiredViewAsType(source, R.id.resultTV, "field 'resultTV'", TextView.class);
    target.arrowIV = Utils.findRequiredViewAsType(source, R.id.arrowIV, "field 'arrowIV'", ImageView.class);
    // The rlItemView field is bound from the itemView id, not from an id with the same name.
    target.rlItemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'rlItemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleResultsAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultTV = null;
    target.arrowIV = null;
    target.rlItemView = null;
  }
}
