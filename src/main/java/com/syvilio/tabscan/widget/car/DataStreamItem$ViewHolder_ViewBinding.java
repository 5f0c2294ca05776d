/*
 * Binds each view field of DataStreamItem.ViewHolder to its view in the inflated item layout, and
 * releases them again. The constructor stores the target and looks up every field's id below the
 * source view with ButterKnife's Utils.findRequiredViewAsType, casting each to the field's
 * declared type. unbind clears the target reference first and then nulls the same fields, so the
 * binding can be used only once. A second unbind throws instead of running twice.
 */
package com.syvilio.tabscan.widget.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public class DataStreamItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The ViewHolder whose fields this binding fills. It stays set until unbind, and null afterwards
   * marks the bindings as cleared.
   */
  private DataStreamItem.ViewHolder target;

  @UiThread
  public DataStreamItem$ViewHolder_ViewBinding(DataStreamItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches below source for the id, casts the view to the given class and stores
    // it on the holder. The quoted text names the field in the error ButterKnife raises when the
    // view is absent or of another type, so an item layout missing any of these ids fails here,
    // while the holder is being built.
    target.titleLL = Utils.findRequiredViewAsType(source, R.id.titleLL, "field 'titleLL'", LinearLayout.class);
    target.selectCB = Utils.findRequiredViewAsType(source, R.id.selectCB, "field 'selectCB'", CheckBox.class);
    target.name_contain_ll = Utils.findRequiredViewAsType(source, R.id.name_contain_ll, "field 'name_contain_ll'", RelativeLayout.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.valueTV = Utils.findRequiredViewAsType(source, R.id.valueTV, "field 'valueTV'", TextView.class);
    target.unitTV = Utils.findRequiredViewAsType(source, R.id.unitTV, "field 'unitTV'", TextView.class);
    target.minMaxTV = Utils.findRequiredViewAsType(source, R.id.minMaxTV, "field 'minMaxTV'", TextView.class);
    target.minMaxLL = Utils.findRequiredViewAsType(source, R.id.minMaxLL, "field 'minMaxLL'", RelativeLayout.class);
    target.bodyLL = Utils.findRequiredViewAsType(source, R.id.bodyLL, "field 'bodyLL'", LinearLayout.class);
    target.leftFunBarRG = Utils.findRequiredViewAsType(source, R.id.leftFunBarRG, "field 'leftFunBarRG'", RadioGroup.class);
    target.dashBoardRB = Utils.findRequiredViewAsType(source, R.id.dashBoardRB, "field 'dashBoardRB'", RadioButton.class);
    target.barChartRB = Utils.findRequiredViewAsType(source, R.id.barChartRB, "field 'barChartRB'", RadioButton.class);
    target.lineChartRB = Utils.findRequiredViewAsType(source, R.id.lineChartRB, "field 'lineChartRB'", RadioButton.class);
    target.helpRB = Utils.findRequiredViewAsType(source, R.id.helpRB, "field 'helpRB'", RadioButton.class);
    target.dashBoardLL = Utils.findRequiredViewAsType(source, R.id.dashBoardLL, "field 'dashBoardLL'", RelativeLayout.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.barChartLL = Utils.findRequiredViewAsType(source, R.id.barChartLL, "field 'barChartLL'", LinearLayout.class);
    // The lineChart field is read from the fuseLineChart id, not from an id that matches its name,
    // so renaming either side means editing this lookup as well.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.fuseLineChart, "field 'lineChart'", LineChart.class);
    target.lineChartNextRL = Utils.findRequiredViewAsType(source, R.id.lineChartNextRL, "field 'lineChartNextRL'", RelativeLayout.class);
    target.lineChartPrevRL = Utils.findRequiredViewAsType(source, R.id.lineChartPrevRL, "field 'lineChartPrevRL'", RelativeLayout.class);
    target.lineChartFullRL = Utils.findRequiredViewAsType(source, R.id.lineChartFullRL, "field 'lineChartFullRL'", RelativeLayout.class);
    target.lineChartLL = Utils.findRequiredViewAsType(source, R.id.lineChartLL, "field 'lineChartLL'", LinearLayout.class);
    target.helpLL = Utils.findRequiredViewAsType(source, R.id.helpLL, "field 'helpLL'", LinearLayout.class);
    target.contentLL = Utils.findRequiredViewAsType(source, R.id.contentLL, "field 'contentLL'", LinearLayout.class);
    target.helpTV = Utils.findRequiredViewAsType(source, R.id.helpTV, "field 'helpTV'", TextView.class);
    // The dashboard fields also come from snake-case ids that differ from the field names; for
    // example, circleValue is read from circle_tv.
    target.circleBg = Utils.findRequiredViewAsType(source, R.id.circle_bg, "field 'circleBg'", ImageView.class);
    target.circleBgRtl = Utils.findRequiredViewAsType(source, R.id.circle_bg_rtl, "field 'circleBgRtl'", ImageView.class);
    target.circlePointer = Utils.findRequiredViewAsType(source, R.id.circle_pointer, "field 'circlePointer'", ImageView.class);
    target.circleValue = Utils.findRequiredViewAsType(source, R.id.circle_tv, "field 'circleValue'", TextView.class);
    target.circleUnit = Utils.findRequiredViewAsType(source, R.id.circle_unit, "field 'circleUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the holder's fields are
    // nulled. A second call therefore sees null and throws rather than clearing twice.
    DataStreamItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The thirty fields nulled here are the same thirty set in the constructor, which drops the
    // holder's references into the item layout. A field added to the lookups must also be added to
    // this list.
    target.titleLL = null;
    target.selectCB = null;
    target.name_contain_ll = null;
    target.nameTV = null;
    target.valueTV = null;
    target.unitTV = null;
    target.minMaxTV = null;
    target.minMaxLL = null;
    target.bodyLL = null;
    target.leftFunBarRG = null;
    target.dashBoardRB = null;
    target.barChartRB = null;
    target.lineChartRB = null;
    target.helpRB = null;
    target.dashBoardLL = null;
    target.barChart = null;
    target.barChartLL = null;
    target.lineChart = null;
    target.lineChartNextRL = null;
    target.lineChartPrevRL = null;
    target.lineChartFullRL = null;
    target.lineChartLL = null;
    target.helpLL = null;
    target.contentLL = null;
    target.helpTV = null;
    target.circleBg = null;
    target.circleBgRtl = null;
    target.circlePointer = null;
    target.circleValue = null;
    target.circleUnit = null;
  }
}
