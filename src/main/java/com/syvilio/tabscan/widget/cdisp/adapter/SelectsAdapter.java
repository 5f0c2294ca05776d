/*
 * Shows the select groups of a CDispSelectBeanEvent in a RecyclerView, each group as a header row
 * followed by checkable option rows. manageData flattens the event into mItems and the parallel
 * mItemsPos, which onBindViewHolder reads by position. The holders read and write those lists and
 * the event's default-position lists directly. A click on an option updates its flag, edits the
 * group's default positions (replacing them in single-select mode, adding or removing in
 * multi-select mode) and pushes the joined result text into the header holder.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispSelectBeanEvent;
import com.syvilio.tabscan.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectsAdapter extends RecyclerView.Adapter<SelectsAdapter.BaseViewHolder> {

    /**
     * mItems and mItemsPos are parallel: index k of both describes the same adapter row, so they
     * must always be cleared and filled together.
     */
    List<Object> mItems;
    List<UsePosition> mItemsPos;

    private Context mContext;
    private InHolder mInHolder;
    private OutHolder mOutHolder;

    private boolean mutiSelect = false; // 多选
    private CDispSelectBeanEvent selectBeanEvent;

    /**
     * The Handler is bound to the thread that builds the adapter; the click handler uses it to
     * post a full refresh.
     */
    Handler handler = new Handler();


    /**
     * With a null item list, no rows are built and the adapter stays empty until notifyDataEvent
     * supplies data.
     */
    public SelectsAdapter(CDispSelectBeanEvent selectBeanEvent) {
        this.selectBeanEvent = selectBeanEvent;
        mItems = new ArrayList<>();
        mItemsPos = new ArrayList<>();
        mItems = new ArrayList<>();
        if (this.selectBeanEvent.getSelectItems() != null) {
            manageData(selectBeanEvent);
        }
    }

    public void notifyDataEvent(CDispSelectBeanEvent selectBeanEvent) {
        this.selectBeanEvent = selectBeanEvent;
        mItems.clear();
        mItemsPos.clear();
        manageData(selectBeanEvent);
        notifyDataSetChanged();
    }

    /**
     * The lists are rebuilt before the flags are reset, so checkAll or ckeckNone acts on the new
     * rows. This requires an option holder to exist already, since the reset goes through
     * mInHolder; it touches every entry, headers included.
     */
    public void notifyDataEvent(CDispSelectBeanEvent selectBeanEvent, boolean all) {
        this.selectBeanEvent = selectBeanEvent;
        mItems.clear();
        mItemsPos.clear();
        manageData(selectBeanEvent);
        if (all)
            mInHolder.checkAll();
        else
            mInHolder.ckeckNone();
        notifyDataSetChanged();
    }

    // Flattens each select item into a header row followed by one row per option.
    private void manageData(CDispSelectBeanEvent selectBeanEvent){
        for (int i = 0; i < selectBeanEvent.getSelectItems().size(); i++) {
            CDispSelectBeanEvent.SelectItem selectItem = selectBeanEvent.getSelectItems().get(i);
            List<Integer> vIntDefSelectPoss = selectItem.getvIntDefSelectPos();
            if (selectItem.getVecStrSelect().size() > 0) {
                mItems.add(selectItem);
                mItemsPos.add(new UsePosition(i, -1, false));
                for (int j = 0; j < selectItem.getVecStrSelect().size(); j++) {
                    String strItem = selectItem.getVecStrSelect().get(j);
                    mItems.add(strItem);
                    if (vIntDefSelectPoss.contains(j))
                        mItemsPos.add(new UsePosition(i, j, true));
                    else
                        mItemsPos.add(new UsePosition(i, j, false));
                }
            } else {
                mItems.add(selectItem);
                mItemsPos.add(new UsePosition(i, -1, false));
            }
        }
    }

    /**
     * These fields keep the most recently created holder of each type. The click handler reports
     * results through mOutHolder, and notifyDataEvent(event, all) uses mInHolder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                mOutHolder = new OutHolder(inflate(parent, R.layout.item_cdisp_select_select));
                holder = mOutHolder;
                break;
            case 1:
                mInHolder = new InHolder(inflate(parent, R.layout.item_cdisp_select_select_sub));
                holder = mInHolder;
                break;
            default:
                break;
        }
        return holder;

    }

    /**
     * SelectItem rows are headers (type 0) and String rows are options (type 1); any other object
     * falls back to the header type.
     */
    @Override
    public int getItemViewType(int position) {
        Object o = mItems.get(position);
        return (o instanceof CDispSelectBeanEvent.SelectItem) ? 0
                : (o instanceof String) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Object o = mItems.get(position);
        holder.bindData(o, position);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }


    public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindData(T t, int position);

    }

    public class OutHolder extends BaseViewHolder<CDispSelectBeanEvent.SelectItem> {
        @BindView(R.id.promptV)
        View promptV;
        @BindView(R.id.promptTV)
        TextView promptTV;
        @BindView(R.id.selectedResLL)
        LinearLayout selectedResLL;
        @BindView(R.id.selectedTV)
        TextView selectedTV;

        public OutHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Besides setting the text, this refreshes the whole list, so every visible row is
         * rebound.
         */
        public void setSelResult(String result){
            selectedResLL.setVisibility(StringUtils.isEmpty(result)?View.GONE:View.VISIBLE);
            selectedTV.setText(result);
            notifyDataSetChanged();
        }

        /**
         * The result line appears only when the event enables it and at least one selected label
         * resolves to text.
         */
        @Override
        public void bindData(CDispSelectBeanEvent.SelectItem selectItem, int position) {
            if (selectBeanEvent.getSelectResultVisible()){
                String result = getResultString(selectItem);
                selectedResLL.setVisibility(StringUtils.isEmpty(result)?View.GONE:View.VISIBLE);
                selectedTV.setText(result);
            }else {
                selectedResLL.setVisibility(View.GONE);
                selectedTV.setText("");
            }

            promptTV.setVisibility(StringUtils.isEmpty(selectItem.getStrPrompt())?View.GONE:View.VISIBLE);
            promptTV.setText(selectItem.getStrPrompt());

            // The prompt marker is shown only for item numbers above zero.
            if (selectItem.getiItemNo() > 0) {
                promptV.setVisibility(View.VISIBLE);
            } else {
                promptV.setVisibility(View.GONE);
            }

        }
    }



    public class InHolder extends BaseViewHolder<String> {
        @BindView(R.id.selectItemLL)
        LinearLayout selectItemLL;
        @BindView(R.id.selectCB)
        CheckBox selectCB;
        @BindView(R.id.selectTV)
        TextView selectTV;
        /**
         * Holds the same view passed to the base ViewHolder; the click listener is set on it so
         * the whole row toggles.
         */
        View itemView;

        public InHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        public void checkAll(){
            for (int i = 0; i < mItemsPos.size(); i++) {
                    mItemsPos.get(i).setmBoolean(true);
            }
        }

        public void ckeckNone(){
            for (int i = 0; i < mItemsPos.size(); i++) {
                mItemsPos.get(i).setmBoolean(false);
            }
        }

        // Clears the checked state of every row belonging to the same select item.
        public void checkOne(int position){
            for (int i = 0; i < mItemsPos.size(); i++) {
                if (mItemsPos.get(i).getI() == mItemsPos.get(position).getI()) {
                    mItemsPos.get(i).setmBoolean(false);
                }
            }
        }

        /**
         * The stripe colour follows the parity of the flat adapter position, so header rows also
         * shift the pattern.
         */
        @Override
        public void bindData(String s, int pos) {
            if (pos%2 == 0)
                selectItemLL.setBackgroundColor(Color.WHITE);
            else
                selectItemLL.setBackgroundResource(R.drawable.ic_report_item);

            selectTV.setText(s);
            selectCB.setChecked(mItemsPos.get(pos).ismBoolean());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new state is the opposite of what the check box currently shows, and it
                    // is written to the row flag before either mode branch runs.
                    boolean bItem = !selectCB.isChecked();
                    mItemsPos.get(pos).setmBoolean(bItem);
                    CDispSelectBeanEvent.SelectItem st = selectBeanEvent.getSelectItems().get(mItemsPos.get(pos).getI());
                    List<Integer> vIntDefSelectPoss = st.getvIntDefSelectPos();
                    if (!selectBeanEvent.getMutiSelect()){
                        // Single-select: clicking the option that is already the group's first
                        // default clears the selection. Otherwise it becomes the only default.
                        // Example: defaults [1], click option 1, defaults []; click option 0,
                        // defaults [0], and only that row stays flagged.
                        if (vIntDefSelectPoss.size()>0&&vIntDefSelectPoss.get(0)==mItemsPos.get(pos).getJ()){
                            vIntDefSelectPoss.clear();
                            checkOne(pos);
                        }else {
                            vIntDefSelectPoss.clear();
                            vIntDefSelectPoss.add(mItemsPos.get(pos).getJ());
                            checkOne(pos);
                            // checkOne has just cleared every flag in the group, so the clicked
                            // row is flagged again afterwards.
                            mItemsPos.get(pos).setmBoolean(true);
                        }
                        mOutHolder.setSelResult(getResultString(st));
                        // The refresh is posted so it runs after this click callback returns, and
                        // every row of the group is redrawn with its new check state.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                    else {
                        if (bItem) {
                            // Multi-select: an option is added only once, so repeated checks do
                            // not duplicate it in the default positions.
                            if (!vIntDefSelectPoss.contains(mItemsPos.get(pos).getJ())) {
                                vIntDefSelectPoss.add(mItemsPos.get(pos).getJ());
                                mOutHolder.setSelResult(getResultString(st));
                            }
                        } else {
                            // The cast makes this remove by value rather than by index. Example:
                            // defaults [2,0] with option 0 unchecked becomes [2]; remove(0) would
                            // instead drop the element at index 0 and leave [0].
                            vIntDefSelectPoss.remove((Integer) mItemsPos.get(pos).getJ());
                            mOutHolder.setSelResult(getResultString(st));
                        }
                    }
                }
            });
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches item views itself, while the parent
     * still supplies layout parameters.
     */
    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    public SelectsAdapter setMutiSelect(boolean mutiSelect) {
        this.mutiSelect = mutiSelect;
        return this;
    }

    /**
     * Joins the labels at the group's default positions, in list order, with "、" between them.
     * Positions past the end of the option list are skipped. Example: options "a","b","c" with
     * defaults [2,0] give "c、a".
     */
    public String getResultString(CDispSelectBeanEvent.SelectItem st){
        StringBuilder resultStr = new StringBuilder();
        for (int j = 0; j < st.getvIntDefSelectPos().size(); j++) {
            Integer selectPos = st.getvIntDefSelectPos().get(j);
            if (selectPos < st.getVecStrSelect().size())
                resultStr.append(st.getVecStrSelect().get(selectPos)).append(j==(st.getvIntDefSelectPos().size()-1)?"":"、");
        }
        return resultStr.toString();
    }

    /**
     * i is the group index, j is the option index (or -1 for a header row) and mBoolean is the
     * row's checked flag.
     */
    public class UsePosition{
        private int i = 0;
        private int j = 0;
        private boolean mBoolean = false;

        UsePosition(int i, int j, boolean mBoolean){
            this.i = i;
            this.j = j;
            this.mBoolean = mBoolean;
        }

        public int getI() {
            return i;
        }

        public void setI(int i) {
            this.i = i;
        }

        public int getJ() {
            return j;
        }

        public void setJ(int j) {
            this.j = j;
        }

        public boolean ismBoolean() {
            return mBoolean;
        }

        public void setmBoolean(boolean mBoolean) {
            this.mBoolean = mBoolean;
        }
    }
}
