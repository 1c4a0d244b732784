/*
 * Builds a row of MainTabItemView tabs from a list of BottomEntity and keeps exactly one of them
 * checked with its highlighted text color. Taps go through onClick, which rechecks the children
 * and reports the tapped view's id, index and item to an OnTabItemSelectListener. At construction
 * that listener is taken by casting the hosting Context, so the Context must implement
 * OnTabItemSelectListener. setData must run before checkPosition or checkedPosition, since those
 * index into the children it adds.
 */
package com.cn.zalrefen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cn.welmevex.beidou.cars.bean.BottomEntity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerHomeTabActivity;

import java.util.List;

public class MainTabView extends LinearLayout implements View.OnClickListener {

    private OnTabItemSelectListener listener;
    /**
     * The currently checked child; onClick compares the tapped view against it to ignore repeat
     * taps.
     */
    private View clickView;
    private int[] icos = {R.drawable.home_fragment_tab_bg_one_selector, R.drawable.home_fragment_tab_bg_two_selector,
            R.drawable.home_fragment_tab_bg_three_selector, R.drawable.home_fragment_tab_bg_four_selector};
    ManagerHomeTabActivity activity;

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setData(List<BottomEntity> list) {

        // Each call appends to the existing children rather than replacing them, and the list must
        // not be empty because child 0 is cast and checked afterwards.
        for (int i = 0; i < list.size(); i++) {
            MainTabItemView mainTabItem = new MainTabItemView(getContext(), list.get(i).getResources());
            mainTabItem.setName(list.get(i).getName());
            addView(mainTabItem);
            mainTabItem.setOnClickListener(this);
        }
        clickView = getChildAt(0);
        ((MainTabItemView) clickView).setChecked(true);
        ((MainTabItemView) clickView).setTextColor(true);
    }


    /**
     * 显示初始时候第几个为选中状态,不默认选中第一个
     */
    public void setData(List<BottomEntity> list, int indexPostion) {

        for (int i = 0; i < list.size(); i++) {
            MainTabItemView mainTabItem = new MainTabItemView(getContext(), list.get(i).getResources());
            mainTabItem.setName(list.get(i).getName());
            addView(mainTabItem);
            mainTabItem.setOnClickListener(this);
        }
        // indexPostion must be a valid child index, counted over all children added so far.
        clickView = getChildAt(indexPostion);
        ((MainTabItemView) clickView).setChecked(true);
        ((MainTabItemView) clickView).setTextColor(true);
    }

    private void init() {
        // Throws ClassCastException if the Context does not implement OnTabItemSelectListener;
        // setOnTabItemSelectListener can later replace this default.
        listener = (OnTabItemSelectListener) getContext();
    }

    public void setOnTabItemSelectListener(OnTabItemSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        // A tap on the already checked tab does nothing, so the listener fires only on a real
        // change.
        if (clickView != v) {
            clickView = v;
            final int childCount = getChildCount();
            int position = 0;
            // This local shadows the field; the field was already updated to v above.
            MainTabItemView clickView = null;
            for (int i = 0; i < childCount; i++) {
                MainTabItemView mainTabItemView = (MainTabItemView) getChildAt(i);
                mainTabItemView.setTextColor(false);
                mainTabItemView.setChecked(v == mainTabItemView);//只有点击的对象设置为true,其他全部设置为false
                if (v == mainTabItemView) {
                    position = i;
                    clickView = mainTabItemView;
                    mainTabItemView.setTextColor(true);
                }
            }
            if (listener != null) {
                // For example, tapping the third of four tabs reports position 2 together with
                // that tab's view id.
                listener.onTabItemSelectListener(v.getId(), position, clickView);
            }

        }

    }

    public void checkPosition(int position) {

        // performClick goes through onClick, so the listener fires, unlike checkedPosition; it has
        // no effect if that tab is already checked.
        getChildAt(position).performClick();

    }

    public void checkedPosition(int position) {

        // Changes the look and the stored clickView; the listener is not called.
        clickView = getChildAt(position);
        for (int i = 0; i < getChildCount(); i++) {
            MainTabItemView view = (MainTabItemView) getChildAt(i);
            view.setTextColor(false);
            view.setChecked(false);
        }
        ((MainTabItemView) getChildAt(position)).setChecked(true);
        ((MainTabItemView) getChildAt(position)).setTextColor(true);
    }

}
