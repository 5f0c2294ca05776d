/*
 * Loads every stored collect log from local storage and hands the list to the data-back fragment.
 * attachView must run first, because it stores the view and takes the host SupportActivity, whose
 * status view loadCollectLogs switches to loading. The query runs on the application's default
 * subscribe scheduler, and results arrive on the Android main thread.
 */
package com.syvilio.tabscan.presenter;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.other.SupportActivity;
import com.syvilio.tabscan.activity.other.fragment.SupportDataBackFragment;
import com.syvilio.tabscan.model.local.TabScanAPI;
import com.syvilio.tabscan.model.local.db.CollectLog;
import com.syvilio.tabscan.util.BaseSubscriber;
import com.syvilio.tabscan.util.LoadingUtils;
import com.syvilio.tabscan.view.SupportActivityMvpView;

import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

public class SupportActivityPresenter implements Presenter<SupportActivityMvpView> {
    SupportActivityMvpView mvpView;
    SupportActivity supportActivity;

    @Override
    public void attachView(SupportActivityMvpView mvpView) {
        this.mvpView = mvpView;
        // The view must be a SupportDataBackFragment hosted by a SupportActivity, or these casts
        // throw ClassCastException.
        supportActivity = (SupportActivity) ((SupportDataBackFragment) mvpView).getActivity();
    }

    @Override
    public void detachView() {
        this.mvpView = null;
    }

    public void loadCollectLogs() {
        LoadingUtils.showLoadingView(supportActivity.getMainMultiplestatusview(), mvpView.getContext().getString(R.string.loading_dialog));
        TabScanAPI.loadAllCollectLogs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(TabScanApplication.getInstance().defaultSubscribeScheduler())
                .subscribe(new BaseSubscriber<List<CollectLog>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failure is only logged, and the view gets no callback.
                    @Override
                    public void onError(Throwable e) {
                        DebugLog2.log(e, "加载 CollectLog 失败");
                    }

                    @Override
                    public void onNext(List<CollectLog> logList) {
                        // A list that arrives after detachView is dropped.
                        if (mvpView != null) {
                            mvpView.showCollectLogs(logList);
                        }

                    }
                });
    }

}
