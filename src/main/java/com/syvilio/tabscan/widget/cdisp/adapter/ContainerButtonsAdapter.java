/*
 * Supplies the buttons of a horizontal RecyclerView menu from a container event, always followed
 * by one extra return button. notifyDataEvent rebuilds the list from a new event and appends the
 * same return item again, so it stays last. Binding sets each button's text and spacing, and a
 * click passes that button's ID to the listener set through setOnButtonClickListener.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispContainerBeanEvent;
import com.syvilio.tabscan.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler的底部功能菜单列表
 */
public class ContainerButtonsAdapter extends RecyclerView.Adapter<ContainerButtonsAdapter.ViewHolder> {
    private Context mContext;
    private CDispContainerBeanEvent containerBeanEvent;
    private List<CDispContainerBeanEvent.ButtonItem> mItems;   // Recycler的底部功能菜单列表
    private CDispContainerBeanEvent.ButtonItem cancelButtonItem;   // 默认有一个取消按钮
    private CDispContainerBeanEvent.ButtonItem okButtonItem;  //完成按钮

    public ContainerButtonsAdapter(CDispContainerBeanEvent containerBeanEvent, Context context) {
        this.containerBeanEvent = containerBeanEvent;
        mItems = new ArrayList<>();
        if (this.containerBeanEvent.getButtonItems() != null) {
            mItems.addAll(this.containerBeanEvent.getButtonItems());
        }

        // Created once and re-added after each rebuild, so the return button always closes the
        // list.
        cancelButtonItem = new CDispContainerBeanEvent.ButtonItem(context.getString(R.string.returnn))
                .setDF_FreeBtn_ID(50331903);
        mItems.add(cancelButtonItem);
    }

    public void notifyDataEvent(CDispContainerBeanEvent containerBeanEvent) {
        this.containerBeanEvent = containerBeanEvent;
        // The list is cleared and refilled in place, and the event's buttons keep their order.
        this.mItems.clear();
        if (this.containerBeanEvent.getButtonItems() != null) {
            this.mItems.addAll(this.containerBeanEvent.getButtonItems());
        }
        this.mItems.add(cancelButtonItem);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            // The context is taken from the parent here, before binding uses it for dp conversion.
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cdisp_input_button, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CDispContainerBeanEvent.ButtonItem item = mItems.get(position);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 首项只设右间距，末项只设左间距，其余两侧都设间距
        if (position == 0 && position != mItems.size() - 1) {
            layoutParams.setMargins(0, 0, DensityUtil.dip2px(mContext, 12), 0);
        } else if (position == mItems.size() - 1) {
            layoutParams.setMargins(position == 0 ? 0 : DensityUtil.dip2px(mContext, 12), 0, 0, 0);
        } else {
            layoutParams.setMargins(DensityUtil.dip2px(mContext, 12), 0, DensityUtil.dip2px(mContext, 12), 0);
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        holder.buttonBTN.setLayoutParams(layoutParams);
        holder.buttonBTN.setText(item.getStrButtonText());
        //设置功能按钮的点击事件
        final int ID = item.getDF_FreeBtn_ID();
        holder.buttonBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.onButtonClick(ID);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    //底部功能按钮的
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.buttonBTN)
        AppCompatTextView buttonBTN;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private OnButtonClickListener onButtonClickListener;

    /**
     * Returns the adapter so setting the listener can be chained onto construction.
     */
    public ContainerButtonsAdapter setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    public interface OnButtonClickListener {
        void onButtonClick(int ID);
    }


}
