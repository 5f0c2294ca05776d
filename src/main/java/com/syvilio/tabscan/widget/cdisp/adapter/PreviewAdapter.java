/*
 * Shows a pre-detection report as one card per GroupItem: a title, a description, a header row
 * built in code, and a nested list of rows driven by PreviewItemAdapter. Header cells and row
 * cells both use vecColWidthPercent as LinearLayout weights, so columns line up between the two.
 * setData only swaps the list reference and does not notify the RecyclerView.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispPredetectReportBeanEvent;

import java.util.List;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.ViewHolder> {
    private Context mContext;
    private List<CDispPredetectReportBeanEvent.GroupItem> items;

    public PreviewAdapter(List<CDispPredetectReportBeanEvent.GroupItem> items) {
        this.items = items;
    }

    public void setData(List<CDispPredetectReportBeanEvent.GroupItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // The view is inflated with no parent, so the layout_* attributes on the item's root are
        // not applied.
        View view = View.inflate(mContext, R.layout.item_preview_list, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CDispPredetectReportBeanEvent.GroupItem bean = items.get(position);
        holder.preTitle.setText(bean.getStrGroupName());
        holder.preSummy.setText(bean.getStrDescription());
        final List<String> headStr = bean.getHeadList();
        // preHead is cleared before header cells are added, so a recycled holder shows only this
        // group's headers. vecColWidthPercent must have at least as many entries as the head
        // list.
        holder.preHead.removeAllViews();
        // Creates one TextView per header string and indexes the width array with the same i.
        for (int i = 0; i < headStr.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setText(headStr.get(i));
            textView.setTextColor(mContext.getResources().getColorStateList(R.color.textcolor_selector));
            textView.setId(i);
            textView.setTextSize(18);
            textView.setPadding(4, 4, 4, 4);
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            textView.setBackground(null);
            // Weights split the width proportionally. For example, weights 30, 50 and 20 give the
            // three columns 30%, 50% and 20% of the header row.
            int w = bean.getVecColWidthPercent()[i];
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, w);
            textView.setLayoutParams(layoutParams);
            // Making the cell focusable lets the click handler move focus onto it.
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.requestFocus();
                }
            });
            holder.preHead.addView(textView);
        }

        // Each bind builds a new inner adapter and layout manager for this group's rows, using the
        // same width array as the header.
        PreviewItemAdapter adapter = new PreviewItemAdapter(bean.getItemList(), bean.getVecColWidthPercent());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setAutoMeasureEnabled(true);
        holder.preList.setLayoutManager(layoutManager);
        holder.preList.setAdapter(adapter);

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pre_title)
        TextView preTitle;
        @BindView(R.id.pre_head)
        LinearLayout preHead;
        @BindView(R.id.pre_list)
        RecyclerView preList;
        @BindView(R.id.pre_summy)
        TextView preSummy;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
