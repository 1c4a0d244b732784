/*
 * Converts dp to pixels by the screen density, rounding to nearest: 3 dp at density 1.5 gives 5
 * px.
 */
package com.cn.renmeto;

import android.content.Context;

/**
 * 类名称:DensityUtils
 * 类描述:TODO(dp 与 px 换算)
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
