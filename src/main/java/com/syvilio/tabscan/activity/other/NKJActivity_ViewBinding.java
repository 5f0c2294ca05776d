/*
 * Binds NKJActivity's camera surface and error text to its fields, and forwards clicks on the
 * return button to onBackClick. The single listener view is kept so unbind can detach it; unbind
 * clears both fields and throws if it is called twice.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class NKJActivity_ViewBinding implements Unbinder {
    private NKJActivity target;
    private View view;

    @UiThread
    public NKJActivity_ViewBinding(NKJActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NKJActivity_ViewBinding(final NKJActivity target, View source) {
        this.target = target;

        target.surfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceview'", SurfaceView.class);
        target.takeCameraError = Utils.findRequiredViewAsType(source, R.id.takeCameraError, "field 'takeCameraError'", TextView.class);
        // No field holds this button, so its view is kept here only so unbind can remove the
        // listener.
        view = Utils.findRequiredView(source, R.id.nkj_btn_return, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NKJActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.surfaceview = null;
        target.takeCameraError = null;

        view.setOnClickListener(null);
        view = null;
    }
}
