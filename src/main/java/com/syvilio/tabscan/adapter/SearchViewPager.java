/*
 * A ViewPager that claims a touch stream once the finger moves more than 10 pixels sideways from
 * the last small step.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SearchViewPager extends ViewPager {
  public SearchViewPager(Context context) {
    super(context);
  }

  public SearchViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private int preX = 0;

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN
        || Math.abs((int) ev.getX() - preX) <= 10
        ) {
      // Down at 100, then a move to 108, defers and stores 108. A following move to 125 differs by
      // 17 and is intercepted.
      preX = (int) ev.getX();
      return super.onInterceptTouchEvent(ev);
    }
    // horizontal movement beyond the threshold is always taken by the pager
    return true;
  }
}
