/*
 * Base for app screens: onCreate runs the four init hooks in a fixed order, and the class adds a
 * progress dialog, typed view lookup and runtime permission requests, all delegating to
 * BaseHelper. Permission results come back through onRequestPermissionsResult, which passes them
 * to BaseHelper.dispatchResult and so to permissinSucceed or permissionFailing. The default
 * failure handler shows msg in a dialog whose confirm button opens this app's settings page.
 */
package com.cn.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cn.zalrefen.CustomProgressDialog;

/**
 * 类名称:BaseActivity
 * 类描述:TODO(界面基类：onCreate 里依次调用 init、initView、initData、initListener；
 * 提供进度框、控件查找和动态权限，权限结果交给 permissinSucceed / permissionFailing)
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, BaseHelper.PermissionCallback {

    /**
     * Kept between calls so showProgressDialog reuses one dialog for this activity; onDestroy
     * dismisses it.
     */
    private CustomProgressDialog progressDialog;
    /**
     * 权限被拒绝时提示框的内容，子类申请权限前可换成该权限的说明
     */
    protected String msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: init gets the saved state first, then views, data and listeners follow,
        // so each hook can use what the earlier ones set up.
        init(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    /**
     * 设置布局等初始化
     */
    protected abstract void init(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * 加载数据，需要时由子类实现
     */
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
    }

    public void showProgressDialog(boolean cancelable) {
        progressDialog = BaseHelper.showProgress(progressDialog, this, cancelable);
    }

    public void stopProgressDialog() {
        BaseHelper.stopProgress(progressDialog);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // Unchecked cast: the caller's target type decides T, so a mismatched view type fails with
        // ClassCastException at the call site.
        return (T) findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(View view, int id) {
        return (T) view.findViewById(id);
    }

    /**
     * 是否已获得全部权限
     */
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
        // Only request codes with zero upper 16 bits are handled here; the support library puts a
        // fragment index in those bits for requests a fragment started, and those results go to
        // the fragment instead.
        if ((requestCode & 0xffff0000) == 0) {
            BaseHelper.dispatchResult(this, requestCode, grantResults);
        }
    }

    /**
     * 权限申请成功
     */
    public void permissinSucceed(int requestCode) {
    }

    /**
     * 权限申请失败，提示去设置里授权
     */
    public void permissionFailing(int requestCode) {
        // A null msg makes BaseHelper fall back to its generic text.
        BaseHelper.showFailingDialog(this, msg, new Runnable() {
            @Override
            public void run() {
                BaseHelper.startSettings(BaseActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        stopProgressDialog();
        super.onDestroy();
    }
}
