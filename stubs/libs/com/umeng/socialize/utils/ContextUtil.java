package com.umeng.socialize.utils;

import android.content.Context;

/**
 * Stand-in for Umeng share's holder of the application context (the Umeng SDK is served by no
 * registry). UMShareAPI.get sets it; the application calls that once at start.
 */
public class ContextUtil {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextUtil.context = context.getApplicationContext();
    }
}
