/*
 * Requests a vehicle's oil-level data and turns each reply into one view callback: success with
 * the whole bean, or an error message. getVehicleAll picks one of two API overloads depending on
 * whether a brand or series filter was given, and both branches handle replies the same way. The
 * view is held between attachView and detachView. Every callback checks it for null because
 * detachView can clear it while a request is still in flight, and in that case the reply is
 * dropped.
 */
package com.syvilio.tabscan.presenter;

import android.text.TextUtils;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.resultbean.VehicleAllBean;
import com.syvilio.tabscan.presenter.view.QueryOilMvpView;
import com.syvilio.tabscan.util.UIUtil;

public class QueryOilPresenter implements Presenter<QueryOilMvpView> {
    private QueryOilMvpView mvpView;

    @Override
    public void attachView(QueryOilMvpView mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
    }

    /**
     * vehicle_id is always sent; brand and series only decide which request form is used and what
     * is passed.
     */
    public void getVehicleAll(String vehicle_id, String brand, String series) {
        // Only when both filters are empty or null does the shorter overload run, without them.
        if (TextUtils.isEmpty(brand) && TextUtils.isEmpty(series)) {
            Rest.getRestApi().getVehicleAll(UIUtil.getUserToken(), vehicle_id).enqueue(new BaseBack<VehicleAllBean>() {
                @Override
                protected void onSuccess(VehicleAllBean obj) {
                    if (mvpView != null) {
                        VehicleAllBean.InfoBean info = obj.Info;
                        // A missing Result counts as an empty answer and shows the generic empty
                        // hint before Info.Success is looked at.
                        if (obj.Result == null) {
                            mvpView.getLevelOilError(UIUtil.getString(R.string.empty_view_hint));
                        } else {
                            // With a Result present, Info.Success decides between delivering the
                            // bean and showing Info.Desc as the error text.
                            if (info.Success) {
                                mvpView.getLevelOilSucess(obj);
                            } else {
                                mvpView.getLevelOilError(info.Desc);
                            }
                        }
                    }
                }

                @Override
                protected void onError(int code, String info) {
                    if (mvpView != null) {
                        mvpView.getLevelOilError(info);
                    }
                }

                @Override
                protected void onUnLogin() {
                    if (mvpView != null) {
                        mvpView.unLogin();
                    }
                }
            });
        } else {
            // When only the series is given, brand is sent as "0". For example, brand "" with
            // series "S1" sends ("0", "S1"), while brand "B" with series "" sends ("B", "")
            // unchanged.
            Rest.getRestApi().getVehicleAll(UIUtil.getUserToken(), vehicle_id, !TextUtils.isEmpty(series) && TextUtils.isEmpty(brand) ? "0" : brand, series).enqueue(new BaseBack<VehicleAllBean>() {
                @Override
                protected void onSuccess(VehicleAllBean obj) {
                    if (mvpView != null) {
                        if (obj.Result == null) {
                            mvpView.getLevelOilError(UIUtil.getString(R.string.empty_view_hint));
                        } else {
                            VehicleAllBean.InfoBean info = obj.Info;
                            if (info.Success) {
                                mvpView.getLevelOilSucess(obj);
                            } else {
                                mvpView.getLevelOilError(info.Desc);
                            }
                        }
                    }
                }

                @Override
                protected void onError(int code, String info) {
                    if (mvpView != null) {
                        mvpView.getLevelOilError(info);
                    }
                }

                @Override
                protected void onUnLogin() {
                    if (mvpView != null) {
                        mvpView.unLogin();
                    }
                }
            });
        }
    }
}
