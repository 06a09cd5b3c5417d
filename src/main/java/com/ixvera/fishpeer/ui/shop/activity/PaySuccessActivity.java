/*
 * Shows a screen titled 支付成功 on the shared plain layout; it binds no views and loads no data
 * beyond setting that title.
 */
package com.ixvera.fishpeer.ui.shop.activity;

import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.base.BaseActivity;

public class PaySuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initData() {
        initTitle("支付成功");
    }
}
