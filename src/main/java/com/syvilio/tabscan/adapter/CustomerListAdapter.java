/*
 * Lists RepairCustomers in a RecyclerView, with one item_customer_list row each. A row shows the
 * name, the creation date to the minute, and an avatar loaded with Glide. The adapter keeps its
 * own list, filled by the constructor and replaced by refreshData. Changes to the caller's list
 * therefore show only after refreshData is called. Tapping a row's info button hands that row's
 * customer to the OnDetailClickInterface set through setOnDetailClickInterface.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.local.db.RepairCustomers;
import com.syvilio.tabscan.util.UIUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.ViewHolder> {
    private List<RepairCustomers> mCustomerList = new ArrayList<>();
    private Context mContext;
    private OnDetailClickInterface mOnDetailClickInterface;

    public void setOnDetailClickInterface(OnDetailClickInterface onDetailClickInterface) {
        mOnDetailClickInterface = onDetailClickInterface;
    }

    public CustomerListAdapter(List<RepairCustomers> customers) {
        // The items are copied into the adapter's own list, so clearing it later does not touch
        // the caller's list.
        mCustomerList.addAll(customers);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The Context from the first parent is kept and used by the inflater and by Glide for
        // every later row.
        if(mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_customer_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The list is cleared before adding, so it holds exactly the given items. Then every row is
     * redrawn.
     */
    public void refreshData(final List<RepairCustomers> customers) {
        mCustomerList.clear();
        mCustomerList.addAll(customers);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RepairCustomers customer = mCustomerList.get(position);
        if(customer != null) {
            holder.nameTV.setText(customer.getName());
            holder.dateTV.setText(UIUtil.regexISOTime(customer.getCreatedDate(), "yyyy-MM-dd HH:mm"));
            // The avatar is used first and the local image only when there is no avatar. If both
            // are empty the placeholder is shown, so a recycled view does not keep the old image.
            if(!TextUtils.isEmpty(customer.getAvator())) {
                Glide.with(mContext).load(customer.getAvator()).into(holder.avatarCIV);
            } else if(!TextUtils.isEmpty(customer.getLocalImg())){
                Glide.with(mContext).load(customer.getLocalImg()).into(holder.avatarCIV);
            } else {
                Glide.with(mContext).load((String) null).placeholder(R.drawable.layout_image_placeholder).into(holder.avatarCIV);
            }

            // A new listener is set on each bind and captures this row's customer, so a recycled
            // button reports the customer it now shows. setOnDetailClickInterface must be called
            // before the first tap, because the interface is called without a null check.
            holder.infoBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDetailClickInterface.onDetailClick(customer);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mCustomerList == null ? 0 : mCustomerList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatarCIV)
        CircleImageView avatarCIV;
        @BindView(R.id.nameTV)
        TextView nameTV;
        @BindView(R.id.timeTV)
        TextView timeTV;
        @BindView(R.id.dateTV)
        TextView dateTV;
        @BindView(R.id.infoBTN)
        Button infoBTN;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * This is the callback for the info button. It receives the RepairCustomers of the tapped row.
     */
    public interface OnDetailClickInterface {
        void onDetailClick(RepairCustomers customer);
    }
}
