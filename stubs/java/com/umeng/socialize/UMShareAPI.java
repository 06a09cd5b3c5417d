// Stand-in for Umeng's UMShareAPI (not served by any registry): a plain sign-in that completes with a newly generated openid.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** Calls onStart, then on the main thread onComplete with an "openid" and a "name" for the account. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String openId = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> data = new HashMap<>();
        data.put("openid", openId);
        data.put("name", "用户" + openId.substring(0, 6));
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, 0, data));
    }
}
