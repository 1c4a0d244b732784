/*
 * Listener receiving a parent id and an item id, both as strings.
 */
package com.cn.Interface;

/**
 * 选中保养内容后回调：上级id和选中项id
 */
public interface MaintenanceContentListener {
    void onSucceeMaintenanceContent(String parentId, String id);
}
