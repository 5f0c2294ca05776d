/*
 * Wires a PCBUActivity to the views of its layout: each required view is looked up under a root
 * view, cast to its declared widget type and stored in a field of the activity. Tappable views
 * also get a click listener that forwards to an activity method. All binding happens in the
 * constructor, so the layout must already be attached under the root when the object is built. The
 * class keeps its own reference to every view that got a listener, and unbind() uses these to
 * detach the listeners and to null the activity's view fields; after that, a second unbind()
 * throws.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

/**
 * Implements Unbinder so that a caller holding this object only as an Unbinder can release all the
 * bindings with one unbind() call.
 */
public class PCBUActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views; set in the constructor and cleared first in unbind(), where
   * a null value marks the bindings as already released.
   */
  private PCBUActivity target;

  /**
   * Each view field below holds a view that was given a click listener, so unbind() can remove
   * that listener even after the matching activity field is nulled; btn_OK and btn_Cancel are held
   * only here, since the activity has no field for them.
   */
  private View view2131558772;

  private View view2131558774;

  private View view2131558775;

  private View view2131559825;

  private View view2131559826;

  private View view2131559827;

  private View view2131559828;

  private View view2131559803;

  private View view2131559804;

  private View view2131559805;

  private View view2131559806;

  private View view2131559808;

  private View view2131559809;

  private View view2131559810;

  private View view2131559811;

  private View view2131559812;

  private View view2131559813;

  private View view2131559814;

  private View view2131559815;

  private View view2131559816;

  private View view2131559817;

  private View view2131559818;

  private View view2131559819;

  private View view2131559820;

  private View view2131559821;

  private View view2131559822;

  private View view2131559823;

  private View view2131558770;

  private View view2131558771;

  private View view2131559465;

  private View view2131559464;

  /**
   * Searches the activity's whole window; getDecorView() contains the bound views only once the
   * activity has set its content view, so constructing this earlier makes the first required
   * lookup throw.
   */
  @UiThread
  public PCBUActivity_ViewBinding(PCBUActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required: if an id is absent under source, the library throws with the
   * quoted description naming the field and method, and if a view has the wrong widget type the
   * cast throws. So a layout change that removes or retypes any of these views fails here at
   * binding time, not later as a null field.
   */
  @UiThread
  public PCBUActivity_ViewBinding(final PCBUActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once as a plain View, then cast
    // for the field, and the same reference is kept for the listener and for unbind().
    view = Utils.findRequiredView(source, R.id.pcbu_search_btn, "field 'pcbuSearchBtn' and method 'onSearchClick'");
    target.pcbuSearchBtn = Utils.castView(view, R.id.pcbu_search_btn, "field 'pcbuSearchBtn'", ImageView.class);
    view2131558772 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending in the same main-thread pass, so two very quick taps, even on
    // different bound views, run only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // Bound without a listener, so this binder attaches nothing to the text field itself; only its
    // neighbours in this block react to taps.
    target.pcbuEdt = Utils.findRequiredViewAsType(source, R.id.pcbu_edt, "field 'pcbuEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pcbu_del, "field 'pcbuDel' and method 'clearInpu'");
    target.pcbuDel = Utils.castView(view, R.id.pcbu_del, "field 'pcbuDel'", ImageView.class);
    view2131558774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInpu();
      }
    });
    view = Utils.findRequiredView(source, R.id.pcbu_title_vci_state_iv, "field 'pcbuTitleVciStateIv' and method 'onVCIClick'");
    target.pcbuTitleVciStateIv = Utils.castView(view, R.id.pcbu_title_vci_state_iv, "field 'pcbuTitleVciStateIv'", ImageView.class);
    view2131558775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVCIClick();
      }
    });
    // These three views (battery text, log text, network hint layout) are display-only: they are
    // bound to fields but get no listener, so this binder keeps no view field of its own for them.
    target.pcbuTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.pcbu_title_battery_tv, "field 'pcbuTitleBatteryTv'", TextView.class);
    target.logtv = Utils.findRequiredViewAsType(source, R.id.logtv, "field 'logtv'", TextView.class);
    target.pcbuNetworkHintLl = Utils.findRequiredViewAsType(source, R.id.pcbu_network_hint_ll, "field 'pcbuNetworkHintLl'", LinearLayout.class);
    // The keys pc_p through pc_othF, 24 in all, forward to the single handler onClicks with the
    // tapped view p0. The activity must therefore tell the keys apart from that argument; every
    // other handler in this binder takes no argument.
    view = Utils.findRequiredView(source, R.id.pc_p, "field 'pcP' and method 'onClicks'");
    target.pcP = Utils.castView(view, R.id.pc_p, "field 'pcP'", TextView.class);
    view2131559825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view the listener was set on, which is the same object just stored in pcP, so
        // comparing it by id or by identity against the activity's field gives the same result.
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_c, "field 'pcC' and method 'onClicks'");
    target.pcC = Utils.castView(view, R.id.pc_c, "field 'pcC'", TextView.class);
    view2131559826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_b, "field 'pcB' and method 'onClicks'");
    target.pcB = Utils.castView(view, R.id.pc_b, "field 'pcB'", TextView.class);
    view2131559827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_u, "field 'pcU' and method 'onClicks'");
    target.pcU = Utils.castView(view, R.id.pc_u, "field 'pcU'", TextView.class);
    view2131559828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // Bound only as a field; taps on this container are not routed through this binder, and the
    // same holds for pc0123View and pcOthView below.
    target.pcPcbuView = Utils.findRequiredViewAsType(source, R.id.pc_pcbu_view, "field 'pcPcbuView'", LinearLayout.class);
    // Keys pc_0 to pc_3 follow the same pattern as the four above: required lookup, cast to
    // TextView, stored, and routed to onClicks.
    view = Utils.findRequiredView(source, R.id.pc_0, "field 'pc0' and method 'onClicks'");
    target.pc0 = Utils.castView(view, R.id.pc_0, "field 'pc0'", TextView.class);
    view2131559803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_1, "field 'pc1' and method 'onClicks'");
    target.pc1 = Utils.castView(view, R.id.pc_1, "field 'pc1'", TextView.class);
    view2131559804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_2, "field 'pc2' and method 'onClicks'");
    target.pc2 = Utils.castView(view, R.id.pc_2, "field 'pc2'", TextView.class);
    view2131559805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_3, "field 'pc3' and method 'onClicks'");
    target.pc3 = Utils.castView(view, R.id.pc_3, "field 'pc3'", TextView.class);
    view2131559806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.pc0123View = Utils.findRequiredViewAsType(source, R.id.pc_0123_view, "field 'pc0123View'", LinearLayout.class);
    // Sixteen keys pc_oth0 through pc_othF, in order 0 to 9 then A to F, each bound the same way
    // and all routed to onClicks.
    view = Utils.findRequiredView(source, R.id.pc_oth0, "field 'pcOth0' and method 'onClicks'");
    target.pcOth0 = Utils.castView(view, R.id.pc_oth0, "field 'pcOth0'", TextView.class);
    view2131559808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_oth1, "field 'pcOth1' and method 'onClicks'");
    target.pcOth1 = Utils.castView(view, R.id.pc_oth1, "field 'pcOth1'", TextView.class);
    view2131559809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_oth2, "field 'pcOth2' and method 'onClicks'");
    target.pcOth2 = Utils.castView(view, R.id.pc_oth2, "field 'pcOth2'", TextView.class);
    view2131559810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_oth3, "field 'pcOth3' and method 'onClicks'");
    target.pcOth3 = Utils.castView(view, R.id.pc_oth3, "field 'pcOth3'", TextView.class);
    view2131559811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_oth4, "field 'pcOth4' and method 'onClicks'");
    target.pcOth4 = Utils.castView(view, R.id.pc_oth4, "field 'pcOth4'", TextView.class);
    view2131559812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_oth5, "field 'pcOth5' and method 'onClicks'");
    target.pcOth5 = Utils.castView(view, R.id.pc_oth5, "field 'pcOth5'", TextView.class);
    view2131559813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_oth6, "field 'pcOth6' and method 'onClicks'");
    target.pcOth6 = Utils.castView(view, R.id.pc_oth6, "field 'pcOth6'", TextView.class);
    view2131559814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_oth7, "field 'pcOth7' and method 'onClicks'");
    target.pcOth7 = Utils.castView(view, R.id.pc_oth7, "field 'pcOth7'", TextView.class);
    view2131559815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_oth8, "field 'pcOth8' and method 'onClicks'");
    target.pcOth8 = Utils.castView(view, R.id.pc_oth8, "field 'pcOth8'", TextView.class);
    view2131559816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_oth9, "field 'pcOth9' and method 'onClicks'");
    target.pcOth9 = Utils.castView(view, R.id.pc_oth9, "field 'pcOth9'", TextView.class);
    view2131559817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_othA, "field 'pcOthA' and method 'onClicks'");
    target.pcOthA = Utils.castView(view, R.id.pc_othA, "field 'pcOthA'", TextView.class);
    view2131559818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_othB, "field 'pcOthB' and method 'onClicks'");
    target.pcOthB = Utils.castView(view, R.id.pc_othB, "field 'pcOthB'", TextView.class);
    view2131559819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_othC, "field 'pcOthC' and method 'onClicks'");
    target.pcOthC = Utils.castView(view, R.id.pc_othC, "field 'pcOthC'", TextView.class);
    view2131559820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_othD, "field 'pcOthD' and method 'onClicks'");
    target.pcOthD = Utils.castView(view, R.id.pc_othD, "field 'pcOthD'", TextView.class);
    view2131559821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_othE, "field 'pcOthE' and method 'onClicks'");
    target.pcOthE = Utils.castView(view, R.id.pc_othE, "field 'pcOthE'", TextView.class);
    view2131559822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_othF, "field 'pcOthF' and method 'onClicks'");
    target.pcOthF = Utils.castView(view, R.id.pc_othF, "field 'pcOthF'", TextView.class);
    view2131559823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.pcOthView = Utils.findRequiredViewAsType(source, R.id.pc_oth_view, "field 'pcOthView'", LinearLayout.class);
    // The return and screenshot buttons are ImageViews with their own no-argument handlers, bound
    // after the key grid but torn down in the same order they were set up here.
    view = Utils.findRequiredView(source, R.id.pcbu_return, "field 'pcbuReturn' and method 'onBackClick'");
    target.pcbuReturn = Utils.castView(view, R.id.pcbu_return, "field 'pcbuReturn'", ImageView.class);
    view2131558770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pcbu_screenshotBTN, "field 'pcbuScreenshotBTN' and method 'onScreenShotClick'");
    target.pcbuScreenshotBTN = Utils.castView(view, R.id.pcbu_screenshotBTN, "field 'pcbuScreenshotBTN'", ImageView.class);
    view2131558771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenShotClick();
      }
    });
    // Only a method is named in the description, so the view is not cast or stored on the
    // activity. The listener and the view field here are this binder's only references to it, and
    // the button must still exist in the layout or binding throws.
    view = Utils.findRequiredView(source, R.id.btn_OK, "method 'okClick'");
    view2131559465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
    // Same treatment as btn_OK, forwarding to cancelClick instead.
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "method 'cancelClick'");
    view2131559464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local first, so the field can be cleared before the rest of the
    // teardown while the local keeps the activity reachable for the nulling below.
    PCBUActivity target = this.target;
    // A second unbind() finds target null and throws, so each binding may be released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so activity code that
    // touches any of these fields after unbind() hits a NullPointerException rather than acting on
    // a stale view.
    target.pcbuSearchBtn = null;
    target.pcbuEdt = null;
    target.pcbuDel = null;
    target.pcbuTitleVciStateIv = null;
    target.pcbuTitleBatteryTv = null;
    target.logtv = null;
    target.pcbuNetworkHintLl = null;
    target.pcP = null;
    target.pcC = null;
    target.pcB = null;
    target.pcU = null;
    target.pcPcbuView = null;
    target.pc0 = null;
    target.pc1 = null;
    target.pc2 = null;
    target.pc3 = null;
    target.pc0123View = null;
    target.pcOth0 = null;
    target.pcOth1 = null;
    target.pcOth2 = null;
    target.pcOth3 = null;
    target.pcOth4 = null;
    target.pcOth5 = null;
    target.pcOth6 = null;
    target.pcOth7 = null;
    target.pcOth8 = null;
    target.pcOth9 = null;
    target.pcOthA = null;
    target.pcOthB = null;
    target.pcOthC = null;
    target.pcOthD = null;
    target.pcOthE = null;
    target.pcOthF = null;
    target.pcOthView = null;
    target.pcbuReturn = null;
    target.pcbuScreenshotBTN = null;

    // Clearing each listener breaks the link from the view back to the activity, since every
    // listener captured target; the held field is then nulled so this binder no longer references
    // the view either. Listener removal goes through these fields, not the activity's fields that
    // were nulled above, which is why the two blocks can run in this order.
    view2131558772.setOnClickListener(null);
    view2131558772 = null;
    view2131558774.setOnClickListener(null);
    view2131558774 = null;
    view2131558775.setOnClickListener(null);
    view2131558775 = null;
    view2131559825.setOnClickListener(null);
    view2131559825 = null;
    view2131559826.setOnClickListener(null);
    view2131559826 = null;
    view2131559827.setOnClickListener(null);
    view2131559827 = null;
    view2131559828.setOnClickListener(null);
    view2131559828 = null;
    view2131559803.setOnClickListener(null);
    view2131559803 = null;
    view2131559804.setOnClickListener(null);
    view2131559804 = null;
    view2131559805.setOnClickListener(null);
    view2131559805 = null;
    view2131559806.setOnClickListener(null);
    view2131559806 = null;
    view2131559808.setOnClickListener(null);
    view2131559808 = null;
    view2131559809.setOnClickListener(null);
    view2131559809 = null;
    view2131559810.setOnClickListener(null);
    view2131559810 = null;
    view2131559811.setOnClickListener(null);
    view2131559811 = null;
    view2131559812.setOnClickListener(null);
    view2131559812 = null;
    view2131559813.setOnClickListener(null);
    view2131559813 = null;
    view2131559814.setOnClickListener(null);
    view2131559814 = null;
    view2131559815.setOnClickListener(null);
    view2131559815 = null;
    view2131559816.setOnClickListener(null);
    view2131559816 = null;
    view2131559817.setOnClickListener(null);
    view2131559817 = null;
    view2131559818.setOnClickListener(null);
    view2131559818 = null;
    view2131559819.setOnClickListener(null);
    view2131559819 = null;
    view2131559820.setOnClickListener(null);
    view2131559820 = null;
    view2131559821.setOnClickListener(null);
    view2131559821 = null;
    view2131559822.setOnClickListener(null);
    view2131559822 = null;
    view2131559823.setOnClickListener(null);
    view2131559823 = null;
    view2131558770.setOnClickListener(null);
    view2131558770 = null;
    view2131558771.setOnClickListener(null);
    view2131558771 = null;
    // btn_OK and btn_Cancel get the same listener teardown even though they were never stored on
    // the activity.
    view2131559465.setOnClickListener(null);
    view2131559465 = null;
    view2131559464.setOnClickListener(null);
    view2131559464 = null;
  }
}
