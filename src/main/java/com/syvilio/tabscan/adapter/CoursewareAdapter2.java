package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.bean.CoursewareFileEventBean;
import com.syvilio.tabscan.util.UIUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the "recently opened" courseware page: file name, size and date, and a delete button that posts
 * CoursewareFileEventBean(2, file) (the page drops the record). Row taps are handled by the page.
 */
public class CoursewareAdapter2 extends BaseAdapter {
    protected List<File> mList = new ArrayList<>();
    protected Context mContext;

    public CoursewareAdapter2(List<File> list, Context context) {
        mContext = context;
        reSetData(list);
    }

    /** Copies the files shown (the caller reuses its list). */
    public void reSetData(List<File> list) {
        mList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /** Page code posted by the delete button. */
    protected int deletePage() {
        return 2;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public File getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            LinearLayout texts = new LinearLayout(mContext);
            texts.setOrientation(LinearLayout.VERTICAL);
            holder.title = new TextView(mContext);
            holder.title.setTextColor(Color.BLACK);
            holder.info = new TextView(mContext);
            holder.info.setTextColor(Color.DKGRAY);
            texts.addView(holder.title);
            texts.addView(holder.info);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            holder.delete = new ImageView(mContext);
            holder.delete.setImageResource(R.drawable.key_delete);
            holder.delete.setContentDescription("delete");
            holder.delete.setPadding(pad, 0, 0, 0);
            row.addView(holder.delete, new LinearLayout.LayoutParams(pad * 4, pad * 4));
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final File file = mList.get(position);
        holder.title.setText(file.getName().replace(".pdf", ""));
        holder.info.setText(UIUtil.formatSize(file.length()) + "  "
                + DateFormat.format("yyyy-MM-dd HH:mm", file.lastModified()));
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CoursewareFileEventBean(deletePage(), file));
            }
        });
        bindRow(convertView, file);
        return convertView;
    }

    /** Hook for subclasses: row behaviour beyond the delete button. */
    protected void bindRow(View row, File file) {
    }

    static class ViewHolder {
        TextView title;
        TextView info;
        ImageView delete;
    }
}
