/*
 * Reads the status bar height in pixels from the platform's dimension resource.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;

/**
 * 状态栏工具类
 */
public class StatusBarUtils {

    /**
     * 状态栏高度（系统 status_bar_height 尺寸）
     */
    public static int getStatusBarHeight(Context context) {
        // The resource is looked up by name at runtime. An id of 0 means it wasn't found, and the
        // method then returns 0 instead of throwing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
