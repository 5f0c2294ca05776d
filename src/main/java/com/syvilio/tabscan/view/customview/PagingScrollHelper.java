package com.syvilio.tabscan.view.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Page-by-page scrolling of a horizontal RecyclerView grid (brand and service tiles): after a drag
 * or fling the list settles on the nearest whole page (the view's width), and the listener hears
 * the page index.
 */
public class PagingScrollHelper {

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    private int offsetX = 0;
    private int startX = 0;
    private int pageIndex = 0;

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    public void setUpRecycleView(RecyclerView recycleView, Context context) {
        if (recycleView == null) {
            return;
        }
        mRecyclerView = recycleView;
        offsetX = 0;
        pageIndex = 0;
        recycleView.clearOnScrollListeners();
        recycleView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int width = mRecyclerView.getWidth();
                if (width <= 0) {
                    return false;
                }
                int page = velocityX < 0 ? pageOf(startX) - 1 : pageOf(startX) + 1;
                scrollToPage(page);
                return true;
            }
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startX = offsetX;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int width = recyclerView.getWidth();
                    if (width <= 0) {
                        return;
                    }
                    int page = (offsetX + width / 2) / width;
                    if (page * width != offsetX) {
                        scrollToPage(page);
                    } else if (page != pageIndex) {
                        pageIndex = page;
                        if (mOnPageChangeListener != null) {
                            mOnPageChangeListener.onPageChange(page);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                offsetX += dx;
            }
        });
    }

    private int pageOf(int x) {
        int width = mRecyclerView.getWidth();
        return width <= 0 ? 0 : (x + width / 2) / width;
    }

    private void scrollToPage(int page) {
        int width = mRecyclerView.getWidth();
        if (page < 0) {
            page = 0;
        }
        mRecyclerView.smoothScrollBy(page * width - offsetX, 0);
    }

    /** The layout manager was (re)set: the position starts again at page 0. */
    public void updateLayoutManger() {
        offsetX = 0;
        startX = 0;
        pageIndex = 0;
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }
}
