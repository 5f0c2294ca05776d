/*
 * Loads recorded data streams from the local database grouped by month, and deletes selected
 * records, showing a loading view on the activity while each job runs. Both jobs are Rx
 * observables that do the database work off the main thread and deliver results on the Android
 * main thread. There the subscriber checks that the view is still attached before it touches the
 * UI. The view passed to attachView is also the activity that owns the multiple-status view, so
 * attachView must run before either job and the view must be a DataPlayBackActivity.
 */
package com.syvilio.tabscan.presenter;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.other.DataPlayBackActivity;
import com.syvilio.tabscan.adapter.DataPlaybackGroupAdapter;
import com.syvilio.tabscan.model.local.db.DataStreamRecordBean;
import com.syvilio.tabscan.model.local.db.DataStreamRecordBeanDao;
import com.syvilio.tabscan.util.BaseSubscriber;
import com.syvilio.tabscan.util.LoadingUtils;
import com.syvilio.tabscan.view.DataPlaybackFragmentMvpView;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @describe 数据流回放页面
 */
public class DataPlaybackActivityPresenter implements Presenter<DataPlaybackFragmentMvpView> {
    DataPlaybackFragmentMvpView mvpView;
    DataPlayBackActivity dataPlayBackActivity;
    @Override
    public void attachView(DataPlaybackFragmentMvpView mvpView) {
        this.mvpView = mvpView;
        // Throws ClassCastException if the view is not a DataPlayBackActivity.
        dataPlayBackActivity = (DataPlayBackActivity)mvpView;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
    }

