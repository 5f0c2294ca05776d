package com.syvilio.tabscan.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Dialog with the (HTML-formatted) help text on the OBD readiness monitors of a report, scrollable,
 * closed by its button, a tap outside or back.
 */
public class ReadinessHelpDialog extends Dialog {

    public ReadinessHelpDialog(Context context, CharSequence helpText) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        ScrollView scroll = new ScrollView(context);
        TextView text = new TextView(context);
        text.setTextColor(Color.BLACK);
        text.setText(helpText);
        scroll.addView(text);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button close = new Button(context);
        close.setText(android.R.string.ok);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }
}
