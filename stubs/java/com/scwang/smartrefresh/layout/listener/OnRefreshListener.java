// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (served 2.x has another package and the old support library): pull-down callback.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
