/*
 * Writes error-level logs to Logcat under a fixed tag unless a tag is given, and logs null
 * messages as the text "null".
 */
package com.cn.renmeto;

import android.util.Log;

/**
 * 类名称:LogUtils
 * 类描述:TODO(错误级日志，默认标签为应用名)
 */
public class LogUtils {

    private static final String TAG = "cars.maintain";

    public static void e(Object msg) {
        e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
