/*
 * Lists files by name, last-modified time and formatted size, from a private copy of the given
 * list that reSetData replaces wholesale. Each row's cross posts a CoursewareFileEventBean with
 * page 2 and that row's file on the default EventBus, and what happens next is up to its
 * subscribers. CoursewareAdapter3 reuses this row binding and overrides its listeners.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.bean.CoursewareFileEventBean;
import com.syvilio.tabscan.util.UIUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Recently opened courseware PDFs: name, date and size; the cross removes a file from the list
 * (CoursewareFileEventBean page 2), the file itself stays.
 */
public class CoursewareAdapter2 extends BaseAdapter {
    /**
     * Package-visible so CoursewareAdapter3 can read a row's file. It holds a copy, so later
     * changes to the caller's list only show after reSetData.
     */
    List<File> mList = new ArrayList<>();
    Context mContext;

    public CoursewareAdapter2(List<File> list, Context context) {
        mList.addAll(list);
        mContext = context;
    }

    /**
     * Clears and refills the copy, then notifies the list so visible rows are bound again.
     */
    public void reSetData(List<File> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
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
        View view = convertView;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_courseware_file, null);
        }
        // Kept final so the listener below posts this row's file. The title drops every ".pdf" in
        // the name, so "report.pdf" shows "report".
        final File file = mList.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(file.getName().replace(".pdf", ""));
        ((TextView) view.findViewById(R.id.tv_time)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified())));
        ((TextView) view.findViewById(R.id.tv_size)).setText(UIUtil.formatSize(file.length()));
        // A fresh listener is set on each bind, replacing the one left from the view's previous
        // row.
        view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CoursewareFileEventBean(2, file));
            }
        });
        return view;
    }
}
