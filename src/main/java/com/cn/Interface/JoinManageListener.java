/*
 * Argument-free listener run after the user confirms a dialog.
 */
package com.cn.Interface;

/**
 * 提示框点击确定后回调
 */
public interface JoinManageListener {
    void onSucceeJoinListener();
}
