/*
 * Shows recorded data streams grouped by date, one row per GroupItem, with a nested list of that
 * group's records under each expanded row. Row state (expanded or not, delete step, sub adapter,
 * last holder) lives on the GroupItem, so it survives row recycling. Taps on a row toggle
 * expansion. Taps on the clear area go through a two-step delete: the first tap shows the clear
 * icon and text, and the second hands the group's records to the delete listener and drops the
 * group. Click handlers read the row position from the view tag, which each bind refreshes.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.other.DataPlayBackActivity;
import com.syvilio.tabscan.model.local.db.DataStreamRecordBean;
import com.syvilio.tabscan.presenter.DataPlaybackActivityPresenter;
import com.syvilio.tabscan.util.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

public class DataPlaybackGroupAdapter extends RecyclerView.Adapter<DataPlaybackGroupAdapter.ViewHolder> {
    /**
     * Taken from the first parent in onCreateViewHolder and null before that. It is used for
     * inflating, for strings, and, on delete, as a DataPlayBackActivity.
     */
    private Context mContext;
    /**
     * Stored by reference, not copied, so refreshData, changeGroups and the delete path all change
     * the caller's list as well.
     */
    private List<GroupItem> mGroupItems;
    /**
     * While this is null, a second tap on the clear area raises the delete step but deletes
     * nothing.
     */
    private DataPlaybackActivityPresenter.OnDeleteDataStreamListener onDeleteDataStreamListener;

    public DataPlaybackGroupAdapter(List<GroupItem> ordinarylist) {

        mGroupItems = ordinarylist;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_data_playback_group, parent, false);
        return new ViewHolder(inflate);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry returns at once, leaving the recycled row's views as they were last bound.
        final GroupItem item = mGroupItems.get(position);
        if (item == null) {
            return;
        }
        //缓存holder
        item.setHolder(holder);
        boolean expand = item.isExpand();
        holder.expandCB.setChecked(expand);
        // The position is kept in the tag so that the handler looks up the item at click time;
        // each rebind after a notify call rewrites it.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                GroupItem item = mGroupItems.get(position);
                //收起所有删除操作
                item.setClearMark(0);
                // Toggling also resets the delete step. The full notify rebinds every row, so
                // expandCB and the nested list follow the new expand flag.
                item.setExpand(!item.isExpand());
                notifyDataSetChanged();
            }
        });


        holder.dateTV.setText(item.getDate());
        // A null record list counts as 0; a group with 3 records passes 3 into the count format
        // string.
        int count = item.getDataStreamRecordBean() == null ? 0 : item.getDataStreamRecordBean().size();
        holder.countTV.setText(mContext.getString(R.string.data_playback_count_text_format, count));

        // Step 0 shows only the tip icon; any other value shows the clear icon and its text
        // instead.
        if (item.clearMark == 0) {
            holder.clear_iv.setVisibility(View.GONE);
            holder.clear_iv_text.setVisibility(View.GONE);
            holder.clear_tip_iv.setVisibility(View.VISIBLE);
        } else {
            holder.clear_iv.setVisibility(View.VISIBLE);
            holder.clear_iv_text.setVisibility(View.VISIBLE);
            holder.clear_tip_iv.setVisibility(View.GONE);
        }
        holder.clear_rl.setTag(position);
        holder.clear_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                GroupItem item = mGroupItems.get(position);
                int clearMark = item.getClearMark();
                // Worked steps: 0 becomes 1, and notifyItemChanged redraws this row with the clear
                // icon; a second tap makes it 2, which reaches the delete branch.
                clearMark++;
                item.setClearMark(clearMark);
                if (clearMark >= 2) {
                    if (onDeleteDataStreamListener != null) {
                        // The cast requires the context captured in onCreateViewHolder to be a
                        // DataPlayBackActivity; any other host fails here with ClassCastException.
                        DataPlayBackActivity mActivity = (DataPlayBackActivity) mContext;
                        LoadingUtils.showLoadingView(mActivity.getMainMultiplestatusview(), mContext.getString(R.string.dialog_del_ing));
                        onDeleteDataStreamListener.deleteDataStreams(item.getDataStreamRecordBean());
                        // Removing the group shifts every later position, so the whole list is
                        // rebound; a single-item notify would leave stale tags on later rows.
                        mGroupItems.remove(position);
                        LoadingUtils.showContentView(mActivity.getMainMultiplestatusview());
                        notifyDataSetChanged();
                    }
                } else {
                    notifyItemChanged(position);
                }
            }
        });

        // Each bind of an expanded row builds a new sub adapter over the group's record list,
        // stores it on the item and attaches it with a fresh vertical layout manager.
        if (expand) {
            holder.datasRV.setVisibility(View.VISIBLE);
            DataPlaybackSubAdapter playbackSubAdapter = item.getSubAdapter();
            DataPlaybackSubAdapter adapter = new DataPlaybackSubAdapter(item.getDataStreamRecordBean());
            item.setSubAdapter(adapter);
            holder.datasRV.setLayoutManager(new LinearLayoutManager(mContext));
            holder.datasRV.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            holder.datasRV.setVisibility(View.GONE);
        }
    }

    /**
     * The list is cleared and refilled in place rather than replaced, then all rows are redrawn.
     */
    public void refreshData(List<GroupItem> ordinarylist) {
        mGroupItems.clear();
        mGroupItems.addAll(ordinarylist);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mGroupItems == null ? 0 : mGroupItems.size();
    }

    public DataPlaybackGroupAdapter setOnDeleteDataStreamListener(DataPlaybackActivityPresenter.OnDeleteDataStreamListener onDeleteDataStreamListener) {
        this.onDeleteDataStreamListener = onDeleteDataStreamListener;
        return this;
    }

    /**
     * Creates the list when absent, otherwise refills it in place. It sends no change notice, so
     * the caller must notify the adapter before the new groups appear.
     */
    public void changeGroups(List<GroupItem> groupItems) {
        if (mGroupItems == null) {
            mGroupItems = new ArrayList<>();
        } else {
            mGroupItems.clear();
        }
        mGroupItems.addAll(groupItems);
    }

    public List<GroupItem> getGroups() {
        return mGroupItems;
    }

    /**
     * One date's records plus their row state: expand defaults to false, and clearMark counts taps
     * on the clear area, where 0 is idle, 1 shows the clear icon, and 2 or more triggers deletion.
     */
    public static class GroupItem {
        private String date;
        private boolean expand = false;
        private List<DataStreamRecordBean> dataStreamRecordBeans;
        private int clearMark = 0;
        private DataPlaybackSubAdapter subAdapter;
        private ViewHolder holder;

        public String getDate() {
            return date;
        }

        public GroupItem setDate(String date) {
            this.date = date;
            return this;
        }

        public List<DataStreamRecordBean> getDataStreamRecordBean() {
            return dataStreamRecordBeans;
        }

        public void setDataStreamRecordBean(List<DataStreamRecordBean> dataStreamRecordBeans) {
            this.dataStreamRecordBeans = dataStreamRecordBeans;
        }

        public boolean isExpand() {
            return expand;
        }

        public GroupItem setExpand(boolean expand) {
            this.expand = expand;
            return this;
        }

        public int getClearMark() {
            return clearMark;
        }

        public GroupItem setClearMark(int clearMark) {
            this.clearMark = clearMark;
            return this;
        }

        public DataPlaybackSubAdapter getSubAdapter() {
            return subAdapter;
        }

        public GroupItem setSubAdapter(DataPlaybackSubAdapter subAdapter) {
            this.subAdapter = subAdapter;
            return this;
        }

        public ViewHolder getHolder() {
            return holder;
        }

        public GroupItem setHolder(ViewHolder holder) {
            this.holder = holder;
            return this;
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind from the item_data_playback_group layout; each id
     * must exist there or binding fails.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.expandCB)
        CheckBox expandCB;
        @BindView(R.id.dateTV)
        TextView dateTV;
        @BindView(R.id.titleTV)
        TextView titleTV;
        @BindView(R.id.countTV)
        TextView countTV;
        @BindView(R.id.clear_tip_iv)
        ImageView clear_tip_iv;
        @BindView(R.id.clear_iv)
        ImageView clear_iv;
        @BindView(R.id.clear_rl)
        RelativeLayout clear_rl;
        @BindView(R.id.clear_iv_text)
        TextView clear_iv_text;
        @BindView(R.id.datasRV)
        RecyclerView datasRV;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
