/*
 * Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout.api.RefreshLayout),
 * which is not on Maven Central: the refresh layout as its listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener);

    void setOnLoadmoreListener(com.scwang.smartrefresh.layout.listener.OnLoadmoreListener listener);

    void setEnableLoadmore(boolean enable);

    void setEnableAutoLoadmore(boolean enable);

    void autoRefresh();

    void autoRefresh(int delayed);

    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadmore();

    void finishLoadmore(int delayed);

    boolean isRefreshing();

    boolean isLoading();
}
