/*
 * Binds the five views of a RepairListAdapter.ViewHolder (the avatar, name, time and date text
 * views and the info button) to its fields by id. Utils.findRequiredViewAsType throws when one is
 * missing. unbind nulls each field and the stored holder.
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

public class RepairListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepairListAdapter.ViewHolder target;

  @UiThread
  public RepairListAdapter$ViewHolder_ViewBinding(RepairListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.avatarTV = Utils.findRequiredViewAsType(source, R.id.avatarTV, "field 'avatarTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    target.infoBTN = Utils.findRequiredViewAsType(source, R.id.infoBTN, "field 'infoBTN'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RepairListAdapter.ViewHolder target = this.target;
    // The holder reference is cleared first, so any later unbind finds null and throws rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarTV = null;
    target.nameTV = null;
    target.timeTV = null;
    target.dateTV = null;
    target.infoBTN = null;
  }
}
