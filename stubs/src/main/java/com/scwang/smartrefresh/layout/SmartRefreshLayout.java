// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout), not served here: only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Holds its content child. Pulling down while the child is at its top starts a refresh; pulling up while it is at
 * its bottom starts a load-more (when enabled). The listener is called once until finishRefresh/finishLoadmore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmore = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    /** Clears the "no more data" state so load-more may run again. */
    public SmartRefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // This stub calls onRefresh at once, inside this call, but the library animates the header
        // first and calls the listener afterwards.
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    private void autoLoadmore() {
        if (mRefreshing || mLoading || !mEnableLoadmore || mNoMoreData) {
            return;
        }
        mLoading = true;
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        mLoading = false;
        return this;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = ev.getY() - mDownY;
            int slop = DensityUtil.dp2px(48);
            // The library starts a refresh on release, once the header is pulled past its trigger
            // height, but this stub fires as soon as the finger has moved 48 dp.
            if (dy > slop && !content.canScrollVertically(-1)) {
                autoRefresh();
                mDownY = ev.getY();
            } else if (dy < -slop && !content.canScrollVertically(1)) {
                autoLoadmore();
                mDownY = ev.getY();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
