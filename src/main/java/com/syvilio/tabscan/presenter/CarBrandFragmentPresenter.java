/*
 * Loads car brands from TabScanAPI and marks which of them have updates, reporting results to an
 * attached CarBrandFragmentMvpView. attachView sets the view and detachView clears it. Every
 * callback checks the view for null because the async work can finish after detaching. Only the
 * loadCarBrand subscription is tracked: starting a new load cancels the previous one, and
 * detaching cancels it too. checkUpdate runs untracked until it completes.
 */
package com.syvilio.tabscan.presenter;

import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.local.TabScanAPI;
import com.syvilio.tabscan.network.bean.resultbean.SoftwareProductVersion;
import com.syvilio.tabscan.util.BaseSubscriber;
import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.CarBrandFragmentMvpView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscription;

import java.util.List;

public class CarBrandFragmentPresenter implements Presenter<CarBrandFragmentMvpView> {
    /**
     * Null while detached; callbacks must test it before use.
     */
    CarBrandFragmentMvpView mvpView;
    /**
     * Holds only the latest loadCarBrand subscription.
     */
    Subscription subscription;

    @Override
    public void attachView(CarBrandFragmentMvpView view) {
        this.mvpView = view;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
        if (subscription != null) subscription.unsubscribe();
    }

    public void loadCarBrand() {
        // Cancels a still-running load so that results from an older request cannot reach the view
        // after a newer one starts.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Subscribes on the app's default scheduler but, unlike checkUpdate, adds no observeOn, so
        // the view callbacks below run on the thread that emits.
        subscription = TabScanAPI.getCarBrands(false)
                .subscribeOn(TabScanApplication.getInstance().defaultSubscribeScheduler())
                .subscribe(new BaseSubscriber<List<CarBrand>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLog2.i("e:" + e.getMessage());
                        // A null list signals failure to the view, which must therefore accept
                        // null.
                        if (mvpView != null) mvpView.loadedCarBrands(null);
                    }

                    @Override
                    public void onNext(List<CarBrand> carBrands) {
                        DebugLog2.i("找到车型:" + carBrands.size() + "个");
                        if (mvpView != null) {
                            // Sorting is skipped when no view is attached, since the result would
                            // be discarded.
                            carBrands = TabScanAPI.carBrandsSort(carBrands);
                            mvpView.loadedCarBrands(carBrands);
                        }
                    }
                });
    }

    /**
     * 检测车型更新
     *
     * @param carBrands
     * @param cxBeanList
     */
    public void checkUpdate(List<CarBrand> carBrands, final List<SoftwareProductVersion> cxBeanList) {
        // Sets each car's haveUpdate flag from the first server record whose isMatch accepts the
        // car's swsncode. It then delivers the same car objects, changed in place, as one list on
        // the main thread. Cars with no matching record keep their old flag. The subscription is
        // not stored, so detachView cannot cancel it.
        Observable.from(carBrands).map(new Func1<CarBrand, CarBrand>() {
            @Override
            public CarBrand call(CarBrand car) {
                for (SoftwareProductVersion cx : cxBeanList) {
                    if (cx.isMatch(car.getSwsncode())) {
                        // Language codes compare case-insensitively: server "en" against car "EN"
                        // goes on to the version check, while "de" against "en" marks an update
                        // whatever the versions are.
                        if (cx.getLang().getCode().equalsIgnoreCase(car.getLanguage())) {
                            // The flag is exactly the result of UIUtil.compareVersion, with the
                            // server version first and the car's own version second.
                            if (UIUtil.compareVersion(cx.getVersionNo(), car.getVehiVer())) {
                                car.setHaveUpdate(true);
                            } else {
                                car.setHaveUpdate(false);
                            }
                        } else {
                            // 语言不一致时视为需要更新
                            car.setHaveUpdate(true);
                        }
                        // Stops at the first match, so later records for the same code are
                        // ignored.
                        break;
                    }
                }
                return car;
            }
        }).toList().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(TabScanApplication.getInstance().defaultSubscribeScheduler())
                .subscribe(new BaseSubscriber<List<CarBrand>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Null tells the view that the check failed.
                        if (mvpView != null) mvpView.checkUpdateFinish(null);
                    }

                    @Override
                    public void onNext(List<CarBrand> carBrands) {
                        if (mvpView != null) mvpView.checkUpdateFinish(carBrands);
                    }
                });
    }
}
