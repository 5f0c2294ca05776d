/*
 * Connects a LiveDataAdapter.ViewHolder to its row layout through ButterKnife. The constructor
 * looks up the name, value and unit TextViews by ID and stores them in the holder, and unbind sets
 * them back to null.
 */
package com.syvilio.tabscan.jni.diagnostic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class LiveDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveDataAdapter.ViewHolder target;

  @UiThread
  public LiveDataAdapter$ViewHolder_ViewBinding(LiveDataAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the ID is absent from the source view or the view found is
    // not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.livedata_name, "field 'name'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.livedata_value, "field 'value'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.livedata_unit, "field 'unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDataAdapter.ViewHolder target = this.target;
    // Unbinding works only once. A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.value = null;
    target.unit = null;
  }
}
