/*
 * Thin forwarding methods: a toast through the application context held by BaseApplication, plus
 * the network and mobile-number checks of NetworkUtil and Utility.
 */
package com.cn.renmeto;

import android.content.Context;

import com.cn.welmevex.beidou.cars.maintain.BaseApplication;

/**
 * 类名称:OtherUtilities
 * 类描述:TODO(提示、网络和手机号的常用判断)
 */
public class OtherUtilities {

    /**
     * 用应用上下文弹出短提示
     */
    public static void showToastText(String text) {
        // While BaseApplication.myContext is null, ToastUtil shows nothing.
        ToastUtil.showToast(BaseApplication.myContext, text);
    }

    public static boolean checkInternetConnection(Context context) {
        return NetworkUtil.isNetworkConnected(context);
    }

    public static boolean checkMobile(String mobile) {
        return Utility.isMobileNO(mobile);
    }
}
