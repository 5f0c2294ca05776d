/*
 * Attaches a trouble-list header holder to its three header text views by resource id, and nulls
 * them again on unbind. The constructor must run before any header text is set. Unbind works only
 * once: it clears the stored target first, so a second call throws.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class TroubleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private TroubleAdapter.TitleHolder target;

  @UiThread
  public TroubleAdapter$TitleHolder_ViewBinding(TroubleAdapter.TitleHolder target, View source) {
    this.target = target;

    target.listCode = Utils.findRequiredViewAsType(source, R.id.list_code, "field 'listCode'", TextView.class);
    target.listStates = Utils.findRequiredViewAsType(source, R.id.list_states, "field 'listStates'", TextView.class);
    target.listDesc = Utils.findRequiredViewAsType(source, R.id.list_desc, "field 'listDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TroubleAdapter.TitleHolder target = this.target;
    // A null target means unbind already ran, and the exception rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listCode = null;
    target.listStates = null;
    target.listDesc = null;
  }
}
