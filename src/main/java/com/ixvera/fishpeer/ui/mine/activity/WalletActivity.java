/*
 * Shows the user's commission balance and offers buttons to withdraw it or exchange it. Each
 * onResume fetches the balance from the server behind a loading dialog, keeps the raw result in
 * mBalance and shows it with a ¥ prefix. The withdraw button passes that stored string to
 * WithdrawActivity under the key "balance". Because the fetch runs again on every return to this
 * screen, the value passed on is always the one from the latest successful fetch.
 */
package com.ixvera.fishpeer.ui.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.BaseActivity;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.ui.home.activity.ExchangeActivity;

import java.io.IOException;

import okhttp3.Call;

/**
 * 我的佣金：佣金余额，提现（佣金模式，不传type）和佣金兑换
 */
public class WalletActivity extends BaseActivity {
    private TextView tvBalance;
    /**
     * Stays empty until a fetch succeeds, so a withdraw tap before then passes an empty balance
     * string.
     */
    private String mBalance = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initData() {
        initTitle("我的佣金");
        tvBalance = findViewById(R.id.tv_balance);
        findViewById(R.id.tv_withdraw).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("balance", mBalance);
            MyApplication.openActivity(mContext, WithdrawActivity.class, bundle);
        });
        findViewById(R.id.tv_exchange).setOnClickListener(v -> MyApplication.openActivity(mContext, ExchangeActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 提现、兑换回来后余额会变，每次回到本页重新获取
        getBalance();
    }

    private void getBalance() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().get().url(NetUrlUtils.MINE_BALANCE)
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // Stored exactly as the server sent it. For example, "12.50" is shown as ¥12.50
                // and passed to WithdrawActivity unchanged.
                mBalance = result;
                tvBalance.setText("¥" + result);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.show(mContext, "" + message);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(mContext, getString(R.string.toast_service_error));
            }
        });
    }
}
