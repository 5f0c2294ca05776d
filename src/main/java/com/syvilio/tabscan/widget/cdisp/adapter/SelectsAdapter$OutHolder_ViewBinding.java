/*
 * Binds the prompt marker, prompt text, result container and result text of a group header row
 * into a SelectsAdapter.OutHolder, and clears them on unbind.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class SelectsAdapter$OutHolder_ViewBinding implements Unbinder {
  private SelectsAdapter.OutHolder target;

  @UiThread
  public SelectsAdapter$OutHolder_ViewBinding(SelectsAdapter.OutHolder target, View source) {
    this.target = target;

    // promptV is looked up as a plain View with no type check, because only its visibility is
    // changed.
    target.promptV = Utils.findRequiredView(source, R.id.promptV, "field 'promptV'");
    target.promptTV = Utils.findRequiredViewAsType(source, R.id.promptTV, "field 'promptTV'", TextView.class);
    target.selectedResLL = Utils.findRequiredViewAsType(source, R.id.selectedResLL, "field 'selectedResLL'", LinearLayout.class);
    target.selectedTV = Utils.findRequiredViewAsType(source, R.id.selectedTV, "field 'selectedTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectsAdapter.OutHolder target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promptV = null;
    target.promptTV = null;
    target.selectedResLL = null;
    target.selectedTV = null;
  }
}
