/*
 * Draws each ChildItem of a report group as one horizontal row of text cells with divider views
 * between them. Cell widths come from the group's vecColWidthPercent, used as layout weights. Text
 * color is chosen by the item's qualification value, and the row background alternates by
 * position.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class PreviewItemAdapter extends RecyclerView.Adapter<PreviewItemAdapter.ViewHolder> {
    private Context mContext;
    private List<CDispPredetectReportBeanEvent.ChildItem> itemList;
    private int[] vecColWidthPercent;

    public PreviewItemAdapter(List<CDispPredetectReportBeanEvent.ChildItem> itemList, int[] vecColWidthPercent) {
        this.itemList = itemList;
        this.vecColWidthPercent = vecColWidthPercent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = View.inflate(parent.getContext(), R.layout.item_preview_child, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CDispPredetectReportBeanEvent.ChildItem bean = itemList.get(position);
        List<String> vecStr = bean.getVecStr();
        // vecStr may not hold more entries than vecColWidthPercent, because each cell index i is
        // used to read its weight from that array.
        for (int i = 0; i < vecStr.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setText(vecStr.get(i));
            // An iQualify of 2 gives black text, 1 gives one fixed hex color, and any other value
            // gives a second fixed hex color.
            if (bean.getiQualify() == 2) {
                textView.setTextColor(mContext.getResources().getColorStateList(R.color.black));
            } else if (bean.getiQualify() == 1) {
                textView.setTextColor(Color.parseColor("#ff7a04"));
            } else {
                textView.setTextColor(Color.parseColor("#ff384f"));
            }

            textView.setId(i);
            textView.setTextSize(16);
            textView.setPadding(4, 4, 4, 4);
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            int w = vecColWidthPercent[i];
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, w);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(layoutParams);
            holder.preChild.addView(textView);
            // Dividers go only between cells, so n cells get n − 1 dividers. For example, 3 cells
            // give 2 dividers.
            if (i < vecStr.size() - 1) {
                View view = View.inflate(mContext, R.layout.preview_divider, null);
                holder.preChild.addView(view);
            }
        }
        // Odd positions get a plain white background and even positions get the ic_report_item
        // drawable. For example, row 0 gets the drawable and row 1 gets white.
        if (position % 2 == 1) {
            holder.preChild.setBackgroundColor(Color.WHITE);
        } else {
            holder.preChild.setBackgroundResource(R.drawable.ic_report_item);
        }
        holder.preChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the row requests focus for the row container.
                v.requestFocus();
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pre_child_linear)
        LinearLayout preChild;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
