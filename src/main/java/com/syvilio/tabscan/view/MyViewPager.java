package com.syvilio.tabscan.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The app's ViewPager; its page listener type is the one screens implement.
 */
public class MyViewPager extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
