/*
 * Callback that MainTabView uses to report the newly selected tab.
 */
package com.cn.zalrefen;

/**
 * Tab选择监听
 */
public interface OnTabItemSelectListener {
    void onTabItemSelectListener(int id, int position, MainTabItemView itemView);
}
