/*
 * Lays one full-size TextView over the frame's content and switches it between messages;
 * showContent hides it again. Loading offers no retry action, while the empty, error and
 * no-network states use the retry listener.
 */
package com.syvilio.tabscan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvilio.tabscan.R;

/**
 * Content holder with loading, empty, error and no-network states drawn over the content.
 */
public class MultipleStatusView extends FrameLayout {

    private final TextView statusView;
    private View.OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        statusView.setTextColor(Color.WHITE);
        statusView.setTextSize(20);
        statusView.setBackgroundColor(0xCC263238);
        // The overlay is clickable so that touches on it do not reach the content beneath.
        statusView.setVisibility(GONE);
        statusView.setClickable(true);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void showStatus(String text, boolean retry) {
        statusView.setText(text);
        // The listener is read at show time, so a listener set later only takes effect on the next
        // show call.
        statusView.setOnClickListener(retry ? onRetryClickListener : null);
        // Children from the layout file are added after this constructor and would draw over the
        // overlay, so it is raised each time it is shown.
        statusView.bringToFront();
        statusView.setVisibility(VISIBLE);
    }

    public void showLoading(String text) {
        showStatus(text, false);
    }

    public void showEmpty(String text) {
        showStatus(text, true);
    }

    public void showError() {
        showStatus(getContext().getString(R.string.dialog_handup_retry), true);
    }

    public void showNoNetwork() {
        showStatus(getContext().getString(R.string.error_not_network), true);
    }

    public void showContent() {
        statusView.setVisibility(GONE);
    }

    public void setOnRetryClickListener(View.OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }
}
