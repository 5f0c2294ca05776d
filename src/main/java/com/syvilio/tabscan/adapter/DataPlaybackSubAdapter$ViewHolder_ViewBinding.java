/*
 * Binds the views of one recorded-stream row to a DataPlaybackSubAdapter.ViewHolder by id and
 * releases them on unbind. The constructor sets all seven fields, and unbind may run only once per
 * instance, since it clears the target before clearing the fields.
 */
package com.syvilio.tabscan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class DataPlaybackSubAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DataPlaybackSubAdapter.ViewHolder target;

  @UiThread
  public DataPlaybackSubAdapter$ViewHolder_ViewBinding(DataPlaybackSubAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class raises an exception that names the quoted field.
    target.logoIV = Utils.findRequiredViewAsType(source, R.id.logoIV, "field 'logoIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.vinTV = Utils.findRequiredViewAsType(source, R.id.vinTV, "field 'vinTV'", TextView.class);
    target.infoTV = Utils.findRequiredViewAsType(source, R.id.infoTV, "field 'infoTV'", TextView.class);
    target.recordTimeTV = Utils.findRequiredViewAsType(source, R.id.recordTimeTV, "field 'recordTimeTV'", TextView.class);
    target.playBTN = Utils.findRequiredViewAsType(source, R.id.playBTN, "field 'playBTN'", Button.class);
    // The divider field is a plain View, so it is looked up without a type check.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DataPlaybackSubAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoIV = null;
    target.nameTV = null;
    target.vinTV = null;
    target.infoTV = null;
    target.recordTimeTV = null;
    target.playBTN = null;
    target.divider = null;
  }
}
