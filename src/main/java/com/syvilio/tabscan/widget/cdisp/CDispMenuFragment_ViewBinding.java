/*
 * Connects CDispMenuFragment's annotated view fields to the views of its inflated layout and
 * routes clicks on the help and back buttons to the fragment's onClick. The constructor does the
 * lookups and attaches debounced click listeners; unbind clears the fields and listeners and may
 * be called only once per binding.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CDispMenuFragment_ViewBinding implements Unbinder {
  private CDispMenuFragment target;

  /**
   * Views that carry click listeners are kept here so unbind can detach those listeners.
   */
  private View view2131559148;

  private View view2131559107;

  @UiThread
  public CDispMenuFragment_ViewBinding(final CDispMenuFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the ID or the view has another type, so the
    // fragment's layout must contain all of these views.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.leftTV = Utils.findRequiredViewAsType(source, R.id.vinTV, "field 'leftTV'", TextView.class);
    target.rightTV = Utils.findRequiredViewAsType(source, R.id.sysNameTV, "field 'rightTV'", TextView.class);
    target.tvVehInfo = Utils.findRequiredViewAsType(source, R.id.tvVehInfo, "field 'tvVehInfo'", TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // The help button is used twice: it is stored in the fragment field and also gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.helpBTN, "field 'helpBTN' and method 'onClick'");
    target.helpBTN = Utils.castView(view, R.id.helpBTN, "field 'helpBTN'", Button.class);
    view2131559148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button gets only a click listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.backBTN, "method 'onClick'");
    view2131559107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CDispMenuFragment target = this.target;
    // A second unbind throws, because target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.leftTV = null;
    target.rightTV = null;
    target.tvVehInfo = null;
    target.points = null;
    target.recyclerView = null;
    target.helpBTN = null;

    view2131559148.setOnClickListener(null);
    view2131559148 = null;
    view2131559107.setOnClickListener(null);
    view2131559107 = null;
  }
}
