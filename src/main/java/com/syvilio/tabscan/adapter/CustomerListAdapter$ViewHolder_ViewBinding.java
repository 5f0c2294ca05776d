/*
 * Looks up the five views of a CustomerListAdapter.ViewHolder in the inflated item and stores them
 * in the holder. These are the avatar, the name, time and date texts, and the info button. unbind
 * later sets the same five fields to null and drops the holder reference, so it can run only once.
 */
package com.syvilio.tabscan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerListAdapter.ViewHolder target;

  @UiThread
  public CustomerListAdapter$ViewHolder_ViewBinding(CustomerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is by id and by type. The quoted string names the field in the error raised when
    // the view is missing or has another type.
    target.avatarCIV = Utils.findRequiredViewAsType(source, R.id.avatarCIV, "field 'avatarCIV'", CircleImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    target.infoBTN = Utils.findRequiredViewAsType(source, R.id.infoBTN, "field 'infoBTN'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarCIV = null;
    target.nameTV = null;
    target.timeTV = null;
    target.dateTV = null;
    target.infoBTN = null;
  }
}
