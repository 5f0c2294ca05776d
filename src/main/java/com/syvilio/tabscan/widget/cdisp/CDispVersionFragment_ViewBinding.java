/*
 * Connects a CDispVersionFragment to its inflated view. The constructor looks up five required
 * views by id, stores them in the fragment's fields and routes backBTN clicks to the fragment's
 * onClick. unbind undoes all of this exactly once.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CDispVersionFragment_ViewBinding implements Unbinder {
  private CDispVersionFragment target;

  /**
   * Keeps the back button so unbind can detach its listener.
   */
  private View view2131559107;

  @UiThread
  public CDispVersionFragment_ViewBinding(final CDispVersionFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.leftTV = Utils.findRequiredViewAsType(source, R.id.vinTV, "field 'leftTV'", TextView.class);
    target.rightTV = Utils.findRequiredViewAsType(source, R.id.sysNameTV, "field 'rightTV'", TextView.class);
    target.tvVehInfo = Utils.findRequiredViewAsType(source, R.id.tvVehInfo, "field 'tvVehInfo'", TextView.class);
    target.layVersionRoot = Utils.findRequiredViewAsType(source, R.id.layVersionRoot, "field 'layVersionRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backBTN, "method 'onClick'");
    view2131559107 = view;
    // The debouncing listener drops further clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CDispVersionFragment target = this.target;
    // A second unbind throws, which is why the fragment nulls its Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.leftTV = null;
    target.rightTV = null;
    target.tvVehInfo = null;
    target.layVersionRoot = null;

    view2131559107.setOnClickListener(null);
    view2131559107 = null;
  }
}
