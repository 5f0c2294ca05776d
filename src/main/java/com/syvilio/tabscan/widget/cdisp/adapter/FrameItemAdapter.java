/*
 * Turns the system list of a CDispFrameBeanEvent into one flat RecyclerView list: each system
 * header row is followed by its sub-item rows. Tapping a header expands or collapses it, and
 * tapping a sub-item reports it to a listener. makeItems rebuilds the flat list from the adapter's
 * copy of the systems, using each system's extend flag and the showAll filter. Every change path
 * (header tap, setShowAll, notifyDataChange) calls makeItems and then notifyDataSetChanged. While
 * the scaning flag is set, both kinds of tap are ignored.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispFrameBeanEvent;
import com.syvilio.tabscan.util.NoDoubleClickListener;
import com.syvilio.tabscan.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FrameItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every instance shares it, and each constructor or notifyDataChange call
     * overwrites it for all of them.
     */
    private static CDispFrameBeanEvent frameBeanEvent;
    /**
     * The flat list the RecyclerView reads: SysItem headers and their shown SysSubItem rows, in
     * display order.
     */
    private List<CDispFrameBeanEvent.Item> items;
    private List<CDispFrameBeanEvent.SysItem> sysItems;
    private OnSysSubItemClickListener onSysSubItemClickListener;
    private boolean showAll = true;
    private static final int TYPE_SYS = 0x1;
    private static final int TYPE_SUB = 0x2;
    private Context mContext;
    private RecyclerView mRV;
    private boolean scaning = false;

    /**
     * The system list is copied into this adapter's own list, so later changes to the event's list
     * have no effect until notifyDataChange. The system objects themselves are shared.
     */
    public FrameItemAdapter(CDispFrameBeanEvent frameBeanEvent) {
        FrameItemAdapter.frameBeanEvent = frameBeanEvent;
        if (sysItems != null)
            sysItems.clear();
        else sysItems = new ArrayList<>();
        if (FrameItemAdapter.frameBeanEvent.getSysItems() != null)
            sysItems.addAll(FrameItemAdapter.frameBeanEvent.getSysItems());
        makeItems();
    }

    /**
     * Only stores the flag that the click handlers check; no redraw happens.
     */
    public FrameItemAdapter setScaning(boolean busy){
        scaning = busy;
        return this;
    }

    /**
     * Rebuilds items in place and numbers the sub-items on the way. showNO counts continuously
     * across systems and is set even for collapsed systems. For example, with showAll false,
     * system A has states [1,2,3] and is extended: A is added, sub 1 gets 1, sub 2 is skipped, sub
     * 3 gets 2. System B has only state 2: its header is added, nothing is counted, and it is
     * removed again.
     */
    public void makeItems() {
        // With no systems the method returns before touching items.
        if (sysItems == null || sysItems.size() == 0)
            return;
        if (items == null) {
            items = new ArrayList<>();
        } else items.clear();
        // before holds the running count after the last kept system, so an unchanged count means
        // the system contributed no shown sub-item.
        int before = 0;
        int count = 0;
        for (CDispFrameBeanEvent.SysItem sysItem : sysItems) {
            List<CDispFrameBeanEvent.SysSubItem> sysSubItems = sysItem.getSysSubItems();
            // Systems with no sub-items never get a header row.
            if (sysSubItems == null || sysSubItems.size() == 0) continue;
            items.add(sysItem);
            for (int i=0;i<sysSubItems.size();i++){
                CDispFrameBeanEvent.SysSubItem sysSubItem = sysSubItems.get(i);
                // Sets the back-link that onBindSubBindView uses to read the parent's extend flag.
                sysSubItem.setSysItem(sysItem);
                if (showAll) {
                    sysSubItem.setShowNO(++count);
                    if (sysItem.isExtend()) {
                        items.add(sysSubItem);
                    }
                } else {
                    // state 2 entries are left out unless everything is shown
                    if (sysSubItem.getState() != 2) {
                        sysSubItem.setShowNO(++count);
                        if (sysItem.isExtend()) {
                            items.add(sysSubItem);
                        }
                    }
                }
            }
            if (before == count) {
                items.remove(sysItem);
                continue;
            }
            before = count;
        }
        // If every system was filtered out, the first system's header is still shown, so a
        // non-empty system list never yields an empty view.
        if (items.size() == 0) {
            items.add(sysItems.get(0));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first parent's RecyclerView and context are cached and reused for all later holders.
        if (mRV == null)
            mRV = (RecyclerView) parent;
        if (mContext == null)
            mContext = parent.getContext();
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_SYS) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_cdisp_frame_sys, parent, false);
            holder = new SysViewHolder(view);
        } else if (viewType == TYPE_SUB) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_cdisp_frame_syssub, parent, false);
            holder = new SubViewHolder(view);
        }
        return holder;
    }

    /**
     * Copies the new system list and rebuilds items from it with makeItems.
     */
    public void notifyDataChange(CDispFrameBeanEvent frameBeanEvent) {
        if (frameBeanEvent != null) {
            FrameItemAdapter.frameBeanEvent = frameBeanEvent;
            if (sysItems != null)
                sysItems.clear();
            else sysItems = new ArrayList<>();
            if (FrameItemAdapter.frameBeanEvent.getSysItems() != null)
                sysItems.addAll(FrameItemAdapter.frameBeanEvent.getSysItems());
            makeItems();
            notifyDataSetChanged();
        }
    }

    public FrameItemAdapter setOnSysSubItemClickListener(OnSysSubItemClickListener listener) {
        onSysSubItemClickListener = listener;
        return this;
    }

    /**
     * Rebuilds and redraws only when the value actually changes.
     */
    public FrameItemAdapter setShowAll(boolean showAll) {
        if (this.showAll != showAll) {
            this.showAll = showAll;
            makeItems();
            notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the runtime class of the entry that makeItems placed at this
        // position.
        CDispFrameBeanEvent.Item item = items.get(position);
        if (item instanceof CDispFrameBeanEvent.SysItem)
            return TYPE_SYS;
        else if (item instanceof CDispFrameBeanEvent.SysSubItem)
            return TYPE_SUB;
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SysViewHolder)
            onBindSysBindView((SysViewHolder) holder, position);
        else if (holder instanceof SubViewHolder)
            onBindSubBindView((SubViewHolder) holder, position);
    }

    private void onBindSysBindView(SysViewHolder holder, int position) {
        CDispFrameBeanEvent.SysItem sysItem = (CDispFrameBeanEvent.SysItem) items.get(position);
        holder.sysNameTV.setText(sysItem.getSysName());
        holder.extendIV.setSelected(sysItem.isExtend());
        // The position is stored as the tag and read back at click time, so the handler toggles
        // the header this view is showing.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!scaning){
                    int pos = (int) v.getTag();
                    CDispFrameBeanEvent.SysItem sysItem = (CDispFrameBeanEvent.SysItem) items.get(pos);
                    // The extend flag lives on the shared SysItem, so it survives rebuilds, and
                    // makeItems reads it to add or drop this system's sub rows.
                    sysItem.setExtend(!sysItem.isExtend());
                    makeItems();
                    notifyDataSetChanged();
                }
            }
        });
    }

    private void onBindSubBindView(SubViewHolder holder, int position) {
        final CDispFrameBeanEvent.SysSubItem sysSubItem = (CDispFrameBeanEvent.SysSubItem) items.get(position);
        CDispFrameBeanEvent.SysItem sysItem = sysSubItem.getSysItem();
        // Uses the same inclusion rule as makeItems. Visibility is set explicitly because the
        // holder may be a recycled one that was hidden earlier.
        boolean visiable = showAll || sysSubItem.getState() != 2;
        holder.setVisiable(sysItem.isExtend() && visiable);
        holder.itemView.setTag(sysSubItem);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!scaning){
                    // The blue flag stays on the item, so the next bind picks the selector2 text
                    // colour for it.
                    sysSubItem.setBlue(true);
                    if (onSysSubItemClickListener != null)
                        onSysSubItemClickListener.onSysSubItemClick((CDispFrameBeanEvent.SysSubItem) v.getTag());
                }
            }
        });
        // Parity counts header rows too, so background colours alternate over the whole flat list,
        // not within one system.
        if (position % 2 == 1) {
            holder.laySysSubRoot.setBackgroundResource(R.drawable.cdisp_vehicle_item_button_selector);
        } else {
            holder.laySysSubRoot.setBackgroundResource(R.drawable.cdisp_vehicle_item_button_selector_w);
        }
        if (sysSubItem.isBlue()) {
            holder.sysSubNameTV.setTextColor(mContext.getResources().getColorStateList(R.color.textcolor_selector2));
        } else {
            holder.sysSubNameTV.setTextColor(mContext.getResources().getColorStateList(R.color.textcolor_selector));
        }
        holder.indexTV.setText(sysSubItem.getShowNO()+"");
        holder.sysSubNameTV.setText(sysSubItem.getSubName());
        // Non-empty prompt text takes precedence: the text is shown and every state indicator is
        // hidden. A state of 0 or less hides both.
        if(!StringUtils.isEmpty(sysSubItem.getPromptText())){
            holder.stateInfoTV.setVisibility(View.VISIBLE);
            holder.stateInfoTV.setText(sysSubItem.getPromptText());
            DebugLog2.log("NEBULA: "+ "PROMPT" + sysSubItem.getPromptText());
            holder.hideState();
        } else {
            if(sysSubItem.getState()> 0){
                DebugLog2.log("NEBULA: "+ "STATE" + sysSubItem.getState());
                holder.changeStateIcon(sysSubItem.getState());
                holder.hideStateInfo();
            }else{
                holder.hideStateInfo();
                holder.hideState();
            }
        }
        holder.dividerTopV.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // items stays null until makeItems finds at least one system, so the count is 0 until
        // then.
        return items == null ? 0 : items.size();
    }

    static class SysViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headRL)
        RelativeLayout headRL;
        @BindView(R.id.extendIV)
        ImageView extendIV;
        @BindView(R.id.sysNameTV)
        TextView sysNameTV;
        @BindView(R.id.sysSubsRV)
        RecyclerView sysSubsRV;

        public SysViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class SubViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.indexTV)
        TextView indexTV;
        @BindView(R.id.sysSubNameTV)
        TextView sysSubNameTV;
        @BindView(R.id.stateInfoTV)
        TextView stateInfoTV;
        @BindView(R.id.dtcUnknownRL)
        RelativeLayout dtcUnknownRL;
        @BindView(R.id.dtcNotExistRL)
        RelativeLayout dtcNotExistRL;
        @BindView(R.id.dtcNoDtcRL)
        RelativeLayout dtcNoDtcRL;
        @BindView(R.id.dtcDtcNumRL)
        RelativeLayout dtcDtcNumRL;
        @BindView(R.id.dtcNumberTV)
        TextView dtcNumberTV;
        @BindView(R.id.dtcNumberRL)
        RelativeLayout dtcNumberRL;
        @BindView(R.id.dividerLeftV)
        View dividerLeftV;
        @BindView(R.id.dividerTopV)
        View dividerTopV;
        @BindView(R.id.dividerRightV)
        View dividerRightV;
        @BindView(R.id.dividerBottomV)
        View dividerBottomV;
        @BindView(R.id.laySysSubRoot)
        LinearLayout laySysSubRoot;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hidden rows get GONE plus zero width and height, so they take no space. Visible rows get
         * wrap height and full width back.
         */
        public void setVisiable(boolean visiable) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visiable) {
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }

        public void hideStateInfo() {
            stateInfoTV.setVisibility(View.GONE);
        }
        public void hideState(){
            dtcNumberRL.setVisibility(View.GONE);
            dtcDtcNumRL.setVisibility(View.GONE);
            dtcNoDtcRL.setVisibility(View.GONE);
            dtcNotExistRL.setVisibility(View.GONE);
            dtcUnknownRL.setVisibility(View.GONE);
        }
        // states above 4 carry a DTC count of (state - 4)
        public void changeStateIcon(int state){
            hideState();
            switch (state) {
                case 1:
                    dtcUnknownRL.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    dtcNotExistRL.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    dtcNoDtcRL.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    dtcDtcNumRL.setVisibility(View.VISIBLE);
                    break;
                default:
                    dtcNumberRL.setVisibility(View.VISIBLE);
                    dtcNumberTV.setText(String.valueOf(state - 4));
                    break;
            }
        }
    }

    public static interface OnSysSubItemClickListener {
        void onSysSubItemClick(CDispFrameBeanEvent.SysSubItem sysSubItem);
    }
}
