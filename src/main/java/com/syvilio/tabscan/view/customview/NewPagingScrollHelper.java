package com.syvilio.tabscan.view.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Turns a horizontal RecyclerView into pages one view wide: after a swipe the list settles on the
 * nearest page, and the listener gets the page index (modulo the page count, since the menu list
 * repeats its pages to scroll round).
 */
public class NewPagingScrollHelper {

    private RecyclerView mRecyclerView;
    private int mPageCount = 1;
    private int mCurrentPage;
    private onPageChangeListener mListener;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
            int width = recyclerView.getWidth();
            if (width <= 0) return;
            int offset = recyclerView.computeHorizontalScrollOffset();
            int page = Math.round((float) offset / width);
            int dx = page * width - offset;
            if (dx != 0) {
                recyclerView.smoothScrollBy(dx, 0);
                return;
            }
            int index = mPageCount > 0 ? page % mPageCount : 0;
            if (index != mCurrentPage) {
                mCurrentPage = index;
                if (mListener != null) mListener.onPageChange(index);
            }
        }
    };

    public void setUpRecycleView(RecyclerView recyclerView, Context context, int pageCount, int currentPage) {
        if (mRecyclerView != null) mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView = recyclerView;
        mPageCount = Math.max(1, pageCount);
        mCurrentPage = currentPage;
        recyclerView.addOnScrollListener(mScrollListener);
    }

    /** Call after the layout manager or the adapter changed: the list settles on a page again. */
    public void updateLayoutManger() {
        if (mRecyclerView != null) mRecyclerView.stopScroll();
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mListener = listener;
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
