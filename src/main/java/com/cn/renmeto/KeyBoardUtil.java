/*
 * Shows and hides the system soft keyboard through InputMethodManager. Hiding needs a window
 * token. It takes one from the focused view and falls back to the window's decor view, so there is
 * a token even with no focus. Showing targets the focused view or, without one, toggles the
 * keyboard by force.
 */
package com.cn.renmeto;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 类名称:KeyBoardUtil
 * 类描述:TODO(系统软键盘的显示和隐藏)
 */
public class KeyBoardUtil {

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 隐藏某个输入框弹出的软键盘
     */
    public static void hide(View view) {
        if (view != null) {
            // hideSoftInputFromWindow acts on whichever window owns this token, so any view in
            // that window works.
            manager(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏界面当前焦点的软键盘
     */
    public static void hide(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        hide(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void closeKeyboard(Activity activity) {
        hide(activity);
    }

    public static void show(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            manager(activity).showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // toggleSoftInput flips the current state, so if the keyboard is already up this call
            // hides it.
            manager(activity).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * 软键盘是否正服务于这个输入框
     */
    static boolean isActive(View view) {
        // A null view gives false. SystemTools.isKeyBoard reaches this package-private check.
        return view != null && manager(view.getContext()).isActive(view);
    }
}
