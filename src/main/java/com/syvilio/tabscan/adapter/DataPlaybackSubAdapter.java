/*
 * Lists the recorded data streams of one date group, which is the list held by its GroupItem,
 * passed by reference. Each row shows a logo, name, VIN, info text and record time. Its play
 * button opens DataPlayBackDetailActivity with the record's id.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.other.DataPlayBackDetailActivity;
import com.syvilio.tabscan.model.local.db.DataStreamRecordBean;
import com.syvilio.tabscan.util.TimeUtil;
import com.syvilio.tabscan.util.UIUtil;

import java.util.Date;
import java.util.List;

public class DataPlaybackSubAdapter extends RecyclerView.Adapter<DataPlaybackSubAdapter.ViewHolder> {
    private List<DataStreamRecordBean> dataStreamRecordBeans;
    /**
     * Captured from the first parent in onCreateViewHolder and used afterwards for Glide, strings
     * and starting the activity.
     */
    private Context mContext;

    public DataPlaybackSubAdapter(List<DataStreamRecordBean> subitems) {
        dataStreamRecordBeans = subitems;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_data_playback_sub, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DataStreamRecordBean dataStreamRecordBean = dataStreamRecordBeans.get(position);
        if (dataStreamRecordBean == null) {
            return;
        }
        // Only the part after the last slash names a resource, so "icons/abc" gives "abc". A path
        // without a slash gives index -1, so the whole string is used.
        if (!TextUtils.isEmpty(dataStreamRecordBean.getIconPath())) {
            int lastIndex = dataStreamRecordBean.getIconPath().lastIndexOf("/");
            String iName = dataStreamRecordBean.getIconPath().substring(lastIndex + 1);
            int iLogoResId = UIUtil.getResourceByReflect(iName);
            DebugLog2.log("jdoe --- iLogoResId:" + iLogoResId);
            // A nonzero id is a bundled drawable and is loaded by id; 0 means no match, so Glide
            // loads the stored path itself.
            if (iLogoResId != 0) {
                Glide.with(mContext).load(Integer.valueOf(iLogoResId)).dontAnimate().dontTransform().into(holder.logoIV);
            } else {
                Glide.with(mContext).load(dataStreamRecordBean.getIconPath()).dontAnimate().dontTransform().into(holder.logoIV);
            }
        } else {
            // An empty or null path loads null, so Glide shows the placeholder drawable.
            Glide.with(mContext).load((String) null).placeholder(R.drawable.layout_image_placeholder).into(holder.logoIV);
        }

        holder.nameTV.setText(dataStreamRecordBean.getName());
        holder.vinTV.setText(mContext.getString(R.string.vin_text_format, dataStreamRecordBean.getVinCode()));
        holder.infoTV.setText(dataStreamRecordBean.getInfo());

        // The stored time goes into java.util.Date, which reads it as milliseconds since the
        // epoch.
        holder.recordTimeTV.setText(TimeUtil.formatDateTimeLong(new Date(dataStreamRecordBean.getCurrTime())));
        holder.playBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // The detail screen receives the record's id as a long extra under this key.
                b.putLong("data_play_back_detail_event_flag", dataStreamRecordBean.getId());
                Intent intent = new Intent(mContext, DataPlayBackDetailActivity.class);
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null record list shows no rows.
        return dataStreamRecordBeans == null ? 0 : dataStreamRecordBeans.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind from the item_data_playback_sub layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logoIV)
        ImageView logoIV;
        @BindView(R.id.nameTV)
        TextView nameTV;
        @BindView(R.id.vinTV)
        TextView vinTV;
        @BindView(R.id.infoTV)
        TextView infoTV;
        @BindView(R.id.recordTimeTV)
        TextView recordTimeTV;
        @BindView(R.id.playBTN)
        Button playBTN;
        @BindView(R.id.divider)
        View divider;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
