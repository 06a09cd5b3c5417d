// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (served 2.x has another package and the old support library): the finish calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
