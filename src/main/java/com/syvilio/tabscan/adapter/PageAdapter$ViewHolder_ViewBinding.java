/*
 * Looks up the four views of a PageAdapter.ViewHolder by id in an inflated item layout and stores
 * them in the holder's fields, then nulls them again on unbind. Utils.findRequiredViewAsType
 * throws when a required view is missing, so a broken layout fails while the holder is being
 * built.
 */
package com.syvilio.tabscan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class PageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PageAdapter.ViewHolder target;

  @UiThread
  public PageAdapter$ViewHolder_ViewBinding(PageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rootRL = Utils.findRequiredViewAsType(source, R.id.rootRL, "field 'rootRL'", RelativeLayout.class);
    target.logoIV = Utils.findRequiredViewAsType(source, R.id.logoIV, "field 'logoIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.downBTN = Utils.findRequiredViewAsType(source, R.id.downBTN, "field 'downBTN'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PageAdapter.ViewHolder target = this.target;
    // The holder reference is dropped before the fields are cleared, so a second unbind finds null
    // and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRL = null;
    target.logoIV = null;
    target.nameTV = null;
    target.downBTN = null;
  }
}
