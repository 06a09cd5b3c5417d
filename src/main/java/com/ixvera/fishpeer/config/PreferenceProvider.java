/*
 * Stores the signed-in user's token and profile fields in a private SharedPreferences file, one
 * key per field. Each setter writes with apply, so getters see the new value at once and the write
 * reaches disk in the background.
 */
package com.ixvera.fishpeer.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录信息：token和用户资料保存在SharedPreferences里
 */
public class PreferenceProvider {
    private final SharedPreferences mPreferences;

    public PreferenceProvider(Context context) {
        mPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public String getToken() {
        // The default is null, not "", meaning no token. BaseOkHttpClient sends the token header
        // only when this is non-null.
        return mPreferences.getString("token", null);
    }

    public void setToken(String token) {
        mPreferences.edit().putString("token", token).apply();
    }

    public int getUserType() {
        // Returns 0 when no user type has been saved.
        return mPreferences.getInt("userType", 0);
    }

    public void setUserType(int userType) {
        mPreferences.edit().putInt("userType", userType).apply();
    }

    public String getUserName() {
        // Profile text fields return "" when nothing has been saved.
        return mPreferences.getString("userName", "");
    }

    public void setUserName(String userName) {
        mPreferences.edit().putString("userName", userName).apply();
    }

    public String getMobile() {
        return mPreferences.getString("mobile", "");
    }

    public void setMobile(String mobile) {
        mPreferences.edit().putString("mobile", mobile).apply();
    }

    public String getPhoto() {
        return mPreferences.getString("photo", "");
    }

    public void setPhoto(String photo) {
        mPreferences.edit().putString("photo", photo).apply();
    }

    public String getShopId() {
        return mPreferences.getString("shopId", "");
    }

    public void setShopId(String shopId) {
        mPreferences.edit().putString("shopId", shopId).apply();
    }

    public String getIsBindThirdAccount() {
        // A flag stored as text; it is "0" when nothing has been saved.
        return mPreferences.getString("isBindThirdAccount", "0");
    }

    public void setIsBindThirdAccount(String isBindThirdAccount) {
        mPreferences.edit().putString("isBindThirdAccount", isBindThirdAccount).apply();
    }
}
