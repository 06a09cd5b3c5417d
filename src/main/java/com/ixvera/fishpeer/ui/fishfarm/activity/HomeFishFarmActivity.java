/*
 * Titled menu screen with two entries that both open FishTicketWalletActivity. The fish ticket
 * entry passes type 1 in a bundle, and the wallet entry passes no bundle at all.
 */
package com.ixvera.fishpeer.ui.fishfarm.activity;

import android.os.Bundle;
import android.view.View;

import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.base.BaseActivity;

/**
 * 我的鱼塘：鱼票、钱包入口
 */
public class HomeFishFarmActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_fish_farm;
    }

    @Override
    protected void initData() {
        initTitle("我的鱼塘");
        findViewById(R.id.tv_fish_ticket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // type 1 is the only thing that tells the two launches apart.
                bundle.putInt("type", 1);
                MyApplication.openActivity(mContext, FishTicketWalletActivity.class, bundle);
            }
        });
        findViewById(R.id.tv_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No bundle, so the opened activity finds no type extra in its intent.
                MyApplication.openActivity(mContext, FishTicketWalletActivity.class);
            }
        });
    }
}
