/*
 * Shows a plain layout titled from the launching intent's title extra, with no other data loaded.
 */
package com.ixvera.fishpeer.ui.fishfarm.activity;

import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.base.BaseActivity;

/**
 * 坑位详情
 */
public class FishInfoDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initData() {
        initTitle(getIntent().getStringExtra("title"));
    }
}
