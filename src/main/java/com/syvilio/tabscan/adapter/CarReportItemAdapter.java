/*
 * Fills a ListView with one row per report. Each row shows a vehicle image, make, vehicle info,
 * VIN, a fault count line and a diagnostic time. Rows are recycled through a ViewHolder stored in
 * each row view's tag. refreshData swaps the whole list and redraws. The button in each row hands
 * its report to the listener set through setOnDiagnosticClickInterface.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.util.DebugLog2;
import com.bumptech.glide.Glide;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.bean.ReportBean;
import com.syvilio.tabscan.util.ReportUtil;
import com.syvilio.tabscan.util.UIUtil;

import java.util.List;

/**
 * 有修车记录界面的适配器
 *
 */
public class CarReportItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<ReportBean> mHaveRepairGroupBeanList;
    private OnDiagnosticClickInterface mOnDiagnosticClickInterface;

    public CarReportItemAdapter(Context context, List<ReportBean> HaveRepairGroupBeanList) {
        mContext = context;
        mHaveRepairGroupBeanList = HaveRepairGroupBeanList;
    }

    /**
     * Returns the adapter itself so the call can be chained right after the constructor.
     */
    public CarReportItemAdapter setOnDiagnosticClickInterface(OnDiagnosticClickInterface onDiagnosticClickInterface) {
        mOnDiagnosticClickInterface = onDiagnosticClickInterface;
        return this;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so no rows are shown.
        return mHaveRepairGroupBeanList == null ? 0 : mHaveRepairGroupBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when the list is null or the position is past its end.
        return mHaveRepairGroupBeanList == null ? null :
                (mHaveRepairGroupBeanList.size() > position ? mHaveRepairGroupBeanList.get(position) : null);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void refreshData(List<ReportBean> HaveRepairGroupBeanList) {
        mHaveRepairGroupBeanList = HaveRepairGroupBeanList;
        // Asks the list view to rebuild its visible rows from the new list.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when there is no view to recycle. Its holder goes into the tag so
        // later calls reuse the already bound views.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.have_repair_car_type_list_item_view, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ReportBean reportBean = mHaveRepairGroupBeanList.get(position);
        if (!TextUtils.isEmpty(reportBean.getVehicle_registration())){
            // Keeps only the text after the last slash, so "a/b/logo" gives "logo". With no slash,
            // lastIndexOf is -1 and the whole string is kept.
            int lastIndexOf = reportBean.getVehicle_registration().lastIndexOf("/");// 最后一个"/"
            String str = reportBean.getVehicle_registration().substring(lastIndexOf+1);
            int iLogoResId = UIUtil.getResourceByReflect(str);
            DebugLog2.log("tester --- iLogoResId:"+iLogoResId);
            // A non-zero id means a bundled resource matched that name. Otherwise the full
            // registration string is passed to Glide to load as given.
            if (iLogoResId != 0) {
                Glide.with(mContext).load(iLogoResId).into(viewHolder.haveRepairCarImg);
            } else {
                Glide.with(mContext).load(reportBean.getVehicle_registration()).into(viewHolder.haveRepairCarImg);
            }
        } else {
            // Rows with no registration get a fixed drawable, so a recycled row never keeps the
            // previous report's image.
            Glide.with(mContext).load(R.drawable.bg_updata_icon).into(viewHolder.haveRepairCarImg);
        }
        if (!TextUtils.isEmpty(reportBean.getVehicle_make())) {
            viewHolder.haveRepairCarName.setText(reportBean.getVehicle_make());
        } else viewHolder.haveRepairCarName.setText("---");
        if (!TextUtils.isEmpty(reportBean.getVehicle_info())) {
            viewHolder.have_repair_car_vehicle.setText(reportBean.getVehicle_info());
        } else viewHolder.have_repair_car_vehicle.setText("");
        // The comment text is appended after the fault count label. When it is empty, "0" is
        // appended instead.
        if (!TextUtils.isEmpty(reportBean.getComment())) {
            String CarTroubleNums = mContext.getString(R.string.trouble_count);
            viewHolder.haveRepairCarTroubleNums.setText(CarTroubleNums + reportBean.getComment());
        } else {
            String CarTroubleNums = mContext.getString(R.string.trouble_count);
            viewHolder.haveRepairCarTroubleNums.setText(CarTroubleNums + "0");
        }
        if (!TextUtils.isEmpty(reportBean.getVehicle_vin())) {
            viewHolder.haveRepairCarVin.setText(reportBean.getVehicle_vin());
        } else
            viewHolder.haveRepairCarVin.setText("---");

        // The time is formatted by ReportUtil.getSecondTimestamp. A null time shows dashes
        // instead.
        if (reportBean.getDiagnostic_time() != null) {
            viewHolder.haveRepairCarTroubleDate.setText(ReportUtil.getSecondTimestamp(reportBean.getDiagnostic_time()));
        } else
            viewHolder.haveRepairCarTroubleDate.setText("---");
        // A new listener is set on every bind, so a recycled button always reports the row's
        // current report, captured as final above.
        viewHolder.haveRepairReportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog2.i("点击车型");
                mOnDiagnosticClickInterface.onDiagBtnClick(reportBean);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.have_repair_car_img)
        ImageView haveRepairCarImg;
        @BindView(R.id.have_repair_car_name)
        TextView haveRepairCarName;
        @BindView(R.id.have_repair_car_vin)
        TextView haveRepairCarVin;
        @BindView(R.id.have_repair_car_vehicle)
        TextView have_repair_car_vehicle;
        @BindView(R.id.have_repair_car_trouble_nums)
        TextView haveRepairCarTroubleNums;
        @BindView(R.id.have_repair_car_trouble_date)
        TextView haveRepairCarTroubleDate;
        @BindView(R.id.have_repair_report_btn)
        TextView haveRepairReportBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 点击诊断
     */
    public interface OnDiagnosticClickInterface {
        /**
         * Receives the report whose row button was tapped.
         */
        void onDiagBtnClick(ReportBean barBeans);

    }
}
