/*
 * Reviewed-list tab that reuses WaitControllerFragment with financeCheckStatus "1" set in its
 * constructor, handing out one shared instance from getInstance.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.massage;

/**
 * The reviewed tab of ControllerActivity: the same list as WaitControllerFragment, queried with
 * financeCheckStatus "1".
 */
public class AlreadyControllerFragment extends WaitControllerFragment {
    private static AlreadyControllerFragment fragment;

    public AlreadyControllerFragment() {
        financeCheckStatus = "1";
    }

    public static AlreadyControllerFragment getInstance() {
        if (fragment == null) {
            fragment = new AlreadyControllerFragment();
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance only when it is this one, so destroying an older copy does
        // not drop a newer instance.
        if (fragment == this) {
            fragment = null;
        }
    }
}
