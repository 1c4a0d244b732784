package com.cn.activity;

/**
 * 类名称:BaseFragmentActivity
 * 类描述:TODO(装载 Fragment 的界面基类，用 getSupportFragmentManager 管理 Fragment；生命周期和工具方法同 BaseActivity)
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
