/*
 * Read-messages list: UnreadFragment with status "1", shared through one instance from
 * getInstance.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.massage;

/**
 * 已读消息：与 UnreadFragment 同一列表，取 status 为 "1" 的条目。
 */
public class ReadFragment extends UnreadFragment {
    private static ReadFragment fragment;

    public ReadFragment() {
        status = "1";
    }

    public static ReadFragment getInstance() {
        if (fragment == null) {
            fragment = new ReadFragment();
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance only when it is this fragment, so the next getInstance builds
        // a fresh one.
        if (fragment == this) {
            fragment = null;
        }
    }
}
