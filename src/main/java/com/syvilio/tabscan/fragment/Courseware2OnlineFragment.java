/*
 * Shows the online courseware list fetched through a presenter and serves as that presenter's
 * view. initView attaches the presenter, wires pull-to-refresh to requestOnlineCourseware and,
 * when connected, starts a refresh at once. The presenter answers with loadSucess or loadError,
 * and both end the refresh animation. Without a network a placeholder is shown, and tapping it
 * retries once a connection exists; the presenter is detached in onDestroy.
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
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.adapter.CoursewareAdapter1;
import com.syvilio.tabscan.network.bean.resultbean.LessonFiles;
import com.syvilio.tabscan.presenter.Courseware2OnlinePresenter;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.CoursewareFragmentMvpView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class Courseware2OnlineFragment extends BaseFragment implements CoursewareFragmentMvpView {

    @BindView(R.id.list)
    ListView mList;
    @BindView(R.id.no_network_view)
    RelativeLayout mNoNetworkView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Kept across view recreation, so the layout is inflated once per fragment instance.
     */
    private View rootView;

    private Courseware2OnlinePresenter mPresenter = new Courseware2OnlinePresenter();
    private List<LessonFiles> DataBeanLists;
    private ViewGroup mParent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_online, null);
        // A reused view may still sit in its previous container, and a view with a parent cannot
        // be added to another one, so it is removed first.
        mParent = (ViewGroup) rootView.getParent();
        if (mParent != null) {
            mParent.removeView(rootView);
        }
        // Binding runs every time so the fields point into the reused view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        mNoNetworkView.setVisibility(View.GONE);
        // attachView runs on each onActivityCreated, while detachView runs only in onDestroy.
        mPresenter.attachView(this);
        // Only pull-to-refresh is active; loading more rows at the bottom is switched off.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.resetNoMoreData();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.requestOnlineCourseware();
            }
        });

        if (NetworkUtils.isConnected()) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            // autoRefresh shows the refresh header and fires the listener above, which starts the
            // request.
            mRefreshLayout.autoRefresh();
        } else {
            //显示网络加载失败图片
            mNoNetworkView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadSucess(List<LessonFiles> dataBeanLists) {
        this.DataBeanLists = dataBeanLists;
        mRefreshLayout.finishRefresh();
        // Each success builds a new adapter and replaces the whole list, using the context stored
        // at attach.
        CoursewareAdapter1 adapter = new CoursewareAdapter1(DataBeanLists,mContext);
        mList.setAdapter(adapter);
    }

    @Override
    public void loadError(String msg) {
        UIUtil.toast(msg);
        // The list keeps its current adapter, so earlier rows stay visible after an error.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }


    @OnClick(R.id.no_network_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no_network_view:
                // Connectivity is checked again at tap time. Only when connected is the
                // placeholder swapped for the refresh layout and a new load started.
                if (NetworkUtils.isConnected()) {
                    mNoNetworkView.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mRefreshLayout.autoRefresh();
                } else {
                    UIUtil.toast(R.string.error_not_network);
                }
                break;
        }
    }
}
