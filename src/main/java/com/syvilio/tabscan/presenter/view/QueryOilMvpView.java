package com.syvilio.tabscan.presenter.view;

import com.syvilio.tabscan.network.bean.resultbean.VehicleAllBean;

/**
 * Result of the maintenance-data (oil) query of QueryOilPresenter.
 */
public interface QueryOilMvpView {

    void getLevelOilSucess(VehicleAllBean bean);

    void getLevelOilError(String errorMsg);

    /** The token was refused: the user has to log in again. */
    void unLogin();
}
