/*
 * Shows the free buttons of a message box event as a run of text buttons in a RecyclerView. The
 * adapter copies the event's button list at construction and refills it in place from each new
 * event passed to notifyDataEvent, treating a null list as no buttons. Each bound button takes its
 * text and enabled state from its MsgBoxFreeBtn. When clicked, it passes that button's
 * DF_FreeBtn_ID to the listener set through setOnFreeBtnOnClick.
 */
package com.syvilio.tabscan.jni.diagnostic.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispMsgBoxBeanEvent;
import com.syvilio.tabscan.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MsgBoxBtnAdapter extends RecyclerView.Adapter<MsgBoxBtnAdapter.MyViewHolder> {

    private List<CDispMsgBoxBeanEvent.MsgBoxFreeBtn> mMsgBoxFreeBtnList;
    private CDispMsgBoxBeanEvent mCDispMsgBoxBeanEvent;
    private Context mContext;
    private OnFreeBtnOnClick mOnFreeBtnOnClick;

    /**
     * This must be called before any button can be clicked, because the click handler calls the
     * listener without checking it.
     */
    public void setOnFreeBtnOnClick(OnFreeBtnOnClick onFreeBtnOnClick) {
        this.mOnFreeBtnOnClick = onFreeBtnOnClick;
    }

    public MsgBoxBtnAdapter(CDispMsgBoxBeanEvent cDispMsgBoxBeanEvent
            , Context context) {
        this.mCDispMsgBoxBeanEvent = cDispMsgBoxBeanEvent;
        mMsgBoxFreeBtnList = new ArrayList<>();
        if (this.mCDispMsgBoxBeanEvent.getMsgBoxFreeBtnList() != null) {
            mMsgBoxFreeBtnList.addAll(this.mCDispMsgBoxBeanEvent.getMsgBoxFreeBtnList());
        }
        this.mContext = context;
    }

    public void notifyDataEvent(CDispMsgBoxBeanEvent cDispMsgBoxTemplateEvent) {
        this.mMsgBoxFreeBtnList.clear();
        if (cDispMsgBoxTemplateEvent.getMsgBoxFreeBtnList() != null) {
            this.mMsgBoxFreeBtnList.addAll(cDispMsgBoxTemplateEvent.getMsgBoxFreeBtnList());
        }
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the item the parent's layout
        // params without adding it to the parent, since RecyclerView attaches it itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cdisp_view_msg_box_item
                , parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CDispMsgBoxBeanEvent.MsgBoxFreeBtn freeBtn = mMsgBoxFreeBtnList.get(position);
        // For three buttons, the left and right margins come out as 0/12, 12/12 and 12/0 dp, so
        // neighbouring buttons sit 24 dp apart. A lone button at position 0 matches no branch and
        // keeps zero margins.
        LinearLayout.LayoutParams btn_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Buttons are spaced 12 dp apart on each side between neighbors, with no outer margin at
        // the ends; a single button gets no margin.
        if (position == 0 && position != mMsgBoxFreeBtnList.size() - 1) {          // First, but not last
            btn_params.setMargins(0, 0, DensityUtil.dip2px(mContext, 12)
                    , 0);
        } else if (position != mMsgBoxFreeBtnList.size() - 1) {                     // Not the last
            btn_params.setMargins(DensityUtil.dip2px(mContext, 12), 0, DensityUtil.dip2px(mContext, 12)
                    , 0);
        } else if (position == mMsgBoxFreeBtnList.size() - 1 && position != 0) {   // Last, but not first
            btn_params.setMargins(DensityUtil.dip2px(mContext, 12), 0, 0
                    , 0);
        }
        btn_params.gravity = Gravity.CENTER_VERTICAL;
        // The params are rebuilt on every bind, so a recycled holder never keeps margins from its
        // earlier position.
        holder.free_btn.setLayoutParams(btn_params);
        holder.free_btn.setText(freeBtn.btn_text);
        // The ID is copied into a final local so that the listener reports the button this holder
        // was last bound to.
        final int df_btn_id = freeBtn.DF_FreeBtn_ID;
        holder.free_btn.setEnabled(freeBtn.isEnable);
        holder.free_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnFreeBtnOnClick.onFreeBtnOnClick(df_btn_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMsgBoxFreeBtnList != null ? mMsgBoxFreeBtnList.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView free_btn;

        public MyViewHolder(View itemView) {
            super(itemView);
            free_btn = (AppCompatTextView) itemView.findViewById(R.id.cdisp_msg_box_free_btn);
        }
    }

    public interface OnFreeBtnOnClick {
        void onFreeBtnOnClick(int DF_FreeBtn_ID);
    }
}
