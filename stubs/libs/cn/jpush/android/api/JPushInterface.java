package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Stand-in for the JPush client SDK (no registry serves it; the JPush package on Maven Central is
 * the server-side REST SDK). There is no push service here: it keeps the device's alias and
 * whether push is stopped, in the app's preferences as the real service keeps them across runs,
 * and hands a custom message sent to that alias to the app as JPush does: by a broadcast.
 * It needs no initialisation.
 */
public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    private static final String STORE = "jpush";
    private static final String STOPPED = "stopped";

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static boolean isPushStopped(Context context) {
        return store(context).getBoolean(STOPPED, false);
    }

    public static void stopPush(Context context) {
        store(context).edit().putBoolean(STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        store(context).edit().putBoolean(STOPPED, false).apply();
    }

    /** The sequence number only pairs a call with its callback, which the app does not set. */
    public static void setAlias(Context context, int sequence, String alias) {
        store(context).edit().putString("alias", alias).apply();
    }

    /**
     * The push connection's delivery of a custom message sent to an alias: on the device holding
     * that alias, while push is not stopped, a broadcast of ACTION_MESSAGE_RECEIVED to the app's
     * own package with the message in EXTRA_MESSAGE.
     */
    public static void onMessage(Context context, String alias, String message) {
        if (!isPushStopped(context) && alias.equals(store(context).getString("alias", null))) {
            context.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).addCategory(context.getPackageName())
                    .setPackage(context.getPackageName()).putExtra(EXTRA_MESSAGE, message));
        }
    }
}
