// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (served 2.x has another package and the old support library): pull-up callback.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
