/*
 * Hosts the order pages in a ViewPager kept in step with a two-tab TabLayout: choosing a tab moves
 * the pager, and swiping the pager selects the tab. The root view and pager are built once and
 * reused when the view is recreated, while tab setup and the role check run each time the activity
 * is created. Users whose stored role is 2 see a no-permission panel in place of the tabs and
 * pager. The chosen tab index is saved to preferences under "isCurrentpage".
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.activity.BaseFragment;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.order.CurrentTaskFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.order.HistoryFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.order.business.OrderPagerAdapter;
import com.cn.renmeto.PreferenceUtils;

/**
 * 订单页：已接订单与历史记录
 */
public class ManagerHomeOrderFragment extends BaseFragment implements  TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    /**
     * Kept across view recreation, so onCreateView can hand back the same view tree.
     */
    private View rootView;
    //顶部标题
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private OrderPagerAdapter adapter;
    private RelativeLayout mRelativeLayout;
    private LinearLayout noComplete;
    /**
     * Public, and passed to CurrentTaskFragment when the first tab is chosen.
     */
    public TextView text_unread_msg;
    private RelativeLayout tab1, tab2,mRelativeLayout_top;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and wires the views only on the first call; later calls return the cached tree
        // with its state intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.manager_home_order_fragment, container, false);
            initView();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //数据赋值 以及刷星数据从此出
        initData();
    }

    @Override
    public void initLoading() {



    }

    private void initView() {
        text_unread_msg = (TextView) getView(rootView, R.id.text_unread_msg);
        tab1 = (RelativeLayout) getView(rootView, R.id.tab1);
        tab2 = (RelativeLayout) getView(rootView, R.id.tab2);
        mRelativeLayout_top = (RelativeLayout) rootView.findViewById(R.id.mRelativeLayout_top);
        noComplete = (LinearLayout) rootView.findViewById(R.id.noComplete);
        mRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.mRelativeLayout);
        // Hides the top bar on devices whose model string contains this text.
        boolean isExistence = Build.MODEL.contains("vivo");
        if (isExistence) {
            mRelativeLayout_top.setVisibility(View.GONE);
        }

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        tabLayout.addOnTabSelectedListener(this);
        adapter = new OrderPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Setting the limit to the page count keeps every order page alive instead of rebuilding
        // it on swipe.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    private void initData() {
        // The guard stops tabs from being added twice on a later call. Adding the first tab with
        // true selects it, and since the listener is already attached, that runs onTabSelected(0).
        if (tabLayout.getTabCount() == 0) {
            tabLayout.addTab(tabLayout.newTab().setText("已接订单"), true);
            tabLayout.addTab(tabLayout.newTab().setText("历史记录"));
        }
        //无权限判断
        if (2 == PreferenceUtils.getPrefInt(getActivity(), "login.role", 0)) {
            noComplete.setVisibility(View.VISIBLE);
            mRelativeLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        } else {
            noComplete.setVisibility(View.GONE);
            mRelativeLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        }

    }

    //设置当前位置
    public void setFirstFragment() {
        if (viewPager.getCurrentItem() == 0) {
            CurrentTaskFragment.getInstance().initLoading();
        } else {
            viewPager.setCurrentItem(0);
            tab1.setVisibility(View.VISIBLE);
            tab2.setVisibility(View.INVISIBLE);
            tabLayout.getTabAt(0).select();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
        // Stores the index as text, for example "1" for the history tab.
        PreferenceUtils.setPrefString(getActivity(), "isCurrentpage", tab.getPosition() + "");
        switch (tab.getPosition()) {
            case 0:
                CurrentTaskFragment.setTextViewListener(text_unread_msg);
                tab1.setVisibility(View.VISIBLE);
                tab2.setVisibility(View.INVISIBLE);
                break;
            case 1:
                ((BaseFragment) HistoryFragment.getInstance()).initLoading();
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

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab in step after a swipe. Selecting a tab that is already chosen goes to the
        // empty onTabReselected, so the two listeners stop after one round.
        tabLayout.getTabAt(position).select();

    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }

}
