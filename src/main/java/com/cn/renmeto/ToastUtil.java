/*
 * Shows short or long toasts, skipping the call when the context or message is null.
 */
package com.cn.renmeto;

import android.content.Context;
import android.widget.Toast;

/**
 * 类名称:ToastUtil
 * 类描述:TODO(短提示和长提示)
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    static void show(Context context, String msg, int duration) {
        if (context == null || msg == null) {
            return;
        }
        // Building the toast on the application context keeps it from holding a reference to an
        // Activity.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
