package com.syvilio.tabscan.view.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Page-by-page scrolling of a grid RecyclerView whose adapter repeats totalPage pages many times (so
 * paging wraps both ways): a fling turns one page, a slow drag snaps to the nearest page, and the listener
 * gets the page index modulo totalPage. The view must already be scrolled to the start page (index).
 */
public class NewPagingScrollHelper {

    private RecyclerView recyclerView;
    private onPageChangeListener listener;
    private int totalPage = 1;
    private int pageIndex;
    private int startOffset;
    private int dragStartOffset;

    public void setUpRecycleView(RecyclerView recyclerView, Context context, int totalPage, int index) {
        this.recyclerView = recyclerView;
        this.totalPage = Math.max(1, totalPage);
        this.pageIndex = index;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int velocity = horizontal() ? velocityX : velocityY;
                int page = Math.round(dragStartOffset / (float) pageSize());
                scrollToPage(velocity > 0 ? page + 1 : velocity < 0 ? page - 1 : page);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dragStartOffset = offset();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int size = pageSize();
                    if (size > 0 && offset() % size != 0) {
                        scrollToPage(Math.round(offset() / (float) size));
                    } else {
                        updatePage();
                    }
                }
            }
        });
    }

    /** Call after the layout manager changed: the current position becomes the page base. */
    public void updateLayoutManger() {
        if (recyclerView != null) {
            startOffset = offset();
            dragStartOffset = startOffset;
        }
    }

    private boolean horizontal() {
        return recyclerView.getLayoutManager() == null || recyclerView.getLayoutManager().canScrollHorizontally();
    }

    private int pageSize() {
        return horizontal() ? recyclerView.getWidth() : recyclerView.getHeight();
    }

    private int offset() {
        return horizontal() ? recyclerView.computeHorizontalScrollOffset() : recyclerView.computeVerticalScrollOffset();
    }

    private void scrollToPage(int page) {
        int distance = page * pageSize() - offset();
        if (distance == 0) {
            updatePage();
        } else if (horizontal()) {
            recyclerView.smoothScrollBy(distance, 0);
        } else {
            recyclerView.smoothScrollBy(0, distance);
        }
    }

    private void updatePage() {
        int size = pageSize();
        if (size == 0) {
            return;
        }
        int index = ((Math.round(offset() / (float) size)) % totalPage + totalPage) % totalPage;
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
