/*
 * Hosts pages in a ViewPager under a two-tab TabLayout and keeps the two in step. Choosing a tab
 * moves the pager and shows that tab's indicator view, and swiping the pager selects the matching
 * tab. Pages come from PayPageAdapter, and all of them are kept alive off screen.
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
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.PayPageAdapter;
import com.cn.renmeto.ActivityTaskManager;

public class PayListActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener{

    //viewpager
    private ViewPager viewPager;
    private PayPageAdapter controllerPagerAdapter;
    private TextView  titleText;
    private RelativeLayout mRlback;
    private TabLayout tabLayout;
    private RelativeLayout tab1;
    private RelativeLayout tab2;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.acivity_approval);
        ActivityTaskManager.putActivity("PayListActivity",this);
    }

    @Override
    protected void initView() {
        viewPager =(ViewPager)findViewById(R.id.viewPager);
        titleText = (TextView) findViewById(R.id.title);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mRlback=(RelativeLayout)findViewById(R.id.back);
        tab1=(RelativeLayout)getView(R.id.tab1);
        tab2=(RelativeLayout)getView(R.id.tab2);
        mRlback.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleText.setText("提现支付");
        // The listener is added before the tabs, so adding the first tab as selected already runs
        // it, moving to page 0 and showing tab1's indicator.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Only positions 0 and 1 change the indicators; tab1 and tab2 swap between visible
                // and invisible, so both keep their space in the layout.
                switch (tab.getPosition()){
                    case 0:
                        tab1.setVisibility(View.VISIBLE);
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
        tabLayout.addTab(tabLayout.newTab().setText("待审批"),true);
        tabLayout.addTab(tabLayout.newTab().setText("历史审批"));
        controllerPagerAdapter = new PayPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(controllerPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // The offscreen limit equals the page count, so no page is destroyed while swiping between
        // them.
        viewPager.setOffscreenPageLimit(controllerPagerAdapter.getCount());
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Base handling runs first; only the back view is handled here, and it closes the screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the tab fires onTabSelected, which sets the pager to the page it is already
        // on. Each page position needs a tab at that index, because getTabAt returns null past the
        // two tabs.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
