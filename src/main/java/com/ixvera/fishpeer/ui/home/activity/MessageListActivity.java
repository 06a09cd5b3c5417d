/*
 * Shows the shared activity_plain layout and, in initData, only sets the title "消息"; nothing else
 * is loaded here.
 */
package com.ixvera.fishpeer.ui.home.activity;

import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.base.BaseActivity;

public class MessageListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initData() {
        initTitle("消息");
    }
}
