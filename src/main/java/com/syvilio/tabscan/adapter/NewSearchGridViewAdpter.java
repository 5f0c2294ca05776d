/*
 * Feeds a RecyclerView grid of CarBrand cells in pages of 3 rows by 4 columns, padded to whole
 * pages. onBindViewHolder maps each position through countRealPosition into realPosition and binds
 * that brand, or hides the cell when the brand or its path is missing or the index is padding.
 * isContants checks the file name at the end of the path against two error-name lists from
 * Constant, which turns the label red and disables the download action. A cell tap records the
 * choice before calling onStartJniClick, and a download tap goes to toUpdate.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.update.UpdateManagerActivity;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.util.CommonUtils;
import com.syvilio.tabscan.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class NewSearchGridViewAdpter extends RecyclerView.Adapter<NewSearchGridViewAdpter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private int realPosition = 0;
    private int spanRow = 3;
    private int spanColumn = 4;
    List<CarBrand> mCarBrandList = new ArrayList<>();


    private OnDiagnosticClickInterface mOnDiagnosticClickInterface;

    public interface OnDiagnosticClickInterface {
        void toUpdate(Intent intent, Class cla);

        void onStartJniClick(CarBrand carBrand);
    }

    public NewSearchGridViewAdpter(List<CarBrand> carBrands, Context context,
                                   OnDiagnosticClickInterface onDiagnosticClickInterface) {
        // Brands are copied into the adapter's own list, so later changes to carBrands are not
        // seen here.
        mCarBrandList.addAll(carBrands);
        mContext = context;
        mOnDiagnosticClickInterface = onDiagnosticClickInterface;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_carbrand, parent, false);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rootRL);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
        // Four cells fit across the real screen width: a 720 px screen gives 720 / 4 - 4 = 176 px
        // cells.
        layoutParams.width = DensityUtil.getScreenRealW() / 4 - 4;
        rl.setLayoutParams(layoutParams);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        countRealPosition(position);
        holder.itemView.setTag(realPosition);
        if (realPosition < mCarBrandList.size()) {
            final CarBrand carBrand = mCarBrandList.get(realPosition);
            // A missing brand or path hides the cell and drops both listeners from the recycled
            // holder. The return also skips the visibility step at the end, which would otherwise
            // show the cell again.
            if (carBrand == null || carBrand.getPath() == null) {
                holder.itemView.setVisibility(View.INVISIBLE);
                holder.rootRL.setOnClickListener(null);
                holder.downBTN.setOnClickListener(null);
                return;
            }
            final String language = carBrand.getLanguage();
            // Keeps the text after the last slash, so a/b/X.ini gives X.ini; a path with no slash
            // is used whole, because lastIndexOf returns -1 and the substring starts at 0.
            final String fileName = carBrand.getPath().substring(carBrand.getPath().lastIndexOf("/") + 1);

            holder.nameTV.setText(carBrand.getName(language));

            // Error-listed names are shown red, and other names get the holder's original colours
            // back, since a recycled holder may still carry red from an earlier brand.
            if (isContants(fileName)) {
                holder.nameTV.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                holder.nameTV.setTextColor(holder.defaultNameColors);
            }
            holder.logoIV.setImageDrawable(carBrand.getCarLocalImage());

            // The button shows only for brands with an update, and even then a tap does nothing
            // for an error-listed file.
            if (carBrand.isHaveUpdate()) {
                holder.downBTN.setVisibility(View.VISIBLE);
                holder.downBTN.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isContants(fileName)) {
                            Intent intent = new Intent();
                            // The extra carries the brand name in the app-wide language, which may
                            // differ from the brand's own language used for the label.
                            intent.putExtra("setSearch", carBrand.getName(TabScanApplication.getLanguage()));
                            mOnDiagnosticClickInterface.toUpdate(intent, UpdateManagerActivity.class);
                        }
                    }
                });
            } else {
                holder.downBTN.setVisibility(View.INVISIBLE);
                holder.downBTN.setOnClickListener(null);
            }

            holder.rootRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When isFastDoubleClick reports a repeat within 500 ms, the tap is dropped,
                    // so it neither counts nor reaches the listener.
                    if (!CommonUtils.isFastDoubleClick(500L)) {
                        // The touch count is raised, saved under a key built from the brand name,
                        // and the brand is stored as current before the listener runs, so the
                        // saved values already include this tap.
                        carBrand.setTouchCount(carBrand.getTouchCount() + 1);
                        carBrand.setSortSecond();
                        TabScanApplication.setSP("cx_touch_" + carBrand.getName(), carBrand.getTouchCount());
                        TabScanApplication.setSP("cx_touch_current", carBrand.getName());
                        mOnDiagnosticClickInterface.onStartJniClick(carBrand);
                    }
                }
            });

        }
        if (realPosition < mCarBrandList.size()) {
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * 用来在特殊状态下修改页面显示
     *
     * @param fileName
     * @return
     */
    private boolean isContants(String fileName) {
        // Candidates carry the TabScan prefix, so X.ini is compared as TabScanX.ini. Matching is
        // exact and case-sensitive, and the first match in either list returns true.
        String name = "TabScan" + fileName;
        for (String errorN : Constant.errFileNameCX) {
            if (name.equals(errorN)) {
                return true;
            }
        }
        for (String errorN : Constant.errFileNameBy) {
            if (name.equals(errorN)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Rounds up to whole 12-cell pages: 25 brands give 25 + (12 - 1) = 36 items.
        return mCarBrandList.size() % (spanRow * spanColumn) == 0 ? mCarBrandList.size() : mCarBrandList.size() + (spanRow * spanColumn - mCarBrandList.size() % (spanRow * spanColumn));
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
        /**
         * The colours nameTV had when inflated, saved once so the red can be undone when the
         * holder is reused.
         */
        ColorStateList defaultNameColors;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultNameColors = nameTV.getTextColors();
        }
    }

    // Converts an adapter position (laid out column by column) to the list index (ordered row by row) within each 3x4 page
    private void countRealPosition(int po) {
        // Position 14 is slot 2 of the second page (column 0, row 2) and maps to list index 20,
        // the first cell of that page's third row.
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
