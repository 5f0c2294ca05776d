/*
 * Connects FragmentMainControlerActivity's fields to the views in its layout and routes clicks
 * from twelve of those views to the activity's handler methods. The constructor runs once, after
 * the activity's content view exists. It looks up every id in the source view tree and assigns the
 * result to the matching activity field. For clickable views it also installs a listener and keeps
 * the raw view in a private field. unbind() reverses all of this: it clears every activity field,
 * detaches each stored listener and leaves the binding unusable, so it must be called at most
 * once.
 */
package com.syvilio.tabscan.activity.mainactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class FragmentMainControlerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind() has run; unbind() uses that null to detect a second call.
   */
  private FragmentMainControlerActivity target;

  /**
   * The raw views that received click listeners are kept here only so unbind() can detach those
   * listeners later, after the activity's own fields have already been nulled.
   */
  private View updateSeachBtnView;
  private View dnxxBTNView;
  private View dqgzmBTNView;
  private View qcgzmBTNView;
  private View sjlBTNView;
  private View dzcsBTNView;
  private View tsgnBTNView;
  private View tpmsActiveView;
  private View tpmsProgramView;
  private View tpmsAddView;
  private View tpmsLearnView;
  private View etSearchWithDelView;

  /**
   * Uses the window's decor view as the search root, so this must run after the activity's content
   * view has been set, or every required lookup fails.
   */
  @UiThread
  public FragmentMainControlerActivity_ViewBinding(FragmentMainControlerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required, so a layout that lacks any of these ids, or has one with a
   * different widget type, makes this constructor throw instead of leaving a field null.
   */
  @UiThread
  public FragmentMainControlerActivity_ViewBinding(final FragmentMainControlerActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the exception message that is raised when the id is
    // missing or the type does not match.
    target.title_contain_ll = Utils.findRequiredViewAsType(source, R.id.title_contain_ll, "field 'title_contain_ll'", LinearLayout.class);
    target.title_vci_state_iv = Utils.findRequiredViewAsType(source, R.id.title_vci_state_iv, "field 'title_vci_state_iv'", ImageView.class);
    target.title_search_iv = Utils.findRequiredViewAsType(source, R.id.title_search_iv, "field 'title_search_iv'", ImageButton.class);
    target.title_version_tv = Utils.findRequiredViewAsType(source, R.id.title_version_tv, "field 'title_version_tv'", TextView.class);
    target.title_vehicle_tv = Utils.findRequiredViewAsType(source, R.id.title_vehicle_tv, "field 'title_vehicle_tv'", TextView.class);
    target.title_battery_tv = Utils.findRequiredViewAsType(source, R.id.title_battery_tv, "field 'title_battery_tv'", TextView.class);
    target.FragmentLayout_right = Utils.findRequiredViewAsType(source, R.id.FragmentLayout_right, "field 'FragmentLayout_right'", RelativeLayout.class);
    target.FragmentLayout_left = Utils.findRequiredViewAsType(source, R.id.FragmentLayout_left, "field 'FragmentLayout_left'", RelativeLayout.class);
    // The field and id names differ here (return_btn is bound to btn_return), so renaming either
    // side means editing this line as well.
    target.return_btn = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'return_btn'", ImageView.class);
    target.home_btn = Utils.findRequiredViewAsType(source, R.id.homeBTN, "field 'home_btn'", ImageView.class);
    target.screenshotBTN = Utils.findRequiredViewAsType(source, R.id.screenshotBTN, "field 'screenshotBTN'", ImageView.class);
    target.funsBTN = Utils.findRequiredViewAsType(source, R.id.funsBTN, "field 'funsBTN'", ImageView.class);
    target.saveBTN = Utils.findRequiredViewAsType(source, R.id.saveBTN, "field 'saveBTN'", ImageView.class);
    target.printBTN = Utils.findRequiredViewAsType(source, R.id.printBTN, "field 'printBTN'", ImageView.class);
    target.shareBTN = Utils.findRequiredViewAsType(source, R.id.shareBTN, "field 'shareBTN'", ImageView.class);
    target.screenrecordBTN = Utils.findRequiredViewAsType(source, R.id.screenrecordBTN, "field 'screenrecordBTN'", ImageView.class);
    // Clickable views take three steps: fetch the view once, cast it for the typed activity field,
    // and keep the uncast view so its listener can be removed in unbind().
    view = Utils.findRequiredView(source, R.id.update_seach_btn, "field 'updateSeachBtn' and method 'onSearchClick'");
    target.updateSeachBtn = Utils.castView(view, R.id.update_seach_btn, "field 'updateSeachBtn'", ImageView.class);
    updateSeachBtnView = view;
    // The listener holds the final target reference and forwards the click to the activity through
    // DebouncingOnClickListener, which drops clicks that arrive again too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    target.FragmentLayout_contain_left_rl = Utils.findRequiredViewAsType(source, R.id.FragmentLayout_contain_left_rl, "field 'FragmentLayout_contain_left_rl'", RelativeLayout.class);
    target.FragmentLayout_contain_right_rl = Utils.findRequiredViewAsType(source, R.id.FragmentLayout_contain_right_rl, "field 'FragmentLayout_contain_right_rl'", RelativeLayout.class);
    target.nullPagePrompt = Utils.findRequiredViewAsType(source, R.id.nullPagePrompt, "field 'nullPagePrompt'", LinearLayout.class);
    target.nullPagePrompt_Information = Utils.findRequiredViewAsType(source, R.id.nullPagePrompt_Information, "field 'nullPagePrompt_Information'", LinearLayout.class);
    target.nullPagePrompt_ReadDtc = Utils.findRequiredViewAsType(source, R.id.nullPagePrompt_ReadDtc, "field 'nullPagePrompt_ReadDtc'", LinearLayout.class);
    target.nullPagePrompt_LiveData = Utils.findRequiredViewAsType(source, R.id.nullPagePrompt_LiveData, "field 'nullPagePrompt_LiveData'", LinearLayout.class);
    target.nullPagePrompt_ActiveTest = Utils.findRequiredViewAsType(source, R.id.nullPagePrompt_ActiveTest, "field 'nullPagePrompt_ActiveTest'", LinearLayout.class);
    target.nullPagePrompt_SpecialFunction = Utils.findRequiredViewAsType(source, R.id.nullPagePrompt_SpecialFunction, "field 'nullPagePrompt_SpecialFunction'", LinearLayout.class);
    target.FragmentLayout_left_iv = Utils.findRequiredViewAsType(source, R.id.FragmentLayout_left_iv, "field 'FragmentLayout_left_iv'", ImageView.class);
    target.FragmentLayout_right_iv = Utils.findRequiredViewAsType(source, R.id.FragmentLayout_right_iv, "field 'FragmentLayout_right_iv'", ImageView.class);
    // Six function-bar buttons (dnxxBTN through tsgnBTN) share onFunBarClick and pass the clicked
    // view, so that single handler must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.dnxxBTN, "field 'dnxxBTN' and method 'onFunBarClick'");
    target.dnxxBTN = Utils.castView(view, R.id.dnxxBTN, "field 'dnxxBTN'", Button.class);
    dnxxBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dqgzmBTN, "field 'dqgzmBTN' and method 'onFunBarClick'");
    target.dqgzmBTN = Utils.castView(view, R.id.dqgzmBTN, "field 'dqgzmBTN'", Button.class);
    dqgzmBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qcgzmBTN, "field 'qcgzmBTN' and method 'onFunBarClick'");
    target.qcgzmBTN = Utils.castView(view, R.id.qcgzmBTN, "field 'qcgzmBTN'", Button.class);
    qcgzmBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sjlBTN, "field 'sjlBTN' and method 'onFunBarClick'");
    target.sjlBTN = Utils.castView(view, R.id.sjlBTN, "field 'sjlBTN'", Button.class);
    sjlBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dzcsBTN, "field 'dzcsBTN' and method 'onFunBarClick'");
    target.dzcsBTN = Utils.castView(view, R.id.dzcsBTN, "field 'dzcsBTN'", Button.class);
    dzcsBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tsgnBTN, "field 'tsgnBTN' and method 'onFunBarClick'");
    target.tsgnBTN = Utils.castView(view, R.id.tsgnBTN, "field 'tsgnBTN'", Button.class);
    tsgnBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunBarClick(p0);
      }
    });
    target.funsBarLL = Utils.findRequiredViewAsType(source, R.id.funsBarLL, "field 'funsBarLL'", LinearLayout.class);
    // The id tpms_title is bound to the field title_tpms, so the two names are in reverse order.
    target.title_tpms = Utils.findRequiredViewAsType(source, R.id.tpms_title, "field 'title_tpms'", LinearLayout.class);
    // Four TPMS buttons share onTpmsBarClick, which is passed the clicked view in the same way as
    // the function-bar buttons.
    view = Utils.findRequiredView(source, R.id.tpms_active, "field 'tpmsActive' and method 'onTpmsBarClick'");
    target.tpmsActive = Utils.castView(view, R.id.tpms_active, "field 'tpmsActive'", Button.class);
    tpmsActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTpmsBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tpms_program, "field 'tpmsProgram' and method 'onTpmsBarClick'");
    target.tpmsProgram = Utils.castView(view, R.id.tpms_program, "field 'tpmsProgram'", Button.class);
    tpmsProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTpmsBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tpms_add, "field 'tpmsAdd' and method 'onTpmsBarClick'");
    target.tpmsAdd = Utils.castView(view, R.id.tpms_add, "field 'tpmsAdd'", Button.class);
    tpmsAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTpmsBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tpms_learn, "field 'tpmsLearn' and method 'onTpmsBarClick'");
    target.tpmsLearn = Utils.castView(view, R.id.tpms_learn, "field 'tpmsLearn'", Button.class);
    tpmsLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTpmsBarClick(p0);
      }
    });
    target.laySearchRoot = Utils.findRequiredViewAsType(source, R.id.laySearchRoot, "field 'laySearchRoot'", RelativeLayout.class);
    target.layMainTilte = Utils.findRequiredViewAsType(source, R.id.layMainTilte, "field 'layMainTilte'", LinearLayout.class);
    target.ivSearchReturn = Utils.findRequiredViewAsType(source, R.id.ivSearchReturn, "field 'ivSearchReturn'", ImageView.class);
    // Clicks on the search EditText call onEditClick with no argument, unlike the bar buttons.
    view = Utils.findRequiredView(source, R.id.etSearchWithDel, "field 'etSearchWithDel' and method 'onEditClick'");
    target.etSearchWithDel = Utils.castView(view, R.id.etSearchWithDel, "field 'etSearchWithDel'", EditText.class);
    etSearchWithDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    // The id search_title_battery_tv is bound to the camel-case field searchTitleBatteryTv.
    target.searchTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.search_title_battery_tv, "field 'searchTitleBatteryTv'", TextView.class);
  }

  /**
   * Frees the activity's view references so the views are no longer reachable through it, and
   * removes the listeners that point back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentMainControlerActivity target = this.target;
    // A second call finds target already null and fails with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as cleared before the fields are nulled, so the activity is released
    // even if a later step throws.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity code must not touch
    // these views after unbind().
    target.title_contain_ll = null;
    target.title_vci_state_iv = null;
    target.title_search_iv = null;
    target.title_version_tv = null;
    target.title_vehicle_tv = null;
    target.title_battery_tv = null;
    target.FragmentLayout_right = null;
    target.FragmentLayout_left = null;
    target.return_btn = null;
    target.home_btn = null;
    target.screenshotBTN = null;
    target.funsBTN = null;
    target.saveBTN = null;
    target.printBTN = null;
    target.shareBTN = null;
    target.screenrecordBTN = null;
    target.updateSeachBtn = null;
    target.FragmentLayout_contain_left_rl = null;
    target.FragmentLayout_contain_right_rl = null;
    target.nullPagePrompt = null;
    target.nullPagePrompt_Information = null;
    target.nullPagePrompt_ReadDtc = null;
    target.nullPagePrompt_LiveData = null;
    target.nullPagePrompt_ActiveTest = null;
    target.nullPagePrompt_SpecialFunction = null;
    target.FragmentLayout_left_iv = null;
    target.FragmentLayout_right_iv = null;
    target.dnxxBTN = null;
    target.dqgzmBTN = null;
    target.qcgzmBTN = null;
    target.sjlBTN = null;
    target.dzcsBTN = null;
    target.tsgnBTN = null;
    target.funsBarLL = null;
    target.title_tpms = null;
    target.tpmsActive = null;
    target.tpmsProgram = null;
    target.tpmsAdd = null;
    target.tpmsLearn = null;
    target.laySearchRoot = null;
    target.layMainTilte = null;
    target.ivSearchReturn = null;
    target.etSearchWithDel = null;
    target.ivDelete = null;
    target.searchTitleBatteryTv = null;

    // Each anonymous listener captures the activity, so a listener left attached would keep the
    // activity reachable from its view after unbind().
    updateSeachBtnView.setOnClickListener(null);
    updateSeachBtnView = null;
    dnxxBTNView.setOnClickListener(null);
    dnxxBTNView = null;
    dqgzmBTNView.setOnClickListener(null);
    dqgzmBTNView = null;
    qcgzmBTNView.setOnClickListener(null);
    qcgzmBTNView = null;
    sjlBTNView.setOnClickListener(null);
    sjlBTNView = null;
    dzcsBTNView.setOnClickListener(null);
    dzcsBTNView = null;
    tsgnBTNView.setOnClickListener(null);
    tsgnBTNView = null;
    tpmsActiveView.setOnClickListener(null);
    tpmsActiveView = null;
    tpmsProgramView.setOnClickListener(null);
    tpmsProgramView = null;
    tpmsAddView.setOnClickListener(null);
    tpmsAddView = null;
    tpmsLearnView.setOnClickListener(null);
    tpmsLearnView = null;
    etSearchWithDelView.setOnClickListener(null);
    etSearchWithDelView = null;
  }
}
