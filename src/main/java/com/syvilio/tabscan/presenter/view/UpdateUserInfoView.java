package com.syvilio.tabscan.presenter.view;

import com.syvilio.tabscan.model.bean.AccountBean;

/**
 * Results of UpdateUserInfoPresenter (account page: user info, verification code, phone/e-mail change).
 */
public interface UpdateUserInfoView {

    void updateSucess(int type, String data);

    void getCodeSuces();

    void changeInfoSucess(int type, String account);

    void checkDateInfoSucess(AccountBean bean);

    /** The token was refused: the user has to log in again. */
    void unLogin();
}
