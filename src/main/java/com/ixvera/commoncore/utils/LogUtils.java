/*
 * Logs a message at error level. Prefixing "" turns a null msg into the text "null", so Log.e
 * never receives null.
 */
package com.ixvera.commoncore.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }
}
