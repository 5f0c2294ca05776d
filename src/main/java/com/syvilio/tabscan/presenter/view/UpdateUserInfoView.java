package com.syvilio.tabscan.presenter.view;

import com.syvilio.tabscan.model.bean.AccountBean;

/**
 * The account page as UpdateUserInfoPresenter sees it.
 */
public interface UpdateUserInfoView {

    /** A profile field was saved: 0 nickname, 1 qq, 2 sex ("0"/"1"). */
    void updateSucess(int code, String data);

    /** A code was sent to the phone or e-mail being added. */
    void getCodeSuces();

    /** The phone (0) or e-mail (1) was changed to data. */
    void changeInfoSucess(int code, String data);

    /** Fresh account data from the server. */
    void checkDateInfoSucess(AccountBean bean);

    /** The server no longer accepts the login. */
    void unLogin();
}
