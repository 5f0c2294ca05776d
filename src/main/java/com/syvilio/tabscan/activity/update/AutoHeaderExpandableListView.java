/*
 * An ExpandableListView that draws a pinned group header over the top of the list while it
 * scrolls. The adapter must be a HeaderAdapter. setAdapter gets the header view from it, and
 * onMeasure sizes that view. On each scroll event, onScroll picks one of three states: hidden,
 * pinned at the top, or pushed up by the row below. dispatchDraw paints the header after the list
 * rows. A tap inside the header's rectangle is consumed and passed to the adapter as a group
 * click, and so is a tap on a group row. The mHeaderViewVisible flag is shared by the scroll, draw
 * and click paths.
 */
package com.syvilio.tabscan.activity.update;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class AutoHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    private View mHeaderView;

    /**
     * Set by configureHeaderView and cleared after a group click. dispatchDraw draws the header
     * only while this is true.
     */
    private boolean mHeaderViewVisible;

    /**
     * Taken from the measured size in onMeasure. The width and height are used for the header's
     * manual layout and as its hit area in onTouchEvent.
     */
    private int mHeaderViewWidth;

    private int mHeaderViewHeight;

    private HeaderAdapter mAdapter;

    /**
     * Where the touch went down, kept until ACTION_UP so the code can measure how far the finger
     * moved.
     */
    private float mDownX;
    private float mDownY;

    public AutoHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerListener();
    }

    public AutoHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener();
    }

    public AutoHeaderExpandableListView(Context context) {
        super(context);
        registerListener();
    }

    // 设置Header
    private void setHeaderView() {
        // This depends on mAdapter having already been assigned in setAdapter, because the adapter
        // creates the header view.
        mHeaderView = mAdapter.setHeaderView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mHeaderView.setLayoutParams(layoutParams);

        // The header copies the list's layout direction, so it lines up with the rows in
        // right-to-left layouts.
        mHeaderView.setLayoutDirection(getLayoutDirection());

        if (mHeaderView != null) {
            setFadingEdgeLength(0);// 去掉边缘渐变
        }
    }

    public View getHeaderView(){
        return mHeaderView;
    }

    /**
     * 注册事件监听器
     */
    private void registerListener() {
        setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast throws ClassCastException if the adapter is not a HeaderAdapter, and by then
        // super.setAdapter has already run.
        mAdapter = (HeaderAdapter) adapter;
        setHeaderView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is measured with the list's own measure specs, because it is not a real
            // child that the list would measure.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            // 父view对mHeaderView的Layout没有任何作用,必须要直接在AutoHeaderExpandableListView中设置layout.
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    private void configureHeaderView(int groupPostion, int displayState) {
        // If this returns early, mHeaderViewVisible keeps its previous value.
        if (mHeaderView == null || mAdapter == null || mAdapter.getGroupCount() == 0) return;

        switch (displayState) {
            // State 0 hides the header without changing its layout.
            case 0:
                mHeaderViewVisible = false;
                break;
            // State 1 pins the header at the top at its full measured height.
            case 1:
                mAdapter.configureHeader(mHeaderView, groupPostion);
                mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                mHeaderViewVisible = true;
                break;
            case 2:
                // State 2 lets the row below push the header up. For example, with a 60 px header
                // and a first-row bottom of 20, top is -40, so the header is laid out from -40 to
                // 20. If the bottom is at least 60, top is 0.
                int secondTop = getChildAt(0).getBottom();
                int headerHeight = mHeaderView.getHeight();
                int top;
                if (secondTop < headerHeight) {
                    top = secondTop - headerHeight;
                } else {
                    top = 0;
                }
                mAdapter.configureHeader(mHeaderView, groupPostion);
                mHeaderView.layout(0, top, mHeaderViewWidth, mHeaderViewHeight + top);
                mHeaderViewVisible = true;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible) {
            // Drawn after the rows so that it covers them.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    /**
     * Set only while the list is scrolling or flinging. Calls to onScroll while the list is idle,
     * such as after a layout, leave the header as it is.
     */
    boolean isScroll = false;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The flat positions of the first and second visible rows are turned into packed
        // positions. The group of the first row is the group the header shows.
        long flatPostion = getExpandableListPosition(firstVisibleItem);
        long nextFlatPostion = getExpandableListPosition(firstVisibleItem + 1);
        int groupPostion = ExpandableListView.getPackedPositionGroup(flatPostion);
        ExpandableListView.getPackedPositionType(flatPostion);
        int nextType = ExpandableListView.getPackedPositionType(nextFlatPostion);
        // groupPostion is -1 when the first position has no packed value, and then nothing is
        // changed.
        if (groupPostion >= 0 && isScroll) {// 滑动状态
            // Stays 0, which hides the header, when the first row's top is at or below the list's
            // top edge.
            int viewType = 0;
            if (getChildAt(0).getTop() < 0) {
                // State 1 is used when the first row's group is expanded and the next row is not a
                // group header, so a child row follows. Otherwise state 2 lets the next row push
                // the header.
                if (isGroupExpanded(groupPostion) && nextType != ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                    viewType = 1;
                } else {
                    viewType = 2;
                }
            } else if (getChildAt(0).getTop() == 0) {
                // 正好在最顶端
            }
            configureHeaderView(groupPostion, viewType);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            isScroll = false;
        } else {
            isScroll = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHeaderViewVisible) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();

                    // A down event outside the header's rectangle falls through to normal list
                    // handling.
                    if (mDownX > mHeaderViewWidth || mDownY > mHeaderViewHeight || mHeaderView == null) {
                        break;
                    }
                    // A down event inside the header is consumed, so the rest of the gesture,
                    // including ACTION_UP, comes back to this view.
                    return true;
                case MotionEvent.ACTION_UP:
                    float currentX = ev.getX();
                    float currentY = ev.getY();

                    float deltaX = Math.abs(currentX - mDownX);
                    float deltaY = Math.abs(currentY - mDownY);

                    // It counts as a header tap only if the finger is lifted inside the header and
                    // moved no more than the header's width and height.
                    if (currentX > mHeaderViewWidth || currentY > mHeaderViewHeight
                            || deltaX > mHeaderViewWidth || deltaY > mHeaderViewHeight
                            || mHeaderView == null) {

                        break;
                    }
                    headerViewClick();
                    return true;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void headerViewClick() {
        // Takes the first visible row's group as the header's group and passes that row's view to
        // the adapter.
        int firstpos = this.getFirstVisiblePosition();
        long pos = this.getExpandableListPosition(firstpos);
        int groupPos = ExpandableListView.getPackedPositionGroup(pos);
        View firstvisableview = getChildAt(0);
        if (mAdapter != null) {
            mAdapter.setGroupClick(groupPos, firstvisableview);
            mHeaderViewVisible = false;
        }
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        long flatPostion = getExpandableListPosition(position);
        int itemType = getPackedPositionType(flatPostion);
        int groupPostion = getPackedPositionGroup(flatPostion);
        // Group rows are handled entirely by the adapter. super.performItemClick is skipped, so
        // the built-in expand and collapse does not run here.
        if (itemType == ExpandableListView.PACKED_POSITION_TYPE_GROUP && mAdapter != null) {  // 不再调用原始方法，在组点击事件中我不需要View,所以无需调用原始的
            mAdapter.setGroupClick(groupPostion, view);
            mHeaderViewVisible = false;
            return true;
        }
        return super.performItemClick(view, position, id);
    }

    // GETTER SETTER
    public boolean ismHeaderViewVisible() {
        return mHeaderViewVisible;
    }

    /**
     * Lets outside code hide or show the header; the next scroll event while the list is moving
     * sets it again.
     */
    public void setmHeaderViewVisible(boolean mHeaderViewVisible) {
        this.mHeaderViewVisible = mHeaderViewVisible;
    }
}
