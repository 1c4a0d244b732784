/*
 * Supplies a two-page pager. Page 0 is AlreadyAppFragment and page 1 is HistoryAppFragment1, each
 * obtained from its getInstance.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cn.activity.BaseFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.AlreadyAppFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.HistoryAppFragment1;

public class PayPageAdapter extends FragmentPagerAdapter {

    public PayPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        // Any position other than 0 or 1 falls back to the first page's fragment.
        switch (position) {
            case 0:
                fragment = AlreadyAppFragment.getInstance();
                break;
            case 1:
                fragment = HistoryAppFragment1.getInstance();
                break;
            default:
                fragment = AlreadyAppFragment.getInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
