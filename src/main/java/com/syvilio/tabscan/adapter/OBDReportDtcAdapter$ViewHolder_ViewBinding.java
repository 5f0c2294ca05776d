/*
 * Connects the three TextViews of one DTC row to an OBDReportDtcAdapter.ViewHolder and clears them
 * again on unbind. unbind may run once only: it empties target first, so a second call finds it
 * null and throws.
 */
package com.syvilio.tabscan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class OBDReportDtcAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OBDReportDtcAdapter.ViewHolder target;

    @UiThread
    public OBDReportDtcAdapter$ViewHolder_ViewBinding(OBDReportDtcAdapter.ViewHolder target, View source) {
        this.target = target;

        // All three views are required, so the row layout must hold dtc_name, dtc_dec and dtc_sys
        // as TextViews.
        target.name = Utils.findRequiredViewAsType(source, R.id.dtc_name, "field 'name'", TextView.class);
        target.dec = Utils.findRequiredViewAsType(source, R.id.dtc_dec, "field 'dec'", TextView.class);
        target.sys = Utils.findRequiredViewAsType(source, R.id.dtc_sys, "field 'sys'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OBDReportDtcAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.dec = null;
        target.sys = null;
    }
}
