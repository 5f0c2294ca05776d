/*
 * Reuses the parent's row binding, then replaces the cross's listener so it posts page 0 instead
 * of 2. It also makes the whole row open the file with the PDF intent and record its name and path
 * through RecentlyOpendHelper.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.bean.CoursewareFileEventBean;
import com.syvilio.tabscan.model.local.helper.RecentlyOpendHelper;
import com.syvilio.tabscan.util.UIUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloaded courseware PDFs, shown as CoursewareAdapter2 shows them: a tap opens the file (and records it as
 * recently opened), the cross asks the screen to delete it (CoursewareFileEventBean page 0).
 */
public class CoursewareAdapter3 extends CoursewareAdapter2 {

    public CoursewareAdapter3(List<File> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent installs its cross listener first; it is overwritten below because a view
        // keeps only one click listener.
        View view = super.getView(position, convertView, parent);
        final File file = mList.get(position);
        view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CoursewareFileEventBean(0, file));
            }
        });
        view.findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A file removed since the list was built only gets a toast, and nothing is
                // started or recorded.
                if (!file.exists()) {
                    UIUtil.toast(R.string.file_not_exist);
                } else {
                    mContext.startActivity(UIUtil.getPdfFileIntent(file.getPath()));
                    // Recording happens after startActivity returns, so if starting throws, for
                    // example when no app handles the intent, the file is not recorded.
                    new RecentlyOpendHelper(mContext).insert(file.getName(), file.getPath());
                }
            }
        });
        return view;
    }
}
