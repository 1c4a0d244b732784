package com.umeng.socialize.utils;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK's ContextUtil: holds the application context that the SDK's
 * set-up hands it, for code that reads resources outside an Activity.
 */
public class ContextUtil {

    private static Context context;

    public static void setContext(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }
}
