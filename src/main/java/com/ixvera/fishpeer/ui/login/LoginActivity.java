/*
 * Logs in with phone number and password. Both fields must be non-empty before a form POST is sent
 * to the password-login endpoint. On success the same response JSON supplies the token, saved in
 * the application's preference provider, and the user profile, parsed into PersonDataBean and
 * saved through LoginCheckUtils. The screen then closes.
 */
package com.ixvera.fishpeer.ui.login;

import android.widget.EditText;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.BaseActivity;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.ui.mine.bean.PersonDataBean;
import com.ixvera.fishpeer.utils.LoginCheckUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * 手机号密码登录：保存token和用户资料后关闭
 */
public class LoginActivity extends BaseActivity {
    private EditText edtMobile;
    private EditText edtPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        initTitle("登录");
        edtMobile = findViewById(R.id.edt_mobile);
        edtPassword = findViewById(R.id.edt_password);
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
    }

    private void login() {
        String mobile = edtMobile.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces are sent as typed; only the
        // mobile number is trimmed.
        String password = edtPassword.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            toast("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            toast("请输入密码");
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .addParam("mobile", mobile)
                .addParam("password", password)
                .url(NetUrlUtils.LOGIN_PWD)
                .post()
                .form()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The token is stored first, read from the "token" key of the response
                        // data.
                        MyApplication.mPreferenceProvider.setToken(JSONUtils.getNoteJson(data, "token"));
                        // The whole data object is mapped onto PersonDataBean, so the token and
                        // profile fields must sit in the same JSON object.
                        LoginCheckUtils.saveLoginInfo(JSONUtils.jsonString2Bean(data, PersonDataBean.class));
                        toast("登录成功");
                        // No result is set before finish, so a caller that started this for a
                        // result gets RESULT_CANCELED.
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }
}
