/*
 * Base for full-screen screens: sets the fullscreen window flag before BaseActivity runs its init
 * hooks.
 */
package com.cn.activity;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * 类名称:StartBaseActivity
 * 类描述:TODO(启动页、广告页的基类：全屏显示，生命周期同 BaseActivity)
 */
public abstract class StartBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 须在 init 设置布局之前
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // super.onCreate is what calls init and the other hooks.
        super.onCreate(savedInstanceState);
    }
}
