/*
 * Hosts the two pages of the service-fee review screen, pending and history, in a ViewPager kept
 * in step with a TabLayout. Selecting a tab moves the pager, shows the matching indicator view,
 * tab1 or tab2, and hides the other. Swiping the pager selects the tab, which runs the same
 * listener. Both pages stay alive because the offscreen limit is set to the adapter's page count.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.activity.BaseFragmentActivity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.ServicePagerAdapter;

public class ServiceListActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private TextView titleText;
    private TabLayout tabLayout;
    private ServicePagerAdapter controllerPagerAdapter;
    private RelativeLayout tab1, tab2;


    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_service);
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        titleText = (TextView) findViewById(R.id.title);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mRlback = (RelativeLayout) findViewById(R.id.back);
        tab1 = (RelativeLayout) getView(R.id.tab1);
        tab2 = (RelativeLayout) getView(R.id.tab2);
        mRlback.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        titleText.setText("服务费审核");
        // The listener is attached before the tabs are added, so adding the first tab as selected
        // already runs onTabSelected and shows tab1.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                switch (tab.getPosition()) {
                    case 0:
                        tab1.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the hidden indicator's space in the
                        // layout.
                        tab2.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        tab2.setVisibility(View.VISIBLE);
                        tab1.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.addTab(tabLayout.newTab().setText("待审核"), true);
        tabLayout.addTab(tabLayout.newTab().setText("历史审核"));
        controllerPagerAdapter = new ServicePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(controllerPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // An offscreen limit equal to the page count keeps every page in memory instead of
        // rebuilding it on a swipe.
        viewPager.setOffscreenPageLimit(controllerPagerAdapter.getCount());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private RelativeLayout mRlback;

    @Override
    public void onPageSelected(int position) {
        // Selecting a tab that is already selected calls onTabReselected, which does nothing, so
        // the tab listener and this callback never loop.
        tabLayout.getTabAt(position).select(); //页卡选中改变
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
