/*
 * Colors the status bar from a color resource on Android 5.0 and later. On 6.0 and later it also
 * switches the status bar icons and text between dark and light.
 */
package com.cn.renmeto;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 类名称:StatusBarColor
 * 类描述:TODO(状态栏颜色和文字深浅)
 */
public class StatusBarColor {

    /**
     * @param darkText 状态栏文字是否用深色(浅色背景时)
     * @param colorRes 状态栏背景颜色资源
     */
    public static void setImmersiveStatusBar(Activity activity, boolean darkText, int colorRes) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds
        // itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit changes; any other system UI flags already on the
            // decor view stay as they are.
            flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}
