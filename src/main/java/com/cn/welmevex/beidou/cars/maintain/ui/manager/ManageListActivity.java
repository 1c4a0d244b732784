/*
 * Shows two audit lists, pending and audited, as pages of a ViewPager kept in step with a two-tab
 * TabLayout. initData builds the tabs, then two fragments whose argument Bundle carries an
 * IS_REVIEW flag (false for pending, true for audited), then the pager adapter. Selecting a tab
 * moves the pager and toggles the tab1/tab2 markers, and swiping the pager selects the matching
 * tab.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.activity.BaseFragmentActivity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.ManageListFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.ManageListTwoFragment;
import com.cn.renmeto.ActivityTaskManager;

import java.util.ArrayList;
import java.util.List;

public class ManageListActivity extends BaseFragmentActivity {

    private RelativeLayout rlBack;
    private TextView titleTv;
    private ViewPager viewPager;
    private TabLayout tableLayout;
    private RelativeLayout tab1;
    private RelativeLayout tab2;
    private List<Fragment> manageListFragments = new ArrayList<>();
    /**
     * The key under which isReview stores the flag in each fragment's arguments.
     */
    public static final String IS_REVIEW="IS_REVIEW";

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_manage_list);
        ActivityTaskManager.putActivity("ManageListActivity", this);
    }

    @Override
    protected void initView() {
        titleTv = (TextView) getView(R.id.title);
        rlBack = (RelativeLayout) getView(R.id.back);
        viewPager = (ViewPager) getView(R.id.viewPager);
        tableLayout = (TabLayout) getView(R.id.tabLayout);
        tab1 = (RelativeLayout) getView(R.id.tab1);
        tab2 = (RelativeLayout) getView(R.id.tab2);
    }

    @Override
    protected void initData() {
        titleTv.setText(getString(R.string.latform_audit));
        // The first tab is selected as it is added, before the listener below is attached. That
        // initial selection therefore does not run onTabSelected, and tab1/tab2 keep their layout
        // visibility until the selected tab changes.
        tableLayout.addTab(tableLayout.newTab().setText("待审核"), true);
        tableLayout.addTab(tableLayout.newTab().setText("已审核"));
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabP = tab.getPosition();
                // Positions outside the fragment list fall back to page 0. This also covers a
                // selection made while the list is still empty.
                viewPager.setCurrentItem(tabP < manageListFragments.size() && tabP >= 0 ? tabP : 0);
                // Only positions 0 and 1 switch the markers; any other position leaves them
                // unchanged.
                switch (tab.getPosition()) {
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

        // The order of the add calls sets the page positions: 0 is pending and 1 is audited,
        // matching the tab order.
        ManageListFragment manageListFragmentPend = new ManageListFragment();
        manageListFragmentPend.setArguments(isReview(false));

        ManageListTwoFragment manageListFragmentAudited = new ManageListTwoFragment();
        manageListFragmentAudited.setArguments(isReview(true));
        // 待审核
        manageListFragments.add(manageListFragmentPend);
        // 已审核
        manageListFragments.add(manageListFragmentAudited);

        // The adapter returns the same fragment instances by position, and its count is the list
        // size, which is 2.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return manageListFragments.get(position);
            }

            @Override
            public int getCount() {
                return manageListFragments.size();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Selecting a tab that is already selected goes to the empty onTabReselected. Because
            // of this, the tab listener and the page listener do not keep triggering each other.
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tableLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds a fresh argument Bundle holding only the IS_REVIEW flag.
     */
    public Bundle isReview(boolean isREview) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_REVIEW, isREview);
        return bundle;
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(this);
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


}
