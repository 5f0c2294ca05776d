/*
 * Screen that a presenter hands a list of CollectLog records to show.
 */
package com.syvilio.tabscan.view;

import com.syvilio.tabscan.model.local.db.CollectLog;

import java.util.List;

public interface SupportActivityMvpView extends MvpView {
    void showCollectLogs(List<CollectLog> logs);
}
