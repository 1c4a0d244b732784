/*
 * Supplies the two message tabs to a ViewPager: page 0 holds unread messages and page 1 read
 * messages, each fragment taken from its class's getInstance.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.order.business;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cn.welmevex.beidou.cars.maintain.ui.massage.ReadFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.massage.UnreadFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.order.CurrentTaskFragment;

public class MassagePagerAdapter extends FragmentPagerAdapter {

    public MassagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position){
            case 0:
                fragment= UnreadFragment.getInstance();
                break;
            case 1:
                fragment= ReadFragment.getInstance();
                break;
            default:
                // Positions other than 0 and 1 return the current-task fragment; getCount keeps
                // the pager at two pages.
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
