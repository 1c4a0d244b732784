/*
 * Base for screens built on the TakePhoto library's activity. It adds the same ordered init hooks,
 * progress dialog, view lookup and runtime permission handling as BaseActivity, all through
 * BaseHelper. Permission results go to permissinSucceed or permissionFailing, and the default
 * failure shows a dialog whose confirm button opens the app's settings page through startSettings.
 */
package com.cn.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.cn.zalrefen.CustomProgressDialog;
import com.jph.takephoto.app.TakePhotoActivity;

/**
 * 类名称:BaseTakePhotoActivity
 * 类描述:TODO(需要拍照、选图的界面基类：onCreate 里依次调用 init、initView、initData、initListener；
 * 拍照结果经 takeSuccess / takeFail / takeCancel 返回，权限结果交给 permissinSucceed / permissionFailing)
 */
public abstract class BaseTakePhotoActivity extends TakePhotoActivity implements BaseHelper.PermissionCallback {

    /**
     * Kept between calls so the dialog is reused; onDestroy dismisses it.
     */
    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hooks run in this order after super.onCreate; unlike BaseActivity, init receives no
        // saved state.
        init();
        initView();
        initData();
        initListener();
    }

    /**
     * 设置布局等初始化
     */
    protected abstract void init();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    public void showProgressDialog(boolean cancelable) {
        progressDialog = BaseHelper.showProgress(progressDialog, this, cancelable);
    }

    /**
     * 上传、下载的进度回调里调用：进行中一直显示不可取消的进度框
     */
    public void showProgressDialog(int progress) {
        // The progress value is ignored: each call only makes sure a non-cancelable dialog is
        // showing, and a visible one is not shown again.
        showProgressDialog(false);
    }

    public void stopProgressDialog() {
        BaseHelper.stopProgress(progressDialog);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    public boolean checkPermissions(String[] permissions) {
        return BaseHelper.checkPermissions(this, permissions);
    }

    /**
     * 申请权限；已全部获得时直接回调 permissinSucceed
     */
    public void requestPermission(String[] permissions, int requestCode) {
        BaseHelper.requestPermission(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is forwarded, without the fragment request-code filter that BaseActivity
        // applies.
        BaseHelper.dispatchResult(this, requestCode, grantResults);
    }

    public void permissinSucceed(int requestCode) {
    }

    public void permissionFailing(int requestCode) {
        showFaiingDialog();
    }

    /**
     * 权限被拒绝的提示，确定后去设置页授权
     */
    public void showFaiingDialog() {
        BaseHelper.showFailingDialog(this, new Runnable() {
            @Override
            public void run() {
                startSettings();
            }
        });
    }

    public void startSettings() {
        BaseHelper.startSettings(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the window.
        stopProgressDialog();
        super.onDestroy();
    }
}
