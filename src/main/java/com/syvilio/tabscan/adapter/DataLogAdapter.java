/*
 * Shows CollectLog entries in a RecyclerView. Each row has the log's title, its car info, and a
 * detail button that reports the entry through OnDetailBtnClickListener. The list given to the
 * constructor is kept by reference. addCollectLogs appends to it and redraws, while
 * clearCollectLogs only empties it.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.local.db.CollectLog;

import java.util.ArrayList;
import java.util.List;

public class DataLogAdapter extends RecyclerView.Adapter<DataLogAdapter.ViewHolder> {

    private List<CollectLog> collectLogs;
    private OnDetailBtnClickListener onDetailBtnClickListener;
    private Context mContext;

    public DataLogAdapter(List<CollectLog> collectLogs) {
        this.collectLogs = collectLogs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_data_log, parent, false);
        ViewHolder mViewHodler = new ViewHolder(view);

        return mViewHodler;
    }

    @Override
    public void onBindViewHolder(DataLogAdapter.ViewHolder holder, int position) {
        CollectLog collectLog = collectLogs.get(position);
        holder.dateTimeTV.setText(collectLog.getTitle());
        holder.infoTV.setText(collectLog.getCarInfo());
        // The position is stored as the button's tag and read back on click. This lets the click
        // handler find the entry for the row the button was bound to.
        holder.detailBTN.setTag(position);
        holder.detailBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // Taps are ignored while no listener is set.
                if(onDetailBtnClickListener != null) {
                    onDetailBtnClickListener.onDetailBtnClick(collectLogs.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return collectLogs == null ? 0 : collectLogs.size();
    }

    public void clearCollectLogs() {
        // No redraw follows this call, so the rows on screen change only at the next notify. For
        // example, clearing and then adding 3 logs shows just those 3.
        collectLogs.clear();
    }

    public void addCollectLogs(List<CollectLog> collectLogList) {
        // A null list is replaced by a new one before appending.
        if(collectLogs == null) {
            collectLogs = new ArrayList<CollectLog>();
        }
        collectLogs.addAll(collectLogList);
        notifyDataSetChanged();
    }


    /**
     * Returns the adapter so this call can be chained after the constructor.
     */
    public DataLogAdapter setOnDetailBtnClickListener(OnDetailBtnClickListener onDetailBtnClickListener) {
        this.onDetailBtnClickListener = onDetailBtnClickListener;
        return this;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dateTimeTV)
        TextView dateTimeTV;
        @BindView(R.id.infoTV)
        TextView infoTV;
        @BindView(R.id.detailBTN)
        TextView detailBTN;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnDetailBtnClickListener {
        void onDetailBtnClick(CollectLog collectLog);
    }
}
