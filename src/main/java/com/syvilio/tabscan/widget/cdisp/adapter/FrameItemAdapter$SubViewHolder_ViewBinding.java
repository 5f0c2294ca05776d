/*
 * Binds each view field of a FrameItemAdapter.SubViewHolder to the view with the matching id
 * inside the row, and unbind clears those fields again. The constructor runs when the holder is
 * created, and unbind may follow once per binding. Required lookups fail at construction if an id
 * is missing or the view has another type, and the quoted field name goes into that error. Fields
 * typed as plain View use findRequiredView, which skips the type cast.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class FrameItemAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private FrameItemAdapter.SubViewHolder target;

  @UiThread
  public FrameItemAdapter$SubViewHolder_ViewBinding(FrameItemAdapter.SubViewHolder target,
      View source) {
    this.target = target;

    target.indexTV = Utils.findRequiredViewAsType(source, R.id.indexTV, "field 'indexTV'", TextView.class);
    target.sysSubNameTV = Utils.findRequiredViewAsType(source, R.id.sysSubNameTV, "field 'sysSubNameTV'", TextView.class);
    target.stateInfoTV = Utils.findRequiredViewAsType(source, R.id.stateInfoTV, "field 'stateInfoTV'", TextView.class);
    target.dtcUnknownRL = Utils.findRequiredViewAsType(source, R.id.dtcUnknownRL, "field 'dtcUnknownRL'", RelativeLayout.class);
    target.dtcNotExistRL = Utils.findRequiredViewAsType(source, R.id.dtcNotExistRL, "field 'dtcNotExistRL'", RelativeLayout.class);
    target.dtcNoDtcRL = Utils.findRequiredViewAsType(source, R.id.dtcNoDtcRL, "field 'dtcNoDtcRL'", RelativeLayout.class);
    target.dtcDtcNumRL = Utils.findRequiredViewAsType(source, R.id.dtcDtcNumRL, "field 'dtcDtcNumRL'", RelativeLayout.class);
    target.dtcNumberTV = Utils.findRequiredViewAsType(source, R.id.dtcNumberTV, "field 'dtcNumberTV'", TextView.class);
    target.dtcNumberRL = Utils.findRequiredViewAsType(source, R.id.dtcNumberRL, "field 'dtcNumberRL'", RelativeLayout.class);
    target.dividerLeftV = Utils.findRequiredView(source, R.id.dividerLeftV, "field 'dividerLeftV'");
    target.dividerTopV = Utils.findRequiredView(source, R.id.dividerTopV, "field 'dividerTopV'");
    target.dividerRightV = Utils.findRequiredView(source, R.id.dividerRightV, "field 'dividerRightV'");
    target.dividerBottomV = Utils.findRequiredView(source, R.id.dividerBottomV, "field 'dividerBottomV'");
    target.laySysSubRoot = Utils.findRequiredViewAsType(source, R.id.laySysSubRoot, "field 'laySysSubRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameItemAdapter.SubViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the holder is marked released even while its
    // fields are being reset.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views after unbinding.
    target.indexTV = null;
    target.sysSubNameTV = null;
    target.stateInfoTV = null;
    target.dtcUnknownRL = null;
    target.dtcNotExistRL = null;
    target.dtcNoDtcRL = null;
    target.dtcDtcNumRL = null;
    target.dtcNumberTV = null;
    target.dtcNumberRL = null;
    target.dividerLeftV = null;
    target.dividerTopV = null;
    target.dividerRightV = null;
    target.dividerBottomV = null;
    target.laySysSubRoot = null;
  }
}
