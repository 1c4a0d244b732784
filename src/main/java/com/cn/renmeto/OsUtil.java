/*
 * Widens the left-edge area from which a DrawerLayout's drawer can be dragged open, by writing a
 * private field of its ViewDragHelper through reflection.
 */
package com.cn.renmeto;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

/**
 * 类名称:OsUtil
 * 类描述:TODO(侧滑菜单的可拖动边缘宽度)
 */
public class OsUtil {

    /**
     * 把 DrawerLayout 左侧可拖出菜单的边缘加宽到屏幕宽度的 displayWidthPercentage。
     * DrawerLayout 没有公开这个设置，只能改它的 ViewDragHelper 的 mEdgeSize。
     */
    public static void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        if (activity == null || drawerLayout == null) {
            return;
        }
        try {
            // This relies on private support-library field names. If they are absent, the
            // exception is logged and the drawer stays as it was.
            Field draggerField = DrawerLayout.class.getDeclaredField("mLeftDragger");
            draggerField.setAccessible(true);
            ViewDragHelper dragger = (ViewDragHelper) draggerField.get(drawerLayout);
            Field edgeField = ViewDragHelper.class.getDeclaredField("mEdgeSize");
            edgeField.setAccessible(true);
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            int edgeSize = edgeField.getInt(dragger);
            // Math.max keeps the edge from shrinking. On a 1080 px wide screen with 0.3, the edge
            // becomes 324 px unless it was already wider.
            edgeField.setInt(dragger, Math.max(edgeSize, (int) (metrics.widthPixels * displayWidthPercentage)));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogUtils.e("setDrawerLeftEdgeSize: " + e.getMessage());
        }
    }
}
