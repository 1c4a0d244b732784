/*
 * Shows income records of one type in a pull-to-refresh list, using the views and query logic of
 * InComeBaseFragment. onActivityCreated installs the adapter and starts refreshing. Each refresh
 * goes back to page 1 and queries with the fragment's type. Subclasses change only the type, as
 * InComeCashFragment does with "2".
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.Adapter.IncomeCenterAdapter;

import java.util.ArrayList;

/**
 * Income tab "待审核" (type "0"): the income list alone, refreshed by pulling down.
 */
public class InComePendingFragment extends InComeBaseFragment implements OnRefreshListener {

    /**
     * Subclass constructors run after this one, so a subclass that assigns type again, like
     * InComeCashFragment, replaces the "0".
     */
    public InComePendingFragment() {
        type = "0";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned again when the fragment's view is recreated,
        // instead of inflating a second copy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_income_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeToLoadLayout.setOnRefreshListener(this);
        // The adapter must be set before refreshing, because the query callbacks read it.
        adapter = new IncomeCenterAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // A pull always starts over at the first page.
        pageNum = 1;
        query(type, pageNum);
    }
}
