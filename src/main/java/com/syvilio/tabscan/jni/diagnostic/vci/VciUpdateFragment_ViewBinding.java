/*
 * Binds the views of an inflated layout to the view fields of a VciUpdateFragment and later clears
 * them, under Butterknife's Unbinder contract. The constructor looks up each view by its resource
 * id inside the given root view and assigns it to the matching fragment field as the expected
 * widget type. unbind then nulls those same fields so the fragment stops holding the view tree.
 * The constructor must run first, on the UI thread, and unbind may succeed only once.
 */
package com.syvilio.tabscan.jni.diagnostic.vci;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.widget.NumberProgressBar;

public class VciUpdateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private VciUpdateFragment target;

  @UiThread
  public VciUpdateFragment_ViewBinding(VciUpdateFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, and the quoted field name goes into that error. A failure partway leaves the earlier
    // fields already assigned.
    target.ivVciIcon = Utils.findRequiredViewAsType(source, R.id.ivVciIcon, "field 'ivVciIcon'", ImageView.class);
    target.tvVciName = Utils.findRequiredViewAsType(source, R.id.tvVciName, "field 'tvVciName'", TextView.class);
    target.tvVciVerLocal = Utils.findRequiredViewAsType(source, R.id.tvVciVerLocal, "field 'tvVciVerLocal'", TextView.class);
    target.tvVciInfo = Utils.findRequiredViewAsType(source, R.id.tvVciInfo, "field 'tvVciInfo'", TextView.class);
    target.ivVciInfoDetail = Utils.findRequiredViewAsType(source, R.id.ivVciInfoDetail, "field 'ivVciInfoDetail'", ImageView.class);
    target.vciUpdateBtn = Utils.findRequiredViewAsType(source, R.id.vci_update_btn, "field 'vciUpdateBtn'", Button.class);
    target.layUpdate = Utils.findRequiredViewAsType(source, R.id.layUpdate, "field 'layUpdate'", ScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layDialog = Utils.findRequiredViewAsType(source, R.id.layDialog, "field 'layDialog'", RelativeLayout.class);
    target.tvVciVerNew = Utils.findRequiredViewAsType(source, R.id.tvVciVerNew, "field 'tvVciVerNew'", TextView.class);
    target.tvDialogMsg = Utils.findRequiredViewAsType(source, R.id.tvDialogMsg, "field 'tvDialogMsg'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", NumberProgressBar.class);
    target.rlTipImgInfor = Utils.findRequiredViewAsType(source, R.id.rlTipImgInfor, "field 'rlTipImgInfor'", RelativeLayout.class);
    target.ivTipImg = Utils.findRequiredViewAsType(source, R.id.ivTipImg, "field 'ivTipImg'", ImageView.class);
    target.tvTipTextInfor = Utils.findRequiredViewAsType(source, R.id.tvTipTextInfor, "field 'tvTipTextInfor'", TextView.class);
    target.tvVciBrief = Utils.findRequiredViewAsType(source, R.id.tvVciBrief, "field 'tvVciBrief'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a second call
    // throws IllegalStateException instead of silently succeeding.
    VciUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the sixteen fields assigned in the constructor, so any field added there must
    // also be cleared here.
    target.ivVciIcon = null;
    target.tvVciName = null;
    target.tvVciVerLocal = null;
    target.tvVciInfo = null;
    target.ivVciInfoDetail = null;
    target.vciUpdateBtn = null;
    target.layUpdate = null;
    target.progressBar = null;
    target.layDialog = null;
    target.tvVciVerNew = null;
    target.tvDialogMsg = null;
    target.pb = null;
    target.rlTipImgInfor = null;
    target.ivTipImg = null;
    target.tvTipTextInfor = null;
    target.tvVciBrief = null;
  }
}
