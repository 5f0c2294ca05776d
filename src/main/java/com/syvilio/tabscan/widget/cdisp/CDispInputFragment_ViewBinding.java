/*
 * Fills the nine view fields of a CDispInputFragment from an inflated layout, and clears them
 * again in unbind. Each lookup is by id and checked against the expected view type. Only the first
 * call to unbind is allowed; a second one throws IllegalStateException.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CDispInputFragment_ViewBinding implements Unbinder {
  private CDispInputFragment target;

  @UiThread
  public CDispInputFragment_ViewBinding(CDispInputFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.leftTV = Utils.findRequiredViewAsType(source, R.id.vinTV, "field 'leftTV'", TextView.class);
    target.rightTV = Utils.findRequiredViewAsType(source, R.id.sysNameTV, "field 'rightTV'", TextView.class);
    target.tvVehInfo = Utils.findRequiredViewAsType(source, R.id.tvVehInfo, "field 'tvVehInfo'", TextView.class);
    target.inputsRV = Utils.findRequiredViewAsType(source, R.id.inputsRV, "field 'inputsRV'", RecyclerView.class);
    target.freeBtnLeft = Utils.findRequiredViewAsType(source, R.id.free_btn_left, "field 'freeBtnLeft'", ImageView.class);
    target.buttonsRV = Utils.findRequiredViewAsType(source, R.id.buttonsRV, "field 'buttonsRV'", RecyclerView.class);
    target.freeBtnRight = Utils.findRequiredViewAsType(source, R.id.free_btn_right, "field 'freeBtnRight'", ImageView.class);
    target.llb = Utils.findRequiredViewAsType(source, R.id.llb, "field 'llb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CDispInputFragment target = this.target;
    // Clearing target first is what lets a second unbind detect that the bindings are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the discarded layout.
    target.titleTV = null;
    target.leftTV = null;
    target.rightTV = null;
    target.tvVehInfo = null;
    target.inputsRV = null;
    target.freeBtnLeft = null;
    target.buttonsRV = null;
    target.freeBtnRight = null;
    target.llb = null;
  }
}
