/*
 * Base fragment that keeps its host as an Activity. In onCreateView it inflates the subclass
 * layout, binds ButterKnife views, then calls initView and initData, in that order.
 */
package com.ixvera.fishpeer.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * 碎片基类：创建视图时加载布局、绑定控件，再初始化视图和数据
 */
public abstract class LazyBaseFragments extends Fragment {
    protected Activity mContext;
    protected View mRootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast needs an Activity host; attaching to any other Context throws
        // ClassCastException.
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = bindLayout(inflater);
        ButterKnife.bind(this, mRootView);
        initView();
        // Runs every time the view is created, not once per fragment instance.
        initData();
        return mRootView;
    }

    public abstract View bindLayout(LayoutInflater inflater);

    public abstract void initView();

    public abstract void initData();
}
