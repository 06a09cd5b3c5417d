/*
 * Application class that creates the shared PreferenceProvider at startup. It also offers static
 * helpers to start activities, read the screen width, and pick the local path of an image chosen
 * in the picker. The static fields are set in onCreate, so helpers that use them only work after
 * that.
 */
package com.ixvera.fishpeer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.fishpeer.config.PreferenceProvider;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * Holds app-wide static state; the system creates the instance.
 */
public class MyApplication extends Application {
    /**
     * 客服IM号
     */
    public static String CUSTOMER_NUMBER = "kefuchannelimid_fishpeer";
    /**
     * BaseOkHttpClient reads this for the token header; it is null until onCreate runs.
     */
    public static PreferenceProvider mPreferenceProvider;
    private static MyApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mPreferenceProvider = new PreferenceProvider(this);
    }

    public static void openActivity(Context context, Class<?> cls) {
        openActivity(context, cls, null);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static int getWidth() {
        // Reads sInstance, so it needs onCreate to have run first.
        return sInstance.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 选中图片的本地路径：压缩后的、裁剪后的、Android Q沙盒里的，最后是原路径
     */
    public static String selectPhotoShow(Context context, LocalMedia media) {
        // Order of preference: compressed path, cropped path, Android Q copy, real path, then the
        // raw path. The first two count only if their flag is set and the path is non-empty.
        if (media.isCompressed() && !StringUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !StringUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!StringUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        return StringUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
    }
}
