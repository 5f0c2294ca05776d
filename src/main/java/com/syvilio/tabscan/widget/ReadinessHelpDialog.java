/*
 * The given Spanned text goes into a padded TextView inside a ScrollView that becomes the dialog's
 * content. Both a tap on the text and a tap outside the dialog close it.
 */
package com.syvilio.tabscan.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvilio.tabscan.R;

/**
 * Shows the OBD readiness help page (HTML from an asset) in a scrolling dialog; a tap closes it.
 */
public class ReadinessHelpDialog extends Dialog {

    public ReadinessHelpDialog(Context context, Spanned text) {
        super(context, R.style.MyDialog);
        // 16 dp in pixels: at density 2.0 this is 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView tv = new TextView(context);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ScrollView scroll = new ScrollView(context);
        scroll.addView(tv);
        setContentView(scroll);
        setCanceledOnTouchOutside(true);
    }
}
