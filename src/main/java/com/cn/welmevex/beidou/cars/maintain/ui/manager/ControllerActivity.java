/*
 * Order-amount review screen with two tabs, pending and history, over a ViewPager backed by
 * ControllerPagerAdapter. Tab selection and page swipes drive each other. A selected tab moves the
 * pager and toggles the two indicator views, and a selected page selects the matching tab. The
 * back button finishes the activity.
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
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.ControllerPagerAdapter;
import com.cn.renmeto.ActivityTaskManager;

public class ControllerActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    private RelativeLayout mRlback;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private RelativeLayout tab1;
    private RelativeLayout tab2;

    private TextView titleText;
    private ControllerPagerAdapter controllerPagerAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.acivity_controller);
        ActivityTaskManager.putActivity("ControllerActivity", this);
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
        titleText.setText("订单金额审核");

        // The listener is registered before the tabs are added, because adding the first tab with
        // selected set to true fires onTabSelected, which makes tab1 visible and tab2 invisible
        // from the start.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Only positions 0 and 1 exist; each shows its own indicator and hides the other.
                switch (tab.getPosition()){
                    case 0:
                        tab1.setVisibility(View.VISIBLE);
                        tab2.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        tab2.setVisibility(View.VISIBLE);
                        tab1.setVisibility(View.INVISIBLE);
                        break;
                    default:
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
        controllerPagerAdapter = new ControllerPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(controllerPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // The offscreen limit equals the page count, so every page stays created while the user
        // switches tabs.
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
        // Selecting the tab calls onTabSelected, which sets the pager to the page it is already
        // on, so the two listeners do not call each other in a loop.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
