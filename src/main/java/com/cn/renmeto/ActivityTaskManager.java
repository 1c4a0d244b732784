/*
 * Keeps a static, insertion-ordered map from names to open activities, so callers can finish one,
 * all, or all but one of them. Each finish skips activities already finishing, and these methods
 * drop closed entries from the map.
 */
package com.cn.renmeto;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 类名称:ActivityTaskManager
 * 类描述:TODO(按名称登记打开的界面，用于批量关闭，例如退出登录时关闭全部界面)
 */
public class ActivityTaskManager {

    /**
     * Insertion order means bulk closes finish activities in the order they were registered.
     */
    private static final Map<String, Activity> activities = new LinkedHashMap<>();

    /**
     * 登记界面，同名的旧界面被替换(不关闭)
     */
    public static void putActivity(String name, Activity activity) {
        activities.put(name, activity);
    }

    /**
     * 关闭并移除指定名称的界面
     */
    public static void removeActivity(String name) {
        // An unknown name removes nothing, and finish ignores the resulting null.
        finish(activities.remove(name));
    }

    public static void closeAllActivity() {
        for (Activity activity : activities.values()) {
            finish(activity);
        }
        activities.clear();
    }

    /**
     * 关闭除指定名称外的全部界面
     */
    public static void closeAllActivityExceptOne(String name) {
        // Removing through the iterator avoids ConcurrentModificationException while the map is
        // walked.
        Iterator<Map.Entry<String, Activity>> iterator = activities.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Activity> entry = iterator.next();
            if (!entry.getKey().equals(name)) {
                finish(entry.getValue());
                iterator.remove();
            }
        }
    }

    /**
     * 指定名称的界面是否已登记且还没有关闭
     */
    public boolean containsName(String name) {
        Activity activity = activities.get(name);
        // A registered activity that is already finishing counts as absent.
        return activity != null && !activity.isFinishing();
    }

    private static void finish(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
