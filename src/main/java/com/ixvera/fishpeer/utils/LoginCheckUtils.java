/*
 * Keeps the login state around the stored token: a user counts as logged in only when
 * MyApplication.mPreferenceProvider holds a non-empty token. checkLoginShowDialog is the guard
 * callers use before an action. It returns true at once when logged in; otherwise it shows a
 * prompt whose confirm button opens LoginActivity. saveLoginInfo copies the profile fields from a
 * PersonDataBean into the same provider.
 */
package com.ixvera.fishpeer.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.config.PreferenceProvider;
import com.ixvera.fishpeer.ui.login.LoginActivity;
import com.ixvera.fishpeer.ui.mine.bean.PersonDataBean;

/**
 * 登录状态：保存了token即为已登录
 */
public class LoginCheckUtils {

    public static boolean checkUserIsLogin(Context context) {
        return !StringUtils.isEmpty(MyApplication.mPreferenceProvider.getToken());
    }

    /**
     * 未登录时弹出提示，确定后去登录
     */
    public static boolean checkLoginShowDialog(Context context) {
        if (checkUserIsLogin(context)) {
            return true;
        }
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您还未登录，请先登录")
                .setNegativeButton("取消", null)
                .setPositiveButton("去登录", (dialog, which) -> MyApplication.openActivity(context, LoginActivity.class))
                .show();
        // false is returned right after the dialog is shown, before the user answers it. Callers
        // must drop the current action; logging in happens later in LoginActivity.
        return false;
    }

    public static void saveLoginInfo(PersonDataBean bean) {
        // Six profile fields are written here. The token is not one of them, so this call alone
        // does not change what checkUserIsLogin returns.
        PreferenceProvider provider = MyApplication.mPreferenceProvider;
        provider.setUserType(bean.getUserType());
        provider.setUserName(bean.getNickname());
        provider.setMobile(bean.getMobile());
        provider.setPhoto(bean.getAvatar());
        provider.setShopId(bean.getShopId());
        provider.setIsBindThirdAccount(bean.getIsBindThirdAccount());
    }
}
