/*
 * After each scroll that comes to rest, the page index is worked out from the scroll offset
 * divided by the list's visible width or height. It is passed to the listener only when it differs
 * from the last one, and PagerSnapHelper makes the list rest on page boundaries.
 */
package com.syvilio.tabscan.view.customview;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

/**
 * Page-by-page scrolling of a grid RecyclerView, reporting the page index.
 */
public class PagingScrollHelper {

    private RecyclerView recyclerView;
    private onPageChangeListener listener;
    private int pageIndex;

    public void setUpRecycleView(RecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        // attachToRecyclerView throws IllegalStateException when another fling listener is already
        // set, so any earlier one is cleared first.
        recyclerView.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updatePage();
                }
            }
        });
    }

    /** Call after the layout manager changed; the page goes back to the first. */
    public void updateLayoutManger() {
        // The index is reset without calling the listener.
        pageIndex = 0;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    private void updatePage() {
        int width = recyclerView.getWidth();
        int height = recyclerView.getHeight();
        int index;
        if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager().canScrollHorizontally()) {
            // Offset over visible width, rounded: width 1000 and offset 1980 give page 2, and a
            // width of 0 before layout gives page 0.
            index = width == 0 ? 0 : Math.round(recyclerView.computeHorizontalScrollOffset() / (float) width);
        } else {
            index = height == 0 ? 0 : Math.round(recyclerView.computeVerticalScrollOffset() / (float) height);
        }
        if (index != pageIndex) {
            pageIndex = index;
            if (listener != null) {
                listener.onPageChange(index);
            }
        }
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.listener = listener;
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
