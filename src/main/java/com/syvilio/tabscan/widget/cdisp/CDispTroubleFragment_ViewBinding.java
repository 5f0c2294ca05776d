/*
 * Connects CDispTroubleFragment's annotated fields to views looked up by id in its inflated
 * layout, and sends clicks on the clear and back buttons to the fragment's onClick. The
 * constructor does all lookups at bind time, and unbind undoes them once; a second unbind throws.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CDispTroubleFragment_ViewBinding implements Unbinder {
    private CDispTroubleFragment target;

    /**
     * Both button views are kept so that unbind can remove their click listeners.
     */
    private View clearTroubleBtnView;
    private View backBTNView;

    @UiThread
    public CDispTroubleFragment_ViewBinding(final CDispTroubleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in the error message.
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.leftTV = Utils.findRequiredViewAsType(source, R.id.vinTV, "field 'leftTV'", TextView.class);
        target.rightTV = Utils.findRequiredViewAsType(source, R.id.sysNameTV, "field 'rightTV'", TextView.class);

        target.tvTroubleCodeTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTroubleCodeTitle1, "field 'tvTroubleCodeTitle1'", TextView.class);
        target.tvTroubleCodeInfo = Utils.findRequiredViewAsType(source, R.id.tvTroubleCodeInfo, "field 'tvTroubleCodeInfo'", TextView.class);

        target.llTroubleCode2 = Utils.findRequiredViewAsType(source, R.id.llTroubleCode2, "field 'llTroubleCode2'", LinearLayout.class);
        target.tvTroubleCodeTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTroubleCodeTitle2, "field 'tvTroubleCodeTitle2'", TextView.class);
        target.tvTroubleHelpInfo = Utils.findRequiredViewAsType(source, R.id.tvTroubleHelpInfo, "field 'tvTroubleHelpInfo'", TextView.class);

        target.layTroubleCode = Utils.findRequiredViewAsType(source, R.id.layTroubleCode, "field 'layTroubleCode'", LinearLayout.class);
        target.tvVehInfo = Utils.findRequiredViewAsType(source, R.id.tvVehInfo, "field 'tvVehInfo'", TextView.class);

        target.recycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleList'", RecyclerView.class);

        View view;
        // The clear button is both a field and a click target, so it is looked up once, cast for
        // the field, and given the listener.
        view = Utils.findRequiredView(source, R.id.clear_trouble_btn, "field 'clearTroubleBtn' and method 'onClick'");
        target.clearTroubleBtn = Utils.castView(view, R.id.clear_trouble_btn, "field 'clearTroubleBtn'", Button.class);
        clearTroubleBtnView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The back button is only a click target and is stored in no fragment field.
        view = Utils.findRequiredView(source, R.id.backBTN, "method 'onClick'");
        backBTNView = view;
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
        CDispTroubleFragment target = this.target;
        // target is set to null below, so this check makes any second unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Fragment fields are set to null so that they no longer reference the views.
        target.titleTV = null;
        target.leftTV = null;
        target.rightTV = null;

        target.tvTroubleCodeTitle1 = null;
        target.tvTroubleCodeInfo = null;

        target.llTroubleCode2 = null;
        target.tvTroubleCodeTitle2 = null;
        target.tvTroubleHelpInfo = null;

        target.layTroubleCode = null;

        target.tvVehInfo = null;

        target.recycleList = null;
        target.clearTroubleBtn = null;

        // Removing the listeners stops the views from keeping references to the fragment through
        // this binding.
        clearTroubleBtnView.setOnClickListener(null);
        clearTroubleBtnView = null;

        backBTNView.setOnClickListener(null);
        backBTNView = null;
    }
}
