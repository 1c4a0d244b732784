/*
 * Reads the default display's width and height in pixels, filling new DisplayMetrics on each call.
 */
package com.cn.renmeto;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 类名称:MeasureWidthUtils
 * 类描述:TODO(屏幕宽高，单位px)
 */
public class MeasureWidthUtils {

    public static int measure(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int measureHi(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Display.getMetrics reports the app's usable area, which can leave out system decorations
        // such as the navigation bar.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
