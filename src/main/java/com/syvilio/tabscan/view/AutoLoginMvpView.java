/*
 * Callbacks for auto-login: failure, completion with result and user name, and loading progress
 * with a soname string.
 */
package com.syvilio.tabscan.view;

public interface AutoLoginMvpView extends MvpView {
	void loginError();

	void loginFinish(String result, String userName);

	void showLoadingPage(int progress, String soname);
}
