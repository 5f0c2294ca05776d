/*
 * Feeds a RecyclerView grid of ServiceBrand cells in pages of spanRow by spanColumn, which is 3 by
 * 4. getItemCount pads the list to whole pages. onBindViewHolder runs countRealPosition to turn
 * each adapter position into a list index held in the shared field realPosition, then fills the
 * cell, or hides it when that index lands in the padding. A tap on a filled cell passes its brand
 * to the OnDiagnosticClickInterface given to the constructor.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.ServiceBrand;
import com.syvilio.tabscan.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class NewCarMaintenanceAdapter extends RecyclerView.Adapter<NewCarMaintenanceAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Written by countRealPosition and read right after it, so it is valid only within one
     * onBindViewHolder call.
     */
    private int realPosition = 0;
    /**
     * The case labels in countRealPosition assume a 12-cell page, so these sizes cannot be changed
     * on their own.
     */
    private int spanRow = 3;
    private int spanColumn = 4;
    List<ServiceBrand> mBrandList = new ArrayList<>();


    private OnDiagnosticClickInterface mOnDiagnosticClickInterface;

    public interface OnDiagnosticClickInterface {
        void onStartClick(ServiceBrand serBrand);
    }

    /**
     * Brands are copied into the adapter's own list, so later changes to serBrands are not seen
     * here.
     */
    public NewCarMaintenanceAdapter(List<ServiceBrand> serBrands, Context context, OnDiagnosticClickInterface onDiagnosticClickInterface) {
        mBrandList.clear();
        mBrandList.addAll(serBrands);
        mContext = context;
        mOnDiagnosticClickInterface = onDiagnosticClickInterface;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_carbrand, parent, false);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rootRL);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
        // Four cells fit across the real screen width: a 1080 px screen gives 1080 / 4 - 4 = 266
        // px per cell.
        layoutParams.width = DensityUtil.getScreenRealW() / 4 - 4;
        rl.setLayoutParams(layoutParams);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        countRealPosition(position);
        holder.itemView.setTag(realPosition);
        if (realPosition < mBrandList.size()) {
            final ServiceBrand serBrand = mBrandList.get(realPosition);
            holder.nameTV.setText(serBrand.getName());
            holder.logoIV.setImageDrawable(serBrand.getSerLocalImage());
            // Service brands have no download action, so the button is hidden and any listener
            // left from a recycled cell is dropped.
            holder.downBTN.setVisibility(View.INVISIBLE);
            holder.downBTN.setOnClickListener(null);

            holder.rootRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDiagnosticClickInterface.onStartClick(serBrand);
                }
            });

        }
        // Padding cells past the end of the list are hidden, and real cells are made visible again
        // in case a recycled holder was hidden.
        if (realPosition < mBrandList.size()) {
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Rounds up to whole pages: 13 brands give 13 + (12 - 1) = 24 items, 12 give 12, and an
        // empty list gives 0.
        return mBrandList.size() % (spanRow * spanColumn) == 0 ? mBrandList.size() : mBrandList.size() + (spanRow * spanColumn - mBrandList.size() % (spanRow * spanColumn));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootRL)
        RelativeLayout rootRL;
        @BindView(R.id.logoIV)
        ImageView logoIV;
        @BindView(R.id.nameTV)
        TextView nameTV;
        @BindView(R.id.downBTN)
        ImageView downBTN;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // Converts an adapter position (laid out column by column) to the list index (ordered row by row) within each 3x4 page
    private void countRealPosition(int po) {
        // Slot 1 (column 0, row 1) maps to index 4, slot 3 (column 1, row 0) maps to 1, and slot 9
        // maps to 3; position 13 becomes 16.
        switch (po % (spanRow * spanColumn)) {
            case 0:
            case 11:
                realPosition = po;
                break;
            case 1:
                realPosition = po + 3;
                break;
            case 2:
                realPosition = po + 6;
                break;
            case 3:
                realPosition = po - 2;
                break;
            case 4:
                realPosition = po + 1;
                break;
            case 5:
                realPosition = po + 4;
                break;
            case 6:
                realPosition = po - 4;
                break;
            case 7:
                realPosition = po - 1;
                break;
            case 8:
                realPosition = po + 2;
                break;
            case 9:
                realPosition = po - 6;
                break;
            case 10:
                realPosition = po - 3;
                break;
        }
    }


}
