/*
 * Finds each child view of a data-playback group row by its id and stores it in the matching field
 * of a DataPlaybackGroupAdapter.ViewHolder, then clears those fields again in unbind. The
 * constructor fills all nine fields at once. unbind works once per instance: it drops the stored
 * target first, so a second call finds null and throws.
 */
package com.syvilio.tabscan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class DataPlaybackGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the row being bound; null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  private DataPlaybackGroupAdapter.ViewHolder target;

  @UiThread
  public DataPlaybackGroupAdapter$ViewHolder_ViewBinding(DataPlaybackGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from the row
    // layout or the view has a different class, so the layout and these fields must change
    // together.
    target.expandCB = Utils.findRequiredViewAsType(source, R.id.expandCB, "field 'expandCB'", CheckBox.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.countTV = Utils.findRequiredViewAsType(source, R.id.countTV, "field 'countTV'", TextView.class);
    target.clear_tip_iv = Utils.findRequiredViewAsType(source, R.id.clear_tip_iv, "field 'clear_tip_iv'", ImageView.class);
    target.clear_iv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clear_iv'", ImageView.class);
    target.clear_rl = Utils.findRequiredViewAsType(source, R.id.clear_rl, "field 'clear_rl'", RelativeLayout.class);
    target.clear_iv_text = Utils.findRequiredViewAsType(source, R.id.clear_iv_text, "field 'clear_iv_text'", TextView.class);
    target.datasRV = Utils.findRequiredViewAsType(source, R.id.datasRV, "field 'datasRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataPlaybackGroupAdapter.ViewHolder target = this.target;
    // Reading the target into a local before clearing the field lets the field be cleared first
    // and the views still be released below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandCB = null;
    target.dateTV = null;
    target.titleTV = null;
    target.countTV = null;
    target.clear_tip_iv = null;
    target.clear_iv = null;
    target.clear_rl = null;
    target.clear_iv_text = null;
    target.datasRV = null;
  }
}
