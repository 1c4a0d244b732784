package com.cn.activity;

/**
 * 类名称:BaseAsFragment
 * 类描述:TODO(由宿主按需调用 initLoading 加载数据的 Fragment 基类，例如切换到该页时刷新)
 */
public abstract class BaseAsFragment extends BaseFragment {

    @Override
    public abstract void initLoading();
}
