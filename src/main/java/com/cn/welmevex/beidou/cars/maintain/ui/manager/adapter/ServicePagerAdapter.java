/*
 * Supplies a two-page pager, with the service fragment at position 0 and the service history
 * fragment at position 1. Each fragment is obtained through its getInstance method.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cn.activity.BaseFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.ServiceFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.ServiceHistoryFragment;

public class ServicePagerAdapter extends FragmentPagerAdapter {

  public ServicePagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int position) {
    BaseFragment fragment;
    switch (position) {
      case 0:
        fragment = ServiceFragment.getInstance();
        break;
      case 1:
        fragment = ServiceHistoryFragment.getInstance();
        break;
      // getCount returns 2, so the pager only asks for positions 0 and 1. Any other position falls
      // back to the service fragment.
      default:
        fragment = ServiceFragment.getInstance();
        break;
    }
    return fragment;

  }

  @Override
  public int getCount() {
    return 2;
  }


}
