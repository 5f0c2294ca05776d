/*
 * Connects CDispSelectFragment's view fields to the views of an inflated layout by resource id. It
 * also sends clicks on six buttons to the fragment's onClick through debouncing listeners. The
 * constructor must receive a root that holds every id, since each required lookup throws when one
 * is missing. unbind reverses all of this and may run only once per binding.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CDispSelectFragment_ViewBinding implements Unbinder {
    private CDispSelectFragment target;

    /**
     * The six button views are kept here so that unbind can detach their click listeners after the
     * fragment's fields are cleared.
     */
    private View allSelectView;
    private View reSetView;
    private View okBTNView;
    private View cancelBTNView;
    private View helpBTNView;
    private View backBTNView;

    @UiThread
    public CDispSelectFragment_ViewBinding(final CDispSelectFragment target, View source) {
        this.target = target;

        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.leftTV = Utils.findRequiredViewAsType(source, R.id.vinTV, "field 'leftTV'", TextView.class);
        target.rightTV = Utils.findRequiredViewAsType(source, R.id.sysNameTV, "field 'rightTV'", TextView.class);
        target.selectsRV = Utils.findRequiredViewAsType(source, R.id.vehiclesRV, "field 'selectsRV'", RecyclerView.class);

        View allSelect;
        // Clickable buttons use one lookup followed by a cast, so the same view serves both the
        // field and the listener.
        allSelect = Utils.findRequiredView(source, R.id.allSelect, "field 'allSelect' and method 'onClick'");
        target.allSelect = Utils.castView(allSelect, R.id.allSelect, "field 'allSelect'", Button.class);
        allSelectView = allSelect;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so one tap reaches onClick once.
        allSelect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View reSet;
        reSet = Utils.findRequiredView(source, R.id.reSet, "field 'reSet' and method 'onClick'");
        target.reSet = Utils.castView(reSet, R.id.reSet, "field 'reSet'", Button.class);
        reSetView = reSet;
        reSet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View okBTN;
        okBTN = Utils.findRequiredView(source, R.id.okBTN, "field 'okBTN' and method 'onClick'");
        target.okBTN = Utils.castView(okBTN, R.id.okBTN, "field 'okBTN'", Button.class);
        okBTNView = okBTN;
        okBTN.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View cancelBTN;
        cancelBTN = Utils.findRequiredView(source, R.id.cancelBTN, "field 'cancelBTN' and method 'onClick'");
        target.cancelBTN = Utils.castView(cancelBTN, R.id.cancelBTN, "field 'cancelBTN'", Button.class);
        cancelBTNView = cancelBTN;
        cancelBTN.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View helpBTN;
        helpBTN = Utils.findRequiredView(source, R.id.helpBTN, "field 'helpBTN' and method 'onClick'");
        target.helpBTN = Utils.castView(helpBTN, R.id.helpBTN, "field 'helpBTN'", Button.class);
        helpBTNView = helpBTN;
        helpBTN.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View backBTN;
        backBTN = Utils.findRequiredView(source, R.id.backBTN, "field 'backBTN' and method 'onClick'");
        target.backBTN = Utils.castView(backBTN, R.id.backBTN, "field 'backBTN'", Button.class);
        backBTNView = backBTN;
        backBTN.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.helpInfo = Utils.findRequiredViewAsType(source, R.id.helpInfo, "field 'helpInfo'", TextView.class);
        target.helpInfoScrollView = Utils.findRequiredViewAsType(source, R.id.helpInfoScrollView, "field 'helpInfoScrollView'", ScrollView.class);
        // helpInfoLine is bound as a plain View, with no cast.
        target.helpInfoLine = Utils.findRequiredView(source, R.id.helpInfoLine, "field 'helpInfoLine'");
        target.tvVehInfo = Utils.findRequiredViewAsType(source, R.id.tvVehInfo, "field 'tvVehInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        CDispSelectFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding its views after unbind.
        target.titleTV = null;
        target.leftTV = null;
        target.rightTV = null;
        target.selectsRV = null;
        target.allSelect = null;
        target.reSet = null;
        target.okBTN = null;
        target.cancelBTN = null;
        target.helpBTN = null;
        target.backBTN = null;
        target.helpInfo = null;
        target.helpInfoScrollView = null;
        target.helpInfoLine = null;
        target.tvVehInfo = null;

        // Each stored button loses its listener, so a late click no longer reaches the fragment.
        allSelectView.setOnClickListener(null);
        allSelectView = null;
        reSetView.setOnClickListener(null);
        reSetView = null;
        okBTNView.setOnClickListener(null);
        okBTNView = null;
        cancelBTNView.setOnClickListener(null);
        cancelBTNView = null;
        helpBTNView.setOnClickListener(null);
        helpBTNView = null;
        backBTNView.setOnClickListener(null);
        backBTNView = null;
    }
}
