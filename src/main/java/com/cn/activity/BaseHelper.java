/*
 * Static helpers behind the activity and fragment base classes: a reusable progress dialog,
 * permission checks and requests, result dispatch, and a denial dialog that leads to the app
 * settings page. Hosts implement PermissionCallback. requestPermission answers at once with
 * permissinSucceed when everything is already granted, otherwise asks the system, and the host's
 * onRequestPermissionsResult later calls dispatchResult to pick success or failure. The host keeps
 * the dialog that showProgress returns and passes it back on the next call.
 */
package com.cn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.cn.zalrefen.CustomProgressDialog;

/**
 * 基类共用的进度框和权限处理
 */
final class BaseHelper {

    private BaseHelper() {
    }

    /**
     * 显示进度框，界面正在关闭时不显示
     *
     * @return 显示用的进度框，下次调用时传回来复用
     */
    static CustomProgressDialog showProgress(CustomProgressDialog dialog, Activity activity, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return dialog;
        }
        // A dialog made for another activity cannot be shown on this one, so a new one is created
        // and tagged with its owner for the next comparison.
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dialog = new CustomProgressDialog(activity);
            dialog.setOwnerActivity(activity);
        }
        // Set on every call, so a reused dialog takes the latest cancelable choice.
        dialog.setCancelable(cancelable);
        // When the dialog is already visible, a repeat call only updates the cancelable flag.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    static void stopProgress(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 接收权限结果的基类
     */
    interface PermissionCallback {
        boolean checkPermissions(String[] permissions);

        void permissinSucceed(int requestCode);

        void permissionFailing(int requestCode);
    }

    /**
     * 申请权限；已全部获得时直接回调 permissinSucceed。host 为 Activity 或 Fragment，结果回到它的 onRequestPermissionsResult
     */
    static void requestPermission(PermissionCallback host, String[] permissions, int requestCode) {
        // When all are granted no system prompt appears, and the success callback runs
        // synchronously inside this call.
        if (host.checkPermissions(permissions)) {
            host.permissinSucceed(requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(permissions, requestCode);
        } else {
            // Any host that is not a Fragment must be an Activity for this cast to succeed.
            ActivityCompat.requestPermissions((Activity) host, permissions, requestCode);
        }
    }

    /**
     * 把 onRequestPermissionsResult 的结果交给 permissinSucceed / permissionFailing
     */
    static void dispatchResult(PermissionCallback host, int requestCode, int[] grantResults) {
        // A partial grant counts as failure: one denied entry among several sends
        // permissionFailing.
        if (allGranted(grantResults)) {
            host.permissinSucceed(requestCode);
        } else {
            host.permissionFailing(requestCode);
        }
    }

    static boolean checkPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first missing permission; an empty array skips the loop and returns
            // true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 全部授权(用户中断请求时结果为空，按拒绝处理)
     */
    private static boolean allGranted(int[] grantResults) {
        // Null or empty means denied, so an empty result never reports success here, unlike
        // checkPermissions, which returns true for an empty array.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    static void showFailingDialog(Context context, Runnable toSettings) {
        // Null message selects the generic text in the overload below.
        showFailingDialog(context, null, toSettings);
    }

    /**
     * 权限被拒绝的提示(message 为空时用通用说明)，确定后执行 toSettings
     */
    static void showFailingDialog(Context context, String message, final Runnable toSettings) {
        new AlertDialog.Builder(context)
                .setTitle("消息")
                .setMessage(message != null ? message : "当前应用无此权限，该功能暂时无法使用。如若需要，请单击确定按钮进行权限授权！")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button runs the action; cancel just closes the dialog.
                        toSettings.run();
                    }
                })
                .show();
    }

    /**
     * 打开本应用的系统设置页，在那里手动授权
     */
    static void startSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI names this app, so the details page opens on its own entry.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
}
