/*
 * Shows an income screen with three tabs, pending review, not withdrawn and withdrawn, each backed
 * by a fragment in a ViewPager. onCreate sets the layout and then calls initView and initData in
 * that order, because initData uses the views initView looks up. initView adds the three tabs with
 * the first selected. initData wires the back button and the pager adapter, then adds two
 * listeners that keep tab and page in step. The tab order and the fragment list order must match,
 * since both are addressed by the same position.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.InComeCashFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.InComeNoCashFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.InComePendingFragment;
import com.cn.renmeto.ActivityTaskManager;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseIncomeActivity extends FragmentActivity{
    private RelativeLayout back;
    private TextView titleTv;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Indicator layouts under the tabs; after any selection only the one matching the selected
     * position is visible.
     */
    private RelativeLayout tab1,tab2,tab3;



    /**
     * Entry point for other screens; it needs only the calling activity and passes no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, EnterpriseIncomeActivity.class));
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_enterprise);
        ActivityTaskManager.putActivity("EnterpriseIncomeActivity", this);
        initView();
        initData();
    }

    private void initView() {
        this.back = (RelativeLayout) findViewById(R.id.back);
        this.titleTv = (TextView) findViewById(R.id.title);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager_center_income);
        this.tabLayout = (TabLayout) findViewById(R.id.tabLayout_center_income);
        this.tab1=(RelativeLayout)findViewById(R.id.tab1_center_income);
        this.tab2=(RelativeLayout)findViewById(R.id.tab2_center_income);
        this.tab3=(RelativeLayout)findViewById(R.id.tab3_center_income);
        // This tab is selected before initData attaches the listener, so onTabSelected does not
        // run for it and the indicators keep the visibility set in the layout.
        tabLayout.addTab(tabLayout.newTab().setText("待审核"), true);
        tabLayout.addTab(tabLayout.newTab().setText("未提现"));
        tabLayout.addTab(tabLayout.newTab().setText("已提现"));

    }

    private void initData() {
        titleTv.setText("收益");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 将三个Fragment碓入到集合里面
         */
        final List<Fragment> fragments = new ArrayList<>();
        // Position 0 holds the pending fragment, 1 the not-withdrawn one and 2 the withdrawn one,
        // matching the three tabs added in initView.
        InComePendingFragment cashFragment = new InComePendingFragment();
        InComeNoCashFragment weiFragment = new InComeNoCashFragment();
        InComeCashFragment yesFragment = new InComeCashFragment();
        fragments.add(cashFragment);
        fragments.add(weiFragment);
        fragments.add(yesFragment);
        /**
         * 对ViewPager进行设置
         */
        viewPager.setOffscreenPageLimit(fragments.size());
        // The adapter hands back the same three instances from the list rather than creating new
        // ones per position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        /**
         * 对TabLayout进行设置
         */
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // With three tabs the positions are 0 to 2, and each case shows its own indicator
                // and hides the other two.
                switch (tab.getPosition()){
                    case 0:
                        tab1.setVisibility(View.VISIBLE);
                        tab2.setVisibility(View.INVISIBLE);
                        tab3.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        tab2.setVisibility(View.VISIBLE);
                        tab1.setVisibility(View.INVISIBLE);
                        tab3.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        tab3.setVisibility(View.VISIBLE);
                        tab2.setVisibility(View.INVISIBLE);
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
        /**
         * 通过监听ViewPager改变TabLayout的选中项
         *
         */
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Selecting the tab runs onTabSelected, which sets the pager to the page it is
                // already on and updates the indicators, so swipes and taps share one path.
                tabLayout.getTabAt(position).select();
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }






}
