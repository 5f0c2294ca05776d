package com.syvilio.tabscan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A small popup tied to a view: a menu of items (title-bar function button, input history drop-down)
 * whose taps go to an OnMenuItemClickListener with the item's position, or a bubble showing the full
 * text of a menu title (showMemuUp/Left/Right).
 */
public class MPopupWindow {

    private final Context context;
    private final View anchor;
    private final TextView textView;
    private final List<MenuItem> items = new ArrayList<>();
    private final PopupWindow popup;
    private final LinearLayout list;
    private int textColor = Color.BLACK;
    private int pressedColor = Color.BLACK;
    private OnMenuItemClickListener listener;

    public MPopupWindow(Context context, View anchor) {
        this(context, anchor, null, 0, null, null, null, 0);
    }

    /** A bubble that shows the whole text of textView next to anchor. */
    public MPopupWindow(Context context, View anchor, View textView) {
        this(context, anchor, textView, 0, null, null, null, 0);
    }

    /** A drop-down list drawn in the given layout, colours as "#rrggbb" (text, pressed text, background). */
    public MPopupWindow(Context context, View anchor, int layout, String textColor, String pressedColor,
                        String bgColor, int bgDrawable) {
        this(context, anchor, null, layout, textColor, pressedColor, bgColor, bgDrawable);
    }

    private MPopupWindow(Context context, View anchor, View textView, int layout, String textColor,
                         String pressedColor, String bgColor, int bgDrawable) {
        this.context = context;
        this.anchor = anchor;
        this.textView = textView instanceof TextView ? (TextView) textView : null;
        View content = layout != 0 ? LayoutInflater.from(context).inflate(layout, null) : null;
        list = content instanceof LinearLayout ? (LinearLayout) content : new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (textColor != null) {
            this.textColor = Color.parseColor(textColor);
        }
        if (pressedColor != null) {
            this.pressedColor = Color.parseColor(pressedColor);
        }
        if (bgDrawable != 0) {
            list.setBackgroundResource(bgDrawable);
        } else {
            list.setBackgroundColor(bgColor != null ? Color.parseColor(bgColor) : Color.WHITE);
        }
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
    }

    public void addMenuItem(MenuItem item) {
        items.add(item);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    /** Shows the menu below the anchor. */
    public void show() {
        fill();
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(anchor);
    }

    /** Shows the list below the given view, as wide as it. */
    public void showEdittext(View below) {
        fill();
        popup.setWidth(below.getWidth() > 0 ? below.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(below);
    }

    public void showMemuUp(View anchor, TextView title) {
        showText(anchor, title, Gravity.TOP);
    }

    public void showMemuLeft(View anchor, TextView title) {
        showText(anchor, title, Gravity.LEFT);
    }

    public void showMemuRight(View anchor, TextView title) {
        showText(anchor, title, Gravity.RIGHT);
    }

    private void showText(View at, TextView title, int side) {
        TextView source = title != null ? title : textView;
        list.removeAllViews();
        TextView tv = new TextView(context);
        int pad = dp(8);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextColor(textColor);
        tv.setText(source == null ? "" : source.getText());
        list.addView(tv);
        list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = list.getMeasuredWidth();
        int h = list.getMeasuredHeight();
        if (side == Gravity.TOP) {
            popup.showAsDropDown(at, 0, -at.getHeight() - h);
        } else if (side == Gravity.LEFT) {
            popup.showAsDropDown(at, -w, -at.getHeight());
        } else {
            popup.showAsDropDown(at, at.getWidth(), -at.getHeight());
        }
    }

    private void fill() {
        list.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final MenuItem item = items.get(i);
            final TextView row = new TextView(context);
            int pad = dp(10);
            row.setPadding(pad, pad, pad * 2, pad);
            row.setText(item.getText());
            row.setTextColor(textColor);
            row.setGravity(Gravity.CENTER_VERTICAL);
            if (item.getNormalRes() != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.getNormalRes(), 0, 0, 0);
                row.setCompoundDrawablePadding(pad);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    row.setTextColor(pressedColor);
                    if (item.getPressedRes() != 0) {
                        row.setCompoundDrawablesWithIntrinsicBounds(item.getPressedRes(), 0, 0, 0);
                    }
                    dismiss();
                    if (listener != null) {
                        listener.onMenuItemClick(position, item);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private int dp(int v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** One entry: its text and, for the title-bar menu, the icons for normal and pressed. */
    public static class MenuItem {
        private final String text;
        private final int normalRes;
        private final int pressedRes;

        public MenuItem(String text) {
            this(text, 0, 0);
        }

        public MenuItem(String text, int normalRes, int pressedRes) {
            this.text = text;
            this.normalRes = normalRes;
            this.pressedRes = pressedRes;
        }

        public String getText() {
            return text;
        }

        public int getNormalRes() {
            return normalRes;
        }

        public int getPressedRes() {
            return pressedRes;
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, MenuItem menuItem);
    }
}
