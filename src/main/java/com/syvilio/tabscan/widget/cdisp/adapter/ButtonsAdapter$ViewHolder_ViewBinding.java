/*
 * Looks up buttonBTN in a ButtonsAdapter row and assigns it to the holder's field at construction,
 * failing if the view is absent or not an AppCompatTextView. unbind clears the field and throws
 * IllegalStateException when called a second time.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class ButtonsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ButtonsAdapter.ViewHolder target;

  @UiThread
  public ButtonsAdapter$ViewHolder_ViewBinding(ButtonsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.buttonBTN = Utils.findRequiredViewAsType(source, R.id.buttonBTN, "field 'buttonBTN'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtonsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBTN = null;
  }
}
