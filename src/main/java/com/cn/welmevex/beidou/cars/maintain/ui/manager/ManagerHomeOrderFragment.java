/*
 * Shows the order-taking page, which here only sets its title and may hide its top bar. The
 * inflated view is cached in rootView, so later onCreateView calls return it and skip the setup
 * steps.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.activity.BaseFragment;
import com.cn.welmevex.beidou.cars.maintain.R;

/**
 * 接单
 */

public class ManagerHomeOrderFragment extends BaseFragment {


    /**
     * Cached root view; initView, initListener and initData run only on the first inflate.
     */
    View rootView;
    private RelativeLayout mRelativeLayout_top;

    private TextView text_title;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView==null){
            rootView=inflater.inflate(R.layout.manager_home_order_fragment, container, false);
            initView();
            initListener();
            initData();
        }

        return rootView;
    }

    private void initView() {
        mRelativeLayout_top=(RelativeLayout) rootView.findViewById(R.id.mRelativeLayout_top);
        String msg= Build.MODEL;//设备型号
        // Same device-model rule as the other tabs: the top bar is hidden only when the model
        // equals "R7c".
        if ("R7c".equals(""+msg)){
            mRelativeLayout_top.setVisibility(View.GONE);
        }
        // The title uses the framework id android.R.id.title, so the layout must contain a
        // TextView with that id.
        text_title=(TextView)rootView.findViewById(android.R.id.title);
        text_title.setText("接单");

    }

    private void initData() {
    }

    private void initListener() {

    }
}
