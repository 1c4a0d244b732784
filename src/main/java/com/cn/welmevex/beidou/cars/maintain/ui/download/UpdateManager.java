/*
 * Runs a forced app update. checkForceUpdate shows a dialog that cannot be dismissed, and its only
 * button calls download. download streams the package into the app's external downloads directory
 * while a non-cancelable progress dialog tracks it. On completion the file goes to
 * FileUtil.openFile. On error a toast appears and the prompt is shown again with the saved
 * description.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.download;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.cn.renmeto.FileUtil;
import com.cn.renmeto.ToastUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * 类名称:UpdateManager
 * 类描述:TODO(版本号；强制更新：提示框不可取消，下载新安装包后打开安装界面)
 */
public class UpdateManager {
    /**
     * Context for both dialogs and for finding the download directory.
     */
    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * Kept from the last checkForceUpdate call so that error can show the same prompt again.
     */
    private String desc;

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 本应用的 versionCode，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            // Flag 0 asks only for basic package info, which includes versionCode; a failed lookup
            // returns 0 instead of throwing.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 强制更新提示：只有“立即更新”一个按钮，点击后下载 url 的安装包
     */
    public void checkForceUpdate(final String url, String desc) {
        this.desc = desc;
        // setCancelable(false) blocks the back key and outside touches, so the positive button is
        // the only way out of the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(desc)
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(url);
                    }
                })
                .show();
    }

    private void download(final String url) {
        // Each attempt creates a new dialog and replaces the reference to any earlier one; the
        // field is how the listener callbacks reach it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("正在下载新版本");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        // A maximum of 100 makes the progress value a percentage.
        progressDialog.setMax(100);
        progressDialog.show();
        // The file name is fixed, so every attempt writes to the same path in the app's external
        // Downloads directory.
        final String path = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "business-android.apk").getPath();
        FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (totalBytes > 0) {
                            // The multiplication is done in long to avoid int overflow: 30 MB done
                            // of 60 MB is 3,145,728,000 / 62,914,560 = 50. It is skipped when no
                            // total size is known (totalBytes not above 0).
                            progressDialog.setProgress((int) (soFarBytes * 100L / totalBytes));
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Closes the progress dialog before handing the file on.
                        progressDialog.dismiss();
                        // 安装包交给系统安装界面
                        FileUtil.openFile(activity, path);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Pausing only closes the dialog; no new prompt is shown on this path.
                        progressDialog.dismiss();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // Dismisses the progress dialog first so that the prompt shown again is
                        // not stacked over it.
                        progressDialog.dismiss();
                        ToastUtil.showToast(activity, "下载失败，请重试");
                        // 强制更新：失败后重新提示
                        checkForceUpdate(url, desc);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }
}
