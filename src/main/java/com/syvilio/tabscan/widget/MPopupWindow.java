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
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Small popups anchored to a view:
 * - a list of menu items (text, optional icon) under the anchor — the host's function menu, the
 *   input history of an input field (rows in the colours given);
 * - the full text of a menu cell whose title does not fit (showMemuUp / Left / Right).
 * A tap on an item closes the popup and reports (position, item).
 */
public class MPopupWindow extends PopupWindow {

    private final Context mContext;
    private final View mAnchor;
    private final LinearLayout mList;
    private final List<MenuItem> mItems = new ArrayList<>();
    private TextView mFullText;
    private OnMenuItemClickListener mListener;
    private int mTextColor = Color.BLACK;
    private int mPressedColor = Color.LTGRAY;

    /** Menu-item list under the anchor. */
    public MPopupWindow(Context context, View anchor) {
        this(context, anchor, 0, null, null, "#FFFFFF", 0);
    }

    /** The full text of a menu cell's title view, shown next to the cell's corner button. */
    public MPopupWindow(Context context, View anchor, View textView) {
        super(context);
        mContext = context;
        mAnchor = anchor;
        mList = null;
        mFullText = new TextView(context);
        mFullText.setBackgroundColor(Color.parseColor("#FFFDE7"));
        mFullText.setTextColor(Color.BLACK);
        int pad = dp(8);
        mFullText.setPadding(pad, pad, pad, pad);
        setContentView(mFullText);
        init();
    }

    /** Menu-item list under the anchor, in the given layout (its root holds the rows) and colours. */
    public MPopupWindow(Context context, View anchor, int layout, String textColor, String pressedColor,
                        String bgColor, int bgRes) {
        super(context);
        mContext = context;
        mAnchor = anchor;
        LinearLayout list = null;
        if (layout != 0) {
            View root = LayoutInflater.from(context).inflate(layout, null, false);
            if (root instanceof LinearLayout) list = (LinearLayout) root;
        }
        if (list == null) list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (textColor != null) mTextColor = Color.parseColor(textColor);
        if (pressedColor != null) mPressedColor = Color.parseColor(pressedColor);
        if (bgRes != 0) {
            list.setBackgroundResource(bgRes);
        } else if (bgColor != null) {
            list.setBackgroundColor(Color.parseColor(bgColor));
        }
        mList = list;
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
        init();
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private int dp(int v) {
        return (int) (v * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void addMenuItem(final MenuItem item) {
        if (mList == null) return;
        final int position = mItems.size();
        mItems.add(item);
        TextView row = new TextView(mContext);
        row.setText(item.text);
        row.setTextColor(mTextColor);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(dp(40));
        row.setPadding(dp(12), dp(4), dp(16), dp(4));
        if (item.normalRes != 0) {
            row.setCompoundDrawablesWithIntrinsicBounds(item.normalRes, 0, 0, 0);
            row.setCompoundDrawablePadding(dp(8));
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundColor(mPressedColor);
                dismiss();
                if (mListener != null) mListener.onMenuItemClick(position, item);
            }
        });
        mList.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    /** The list under its anchor. */
    public void show() {
        showAsDropDown(mAnchor);
    }

    /** The list under the given view, as wide as it (input history under its field). */
    public void showEdittext(View anchor) {
        setWidth(anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
        showAsDropDown(anchor);
    }

    private void showText(View anchor, TextView title, int gravity) {
        if (mFullText != null && title != null) mFullText.setText(title.getText());
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = getContentView().getMeasuredWidth();
        int h = getContentView().getMeasuredHeight();
        int x = loc[0];
        int y = loc[1];
        if (gravity == Gravity.TOP) {
            y -= h;
        } else if (gravity == Gravity.LEFT) {
            x -= w;
        } else {
            x += anchor.getWidth();
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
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

    public static class MenuItem {
        public String text;
        public int normalRes;
        public int pressedRes;

        public MenuItem(String text) {
            this(text, 0, 0);
        }

        public MenuItem(String text, int normalRes, int pressedRes) {
            this.text = text;
            this.normalRes = normalRes;
            this.pressedRes = pressedRes;
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int which, MenuItem item);
    }
}
