/*
 * Binds a phone number to a third-party login. It reads "openId" and "type" from the launching
 * intent and checks the typed number locally. It then posts openId, mobile and type as a form to
 * the bind endpoint. On success it hands the same openId back to the caller with RESULT_OK and
 * closes, so the caller can continue its login flow.
 */
package com.ixvera.fishpeer.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.BaseActivity;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

/**
 * 三方授权后绑定手机号：openId、type 由上一页传入，绑定成功后带 openId 返回
 */
public class BindPhoneActivity extends BaseActivity {
    private EditText edtMobile;
    private String mOpenId;
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initData() {
        initTitle("绑定手机号");
        mOpenId = getIntent().getStringExtra("openId");
        // When the launcher passes no "type" extra, 0 is sent.
        mType = getIntent().getIntExtra("type", 0);
        edtMobile = findViewById(R.id.edt_mobile);
        findViewById(R.id.tv_submit).setOnClickListener(v -> bind());
    }

    private void bind() {
        // Trimming makes input of only spaces count as empty.
        String mobile = edtMobile.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            toast("请输入手机号");
            return;
        }
        // The format check runs only after the empty check, so empty input gets the "please enter"
        // message, not the "wrong format" one.
        if (!InputCheckUtil.checkPhoneNum(mobile)) {
            toast("请输入正确的手机号");
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        // The type is sent as text by concatenating it with "", because form params are strings;
        // type 2 is sent as "2".
        BaseOkHttpClient.newBuilder()
                .addParam("openId", mOpenId)
                .addParam("mobile", mobile)
                .addParam("type", "" + mType)
                .url(NetUrlUtils.LOGIN_BIND_PHONE)
                .post()
                .form()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The server's message is shown as given, not a fixed local text.
                        toast(msg);
                        Intent intent = new Intent();
                        // Only openId is returned; the bound mobile number is not put into the
                        // result.
                        intent.putExtra("openId", mOpenId);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A server-side rejection shows the server's message and keeps the screen
                        // open for another try.
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network or I/O failures show a generic service-error string instead of
                        // exception details.
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }
}
