package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment;

/**
 * Income tab "已提现" (type "2"): the same list as InComePendingFragment for the withdrawn income.
 */
public class InComeCashFragment extends InComePendingFragment {

    public InComeCashFragment() {
        type = "2";
    }
}
