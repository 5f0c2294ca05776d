/*
 * Binds the views of a CDispContainerFragment layout to the fragment's fields and wires three
 * click handlers, then undoes both on unbind. The constructor finds each view by id in the source
 * hierarchy, stores it on the target, and keeps each clickable view in a field of its own. Unbind
 * reads those fields to detach the listeners. The constructor must run first, and unbind may run
 * only once.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CDispContainerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. Unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private CDispContainerFragment target;

  /**
   * Kept only so that unbind can remove the listener on this view. The two fields below do the
   * same for the OK and cancel views.
   */
  private View view2131296390;

  private View view2131296333;

  private View view2131296331;

  /**
   * Must run on the main thread. A missing id or a view of the wrong type throws an
   * IllegalStateException whose message contains the quoted description. Because no binding object
   * is returned in that case, nothing can unbind the fields already set.
   */
  @UiThread
  public CDispContainerFragment_ViewBinding(final CDispContainerFragment target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    // The field name and the layout id differ here and on the next line, so searching the layout
    // by field name will not find these views.
    target.leftTV = Utils.findRequiredViewAsType(source, R.id.vinTV, "field 'leftTV'", TextView.class);
    target.rightTV = Utils.findRequiredViewAsType(source, R.id.sysNameTV, "field 'rightTV'", TextView.class);
    target.tvVehInfo = Utils.findRequiredViewAsType(source, R.id.tvVehInfo, "field 'tvVehInfo'", TextView.class);
    target.containerRV = Utils.findRequiredViewAsType(source, R.id.containerRV, "field 'containerRV'", RecyclerView.class);
    target.freeBtnLeft = Utils.findRequiredViewAsType(source, R.id.free_btn_left, "field 'freeBtnLeft'", ImageView.class);
    target.buttonsRV = Utils.findRequiredViewAsType(source, R.id.buttonsRV, "field 'buttonsRV'", RecyclerView.class);
    target.freeBtnRight = Utils.findRequiredViewAsType(source, R.id.free_btn_right, "field 'freeBtnRight'", ImageView.class);
    target.llb = Utils.findRequiredViewAsType(source, R.id.llb, "field 'llb'", LinearLayout.class);
    target.itemSelect = Utils.findRequiredViewAsType(source, R.id.container_item_select, "field 'itemSelect'", ListView.class);
    // The view is looked up once and then cast, so the same instance is stored as itemSelectLayout
    // and also gets the click listener.
    view = Utils.findRequiredView(source, R.id.container_item_layout, "field 'itemSelectLayout' and method 'itemLayoutClick'");
    target.itemSelectLayout = Utils.castView(view, R.id.container_item_layout, "field 'itemSelectLayout'", ViewGroup.class);
    view2131296390 = view;
    // Each listener is an anonymous class that holds the final target, so it keeps the fragment
    // reachable until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemLayoutClick(p0);
      }
    });
    target.popupRelative = Utils.findRequiredViewAsType(source, R.id.popup_rela, "field 'popupRelative'", ViewGroup.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
    // The OK and cancel views are bound only for clicks; no fragment field holds them.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'itemOkClick'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemOkClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'itemCancelClick'");
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemCancelClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CDispContainerFragment target = this.target;
    // The first call nulls this.target on the next line, so a second call finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 13 view fields the constructor set.
    target.titleTV = null;
    target.leftTV = null;
    target.rightTV = null;
    target.tvVehInfo = null;
    target.containerRV = null;
    target.freeBtnLeft = null;
    target.buttonsRV = null;
    target.freeBtnRight = null;
    target.llb = null;
    target.itemSelect = null;
    target.itemSelectLayout = null;
    target.popupRelative = null;
    target.btnLayout = null;

    // Removing each listener drops its reference to the fragment before the holder field is
    // cleared.
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
  }
}
