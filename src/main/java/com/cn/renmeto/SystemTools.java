/*
 * Wraps PackageManager and intent calls. It reads this app's version name, checks whether a
 * package is installed, launches one fixed companion app and opens a URL. It also forwards the
 * soft-keyboard checks to KeyBoardUtil.
 */
package com.cn.renmeto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;

/**
 * 类名称:SystemTools
 * 类描述:TODO(版本号、已安装应用、软键盘和浏览器)
 */
public class SystemTools {

    /**
     * 业务版APP的包名
     */
    private static final String SALESMAN_PACKAGE = "com.car.nwbd.salesman";

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 是否安装了某个包名的应用
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (context == null || StringUtil.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flag 0 asks for basic info only, and NameNotFoundException means the package is
            // absent. On Android 11 and later, packages outside the app's declared visibility also
            // report as not found.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        // Checks one fixed package id through checkApkExist.
        return checkApkExist(context, "com.tencent.mm");
    }

    public static boolean isKeyBoard(EditText editText) {
        return KeyBoardUtil.isActive(editText);
    }

    public static void hideKeyBoard(EditText editText) {
        KeyBoardUtil.hide(editText);
    }

    /**
     * 打开已安装的业务版APP
     */
    public static void installApp(Activity activity) {
        // getLaunchIntentForPackage gives null when the package is missing or has no launcher
        // activity, and then nothing happens.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(SALESMAN_PACKAGE);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static void openBrowser(Activity activity, String url) {
        try {
            // A malformed or scheme-less url usually matches no app and ends in the toast.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(activity, "没有可以打开链接的应用");
        }
    }
}
