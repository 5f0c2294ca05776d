/*
 * Login actions and callbacks: error, finish with result and userPass, and a popup menu.
 */
package com.syvilio.tabscan.view;

public interface LoginFragmentMvpView extends MvpView {
    void login();

	void loginError();

    void loginFinish(String result,String userPass);

    void showPopupMenu();
}
