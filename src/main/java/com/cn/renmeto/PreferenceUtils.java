/*
 * Reads and writes strings and ints in the app's default SharedPreferences. Every call fetches the
 * preferences through the application context, and every write is committed with apply.
 */
package com.cn.renmeto;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 类名称:PreferenceUtils
 * 类描述:TODO(本地偏好设置的读写，存于应用默认的 SharedPreferences)
 */
public class PreferenceUtils {

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static int getPrefInt(Context context, String key, int defaultValue) {
        // getInt throws ClassCastException when the key holds a non-int value, such as one saved
        // by setPrefString.
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void setPrefInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * 删除一个键，下次读取时返回调用方给的默认值
     */
    public static void removePerference(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
