// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout), not served here: only the members the app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    RefreshLayout setEnableLoadmore(boolean enable);

    boolean autoRefresh();
}
