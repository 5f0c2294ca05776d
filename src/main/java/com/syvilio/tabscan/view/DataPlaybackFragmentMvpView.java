/*
 * Callbacks for data playback that show grouped items and report that a data stream deletion has
 * finished.
 */
package com.syvilio.tabscan.view;

import com.syvilio.tabscan.adapter.DataPlaybackGroupAdapter;

import java.util.List;

public interface DataPlaybackFragmentMvpView extends MvpView {
    void deleteDataStreamFinish();

    void showGroups(List<DataPlaybackGroupAdapter.GroupItem> groupItems);
}
