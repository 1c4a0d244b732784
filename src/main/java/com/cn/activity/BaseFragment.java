/*
 * Base for fragments with a progress dialog, view lookup and runtime permissions through
 * BaseHelper. requestPermission goes through Fragment.requestPermissions, so the result arrives in
 * this fragment's onRequestPermissionsResult, which forwards it to permissinSucceed or
 * permissionFailing. The default failure shows a dialog leading to the app settings page, and
 * dialog and settings calls are skipped while the fragment has no activity.
 */
package com.cn.activity;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cn.zalrefen.CustomProgressDialog;

/**
 * 类名称:BaseFragment
 * 类描述:TODO(Fragment 基类：进度框、控件查找和动态权限，权限结果交给 permissinSucceed / permissionFailing)
 */
public class BaseFragment extends Fragment implements BaseHelper.PermissionCallback {

    /**
     * Kept between calls so repeated shows reuse one dialog; onDestroy dismisses it.
     */
    private CustomProgressDialog progressDialog;

    /**
     * 加载或刷新页面数据，需要时由子类实现
     */
    public void initLoading() {
    }

    public void showProgressDialog(Activity activity, boolean cancelable) {
        // The caller supplies the activity; BaseHelper makes a new dialog whenever it differs from
        // the one the kept dialog belongs to.
        progressDialog = BaseHelper.showProgress(progressDialog, activity, cancelable);
    }

    public void stopProgressDialog() {
        BaseHelper.stopProgress(progressDialog);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(View view, int id) {
        return (T) view.findViewById(id);
    }

    public boolean checkPermissions(String[] permissions) {
        // A detached fragment has no context, so it reports the permissions as not granted.
        return getContext() != null && BaseHelper.checkPermissions(getContext(), permissions);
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
        // Every result reaching the fragment is forwarded, with no request-code filter like
        // BaseActivity's.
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
        // Without an attached activity there is no context for the dialog, so nothing is shown.
        if (getActivity() == null) {
            return;
        }
        BaseHelper.showFailingDialog(getActivity(), new Runnable() {
            @Override
            public void run() {
                startSettings();
            }
        });
    }

    public void startSettings() {
        if (getActivity() != null) {
            BaseHelper.startSettings(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        stopProgressDialog();
        super.onDestroy();
    }
}
