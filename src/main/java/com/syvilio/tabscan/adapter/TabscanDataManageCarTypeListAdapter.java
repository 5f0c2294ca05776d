/*
 * Feeds an expandable list in which each group is a file category and its children are that
 * category's files. Groups are kept sorted by sortId and shown from one list that every getter
 * reads. Rows are inflated once and reused through holders stored in the view tag. Delete and
 * clear taps go to OnCarTypeClickInterface. A group-row tap either hides a revealed clear button
 * or passes expand/collapse on to OnGroupExpandCollapseListener.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.util.DebugLog2;
import com.bumptech.glide.Glide;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.DataManagerCarFileBean;
import com.syvilio.tabscan.util.UIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TabscanDataManageCarTypeListAdapter extends BaseExpandableListAdapter {

    /**
     * Context used for inflating rows, loading images with Glide and formatting the count text.
     */
    private Context mContext;

    /**
     * Single source for every group and child lookup. It is handed out directly by
     * getDataManagerCarFileBeen, so outside edits change what the adapter shows without any notify
     * call.
     */
    private List<DataManagerCarFileBean> mDataManagerCarFileBeen;
    private OnGroupExpandCollapseListener groupExpandCollapseListener;

    /**
     * Not null-checked by the click handlers, so it must be set before a delete or clear icon is
     * tapped.
     */
    private OnCarTypeClickInterface mOnCarTypeClickInterface;

    public TabscanDataManageCarTypeListAdapter(Context mContext) {
        this.mContext = mContext;
        mDataManagerCarFileBeen = new ArrayList<>();
    }

    /**
     * Replaces the contents with the given list, then sorts. Collections.sort is stable, so groups
     * with equal sortId keep the order in which they were passed.
     */
    public void setDataManagerCarFileBeenClear(List<DataManagerCarFileBean> dataManagerCarFileBeen) {
        mDataManagerCarFileBeen.clear();
        mDataManagerCarFileBeen.addAll(dataManagerCarFileBeen);
        Collections.sort(mDataManagerCarFileBeen, new Comparator<DataManagerCarFileBean>() {
            @Override
            public int compare(DataManagerCarFileBean o1, DataManagerCarFileBean o2) {
                // Three-way comparison giving ascending sortId. For example, sortIds 3, 1, 2 end
                // up in the order 1, 2, 3.
                return o1.getSortId() > o2.getSortId() ? 1 : o1.getSortId() == o2.getSortId() ? 0 : -1;
            }
        });
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the current groups and re-sorts the whole list. Nothing is de-duplicated, so
     * passing the same list twice shows every group twice.
     */
    public void setDataManagerCarFileBeen(List<DataManagerCarFileBean> dataManagerCarFileBeen) {
        mDataManagerCarFileBeen.addAll(dataManagerCarFileBeen);
        Collections.sort(mDataManagerCarFileBeen, new Comparator<DataManagerCarFileBean>() {
            @Override
            public int compare(DataManagerCarFileBean o1, DataManagerCarFileBean o2) {
                return o1.getSortId() > o2.getSortId() ? 1 : o1.getSortId() == o2.getSortId() ? 0 : -1;
            }
        });
        this.notifyDataSetChanged();
    }

    public List<DataManagerCarFileBean> getDataManagerCarFileBeen() {
        return mDataManagerCarFileBeen;
    }

    /**
     * Returns the adapter so the setter can be chained after construction.
     */
    public TabscanDataManageCarTypeListAdapter setOnCarTypeClickInterface(OnCarTypeClickInterface onCarTypeClickInterface) {
        mOnCarTypeClickInterface = onCarTypeClickInterface;
        return this;
    }

    public void setOnGroupExpandCollapseListener(OnGroupExpandCollapseListener listener) {
        groupExpandCollapseListener = listener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the group's file list is non-null. For a null list, getChildrenCount reports 0,
        // so the list view asks for no children.
        return mDataManagerCarFileBeen.get(groupPosition).getFileBeanList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            // Inflated with no parent. Later calls reuse convertView and read its holder back from
            // the tag instead of inflating again.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tabscan_datamanage_cartype_child_item_view, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The image is set only when img_path is non-empty; otherwise the placeholder is shown.
        final DataManagerCarFileBean.FileBean fileBean = mDataManagerCarFileBeen.get(groupPosition).getFileBeanList().get(childPosition);
        viewHolder.carName.setText(fileBean.getName());
        viewHolder.carDate.setText(fileBean.getDate());
        viewHolder.carSize.setText(fileBean.getSize());
        // Shows the version with a leading V. For example, "1.2" becomes "V1.2".
        viewHolder.car_ver.setText("V" + fileBean.getVerInfo());
        if (!TextUtils.isEmpty(fileBean.getImg_path())) {
            // Prefer a bundled logo resource; fall back to the image path
            int mm = UIUtil.getResourceByReflect(fileBean.getIconname());
            DebugLog2.log("tester --- iLogoResId:" + mm);
            // A result of 0 is taken to mean no matching resource, so the image path is loaded
            // instead.
            if (mm != 0) {
                Glide.with(mContext)
                        .load(mm)
                        .into(viewHolder.carImg);
            } else
                Glide.with(mContext)
                        .load(fileBean.getImg_path())
                        .into(viewHolder.carImg);
        } else {
            // A request is still issued for a null model, so a reused row shows the placeholder
            // instead of the previous child's image.
            Glide.with(mContext)
                    .load((String) null)
                    .placeholder(R.drawable.layout_image_placeholder)
                    .into(viewHolder.carImg);
        }
        // Rebound on every call so the captured positions and file belong to the row's current
        // child, not to the child it showed before reuse.
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnCarTypeClickInterface.onCarTypeDelBtnClick(groupPosition, childPosition, fileBean.getAbsolute_path(), fileBean.getName());
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group or a null file list gives 0 children, and no further lookups are made.
        return null == mDataManagerCarFileBeen.get(groupPosition)
                || null == mDataManagerCarFileBeen.get(groupPosition).getFileBeanList() ? 0 : mDataManagerCarFileBeen.get(groupPosition).getFileBeanList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDataManagerCarFileBeen.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mDataManagerCarFileBeen.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final PViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tabscan_datamanage_cartype_parent_item_view, null);
            holder = new PViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PViewHolder) convertView.getTag();
        }
        // Shows the minus icon when the group is open and the plus icon when it is closed.
        if (isExpanded)
            holder.statesImg.setBackgroundResource(R.drawable.icon_minus);
        else
            holder.statesImg.setBackgroundResource(R.drawable.icon_plus);
        final DataManagerCarFileBean dataManagerCarFileBean = mDataManagerCarFileBeen.get(groupPosition);
        holder.title.setText(dataManagerCarFileBean.getCategoryName());
        // Like getChildrenCount, a null file list counts as zero.
        holder.sizeNum.setText(mContext.getString(R.string.data_playback_count_text_format,
                null == dataManagerCarFileBean.getFileBeanList() ? 0 : dataManagerCarFileBean.getFileBeanList().size()));

        // Resets the clear controls to hidden on every bind, so a reused row does not keep a clear
        // button revealed for another group.
        holder.clear_iv.setVisibility(View.GONE);
        holder.center_tv.setVisibility(View.GONE);
        holder.clear_iv_text.setVisibility(View.GONE);
        holder.clear_tip_iv.setVisibility(View.VISIBLE);

        // The first tap after the clear button is revealed only hides it again. Otherwise the tap
        // calls this adapter's collapse or expand hook, chosen by isExpanded as it was when the
        // row was bound. The adapter does not open or close the group itself; that is left to the
        // listener.
        holder.mRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.clear_iv.getVisibility() == View.VISIBLE) {
                    holder.clear_tip_iv.setVisibility(View.VISIBLE);
                    holder.clear_iv.setVisibility(View.GONE);
                    holder.clear_iv_text.setVisibility(View.GONE);
                } else {
                    if (isExpanded)
                        TabscanDataManageCarTypeListAdapter.this.onGroupCollapsed(groupPosition);
                    else
                        TabscanDataManageCarTypeListAdapter.this.onGroupExpanded(groupPosition);
                }
            }
        });
        // Tapping the clear area swaps the tip icon for the clear icon and its text. The click on
        // clear_iv is what actually requests the clear.
        holder.clear_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.clear_tip_iv.setVisibility(View.GONE);
                holder.clear_iv.setVisibility(View.VISIBLE);
                holder.clear_iv_text.setVisibility(View.VISIBLE);
            }
        });
        holder.clear_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the group position and the category's parent path; this adapter changes no
                // data itself.
                mOnCarTypeClickInterface.clearData(groupPosition, dataManagerCarFileBean.getParentPath());
            }
        });

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Does nothing unless a listener has been set. The same holds for onGroupExpanded below.
     */
    @Override
    public void onGroupCollapsed(int groupPosition) {
        if (groupExpandCollapseListener != null) {
            groupExpandCollapseListener.onGroupCollapsed(groupPosition);
        }
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        if (groupExpandCollapseListener != null) {
            groupExpandCollapseListener.onGroupExpanded(groupPosition);
        }
    }

    public interface OnGroupExpandCollapseListener {
        void onGroupCollapsed(int groupPosition);

        void onGroupExpanded(int groupPosition);
    }

    /**
     * Child-row views, filled by ButterKnife.bind from the ids in the child layout.
     */
    static class ViewHolder {
        @BindView(R.id.btn_delete)
        TextView btnDelete;
        @BindView(R.id.car_img)
        ImageView carImg;
        @BindView(R.id.car_name)
        TextView carName;
        @BindView(R.id.car_date)
        TextView carDate;
        @BindView(R.id.car_size)
        TextView carSize;
        @BindView(R.id.car_ver)
        TextView car_ver;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Group-row views. The binding class requires every one of these ids to exist in the parent
     * layout.
     */
    class PViewHolder {
        @BindView(R.id.states_img)
        ImageView statesImg;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.size_num)
        TextView sizeNum;
        @BindView(R.id.clear_tip_iv)
        ImageView clear_tip_iv;
        @BindView(R.id.clear_iv)
        ImageView clear_iv;
        @BindView(R.id.clear_rl)
        RelativeLayout clear_rl;
        @BindView(R.id.clear_iv_text)
        TextView clear_iv_text;
        @BindView(R.id.center_tv)
        TextView center_tv;
        @BindView(R.id.rel)
        RelativeLayout mRel;

        PViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for the two destructive actions. The delete callback gets the child's absolute
     * path and name, and the clear callback gets the group's parent path.
     */
    public interface OnCarTypeClickInterface {
        void onCarTypeDelBtnClick(int groupPos, int childPos, String filePath, String title);

        void clearData(int groupPos, String filePath);
    }

}