    /**
     * Requires an attached view, because the loading text is read from mvpView's context before
     * the observable starts. Emits one list of month groups. With no records it emits an empty
     * list, so showGroups is still called.
     */
    public void loadDataStreams(){
        LoadingUtils.showLoadingView(dataPlayBackActivity.getMainMultiplestatusview(), mvpView.getContext().getString(R.string.loading_dialog));
        Observable.create(new Observable.OnSubscribe<List<DataPlaybackGroupAdapter.GroupItem>>() {
            @Override
            public void call(Subscriber<? super List<DataPlaybackGroupAdapter.GroupItem>> subscriber) {
                // Month key for grouping. It uses the default locale and time zone, so a record
                // near a month boundary is placed by local time.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                // Newest records come first, so groups appear newest month first and each group
                // keeps its records newest first.
                List<DataStreamRecordBean> dataStreamRecordBeenList = TabScanApplication.getInstance().getDaoSession().getDataStreamRecordBeanDao().queryBuilder().
                        orderDesc(DataStreamRecordBeanDao.Properties.CurrTime).list();
                if (dataStreamRecordBeenList != null && dataStreamRecordBeenList.size() != 0) {
                    List<DataPlaybackGroupAdapter.GroupItem> groupItemList = new ArrayList<>();
                    String date;
                    for (DataStreamRecordBean dataStreamRecordBean : dataStreamRecordBeenList) {
                        boolean isDidExist = false;
                        date = simpleDateFormat.format(new Date(dataStreamRecordBean.getCurrTime()));
                        // The first record always opens a group. Later records search the existing
                        // groups for their month key.
                        if (groupItemList.size() == 0) {
                            DataPlaybackGroupAdapter.GroupItem groupItem = new DataPlaybackGroupAdapter.GroupItem();
                            List<DataStreamRecordBean> dataStreamRecordBeans = new ArrayList<>();
                            dataStreamRecordBeans.add(dataStreamRecordBean);
                            groupItem.setDataStreamRecordBean(dataStreamRecordBeans);
                            groupItem.setDate(date);
                            groupItemList.add(groupItem);
                        } else {
                            // Month keys are unique among groups, so at most one group matches.
                            // Example: records in months A, A, B, in that order, give group A with
                            // two records, then group B with one.
                            for (DataPlaybackGroupAdapter.GroupItem item : groupItemList) {
                                if (date.equals(item.getDate())) {
                                    List<DataStreamRecordBean> dataStreamRecordBeans = item.getDataStreamRecordBean();
                                    dataStreamRecordBeans.add(dataStreamRecordBean);
                                    item.setDataStreamRecordBean(dataStreamRecordBeans);
                                    isDidExist = true;
                                }
                            }
                            // No group had this month, so a new group is appended after the
                            // existing ones.
                            if (!isDidExist) {
                                DataPlaybackGroupAdapter.GroupItem groupItem = new DataPlaybackGroupAdapter.GroupItem();
                                List<DataStreamRecordBean> dataStreamRecordBeans = new ArrayList<>();
                                dataStreamRecordBeans.add(dataStreamRecordBean);
                                groupItem.setDataStreamRecordBean(dataStreamRecordBeans);
                                groupItem.setDate(date);
                                groupItemList.add(groupItem);
                            }
                        }
                    }
                    subscriber.onNext(groupItemList);
                    subscriber.onCompleted();
                } else {
                    subscriber.onNext(new ArrayList<>());
                    subscriber.onCompleted();
                }
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<List<DataPlaybackGroupAdapter.GroupItem>>() {
            @Override
            public void onCompleted() {
                // Every callback returns early once detachView has cleared the view, so a result
                // that arrives after the screen is gone touches no UI.
                if(mvpView == null){
                    return;
                }
                LoadingUtils.showContentView(dataPlayBackActivity.getMainMultiplestatusview());

            }

            @Override
            public void onError(Throwable throwable) {
                if(mvpView == null){
                    return;
                }
                // An error only restores the content view; nothing is shown to the user here.
                LoadingUtils.showContentView(dataPlayBackActivity.getMainMultiplestatusview());
            }

            @Override
            public void onNext(List<DataPlaybackGroupAdapter.GroupItem> groupItems) {
                if(mvpView == null){
                    return;
                }
                mvpView.showGroups(groupItems);
                LoadingUtils.showContentView(dataPlayBackActivity.getMainMultiplestatusview());


            }
        });
    }

    /**
     * Removes the given records in one database transaction on the application's default subscribe
     * scheduler, then notifies the view on the main thread. Like loadDataStreams, it needs an
     * attached view before it is called.
     */
    public void deleteDataStream(final List<DataStreamRecordBean> dataStreamRecordBeans){

        LoadingUtils.showLoadingView(dataPlayBackActivity.getMainMultiplestatusview(), mvpView.getContext().getString(R.string.dialog_del_ing));

        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                TabScanApplication.getInstance().getDaoSession().getDataStreamRecordBeanDao().deleteInTx(dataStreamRecordBeans);
                // The stream carries Void, so null is emitted only to trigger onNext and with it
                // deleteDataStreamFinish.
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(TabScanApplication.getInstance().defaultSubscribeScheduler()).subscribe(new BaseSubscriber<Void>() {
            @Override
            public void onCompleted() {
                if(mvpView == null){
                    return;
                }
                LoadingUtils.showContentView(dataPlayBackActivity.getMainMultiplestatusview());
            }

            @Override
            public void onError(Throwable throwable) {
                if(mvpView == null){
                    return;
                }
                LoadingUtils.showContentView(dataPlayBackActivity.getMainMultiplestatusview());
            }

            @Override
            public void onNext(Void groupItems) {
                if(mvpView == null){
                    return;
                }
                mvpView.deleteDataStreamFinish();
                LoadingUtils.showContentView(dataPlayBackActivity.getMainMultiplestatusview());
            }
        });

    }

    /**
     * Callback type for handing a selection of records over for deletion. It matches the argument
     * of deleteDataStream.
     */
    public interface OnDeleteDataStreamListener {
        void deleteDataStreams(List<DataStreamRecordBean> dataStreamRecordBeans);
    }
}
