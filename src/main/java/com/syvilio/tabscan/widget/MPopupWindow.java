/*
 * Items are kept in a list and turned into TextView rows anew by build each time a show method
 * runs, so items added later appear on the next show. Every show method builds first and then
 * places the PopupWindow. A tapped row dismisses the window and then reports its index and item to
 * the listener.
 */
package com.syvilio.tabscan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu of text items (with optional normal/pressed icons) shown next to an anchor view.
 */
public class MPopupWindow {

    private final Context context;
    private final View anchor;
    private final List<MenuItem> items = new ArrayList<>();
    private final PopupWindow popupWindow;
    private final LinearLayout list;
    private int textColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;
    private OnMenuItemClickListener listener;

    public MPopupWindow(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // The last argument makes the window focusable; together with outside touch enabled, a tap
        // outside the window closes it.
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
    }

    public MPopupWindow(Context context, View anchor, TextView title) {
        this(context, anchor);
    }

    public MPopupWindow(Context context, View anchor, int itemLayout, String textColor, String selectedColor,
                        String backgroundColor, int dropDownRes) {
        this(context, anchor);
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // text it cannot parse.
        this.textColor = Color.parseColor(textColor);
        this.backgroundColor = Color.parseColor(backgroundColor);
    }

    public void addMenuItem(MenuItem item) {
        items.add(item);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    private void build(int width) {
        // Old rows are removed first so repeated shows do not stack duplicates.
        list.removeAllViews();
        list.setBackgroundColor(backgroundColor);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final MenuItem item = items.get(i);
            TextView tv = new TextView(context);
            tv.setText(item.title);
            tv.setTextColor(textColor);
            // Size is in sp; the paddings here are raw pixels.
            tv.setTextSize(18);
            tv.setPadding(24, 16, 24, 16);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // A resource id of 0 means the item has no icon.
            if (item.normalRes != 0) {
                tv.setCompoundDrawablesWithIntrinsicBounds(item.normalRes, 0, 0, 0);
                tv.setCompoundDrawablePadding(12);
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window closes before the listener runs, so the listener may show it
                    // again.
                    dismiss();
                    if (listener != null) {
                        listener.onMenuItemClick(position, item);
                    }
                }
            });
            // A width of 0, as show passes, lets each row wrap its text; the other show methods
            // make rows as wide as the given view.
            list.addView(tv, new LinearLayout.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(backgroundColor));
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show() {
        build(0);
        popupWindow.showAsDropDown(anchor);
    }

    /** Below the input row, as wide as it. */
    public void showEdittext(View view) {
        build(view.getWidth());
        popupWindow.showAsDropDown(view);
    }

    public void showMemuUp(View view, TextView title) {
        build(view.getWidth());
        // The window is first shown at the origin and then moved by update relative to view; the
        // -1 arguments keep its current size.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        // The offset assumes each row is as tall as view: for a 40 px view and 3 items the window
        // is lifted 160 px from the view's bottom, so its top lands 120 px above the view's top,
        // room for 3 rows of 40 px.
        popupWindow.update(view, 0, -view.getHeight() * (items.size() + 1), -1, -1);
    }

    public void showMemuLeft(View view, TextView title) {
        build(view.getWidth());
        // Gravity.START aligns the window's start edge with the view's; showMemuRight uses END to
        // align the end edges.
        popupWindow.showAsDropDown(view, 0, 0, Gravity.START);
    }

    public void showMemuRight(View view, TextView title) {
        build(view.getWidth());
        popupWindow.showAsDropDown(view, 0, 0, Gravity.END);
    }

    public void dismiss() {
        // Guarded so that calling dismiss on a closed window does nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static class MenuItem {
        public final String title;
        public final int normalRes;
        public final int pressedRes;

        public MenuItem(String title) {
            this(title, 0, 0);
        }

        public MenuItem(String title, int normalRes, int pressedRes) {
            this.title = title;
            this.normalRes = normalRes;
            this.pressedRes = pressedRes;
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, MenuItem menuItem);
    }
}
