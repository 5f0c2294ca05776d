/*
 * Connects a CDispTpmsFragment to its inflated layout using ButterKnife. The constructor looks up
 * each required view under source by resource id, casts it to the field's widget type and stores
 * it on the fragment. For 27 clickable views it also attaches a debouncing click listener that
 * forwards to one of three fragment handlers: onTyreSelect, unitSelect or onViewClicked. Those 27
 * views are also kept in this binding's own fields, so unbind can detach their listeners after the
 * fragment's fields are cleared. unbind may run only once after construction; it drops the target,
 * nulls every bound fragment field and removes each listener.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

/**
 * Implements Unbinder so the fragment can hold one object and release every view reference through
 * a single call. The binding lives from the constructor to that one unbind call.
 */
public class CDispTpmsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. The constructor sets it and unbind resets it to null,
   * and unbind uses that null as the sign that the bindings are already cleared.
   */
  private CDispTpmsFragment target;

  /**
   * Each of these fields keeps the exact View on which a click listener was installed, one per
   * clickable view. unbind reads them to call setOnClickListener(null). It cannot do this through
   * the fragment fields, because those are nulled first.
   */
  private View stateTopLeftView;
  private View stateTopRightView;
  private View stateTopLeft1View;
  private View stateTopRight1View;
  private View stateBottomLeftView;
  private View stateBottomRightView;
  private View stateBottomInnerLeftView;
  private View stateBottomInnerRightView;
  private View stateBottomSideLeftView;
  private View stateBottomSideRightView;
  private View stateSpareView;
  private View titleIdView;
  private View titleKpaView;
  private View titleCView;
  private View tpmsBtnActiveView;
  private View tpmsBtnActiveCopyView;
  private View tpmsBtnCopyObdView;
  private View tpmsBtnInputView;
  private View tpmsBtnAutoView;
  private View tpmsBtnStudyView;
  private View tpmsBtnObdReadView;
  private View tpmsBtnReadCodeView;
  private View tpmsBtnCleanCodeView;
  private View tpmsBtnBrushView;
  private View tpmsBtnHelpView;
  private View tpmsBtnCancelView;
  private View tpmsBtnReturnView;

  /**
   * Runs on the UI thread as annotated, because it reads views and installs listeners. source is
   * the root of the inflated layout, and every lookup is required. If the layout lacks an id, or
   * holds it with an incompatible widget type, construction throws. The fragment is then left
   * partly bound: fields up to the failing lookup are set and their listeners attached, and the
   * rest keep their previous values.
   */
  @UiThread
  public CDispTpmsFragment_ViewBinding(final CDispTpmsFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. It holds the view while it is cast into the
    // fragment field, remembered in a private field and given its listener.
    View view;
    // Plain display views use findRequiredViewAsType, which does the lookup and the cast in one
    // call. The quoted string only names the field in the exception message when the id is missing
    // or has another type.
    target.tyreTopLeft = Utils.findRequiredViewAsType(source, R.id.tyre_top_left, "field 'tyreTopLeft'", ImageView.class);
    target.tyreTopRight = Utils.findRequiredViewAsType(source, R.id.tyre_top_right, "field 'tyreTopRight'", ImageView.class);
    target.tyreTopLeft1 = Utils.findRequiredViewAsType(source, R.id.tyre_top_left1, "field 'tyreTopLeft1'", ImageView.class);
    target.tyreTopRight1 = Utils.findRequiredViewAsType(source, R.id.tyre_top_right1, "field 'tyreTopRight1'", ImageView.class);
    target.tyreBottomLeft = Utils.findRequiredViewAsType(source, R.id.tyre_bottom_left, "field 'tyreBottomLeft'", ImageView.class);
    target.tyreBottomRight = Utils.findRequiredViewAsType(source, R.id.tyre_bottom_right, "field 'tyreBottomRight'", ImageView.class);
    target.tyreBottomInnerLeft = Utils.findRequiredViewAsType(source, R.id.tyre_bottom_inner_left, "field 'tyreBottomInnerLeft'", ImageView.class);
    target.tyreBottomInnerRight = Utils.findRequiredViewAsType(source, R.id.tyre_bottom_inner_right, "field 'tyreBottomInnerRight'", ImageView.class);
    target.tyreBottomSideLeft = Utils.findRequiredViewAsType(source, R.id.tyre_bottom_side_left, "field 'tyreBottomSideLeft'", ImageView.class);
    target.tyreBottomSideRight = Utils.findRequiredViewAsType(source, R.id.tyre_bottom_side_right, "field 'tyreBottomSideRight'", ImageView.class);
    target.spare = Utils.findRequiredViewAsType(source, R.id.spare, "field 'spare'", ImageView.class);
    // For a clickable view the description names both the field and the handler, so an error for a
    // missing id says which field and which handler are affected. The eleven state views from here
    // to the spare all share onTyreSelect, so the View passed through is the only thing that tells
    // which one was tapped.
    view = Utils.findRequiredView(source, R.id.state_top_left, "field 'stateTopLeft' and method 'onTyreSelect'");
    // castView checks the found view against ImageView and throws with the field description on a
    // mismatch. Once it succeeds, the fragment field and the view that gets the listener are the
    // same object.
    target.stateTopLeft = Utils.castView(view, R.id.state_top_left, "field 'stateTopLeft'", ImageView.class);
    // Kept for unbind; without it, the listener on this view could not be removed once
    // target.stateTopLeft has been nulled.
    stateTopLeftView = view;
    // DebouncingOnClickListener is ButterKnife's listener that ignores further clicks until the
    // main thread runs its next posted task, so a fast double tap yields one doClick call. The
    // enabled flag is shared by all such listeners, so a quick tap on another bound view in that
    // window is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the constructor's final parameter captured by the anonymous class, not
        // this.target. The listener therefore keeps calling the fragment even after unbind nulls
        // this.target, and only removing the listener in unbind ends that.
        target.onTyreSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_top_right, "field 'stateTopRight' and method 'onTyreSelect'");
    target.stateTopRight = Utils.castView(view, R.id.state_top_right, "field 'stateTopRight'", ImageView.class);
    stateTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTyreSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_top_left1, "field 'stateTopLeft1' and method 'onTyreSelect'");
    target.stateTopLeft1 = Utils.castView(view, R.id.state_top_left1, "field 'stateTopLeft1'", ImageView.class);
    stateTopLeft1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTyreSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_top_right1, "field 'stateTopRight1' and method 'onTyreSelect'");
    target.stateTopRight1 = Utils.castView(view, R.id.state_top_right1, "field 'stateTopRight1'", ImageView.class);
    stateTopRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTyreSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_bottom_left, "field 'stateBottomLeft' and method 'onTyreSelect'");
    target.stateBottomLeft = Utils.castView(view, R.id.state_bottom_left, "field 'stateBottomLeft'", ImageView.class);
    stateBottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTyreSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_bottom_right, "field 'stateBottomRight' and method 'onTyreSelect'");
    target.stateBottomRight = Utils.castView(view, R.id.state_bottom_right, "field 'stateBottomRight'", ImageView.class);
    stateBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTyreSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_bottom_inner_left, "field 'stateBottomInnerLeft' and method 'onTyreSelect'");
    target.stateBottomInnerLeft = Utils.castView(view, R.id.state_bottom_inner_left, "field 'stateBottomInnerLeft'", ImageView.class);
    stateBottomInnerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTyreSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_bottom_inner_right, "field 'stateBottomInnerRight' and method 'onTyreSelect'");
    target.stateBottomInnerRight = Utils.castView(view, R.id.state_bottom_inner_right, "field 'stateBottomInnerRight'", ImageView.class);
    stateBottomInnerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTyreSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_bottom_side_left, "field 'stateBottomSideLeft' and method 'onTyreSelect'");
    target.stateBottomSideLeft = Utils.castView(view, R.id.state_bottom_side_left, "field 'stateBottomSideLeft'", ImageView.class);
    stateBottomSideLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTyreSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_bottom_side_right, "field 'stateBottomSideRight' and method 'onTyreSelect'");
    target.stateBottomSideRight = Utils.castView(view, R.id.state_bottom_side_right, "field 'stateBottomSideRight'", ImageView.class);
    stateBottomSideRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTyreSelect(p0);
      }
    });
    // The spare's state view is the eleventh and last one bound to onTyreSelect.
    view = Utils.findRequiredView(source, R.id.state_spare, "field 'stateSpare' and method 'onTyreSelect'");
    target.stateSpare = Utils.castView(view, R.id.state_spare, "field 'stateSpare'", ImageView.class);
    stateSpareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTyreSelect(p0);
      }
    });
    // The line views, and the anim views after them, are bound without listeners. Each set has
    // eleven positions matching the tyre and state views. Their order differs: the side, inner and
    // spare entries are interleaved differently. That has no effect, because every lookup goes by
    // id.
    target.lineTopLeft = Utils.findRequiredViewAsType(source, R.id.line_top_left, "field 'lineTopLeft'", ImageView.class);
    target.lineTopRight = Utils.findRequiredViewAsType(source, R.id.line_top_right, "field 'lineTopRight'", ImageView.class);
    target.lineTopLeft1 = Utils.findRequiredViewAsType(source, R.id.line_top_left1, "field 'lineTopLeft1'", ImageView.class);
    target.lineTopRight1 = Utils.findRequiredViewAsType(source, R.id.line_top_right1, "field 'lineTopRight1'", ImageView.class);
    target.lineBottomLeft = Utils.findRequiredViewAsType(source, R.id.line_bottom_left, "field 'lineBottomLeft'", ImageView.class);
    target.lineBottomRight = Utils.findRequiredViewAsType(source, R.id.line_bottom_right, "field 'lineBottomRight'", ImageView.class);
    target.lineBottomSideLeft = Utils.findRequiredViewAsType(source, R.id.line_bottom_side_left, "field 'lineBottomSideLeft'", ImageView.class);
    target.lineBottomInnerLeft = Utils.findRequiredViewAsType(source, R.id.line_bottom_inner_left, "field 'lineBottomInnerLeft'", ImageView.class);
    target.lineBottomInnerRight = Utils.findRequiredViewAsType(source, R.id.line_bottom_inner_right, "field 'lineBottomInnerRight'", ImageView.class);
    target.lineBottomSideRight = Utils.findRequiredViewAsType(source, R.id.line_bottom_side_right, "field 'lineBottomSideRight'", ImageView.class);
    target.lineSpare = Utils.findRequiredViewAsType(source, R.id.line_spare, "field 'lineSpare'", ImageView.class);
    target.animTopLeft = Utils.findRequiredViewAsType(source, R.id.anim_top_left, "field 'animTopLeft'", ImageView.class);
    target.animTopRight = Utils.findRequiredViewAsType(source, R.id.anim_top_right, "field 'animTopRight'", ImageView.class);
    target.animTopLeft1 = Utils.findRequiredViewAsType(source, R.id.anim_top_left1, "field 'animTopLeft1'", ImageView.class);
    target.animTopRight1 = Utils.findRequiredViewAsType(source, R.id.anim_top_right1, "field 'animTopRight1'", ImageView.class);
    target.animBottomLeft = Utils.findRequiredViewAsType(source, R.id.anim_bottom_left, "field 'animBottomLeft'", ImageView.class);
    target.animBottomRight = Utils.findRequiredViewAsType(source, R.id.anim_bottom_right, "field 'animBottomRight'", ImageView.class);
    target.animSpare = Utils.findRequiredViewAsType(source, R.id.anim_spare, "field 'animSpare'", ImageView.class);
    target.animBottomSideLeft = Utils.findRequiredViewAsType(source, R.id.anim_bottom_side_left, "field 'animBottomSideLeft'", ImageView.class);
    target.animBottomInnerLeft = Utils.findRequiredViewAsType(source, R.id.anim_bottom_inner_left, "field 'animBottomInnerLeft'", ImageView.class);
    target.animBottomInnerRight = Utils.findRequiredViewAsType(source, R.id.anim_bottom_inner_right, "field 'animBottomInnerRight'", ImageView.class);
    target.animBottomSideRight = Utils.findRequiredViewAsType(source, R.id.anim_bottom_side_right, "field 'animBottomSideRight'", ImageView.class);
    // titleTyre is a plain text view, as are titleHmz, titleActive and titleObd further down.
    // Among the table titles, only titleId, titleKpa and titleC get listeners.
    target.titleTyre = Utils.findRequiredViewAsType(source, R.id.tpms_table_title_tyre, "field 'titleTyre'", TextView.class);
    // The three clickable titles share unitSelect, so, as with onTyreSelect, the View argument is
    // what identifies which header was tapped.
    view = Utils.findRequiredView(source, R.id.tpms_table_title_id, "field 'titleId' and method 'unitSelect'");
    target.titleId = Utils.castView(view, R.id.tpms_table_title_id, "field 'titleId'", TextView.class);
    titleIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unitSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tpms_table_title_kpa, "field 'titleKpa' and method 'unitSelect'");
    target.titleKpa = Utils.castView(view, R.id.tpms_table_title_kpa, "field 'titleKpa'", TextView.class);
    titleKpaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unitSelect(p0);
      }
    });
    // Bound between two clickable titles but given no listener, so tapping it does nothing through
    // this binding.
    target.titleHmz = Utils.findRequiredViewAsType(source, R.id.tpms_table_title_hmz, "field 'titleHmz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tpms_table_title_c, "field 'titleC' and method 'unitSelect'");
    target.titleC = Utils.castView(view, R.id.tpms_table_title_c, "field 'titleC'", TextView.class);
    titleCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unitSelect(p0);
      }
    });
    target.titleActive = Utils.findRequiredViewAsType(source, R.id.tpms_table_title_active, "field 'titleActive'", TextView.class);
    target.titleObd = Utils.findRequiredViewAsType(source, R.id.tpms_table_title_obd, "field 'titleObd'", TextView.class);
    // titleCAndLine is bound as a LinearLayout container, unlike the TextView titles around it. A
    // layout that gives this id another widget type fails the cast at construction.
    target.titleCAndLine = Utils.findRequiredViewAsType(source, R.id.tpms_table_title_c_and_line, "field 'titleCAndLine'", LinearLayout.class);
    // Both car layouts are bound together. This binding does not choose which one is shown; it
    // only stores references to both.
    target.layoutCarFour = Utils.findRequiredViewAsType(source, R.id.layout_car_four, "field 'layoutCarFour'", RelativeLayout.class);
    target.layoutCarSix = Utils.findRequiredViewAsType(source, R.id.layout_car_six, "field 'layoutCarSix'", RelativeLayout.class);
    target.tvVehInfo = Utils.findRequiredViewAsType(source, R.id.tvVehInfo, "field 'tvVehInfo'", TextView.class);
    // tpmsList is bound as the ListView itself; its adapter and items are not touched here.
    target.tpmsList = Utils.findRequiredViewAsType(source, R.id.tpms_list, "field 'tpmsList'", ListView.class);
    target.carTable = Utils.findRequiredViewAsType(source, R.id.tpms_table, "field 'carTable'", LinearLayout.class);
    target.carLayout = Utils.findRequiredViewAsType(source, R.id.tpms_car, "field 'carLayout'", LinearLayout.class);
    // helpWeb is bound like any other view. unbind only drops the reference; it does not stop or
    // destroy the WebView.
    target.helpWeb = Utils.findRequiredViewAsType(source, R.id.help_web, "field 'helpWeb'", WebView.class);
    // The thirteen buttons from here to tpmsBtnReturn all forward to onViewClicked, which receives
    // the tapped View as its only input.
    view = Utils.findRequiredView(source, R.id.tpms_btn_active, "field 'tpmsBtnActive' and method 'onViewClicked'");
    target.tpmsBtnActive = Utils.castView(view, R.id.tpms_btn_active, "field 'tpmsBtnActive'", Button.class);
    tpmsBtnActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tpms_btn_active_copy, "field 'tpmsBtnActiveCopy' and method 'onViewClicked'");
    target.tpmsBtnActiveCopy = Utils.castView(view, R.id.tpms_btn_active_copy, "field 'tpmsBtnActiveCopy'", Button.class);
    tpmsBtnActiveCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tpms_btn_copy_obd, "field 'tpmsBtnCopyObd' and method 'onViewClicked'");
    target.tpmsBtnCopyObd = Utils.castView(view, R.id.tpms_btn_copy_obd, "field 'tpmsBtnCopyObd'", Button.class);
    tpmsBtnCopyObdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tpms_btn_input, "field 'tpmsBtnInput' and method 'onViewClicked'");
    target.tpmsBtnInput = Utils.castView(view, R.id.tpms_btn_input, "field 'tpmsBtnInput'", Button.class);
    tpmsBtnInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tpms_btn_auto, "field 'tpmsBtnAuto' and method 'onViewClicked'");
    target.tpmsBtnAuto = Utils.castView(view, R.id.tpms_btn_auto, "field 'tpmsBtnAuto'", Button.class);
    tpmsBtnAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tpms_btn_study, "field 'tpmsBtnStudy' and method 'onViewClicked'");
    target.tpmsBtnStudy = Utils.castView(view, R.id.tpms_btn_study, "field 'tpmsBtnStudy'", Button.class);
    tpmsBtnStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tpms_btn_obd_read, "field 'tpmsBtnObdRead' and method 'onViewClicked'");
    target.tpmsBtnObdRead = Utils.castView(view, R.id.tpms_btn_obd_read, "field 'tpmsBtnObdRead'", Button.class);
    tpmsBtnObdReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tpms_btn_read_code, "field 'tpmsBtnReadCode' and method 'onViewClicked'");
    target.tpmsBtnReadCode = Utils.castView(view, R.id.tpms_btn_read_code, "field 'tpmsBtnReadCode'", Button.class);
    tpmsBtnReadCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tpms_btn_clean_code, "field 'tpmsBtnCleanCode' and method 'onViewClicked'");
    target.tpmsBtnCleanCode = Utils.castView(view, R.id.tpms_btn_clean_code, "field 'tpmsBtnCleanCode'", Button.class);
    tpmsBtnCleanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tpms_btn_brush, "field 'tpmsBtnBrush' and method 'onViewClicked'");
    target.tpmsBtnBrush = Utils.castView(view, R.id.tpms_btn_brush, "field 'tpmsBtnBrush'", Button.class);
    tpmsBtnBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tpms_btn_help, "field 'tpmsBtnHelp' and method 'onViewClicked'");
    target.tpmsBtnHelp = Utils.castView(view, R.id.tpms_btn_help, "field 'tpmsBtnHelp'", Button.class);
    tpmsBtnHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tpms_btn_cancel, "field 'tpmsBtnCancel' and method 'onViewClicked'");
    target.tpmsBtnCancel = Utils.castView(view, R.id.tpms_btn_cancel, "field 'tpmsBtnCancel'", Button.class);
    tpmsBtnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tpms_btn_return, "field 'tpmsBtnReturn' and method 'onViewClicked'");
    target.tpmsBtnReturn = Utils.castView(view, R.id.tpms_btn_return, "field 'tpmsBtnReturn'", Button.class);
    tpmsBtnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three bindings have no listeners. Because the constructor ends here, a missing
    // progress view fails only after all the listeners above are already attached.
    target.horizontalprogressbar = Utils.findRequiredViewAsType(source, R.id.horizontalprogressbar, "field 'horizontalprogressbar'", ProgressBar.class);
    target.layPro = Utils.findRequiredViewAsType(source, R.id.lay_pro, "field 'layPro'", LinearLayout.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local, so the rest of the method can still reach the fragment after
    // this.target is cleared.
    CDispTpmsFragment target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing. This depends
    // on this.target being nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so that a repeat call is refused by the check above even if
    // a later line throws.
    this.target = null;

    // Every field the constructor set on the fragment is nulled here, including those that are
    // also held in the private View fields. The fragment then no longer holds the views, and
    // fragment code that reads these fields after unbind gets null.
    target.tyreTopLeft = null;
    target.tyreTopRight = null;
    target.tyreTopLeft1 = null;
    target.tyreTopRight1 = null;
    target.tyreBottomLeft = null;
    target.tyreBottomRight = null;
    target.tyreBottomInnerLeft = null;
    target.tyreBottomInnerRight = null;
    target.tyreBottomSideLeft = null;
    target.tyreBottomSideRight = null;
    target.spare = null;
    target.stateTopLeft = null;
    target.stateTopRight = null;
    target.stateTopLeft1 = null;
    target.stateTopRight1 = null;
    target.stateBottomLeft = null;
    target.stateBottomRight = null;
    target.stateBottomInnerLeft = null;
    target.stateBottomInnerRight = null;
    target.stateBottomSideLeft = null;
    target.stateBottomSideRight = null;
    target.stateSpare = null;
    target.lineTopLeft = null;
    target.lineTopRight = null;
    target.lineTopLeft1 = null;
    target.lineTopRight1 = null;
    target.lineBottomLeft = null;
    target.lineBottomRight = null;
    target.lineBottomSideLeft = null;
    target.lineBottomInnerLeft = null;
    target.lineBottomInnerRight = null;
    target.lineBottomSideRight = null;
    target.lineSpare = null;
    target.animTopLeft = null;
    target.animTopRight = null;
    target.animTopLeft1 = null;
    target.animTopRight1 = null;
    target.animBottomLeft = null;
    target.animBottomRight = null;
    target.animSpare = null;
    target.animBottomSideLeft = null;
    target.animBottomInnerLeft = null;
    target.animBottomInnerRight = null;
    target.animBottomSideRight = null;
    target.titleTyre = null;
    target.titleId = null;
    target.titleKpa = null;
    target.titleHmz = null;
    target.titleC = null;
    target.titleActive = null;
    target.titleObd = null;
    target.titleCAndLine = null;
    target.layoutCarFour = null;
    target.layoutCarSix = null;
    target.tvVehInfo = null;
    target.tpmsList = null;
    target.carTable = null;
    target.carLayout = null;
    target.helpWeb = null;
    target.tpmsBtnActive = null;
    target.tpmsBtnActiveCopy = null;
    target.tpmsBtnCopyObd = null;
    target.tpmsBtnInput = null;
    target.tpmsBtnAuto = null;
    target.tpmsBtnStudy = null;
    target.tpmsBtnObdRead = null;
    target.tpmsBtnReadCode = null;
    target.tpmsBtnCleanCode = null;
    target.tpmsBtnBrush = null;
    target.tpmsBtnHelp = null;
    target.tpmsBtnCancel = null;
    target.tpmsBtnReturn = null;
    target.horizontalprogressbar = null;
    target.layPro = null;
    target.progressTv = null;

    // Listener removal comes last and uses the private copies, since the matching fragment fields
    // were nulled above. Each pair detaches the listener that captured the fragment, then drops
    // this binding's own reference to the view.
    stateTopLeftView.setOnClickListener(null);
    stateTopLeftView = null;
    stateTopRightView.setOnClickListener(null);
    stateTopRightView = null;
    stateTopLeft1View.setOnClickListener(null);
    stateTopLeft1View = null;
    stateTopRight1View.setOnClickListener(null);
    stateTopRight1View = null;
    stateBottomLeftView.setOnClickListener(null);
    stateBottomLeftView = null;
    stateBottomRightView.setOnClickListener(null);
    stateBottomRightView = null;
    stateBottomInnerLeftView.setOnClickListener(null);
    stateBottomInnerLeftView = null;
    stateBottomInnerRightView.setOnClickListener(null);
    stateBottomInnerRightView = null;
    stateBottomSideLeftView.setOnClickListener(null);
    stateBottomSideLeftView = null;
    stateBottomSideRightView.setOnClickListener(null);
    stateBottomSideRightView = null;
    stateSpareView.setOnClickListener(null);
    stateSpareView = null;
    // The three clickable title headers are detached and released the same way as the state views
    // above.
    titleIdView.setOnClickListener(null);
    titleIdView = null;
    titleKpaView.setOnClickListener(null);
    titleKpaView = null;
    titleCView.setOnClickListener(null);
    titleCView = null;
    // The thirteen buttons follow, in the same order they were bound in the constructor.
    tpmsBtnActiveView.setOnClickListener(null);
    tpmsBtnActiveView = null;
    tpmsBtnActiveCopyView.setOnClickListener(null);
    tpmsBtnActiveCopyView = null;
    tpmsBtnCopyObdView.setOnClickListener(null);
    tpmsBtnCopyObdView = null;
    tpmsBtnInputView.setOnClickListener(null);
    tpmsBtnInputView = null;
    tpmsBtnAutoView.setOnClickListener(null);
    tpmsBtnAutoView = null;
    tpmsBtnStudyView.setOnClickListener(null);
    tpmsBtnStudyView = null;
    tpmsBtnObdReadView.setOnClickListener(null);
    tpmsBtnObdReadView = null;
    tpmsBtnReadCodeView.setOnClickListener(null);
    tpmsBtnReadCodeView = null;
    tpmsBtnCleanCodeView.setOnClickListener(null);
    tpmsBtnCleanCodeView = null;
    tpmsBtnBrushView.setOnClickListener(null);
    tpmsBtnBrushView = null;
    tpmsBtnHelpView.setOnClickListener(null);
    tpmsBtnHelpView = null;
    tpmsBtnCancelView.setOnClickListener(null);
    tpmsBtnCancelView = null;
    // After this last pair, no binding field and no bound fragment field refers to a view. The
    // binding has no way to bind again, so a new view tree needs a new instance.
    tpmsBtnReturnView.setOnClickListener(null);
    tpmsBtnReturnView = null;
  }
}
