/*
 * Lists the PDF files in the courseware download directory and deletes one when another screen
 * posts an event for it. checkLocalFile rescans the directory on every resume and after each
 * delete event. It keeps only ".pdf" paths, toggles the empty-state view and builds the adapter
 * once, passing later results through reSetData. The fragment listens on EventBus only while its
 * view exists: it registers in onCreateView and unregisters in onDestroyView.
 */
package com.syvilio.tabscan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.adapter.CoursewareAdapter3;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.CoursewareFileEventBean;
import com.syvilio.tabscan.util.UIUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Courseware2DownLoadManagerFragment extends BaseFragment {
    CoursewareAdapter3 adapter;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.support_no_data)
    RelativeLayout mSupportNoData;
    /**
     * The same list object is cleared and refilled on each scan, and it is the list the adapter is
     * first built with.
     */
    List<File> mFiles = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        checkLocalFile();
    }

    private void checkLocalFile() {
        // When the directory is missing, only the placeholder is shown; mFiles and the adapter
        // keep their previous contents.
        if (!FileUtils.isFileExists(Constant.COURSEWARE_PDF)) {
            mSupportNoData.setVisibility(View.VISIBLE);
        } else {
            List<File> tmp = FileUtils.listFilesInDir(Constant.COURSEWARE_PDF);
            mFiles.clear();
            for (File file : tmp) {
                // The suffix test is case-sensitive, so "a.pdf" is kept while "a.PDF" and
                // "a.pdf.tmp" are skipped.
                if (file.getPath().endsWith(".pdf")) {
                    mFiles.add(file);
                }
            }
            if (mFiles.size() == 0) {
                mSupportNoData.setVisibility(View.VISIBLE);
                // Even with no files, an existing adapter gets the emptied list so its old rows go
                // away.
                if (adapter != null) {
                    adapter.reSetData(mFiles);
                }
            } else {
                mSupportNoData.setVisibility(View.GONE);
                // The first non-empty scan creates and sets the adapter; later scans reuse it.
                if (adapter == null) {
                    adapter = new CoursewareAdapter3(mFiles, mContext);
                    mListview.setAdapter(adapter);
                } else {
                    adapter.reSetData(mFiles);
                }
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(CoursewareFileEventBean bus) {
        // Deletes a downloaded file and refreshes the list
        if (bus.page == 3) {
            // Only page 3 events are handled here; page 2 events are handled by the recently
            // opened list.
            if (!FileUtils.isFileExists(bus.file)) {
                UIUtil.toast(R.string.file_not_exist);
            } else {
                FileUtils.delete(bus.file);
            }
            // The directory is rescanned whether or not the file existed, so the list matches the
            // disk either way.
            checkLocalFile();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        checkLocalFile();
    }
}
