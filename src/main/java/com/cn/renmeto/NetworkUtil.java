/*
 * Reports whether there is an active, connected network. It returns false for a null context or an
 * unavailable ConnectivityManager.
 */
package com.cn.renmeto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 类名称:NetworkUtil
 * 类描述:TODO(网络状态)
 */
public class NetworkUtil {

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        // The application context ties the service lookup to the app rather than to a passed
        // Activity.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
