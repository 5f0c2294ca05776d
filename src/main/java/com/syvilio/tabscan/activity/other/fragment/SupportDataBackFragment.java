/*
 * Shows the signed-in user's collected data logs as a list, or a sign-in prompt when the user is
 * not signed in. onCreateView registers with EventBus and attaches a presenter, then initUI picks
 * a panel from Constant.isLogin. When signed in, initUI shows the empty-state panel and asks the
 * presenter for logs, which arrive later in showCollectLogs. Returning from the login screen posts
 * a SupportUpdate event that this fragment receives itself, which re-runs initUI; returning OK
 * from a log's detail screen reloads the list. The presenter and the EventBus registration are
 * released in onDestroy.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.CollectDataActivity;
import com.syvilio.tabscan.activity.other.LoginActivity;
import com.syvilio.tabscan.activity.other.SupportActivity;
import com.syvilio.tabscan.adapter.DataLogAdapter;
import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.ResultEventBean;
import com.syvilio.tabscan.model.local.db.CollectLog;
import com.syvilio.tabscan.presenter.SupportActivityPresenter;
import com.syvilio.tabscan.util.LoadingUtils;
import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.view.SupportActivityMvpView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 备份恢复页
 */
public class SupportDataBackFragment extends BaseFragment implements SupportActivityMvpView {

    @BindView(R.id.dataLogRV)
    RecyclerView dataLogRV;
    @BindView(R.id.ll_support_data_contain)
    LinearLayout llSupportDataContain;
    @BindView(R.id.btn_support_no_login)
    Button btnSupportNoLogin;
    @BindView(R.id.rl_support_no_login)
    LinearLayout rlSupportNoLogin;
    @BindView(R.id.rl_support_no_data)
    RelativeLayout rl_support_no_data;

    /**
     * Backing list handed to the adapter when the adapter is first created. It is created lazily
     * in initUI and kept across later runs.
     */
    private List<CollectLog> collectLogs;
    private SupportActivityPresenter mPresenter;
    private DataLogAdapter dataLogAdapter;

    /**
     * Set in initUI by casting getActivity(), so the host must be a SupportActivity. Its status
     * view is switched to the content state so that this fragment's panels can be seen.
     */
    SupportActivity supportActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_data_back, container, false);
        ButterKnife.bind(this, view);
        // The isRegistered check stops EventBus from throwing on a second register when the view
        // is created again for the same fragment instance. Registration lasts until onDestroy, not
        // onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A new presenter is created and attached each time the view is created.
        mPresenter = new SupportActivityPresenter();
        mPresenter.attachView(this);

        initUI();
        DebugLog2.i("onCreateView");
        return view;
    }

    private void initUI() {
        supportActivity = (SupportActivity) getActivity();

        // Not signed in: only the login-prompt panel is visible, and no load is requested.
        if (!Constant.isLogin) {                  //未登录
            LoadingUtils.showContentView(supportActivity.getMainMultiplestatusview());
            llSupportDataContain.setVisibility(View.GONE);
            rl_support_no_data.setVisibility(View.GONE);
            rlSupportNoLogin.setVisibility(View.VISIBLE);
        } else {                                        //已登录
            llSupportDataContain.setVisibility(View.VISIBLE);
            rl_support_no_data.setVisibility(View.GONE);
            rlSupportNoLogin.setVisibility(View.GONE);

            // Created only once, so repeated initUI calls reuse the same list object that was
            // given to the adapter.
            if (collectLogs == null) {
                collectLogs = new ArrayList<>();
            }

            initLayout();

            // The empty-state panel stays up until the presenter delivers results through
            // showCollectLogs.
            showNotCollectLogs();

            mPresenter.loadCollectLogs();
        }
    }

    /**
     * Wires the adapter and layout manager once per view; later calls reuse them and only the adapter
     * contents change.
     */
    private void initLayout() {
        if (dataLogAdapter == null) {
            dataLogAdapter = new DataLogAdapter(collectLogs);
            dataLogAdapter.setOnDetailBtnClickListener(new DataLogAdapter.OnDetailBtnClickListener() {
                @Override
                public void onDetailBtnClick(CollectLog collectLog) {
                    seeDetail(collectLog);
                }
            });
        }

        // Comparing against the attached adapter avoids resetting the layout manager and adapter
        // on repeated runs for the same view. A freshly inflated RecyclerView has no adapter, so
        // it is wired again.
        if (dataLogRV.getAdapter() != dataLogAdapter) {
            dataLogRV.setLayoutManager(new LinearLayoutManager(getActivity()));
            dataLogRV.setAdapter(dataLogAdapter);
        }
    }

    private void showNotCollectLogs() {
        LoadingUtils.showContentView(supportActivity.getMainMultiplestatusview());
        llSupportDataContain.setVisibility(View.GONE);
        rl_support_no_data.setVisibility(View.VISIBLE);
    }

    /**
     * Presenter callback. Only a non-null empty list shows the empty-state panel. Any other list
     * replaces the adapter's contents, clearing first and then adding, and shows the list panel.
     * For example, 3 logs clear the adapter, add all 3, and make the list visible.
     */
    @Override
    public void showCollectLogs(List<CollectLog> collectLogs) {
        LoadingUtils.showContentView(supportActivity.getMainMultiplestatusview());

        if (collectLogs != null && collectLogs.size() == 0) {
            llSupportDataContain.setVisibility(View.GONE);
            rl_support_no_data.setVisibility(View.VISIBLE);
        } else {
            dataLogAdapter.clearCollectLogs();
            dataLogAdapter.addCollectLogs(collectLogs);
            llSupportDataContain.setVisibility(View.VISIBLE);
            rl_support_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used in seeDetail, and only RESULT_OK triggers a reload.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) { //详情页返回，重新加载
            DebugLog2.i("onActivityResult");
            mPresenter.loadCollectLogs();
        } else if (requestCode == 0) {                  //登录页返回
            EventBus.getDefault().post(new ResultEventBean.SupportUpdate());
        }
    }

    /**
     * Called from the adapter's detail button. When not signed in, it opens login without a
     * request code, so no refresh follows. Otherwise it opens the detail screen with request code
     * 1.
     */
    public void seeDetail(CollectLog collectLog) {
        if (!Constant.isLogin) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
        } else {
            Intent intent = CollectDataActivity.startActionForOld(getActivity(), collectLog);
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.btn_support_no_login)
    public void toLoginClick() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("from", "support");
        startActivityForResult(intent, 0);
        getActivity().overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog2.i("onResume");
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which initUI needs because it changes
     * view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void supportUpdate(ResultEventBean.SupportUpdate supportUpdate) {
        initUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog2.i("onDestroy");
        // Detaching and unregistering here stops later presenter results and events from reaching
        // this fragment.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }
}
