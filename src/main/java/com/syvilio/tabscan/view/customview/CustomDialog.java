package com.syvilio.tabscan.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.syvilio.tabscan.R;

/**
 * Small modal progress dialog shown while a request runs.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
