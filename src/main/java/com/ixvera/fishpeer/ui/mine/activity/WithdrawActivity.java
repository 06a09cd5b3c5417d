/*
 * Lets the user withdraw a balance handed in by the caller, paid either to Alipay with a typed
 * account or to WeChat. initData reads the "balance" and "type" extras, shows the balance and
 * picks the title. onViewClicked handles the Alipay/WeChat toggle, the fill-all action and submit.
 * Picking WeChat when the stored bind flag is not "1" offers authorization through UMShareAPI,
 * which opens BindPhoneActivity with request code 1001; onActivityResult then stores the returned
 * openId in mOpenId. submit validates the input and posts to one of two withdraw URLs chosen by
 * the "type" extra, closing the screen on success.
 */
package com.ixvera.fishpeer.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.PlatformUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.BaseActivity;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.ui.login.BindPhoneActivity;
import com.ixvera.fishpeer.widget.CashierInputFilter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

/**
 * 申请提现
 * type 1 店铺（渔场余额）
 * 其他 佣金余额
 */
public class WithdrawActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate through
     * WithdrawActivity_ViewBinding, and stay null until then.
     */
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rlyt_title)
    RelativeLayout rlytTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.rlyt_alipay)
    RelativeLayout rlytAlipay;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.rlyt_wx)
    RelativeLayout rlytWx;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_withdraw_title)
    TextView tvWithdrawTitle;
    /**
     * Balance text from the "balance" extra, set to "0.00" when that extra is empty. It is parsed
     * as a double both for fill-all and for the upper-limit check in submit.
     */
    private String mBalance = "";
    /**
     * Selected payout method, also sent as the "type" request param. It starts at "1", so Alipay
     * counts as chosen until the WeChat row is tapped.
     */
    private String mSelectType = "1";//1 支付宝  2 微信
    /**
     * WeChat openid returned by BindPhoneActivity through onActivityResult; stays null until that
     * result arrives.
     */
    private String mOpenId;

    /**
     * Reads the extra on every call. A value of 1 selects the shop balance title and endpoint; any
     * other value, including the default 0 when the extra is missing, selects the commission
     * balance.
     */
    private int getToType() {
        return getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the annotated fields and the onViewClicked handler to the views of this
        // activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void initData() {
        // Stretches the top placeholder to the status bar height, matching the transparent status
        // bar colour returned by getStatusBarColor.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        // setFilters replaces any filters already on the amount field with CashierInputFilter
        // alone.
        InputFilter[] filters = {new CashierInputFilter()};
        edtMoney.setFilters(filters);
        mBalance = getIntent().getStringExtra("balance");
        // A missing or empty extra becomes "0.00", so the later Double.parseDouble(mBalance) calls
        // always get numeric text from this path.
        if (!StringUtils.isEmpty(mBalance)) {
            tvBalance.setText("¥" + mBalance);
        } else {
            mBalance = "0.00";
            tvBalance.setText("¥" + mBalance);
        }
        if (getToType() == 1) {
            tvWithdrawTitle.setText("渔场余额");
        } else {
            tvWithdrawTitle.setText("佣金余额");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_all, R.id.rlyt_alipay, R.id.rlyt_wx, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_all:
                // The value round-trips through double, so a balance of "12.50" is filled in as
                // "12.5" and "100" as "100.0".
                edtMoney.setText("" + Double.parseDouble(mBalance));
                break;
            case R.id.rlyt_alipay:
                // Choosing Alipay shows the account field again; submit only requires that field
                // for this method.
                mSelectType = "1";
                edtAccount.setVisibility(View.VISIBLE);
                ivAlipay.setImageResource(R.mipmap.ic_address_select);
                ivWx.setImageResource(R.mipmap.ic_address_no);
                break;
            case R.id.rlyt_wx:
                mSelectType = "2";
                // WeChat needs no typed account, so the field is hidden. The flag check below
                // decides whether the user must bind WeChat first.
                edtAccount.setVisibility(View.GONE);
                ivAlipay.setImageResource(R.mipmap.ic_address_no);
                ivWx.setImageResource(R.mipmap.ic_address_select);
                if (!"1".equals(MyApplication.mPreferenceProvider.getIsBindThirdAccount())) {//没有绑定微信
                    // OK starts WeChat authorization. Cancel restores the Alipay selection so that
                    // mSelectType and both icons agree again.
                    MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "您还没有绑定微信，请先绑定...", "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            loginByThirdPlatform(SHARE_MEDIA.WEIXIN);
                            return false;
                        }
                    }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            mSelectType = "1";
                            edtAccount.setVisibility(View.VISIBLE);
                            ivAlipay.setImageResource(R.mipmap.ic_address_select);
                            ivWx.setImageResource(R.mipmap.ic_address_no);
                            return false;
                        }
                    });
                }
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * 三方授权后跳转绑定手机号
     */
    private void loginByThirdPlatform(SHARE_MEDIA shareMedia) {
        // This loading dialog is dismissed in onComplete, onError and onCancel alike.
        WaitDialog.show((AppCompatActivity) mContext, "加载中");
        UMAuthListener listener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                WaitDialog.dismiss();
                int thirdType = 0;
                if (share_media == SHARE_MEDIA.QQ) {
                    thirdType = PlatformUtils.TYPE_QQ;
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    thirdType = PlatformUtils.TYPE_WEI_XIN;
                } else if (share_media == SHARE_MEDIA.SINA) {
                    thirdType = PlatformUtils.TYPE_WEIBO;
                }
                LogUtils.e("TAG", "三方登录----" + JSONUtils.toJsonString(map.keySet()));
                Bundle bundle = new Bundle();
                // BindPhoneActivity receives the openid together with type 1. Request code 1001
                // routes its result back to onActivityResult.
                bundle.putString("openId", "" + map.get("openid"));
                bundle.putInt("type", 1);
                MyApplication.openActivityForResult(mContext, BindPhoneActivity.class, bundle, 1001);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtils.e("TAG", throwable.getLocalizedMessage());
                toast("授权失败");
                WaitDialog.dismiss();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                toast("授权取消");
                WaitDialog.dismiss();
            }
        };
        // Starts the platform info request; the outcome arrives in the listener above.
        UMShareAPI.get(mContext).getPlatformInfo(mContext, shareMedia, listener);
    }

    private void submit() {
        // Both inputs are trimmed, so text made only of spaces counts as empty in the checks
        // below.
        String money = edtMoney.getText().toString().trim();
        String account = edtAccount.getText().toString().trim();

        // Checks run in order and stop at the first failure, each with its own toast. For example,
        // an amount of "30" against a balance of "20.00" passes the first two checks and fails the
        // third.
        if (StringUtils.isEmpty(money)) {
            ToastUtils.show(mContext, "请输入提现金额");
        } else if (Double.parseDouble(money) <= 0) {
            ToastUtils.show(mContext, "提现金额必须大于0");
        } else if (Double.parseDouble(money) > Double.parseDouble(mBalance)) {
            ToastUtils.show(mContext, "不可超出可提现金额");
        } else if ("1".equals(mSelectType)
                && StringUtils.isEmpty(account)) {
            // The account checks apply only to Alipay. There, the account must pass either the
            // phone-number check or the email check.
            ToastUtils.show(mContext, "请输入提现账户");
        } else if ("1".equals(mSelectType)
                && !InputCheckUtil.checkPhoneNum(account)
                && !InputCheckUtil.isEmail(account)) {
            ToastUtils.show(mContext, "请输入正确的支付宝账号");
        } else {
            // This loading indicator is closed in each of the three callbacks below.
            StyledDialogUtils.getInstance().loading(mContext);
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            // Shop withdrawals send the account under "accountNo", while commission withdrawals
            // send it under "accountNum"; otherwise the two branches add the same params.
            if (getToType() == 1) {
                builder.url(NetUrlUtils.SHOP_APPLY_WITHDRAW);
                if ("1".equals(mSelectType)) {
                    builder.addParam("accountNo", account);
                } else {
                    // openId is added only when the bind flag is not "1". When the flag is "1", a
                    // WeChat request carries just money and type.
                    if (!"1".equals(MyApplication.mPreferenceProvider.getIsBindThirdAccount())) {//没有绑定微信
                        builder.addParam("openId", mOpenId);
                    }
                }
            } else {
                builder.url(NetUrlUtils.MINE_APPLY_WITHDRAW);
                if ("1".equals(mSelectType)) {
                    builder.addParam("accountNum", account);
                } else {
                    if (!"1".equals(MyApplication.mPreferenceProvider.getIsBindThirdAccount())) {//没有绑定微信
                        builder.addParam("openId", mOpenId);
                    }
                }
            }
            // money is sent as the trimmed typed text, for example "12.5"; type is "1" for Alipay
            // or "2" for WeChat.
            builder
                    .addParam("money", "" + money)
                    .addParam("type", "" + mSelectType)
                    .post()
                    .build()
                    .enqueue(mContext, new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            ToastUtils.show(mContext, msg);
                            // Success closes the screen. onError and onFailure leave it open with
                            // a toast, so the user can try again.
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            ToastUtils.show(mContext, msg);
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            ToastUtils.show(mContext, getString(R.string.toast_service_error));
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 1001 updates mOpenId; any other result leaves its earlier
        // value in place.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            mOpenId = data.getStringExtra("openId");
        }
    }
}
