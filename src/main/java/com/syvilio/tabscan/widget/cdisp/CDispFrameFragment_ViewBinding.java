/*
 * Binds the CDispFrameFragment layout to the fragment's fields: 16 view fields, eight of them
 * buttons whose clicks all go to one onClick method on the fragment. The constructor finds each
 * view by id in the source hierarchy and stores it on the target. It keeps each button in its own
 * holder field, and unbind uses those fields to remove the listeners before nulling the fragment's
 * fields. The constructor must run first, and unbind may run only once.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CDispFrameFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private CDispFrameFragment target;

  /**
   * One holder per button, eight in all, used only by unbind to detach each listener.
   */
  private View view2131296367;

  private View view2131296371;

  private View view2131296369;

  private View view2131296370;

  private View view2131296373;

  private View view2131296372;

  private View view2131296368;

  private View view2131296366;

  /**
   * Runs on the main thread against the inflated hierarchy. A missing id or a mismatched type
   * throws an IllegalStateException with the quoted description in its message. Fields bound
   * before that point stay set, since no binding object is returned to unbind them.
   */
  @UiThread
  public CDispFrameFragment_ViewBinding(final CDispFrameFragment target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    // Field and id names differ here, on the next line and for llButtonBar, so a search by field
    // name will miss these views.
    target.leftTV = Utils.findRequiredViewAsType(source, R.id.vinTV, "field 'leftTV'", TextView.class);
    target.rightTV = Utils.findRequiredViewAsType(source, R.id.sysNameTV, "field 'rightTV'", TextView.class);
    target.syssRV = Utils.findRequiredViewAsType(source, R.id.syssRV, "field 'syssRV'", RecyclerView.class);
    target.scanProgressTV = Utils.findRequiredViewAsType(source, R.id.scanProgressTV, "field 'scanProgressTV'", TextView.class);
    target.scanProgressPB = Utils.findRequiredViewAsType(source, R.id.scanProgressPB, "field 'scanProgressPB'", ProgressBar.class);
    target.bottomTV = Utils.findRequiredViewAsType(source, R.id.bottomTV, "field 'bottomTV'", TextView.class);
    target.llButtonBar = Utils.findRequiredViewAsType(source, R.id.buttonBar, "field 'llButtonBar'", LinearLayout.class);
    // The button is found once and then cast, so the field and the listener share the same view.
    // This pattern repeats for all eight buttons.
    view = Utils.findRequiredView(source, R.id.helpBTN, "field 'helpBTN' and method 'onClick'");
    target.helpBTN = Utils.castView(view, R.id.helpBTN, "field 'helpBTN'", Button.class);
    view2131296367 = view;
    // Every button's listener calls the same target.onClick with the clicked view, so the fragment
    // must branch on that view to tell the eight buttons apart. The anonymous class holds the
    // final target until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportBTN, "field 'reportBTN' and method 'onClick'");
    target.reportBTN = Utils.castView(view, R.id.reportBTN, "field 'reportBTN'", Button.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showAllBTN, "field 'showAllBTN' and method 'onClick'");
    target.showAllBTN = Utils.castView(view, R.id.showAllBTN, "field 'showAllBTN'", Button.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showActualBTN, "field 'showActualBTN' and method 'onClick'");
    target.showActualBTN = Utils.castView(view, R.id.showActualBTN, "field 'showActualBTN'", Button.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanBTN, "field 'scanBTN' and method 'onClick'");
    target.scanBTN = Utils.castView(view, R.id.scanBTN, "field 'scanBTN'", Button.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pauseScanBTN, "field 'pauseScanBTN' and method 'onClick'");
    target.pauseScanBTN = Utils.castView(view, R.id.pauseScanBTN, "field 'pauseScanBTN'", Button.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearCodeBTN, "field 'clearCodeBTN' and method 'onClick'");
    target.clearCodeBTN = Utils.castView(view, R.id.clearCodeBTN, "field 'clearCodeBTN'", Button.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBTN, "field 'cancelBTN' and method 'onClick'");
    target.cancelBTN = Utils.castView(view, R.id.cancelBTN, "field 'cancelBTN'", Button.class);
    view2131296366 = view;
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
    CDispFrameFragment target = this.target;
    // The line below clears this.target, so a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 16 fields the constructor set, the eight buttons included.
    target.titleTV = null;
    target.leftTV = null;
    target.rightTV = null;
    target.syssRV = null;
    target.scanProgressTV = null;
    target.scanProgressPB = null;
    target.bottomTV = null;
    target.llButtonBar = null;
    target.helpBTN = null;
    target.reportBTN = null;
    target.showAllBTN = null;
    target.showActualBTN = null;
    target.scanBTN = null;
    target.pauseScanBTN = null;
    target.clearCodeBTN = null;
    target.cancelBTN = null;

    // Removing each of the eight listeners releases its captured reference to the fragment before
    // the holder field is cleared.
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
  }
}
