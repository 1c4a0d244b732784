/*
 * Approval screen with two tabs, pending and history, over a ViewPager fed by
 * ApprovalPagerAdapter. Tabs and pages stay in step both ways: picking a tab moves the pager and
 * swiping a page selects its tab. Two indicator views show which tab is active.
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
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.ApprovalPagerAdapter;
import com.cn.renmeto.ActivityTaskManager;

/**
 * Description：提现申请审批列表的主页面
 */


public class ApprovalListActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    private RelativeLayout mRlback;
    private ViewPager viewPager;
    private TextView titleText;
    private TabLayout tabLayout;
    private ApprovalPagerAdapter controllerPagerAdapter;
    /**
     * Indicator views for the two tabs; onTabSelected keeps exactly one of them visible.
     */
    private RelativeLayout tab1, tab2;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.acivity_approval);
        ActivityTaskManager.putActivity("ApprovalListActivity", this);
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
    protected void initData() {
        titleText.setText("提现审批");

        // The listener is added before the tabs, so adding the first tab with selected set to true
        // fires onTabSelected and shows tab1 at once.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                switch (tab.getPosition()) {
                    case 0:
                        tab1.setVisibility(View.VISIBLE);
                        tab2.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        tab2.setVisibility(View.VISIBLE);
                        tab1.setVisibility(View.INVISIBLE);
                        break;
                    default:
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.addTab(tabLayout.newTab().setText("待审批"), true);
        tabLayout.addTab(tabLayout.newTab().setText("历史审批"));
        controllerPagerAdapter = new ApprovalPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(controllerPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Setting the limit to the page count keeps both pages alive when switching between them.
        viewPager.setOffscreenPageLimit(controllerPagerAdapter.getCount());
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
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
        // Selecting the tab fires onTabSelected, which sets the same pager item again and switches
        // the indicator views.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
