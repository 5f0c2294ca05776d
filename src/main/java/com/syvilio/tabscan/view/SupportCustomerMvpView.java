/*
 * Screen callbacks for listing FeedBack items, confirming an added message and showing errors.
 */
package com.syvilio.tabscan.view;

import com.syvilio.tabscan.network.bean.questbody.FeedBack;

import java.util.List;

public interface SupportCustomerMvpView extends MvpView {
    void showCustomerList(List<FeedBack> result);
    void showAddCustomerMsg(String showString);
    void showError(String msg);
}
