package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.view.View;

import com.syvilio.tabscan.model.local.helper.RecentlyOpendHelper;
import com.syvilio.tabscan.util.UIUtil;

import java.io.File;
import java.util.List;

/**
 * Rows of the courseware download manager: like CoursewareAdapter2, but delete posts
 * CoursewareFileEventBean(0, file) (the activity asks for confirmation, then the page deletes the file),
 * and a row tap opens the PDF in a viewer and records it as recently opened.
 */
public class CoursewareAdapter3 extends CoursewareAdapter2 {

    public CoursewareAdapter3(List<File> list, Context context) {
        super(list, context);
    }

    @Override
    protected int deletePage() {
        return 0;
    }

    @Override
    protected void bindRow(View row, final File file) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!file.isFile()) {
                    return;
                }
                try {
                    mContext.startActivity(UIUtil.getPdfFileIntent(file.getPath()));
                } catch (android.content.ActivityNotFoundException e) {
                    android.util.Log.w("CoursewareAdapter3", "no PDF viewer: " + e);
                }
                new RecentlyOpendHelper(mContext).insert(file.getName(), file.getPath());
            }
        });
    }
}
