/*
 * Binds the data stream fragment's layout to its fields: 36 view fields in all, ten of them
 * buttons whose clicks all go to the fragment's single onClick method. The constructor looks up
 * every view by id in the source hierarchy and stores it on the target. It also keeps each
 * clickable button in a numbered field of its own. Unbind later uses those fields to detach the
 * listeners, then nulls every fragment field. Construction must come first, and unbind may run
 * only once because it clears the target reference it checks.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.view.customview.DataStreamListView;
import com.github.mikephil.charting.charts.LineChart;

public class CDispDataStreamFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and null afterwards, which marks the bindings as
     * cleared.
     */
    private CDispDataStreamFragment target;

    /**
     * This field and the nine below each hold one clickable button so that unbind can remove its
     * listener; nothing else here reads them.
     */
    private View view2131296310;

    private View view2131296308;

    private View view2131296306;

    private View view2131296305;

    private View view2131296304;

    private View view2131296302;

    private View view2131296303;

    private View view2131296301;

    private View view2131296300;

    private View view2131296299;

    /**
     * Must be called on the main thread, with source being the inflated hierarchy that holds every
     * id below. A missing id or a view of the wrong type throws an IllegalStateException whose
     * message contains the quoted description. Fields bound before the failure stay set on the
     * target, because no binding object is returned that could unbind them.
     */
    @UiThread
    public CDispDataStreamFragment_ViewBinding(final CDispDataStreamFragment target, View source) {
        this.target = target;

        View view;
        target.mainLL = Utils.findRequiredViewAsType(source, R.id.mainLL, "field 'mainLL'", LinearLayout.class);
        target.fuseLL = Utils.findRequiredViewAsType(source, R.id.fuseLL, "field 'fuseLL'", RelativeLayout.class);
        // LineChart comes from the MPAndroidChart library, so the layout must place that chart
        // type at this id or the cast fails.
        target.fuseLineChart = Utils.findRequiredViewAsType(source, R.id.fuseLineChart, "field 'fuseLineChart'", LineChart.class);
        // Field names and ids differ on this line and the next two: leftTV reads vinTV, centerTV
        // reads titleTV and rightTV reads sysNameTV. A search by field name will not find these
        // views.
        target.leftTV = Utils.findRequiredViewAsType(source, R.id.vinTV, "field 'leftTV'", TextView.class);
        target.centerTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'centerTV'", TextView.class);
        target.rightTV = Utils.findRequiredViewAsType(source, R.id.sysNameTV, "field 'rightTV'", TextView.class);
        // Typed as DataStreamListView, so the lookup fails at bind time if the layout places a
        // different view type at this id.
        target.dataStreamLV = Utils.findRequiredViewAsType(source, R.id.dataStreamLV, "field 'dataStreamLV'", DataStreamListView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
        target.valueTV = Utils.findRequiredViewAsType(source, R.id.valueTV, "field 'valueTV'", TextView.class);
        target.unitTV = Utils.findRequiredViewAsType(source, R.id.unitTV, "field 'unitTV'", TextView.class);
        target.minMaxTV = Utils.findRequiredViewAsType(source, R.id.minMaxTV, "field 'minMaxTV'", TextView.class);
        target.minMaxLL = Utils.findRequiredViewAsType(source, R.id.minMaxLL, "field 'minMaxLL'", LinearLayout.class);
        target.progressPB = Utils.findRequiredViewAsType(source, R.id.progressPB, "field 'progressPB'", ProgressBar.class);
        target.progressTV = Utils.findRequiredViewAsType(source, R.id.progressTV, "field 'progressTV'", TextView.class);
        // The button is found once and then cast, so the fragment field and the listener refer to
        // the same view. The description names both the field and the method, so a lookup failure
        // points at either use.
        view = Utils.findRequiredView(source, R.id.bianjiBTN, "field 'bianjiBTN' and method 'onClick'");
        target.bianjiBTN = Utils.castView(view, R.id.bianjiBTN, "field 'bianjiBTN'", TextView.class);
        view2131296310 = view;
        // This listener, like the nine after it, calls target.onClick with the clicked view, so
        // the fragment must tell the ten buttons apart from that argument. The anonymous class
        // holds the final target, keeping the fragment reachable until unbind removes the
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhidingBTN, "field 'zhidingBTN' and method 'onClick'");
        target.zhidingBTN = Utils.castView(view, R.id.zhidingBTN, "field 'zhidingBTN'", TextView.class);
        view2131296308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xianshiXZBTN, "field 'xianshiXZBTN' and method 'onClick'");
        target.xianshiXZBTN = Utils.castView(view, R.id.xianshiXZBTN, "field 'xianshiXZBTN'", TextView.class);
        view2131296306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.quxianRHBTN, "field 'quxianRHBTN' and method 'onClick'");
        target.quxianRHBTN = Utils.castView(view, R.id.quxianRHBTN, "field 'quxianRHBTN'", TextView.class);
        view2131296305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qingchuBTN, "field 'qingchuBTN' and method 'onClick'");
        target.qingchuBTN = Utils.castView(view, R.id.qingchuBTN, "field 'qingchuBTN'", TextView.class);
        view2131296304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dongjieZBTN, "field 'dongjieZBTN' and method 'onClick'");
        target.dongjieZBTN = Utils.castView(view, R.id.dongjieZBTN, "field 'dongjieZBTN'", TextView.class);
        view2131296302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jiluBTN, "field 'jiluBTN' and method 'onClick'");
        target.jiluBTN = Utils.castView(view, R.id.jiluBTN, "field 'jiluBTN'", TextView.class);
        view2131296303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.quanpingBTN, "field 'quanpingBTN' and method 'onClick'");
        target.quanpingBTN = Utils.castView(view, R.id.quanpingBTN, "field 'quanpingBTN'", TextView.class);
        view2131296301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.backBTN, "field 'backBTN' and method 'onClick'");
        target.backBTN = Utils.castView(view, R.id.backBTN, "field 'backBTN'", TextView.class);
        view2131296300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nextBTN, "field 'nextBTN' and method 'onClick'");
        target.nextBTN = Utils.castView(view, R.id.nextBTN, "field 'nextBTN'", TextView.class);
        view2131296299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views take no clicks, so they are only looked up and stored.
        target.titleLL = Utils.findRequiredViewAsType(source, R.id.titleLL, "field 'titleLL'", LinearLayout.class);
        target.chart1TV = Utils.findRequiredViewAsType(source, R.id.chart1TV, "field 'chart1TV'", TextView.class);
        target.chart1LL = Utils.findRequiredViewAsType(source, R.id.chart1LL, "field 'chart1LL'", LinearLayout.class);
        target.chart2TV = Utils.findRequiredViewAsType(source, R.id.chart2TV, "field 'chart2TV'", TextView.class);
        target.chart2LL = Utils.findRequiredViewAsType(source, R.id.chart2LL, "field 'chart2LL'", LinearLayout.class);
        target.chart3TV = Utils.findRequiredViewAsType(source, R.id.chart3TV, "field 'chart3TV'", TextView.class);
        target.chart3LL = Utils.findRequiredViewAsType(source, R.id.chart3LL, "field 'chart3LL'", LinearLayout.class);
        target.chart4TV = Utils.findRequiredViewAsType(source, R.id.chart4TV, "field 'chart4TV'", TextView.class);
        target.chart4LL = Utils.findRequiredViewAsType(source, R.id.chart4LL, "field 'chart4LL'", LinearLayout.class);
        // These three views are bound as Button but get no listener here; any click handling for
        // them has to be set up by the fragment itself.
        target.fuseScalePlusBTN = Utils.findRequiredViewAsType(source, R.id.fuseScalePlusBTN, "field 'fuseScalePlusBTN'", Button.class);
        target.fuseScaleMinusBTN = Utils.findRequiredViewAsType(source, R.id.fuseScaleMinusBTN, "field 'fuseScaleMinusBTN'", Button.class);
        // Typed as Button, so any Button subclass placed at this id passes the cast.
        target.fuseZoomCB = Utils.findRequiredViewAsType(source, R.id.fuseZoomCB, "field 'fuseZoomCB'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CDispDataStreamFragment target = this.target;
        // The first call nulls this.target on the next line, so a second call finds null here and
        // throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 36 fields the constructor set are cleared, the ten buttons included, so the fragment
        // holds no views once this returns.
        target.mainLL = null;
        target.fuseLL = null;
        target.fuseLineChart = null;
        target.leftTV = null;
        target.centerTV = null;
        target.rightTV = null;
        target.dataStreamLV = null;
        target.nameTV = null;
        target.valueTV = null;
        target.unitTV = null;
        target.minMaxTV = null;
        target.minMaxLL = null;
        target.progressPB = null;
        target.progressTV = null;
        target.bianjiBTN = null;
        target.zhidingBTN = null;
        target.xianshiXZBTN = null;
        target.quxianRHBTN = null;
        target.qingchuBTN = null;
        target.dongjieZBTN = null;
        target.jiluBTN = null;
        target.quanpingBTN = null;
        target.backBTN = null;
        target.nextBTN = null;
        target.titleLL = null;
        target.chart1TV = null;
        target.chart1LL = null;
        target.chart2TV = null;
        target.chart2LL = null;
        target.chart3TV = null;
        target.chart3LL = null;
        target.chart4TV = null;
        target.chart4LL = null;
        target.fuseScalePlusBTN = null;
        target.fuseScaleMinusBTN = null;
        target.fuseZoomCB = null;

        // Setting each listener to null drops that listener's hold on the fragment, and the holder
        // field is then cleared so the view itself is released. The ten pairs match the ten
        // listeners set in the constructor, in the same order.
        view2131296310.setOnClickListener(null);
        view2131296310 = null;
        view2131296308.setOnClickListener(null);
        view2131296308 = null;
        view2131296306.setOnClickListener(null);
        view2131296306 = null;
        view2131296305.setOnClickListener(null);
        view2131296305 = null;
        view2131296304.setOnClickListener(null);
        view2131296304 = null;
        view2131296302.setOnClickListener(null);
        view2131296302 = null;
        view2131296303.setOnClickListener(null);
        view2131296303 = null;
        view2131296301.setOnClickListener(null);
        view2131296301 = null;
        view2131296300.setOnClickListener(null);
        view2131296300 = null;
        view2131296299.setOnClickListener(null);
        view2131296299 = null;
    }
}
