/*
 * Blocks user paging: both touch hooks return false, so swipes are neither intercepted nor handled
 * and go to the page's own views. setCurrentItem still changes pages.
 */
package com.syvilio.tabscan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that pages only from code, not by swiping.
 */
public class NoScrollViewPager extends MyViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
