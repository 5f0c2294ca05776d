/*
 * Shows recently opened courseware files from the shared Constant.recentlyOpendBean records,
 * listing only entries whose file still exists. onResume and page 2 events reload those records
 * from RecentlyOpendHelper into the shared field and then rebuild the list. Tapping a row opens
 * the PDF and records the open through the helper. mHelper is created in onActivityCreated, and
 * onResume and the event handler use it afterwards.
 */
package com.syvilio.tabscan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.adapter.CoursewareAdapter2;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.CoursewareFileEventBean;
import com.syvilio.tabscan.model.local.db.RecentlyOpendDao;
import com.syvilio.tabscan.model.local.helper.RecentlyOpendHelper;
import com.syvilio.tabscan.util.UIUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Courseware2RecentlyOpendFragment extends BaseFragment {
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.support_no_data)
    RelativeLayout mSupportNoData;
    private CoursewareAdapter2 adapter;

    List<File> mFiles = new ArrayList<>();
    /**
     * Created in onActivityCreated; onResume, the item click handler and the event handler all use
     * it.
     */
    private RecentlyOpendHelper mHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recently_opened, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mHelper = new RecentlyOpendHelper(mContext);
        initView();
    }

    private void initView() {
        List<RecentlyOpendDao> list = Constant.recentlyOpendBean;
        // This reverses the shared list in place, so every reader of Constant.recentlyOpendBean
        // sees the new order. Records A, B, C are shown as C, B, A. onResume and the event handler
        // reload the list from the helper before each rebuild. The call from onActivityCreated
        // reverses whatever list is present at that moment.
        Collections.reverse(list);
        mFiles.clear();
        for (RecentlyOpendDao dao : list) {
            // Records whose file is gone are skipped for display but stay in the helper.
            if (FileUtils.isFileExists(dao.getUrl())) {
                mFiles.add(new File(dao.getUrl()));
            }
        }
        if (mFiles.size() == 0) {
            mSupportNoData.setVisibility(View.VISIBLE);
            // When empty, the list is hidden as well as the placeholder being shown.
            mListview.setVisibility(View.GONE);
        } else {
            mSupportNoData.setVisibility(View.GONE);
            mListview.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new CoursewareAdapter2(mFiles, mContext);
                mListview.setAdapter(adapter);
            } else {
                adapter.reSetData(mFiles);
            }

            // The listener is set again on each rebuild and reads mFiles at click time, so a
            // position maps to the current list.
            mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The file is checked again because it may have been removed after the list
                    // was built.
                    if (!FileUtils.isFileExists(mFiles.get(position).getPath())) {
                        UIUtil.toast(R.string.file_not_exist);
                    } else {
                        startActivity(UIUtil.getPdfFileIntent(mFiles.get(position).getPath()));
                        // Records the open by name and path through the helper; the list shows it
                        // at the next resume or event.
                        mHelper.insert(mFiles.get(position).getName(), mFiles.get(position).getPath());
                    }
                }
            });
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onevent(CoursewareFileEventBean bean) {
        // Removes the file from the recently opened records and refreshes the list
        if (bean.page == 2) {
            // Deletes the record by the file's name, then reloads the shared list so initView sees
            // the change.
            mHelper.delect(bean.file.getName());
            Constant.recentlyOpendBean = mHelper.Search();
            initView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The records are reloaded each time the fragment resumes, so opens recorded elsewhere
        // appear.
        Constant.recentlyOpendBean = mHelper.Search();
        initView();
    }
}
