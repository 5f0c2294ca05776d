/*
 * Completion callbacks for saving logs, sending log feedback and deleting database data.
 */
package com.syvilio.tabscan.view;

public interface CollectDataActivityMvpView extends MvpView {

    void saveLogFinish();

    void feedbackLogFinish();

    void deleteDataForDBFinish();
}
