/*
 * Gives a FragmentPagerAdapter exactly two pages. Page 0 is the WaitControllerFragment instance
 * and page 1 is the AlreadyControllerFragment instance, both obtained through their getInstance
 * methods.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cn.activity.BaseFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.massage.AlreadyControllerFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.massage.WaitControllerFragment;

public class ControllerPagerAdapter extends FragmentPagerAdapter {
    public ControllerPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int i) {
        BaseFragment fragment;
        switch (i) {
            case 0:
                fragment = WaitControllerFragment.getInstance();
                break;
            case 1:
                fragment = AlreadyControllerFragment.getInstance();
                break;
            // getCount is 2, so the pager only asks for indices 0 and 1. Any other index falls
            // back to the page 0 fragment instead of returning null.
            default:
                fragment = WaitControllerFragment.getInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem; raising it without adding a case makes the extra pages
        // reuse the page 0 fragment.
        return 2;
    }

}
