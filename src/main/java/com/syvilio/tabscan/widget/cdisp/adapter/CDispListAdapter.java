/*
 * Shows a list of rows, each a horizontal strip of text cells with one value per column, and
 * tracks one selected row in the shared event object. A row's cells are built only when its view
 * is first inflated, using the first item's column count and the event's title percent weights;
 * reused views only get new text. A touch listener raises a flag while a finger is on a row, and
 * notifyDataSetChanged defers any refresh asked for meanwhile until the finger lifts or the
 * gesture is cancelled. update rewrites the text of the rows now on screen in place, without a
 * full refresh.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispListBeanEvent;
import com.syvilio.tabscan.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CDispListAdapter extends BaseAdapter {
    private Context mContext;
    private CDispListBeanEvent mBeanEvent;
    private List<CDispListBeanEvent.Item> contentList = new ArrayList<CDispListBeanEvent.Item>();
    /**
     * True from ACTION_DOWN or ACTION_MOVE on a row until ACTION_UP or ACTION_CANCEL; while set,
     * full refreshes are held back.
     */
    private boolean isClick = false;
    /**
     * Records that a refresh was asked for during a touch, so the touch listener can run it once
     * the finger leaves.
     */
    private boolean pendingNotify = false;

    public CDispListAdapter(Context context, List<CDispListBeanEvent.Item> contentList, CDispListBeanEvent mBeanEvent) {
        this.mContext = context;
        this.contentList = contentList;
        this.mBeanEvent = mBeanEvent;
    }

    @Override
    public int getCount() {
        return contentList.size();
    }

    @Override
    public Object getItem(int position) {
        return contentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_diagnose_list, null);
            // Cells are added only here, on first inflation, so a reused view keeps the column
            // layout it was built with.
            viewHolder.layListItemRoot = convertView.findViewById(R.id.layListItemRoot);
            //根据顶部标题进行首次加载 ,单行列表内容数据 ，单行显示文本控件
            if (contentList.size() > 0) {
                initAddView(viewHolder);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A position beyond the list returns the view with whatever text it already had.
        if (contentList == null || position >= contentList.size()) {
            return convertView;
        }
        final CDispListBeanEvent.Item item = contentList.get(position);
        setItemText(viewHolder.layListItemRoot, item);
        //奇数列偶数列背景色不一样
        if (position % 2 == 1) {
            viewHolder.layListItemRoot.setBackgroundColor(0xffffffff);
        } else {
            viewHolder.layListItemRoot.setBackgroundResource(R.drawable.ic_report_item);
        }


        // Locked rows always get the title drawable and the selected state, whatever the selected
        // index says.
        if (item.isRowLockFlag()) { // 行锁定标识
            viewHolder.layListItemRoot.setBackgroundResource(R.drawable.ic_report_title_mini);
            viewHolder.layListItemRoot.setSelected(true);
        } else {
            //点击选中一行
            DebugLog2.log("tracer -- mBeanEvent.getSelectedPosi():" + mBeanEvent.getSelectedPosi() + " --position:" + position);
            // Only one index is stored in mBeanEvent, so at most one unlocked row shows the
            // highlight.
            if (mBeanEvent.getSelectedPosi() == position) {
                viewHolder.layListItemRoot.setBackgroundColor(mContext.getResources().getColor(R.color.color_blue1));
                viewHolder.layListItemRoot.setSelected(true);
            }else {
                viewHolder.layListItemRoot.setSelected(false);
            }
        }
        //设置条目的点击事件的监听
        viewHolder.layListItemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog2.log("tracer -- onClick Item");
                // Clears the touch flag so the refresh below runs at once instead of being
                // deferred.
                isClick = false;

                if (contentList.get(position).isRowLockFlag()) { // 行锁定标识
                } else {
                    //点击选中一行
                    if (mBeanEvent.getSelectedPosi() == position) {
                    } else {
                        // Colors the pressed row right away; the refresh then redraws every
                        // visible row so the old highlight goes away.
                        v.setBackgroundColor(mContext.getResources().getColor(R.color.color_blue1));
                        mBeanEvent.setSelectedPosi(position);
                        CDispListAdapter.this.notifyDataSetChanged();
                    }
                }
            }
        });

        viewHolder.layListItemRoot.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: // 按下
                        DebugLog2.log("tracer -- onTouch Item MotionEvent.ACTION_DOWN");
                        isClick = true;
                        break;
                    case MotionEvent.ACTION_MOVE: // 移动
                        DebugLog2.log("tracer -- onTouch Item MotionEvent.ACTION_MOVE");
                        isClick = true;
                        break;
                    case MotionEvent.ACTION_UP: // 离开时间
                        DebugLog2.log("tracer -- onTouch Item MotionEvent.ACTION_UP");
                        isClick = false;
                        if (pendingNotify) {
                            notifyDataSetChanged();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        DebugLog2.log("tracer -- onTouch Item MotionEvent.ACTION_CANCEL");
                        isClick = false;
                        if (pendingNotify) {
                            notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the view, so the click listener above still
                // fires.
                return false;
            }

        });

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // For example, data arriving mid-press only sets pendingNotify; ACTION_UP clears isClick
        // and calls this again, and then the refresh goes through.
        if (!isClick) {
            pendingNotify = false;
            super.notifyDataSetChanged();
        } else {
            pendingNotify = true;
        }

    }

    /**
     * update listview partially
     */
    public void update(final ListView listView) {
        DebugLog2.log("tracer --- update -- listview.getChildCount(): " + listView.getChildCount() + " - " + listView.getCount());
        // Child views are indexed from the first visible row, e.g. with first position 10, adapter
        // position 12 is child 2.
        int firstPosition = listView.getFirstVisiblePosition();//获取当前可见Item的首尾位置
        int lastPosition = listView.getLastVisiblePosition();
        for (int i = firstPosition; i <= lastPosition; i++) {
            View convertView = listView.getChildAt(i - firstPosition);
            if (convertView != null) {
                ViewHolder viewHolder = (ViewHolder) convertView.getTag();
                // Assumes the list still holds every position the ListView reports as visible.
                setItemText(viewHolder.layListItemRoot, contentList.get(i));
            }
        }
    }

    /**
     * Fills TextView children in order, skipping divider views, and stops when the row's values
     * run out. With three values and children text, divider, text, divider, text, children 0, 2
     * and 4 are filled. Text views beyond the value count keep their old text.
     */
    private void setItemText(ViewGroup viewGroup, CDispListBeanEvent.Item item) {

        int count_index = 0;
        int count = viewGroup.getChildCount();
        int countContent = item.getSingleRowContentList().size();
        DebugLog2.log("tracer --- setItemText  count: " + count + " - countContent: " + countContent+ "---" + item.getSingleRowContentList().toString());
        for (int i = 0; i < count; i++) {
            if(count_index>=countContent) {
                break;
            }
            View v = viewGroup.getChildAt(i);

            if (v instanceof TextView) {
                ((TextView) v).setText(item.getSingleRowContentList().get(count_index));
                count_index++;
            }
        }
    }

    private void initAddView(ViewHolder viewHolder) {
        // Column count comes from the first item only, and the title percent list must have at
        // least that many entries.
        int countContent = contentList.get(0).getSingleRowContentList().size();
        viewHolder.layListItemRoot.setGravity(Gravity.CENTER_VERTICAL);
        viewHolder.layListItemRoot.setMinimumHeight(DensityUtil.dip2px(mContext,62));// 高度？

        //根据列表标题进行第一次加载数据，
        DebugLog2.log("tracer --- initAddView  count: " + countContent);
        for (int i = 0; i < countContent; i++) {
            // tv is overwritten on each pass and ends up holding the last column's view.
            viewHolder.tv = new TextView(mContext);
            viewHolder.tv.setText(contentList.get(0).getSingleRowContentList().get(i).toString());
            viewHolder.tv.setTextColor(mContext.getResources().getColorStateList(R.color.textcolor_selector));
            viewHolder.tv.setId(i);
            viewHolder.tv.setTextSize(20);
            // The first column is left-aligned with extra left padding; every other column is
            // centered.
            if (i == 0) {
                viewHolder.tv.setPadding(DensityUtil.dip2px(mContext, (float) 22), 4, 4, 4);
                viewHolder.tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            } else {
                viewHolder.tv.setPadding(4, 4, 4, 4);
                viewHolder.tv.setGravity(Gravity.CENTER);
            }
            //设置列表每个子项的宽度
            int width = mBeanEvent.getTitlePercentList().get(i);
            // Zero width with a weight makes the cells share the row width in proportion to their
            // title percentages.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, width);
            viewHolder.tv.setLayoutParams(params);
            viewHolder.layListItemRoot.addView(viewHolder.tv);
            // Dividers go only between columns, so n columns get n-1 dividers.
            if (i < countContent - 1) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_divider, null);// 这个分割线颜色没有？
                viewHolder.layListItemRoot.addView(view);
            }
        }
    }


    private static class ViewHolder {
        LinearLayout layListItemRoot;
        TextView tv;
    }
}
