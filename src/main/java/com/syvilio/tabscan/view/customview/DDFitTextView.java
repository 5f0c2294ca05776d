/*
 * Builds on the text already shown: setIconAndText appends one image-carrying space per icon and
 * then the given text in a colour. setOnItemClickListener ties a tap to a row position fixed at
 * binding time.
 */
package com.syvilio.tabscan.view.customview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView that ends its text with icons and a coloured action word; a tap reports the row.
 */
public class DDFitTextView extends TextView {

    public DDFitTextView(Context context) {
        super(context);
    }

    public DDFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconAndText(int[] icons, int colorRes, String text) {
        // Starts from getText(), so each call adds to what earlier calls appended; the base text
        // has to be set again before a rebound view gets new icons.
        SpannableStringBuilder sb = new SpannableStringBuilder(getText());
        for (int icon : icons) {
            // Each icon takes one space character that the ImageSpan draws over. With base text
            // "Oil" and two icons, the spans cover indices 3 and 4 and the coloured text starts at
            // 5.
            int start = sb.length();
            sb.append(" ");
            sb.setSpan(new ImageSpan(getContext(), icon), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(colorRes)), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(sb);
    }

    /**
     * Replaces any earlier click listener; position is captured now, so a rebound row must call
     * this again with its new position.
     */
    public void setOnItemClickListener(final OnItemClickListener listener, final int position) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing.
                if (listener != null) {
                    listener.onItemClickListenerFinish(position, DDFitTextView.this);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClickListenerFinish(int position, DDFitTextView ddFitTextView);
    }
}
