/*
 * Supplies the two order tabs to a ViewPager: page 0 holds current tasks and page 1 history, each
 * fragment taken from its class's getInstance.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.order.business;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cn.welmevex.beidou.cars.maintain.ui.order.CurrentTaskFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.order.HistoryFragment;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * FragmentPagerAdapter calls this only when it must create the fragment for a page, and reuses
     * the fragment it already added after that.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position){
            case 0:
                fragment= CurrentTaskFragment.getInstance();
                break;
            case 1:
                fragment= HistoryFragment.getInstance();
                break;
            default:
                fragment= CurrentTaskFragment.getInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
