/*
 * A ListView that hands every touch to the standard ListView handling but always reports move
 * events as consumed, whatever the list itself returns.
 */
package com.syvilio.tabscan.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.syvilio.tabscan.util.DebugLog2;

public class DataStreamListView extends ListView {

    public DataStreamListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DebugLog2.trace();
    }

    public DataStreamListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DebugLog2.trace();
    }

    public DataStreamListView(Context context) {
        super(context);
        DebugLog2.trace();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 拖动事件交给listview处理后始终视为已消费
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return super.onTouchEvent(ev);
            // The list still scrolls from the drag, but returning true claims the move even when
            // ListView would have declined it.
            case MotionEvent.ACTION_MOVE:
                super.onTouchEvent(ev);
                return true;
            default:
                break;
        }
        // Up, cancel and other actions keep ListView's own result.
        return super.onTouchEvent(ev);
    }
}
