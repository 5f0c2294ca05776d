package com.syvilio.tabscan.presenter.view;

import com.syvilio.tabscan.network.bean.resultbean.VehicleAllBean;

/**
 * The screens that show a vehicle's oil data, as QueryOilPresenter sees them.
 */
public interface QueryOilMvpView {

    void getLevelOilSucess(VehicleAllBean bean);

    void getLevelOilError(String msg);

    void unLogin();
}
