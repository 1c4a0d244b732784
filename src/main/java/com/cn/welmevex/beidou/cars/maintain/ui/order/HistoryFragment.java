/*
 * Shows the signed-in user's finished orders in a paged list with pull-to-refresh and load-more,
 * and lets a row start a phone call. onActivityCreated only builds the views and the adapter, so
 * the first request is sent only when onRefresh or onLoadMore runs. Each page is requested through
 * doQuery and arrives in onSucceed under ORDERLISTE_ID, where the adapter receives it together
 * with isRefresh. A failed load-more steps pageNum back so that the same page can be asked for
 * again. A call tap stores the number, asks for CALL_PHONE when needed, and dials in callPhone.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.Interface.PhoneListener;
import com.cn.activity.BaseFragment;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.OrderInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.view.NoDataView;
import com.cn.welmevex.beidou.cars.maintain.ui.order.business.HistoryAdapter;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.LogUtils;
import com.cn.renmeto.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HistoryFragment extends BaseFragment implements NetWorkListener, OnRefreshListener, PhoneListener, OnLoadMoreListener {
    /**
     * Shared instance returned by getInstance; onDestroy clears it only when it still refers to
     * the instance being destroyed.
     */
    private static Fragment fragment;
    private View rootView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private HistoryAdapter historyAdapter;
    private String phone;
    /**
     * False after a refresh and true after a load-more; it is passed to historyAdapter.setData and
     * limits the page rollback on failure.
     */
    private boolean isRefresh;
    private List<OrderInfo> infoList = new ArrayList<>();
    /**
     * One-based page index; a refresh resets it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private NoDataView noDataView;

    public static Fragment getInstance() {
        if (fragment == null) {
            fragment = new HistoryFragment();
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment == this) {
            fragment = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated tree is cached, so later calls return the same views that initView bound.
        if (rootView == null) {
            rootView = (View) inflater.inflate(R.layout.history_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No request is sent here; the list stays empty until a refresh or load-more is triggered.
        initView();
    }

    private void initView() {
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        noDataView = (NoDataView) getView(rootView, R.id.noDataView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        setAdapter();
    }

    @Override
    public void onRefresh() {
        isRefresh = false;
        pageNum = 1;
        doQuery();
    }

    @Override
    public void onLoadMore() {
        isRefresh = true;
        // Increased before the request, e.g. from 2 to 3, and stepped back to 2 by onFail or
        // onError if the load fails.
        pageNum++;
        doQuery();
        LogUtils.e("******************");
    }

    @Override
    public void initLoading() {
        swipeToLoadLayout.setRefreshing(true);
    }

    protected void doQuery() {
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        // The reply comes back to onSucceed, onFail or onError under ORDERLISTE_ID.
        okHttpModel.get(HttpApi.GET_ORDERLISTE_URL, params, HttpApi.ORDERLISTE_ID, this, getContext());
    }

    private void noClientInit() {
        if (historyAdapter != null) {
            noDataView.setVisibility(historyAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
        // A reply with a non-"0" or missing status is ignored without any message; only the swipe
        // indicators are reset.
        if (object != null && commonality != null && !StringUtil.isEmpty(commonality
                .getStatusCode())) {
            if ("0".equals(commonality.getStatusCode())) {
                switch (id) {
                    case HttpApi.ORDERLISTE_ID:
                        // The parsed page replaces the field, and the adapter decides how to merge
                        // it using isRefresh; the empty view is then rechecked.
                        infoList = JsonParse.getOrderListHostory(object);
                        historyAdapter.setData(infoList, isRefresh);
                        noClientInit();
                        break;
                    default:
                        break;
                }
            }
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        historyAdapter = new HistoryAdapter(this, infoList);
        mRecyclerView.setAdapter(historyAdapter);
        historyAdapter.setPhoneListener(this);
    }

    @Override
    public void onFail() {
        // Only a failed load-more past page one is rolled back; a failed refresh leaves pageNum at
        // 1.
        if (isRefresh && pageNum > 1) {
            pageNum--;
        }
        noClientInit();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        if (isRefresh && pageNum > 1) {
            pageNum--;
        }
        noClientInit();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        // Dials only for request code 100, the code used in onSucceeNumberPhone.
        if (code == 100) {
            callPhone();
        }
    }

    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The call intent is started with a new-task flag and a tel: URI built from the stored
        // number.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onSucceeNumberPhone(String object, int type) {
        phone = object;
        // The type argument is ignored, so every tap stores the number and either asks for
        // CALL_PHONE or dials at once.
        if (!checkPermissions(new String[]{android.Manifest.permission.CALL_PHONE})) {
            requestPermission(new String[]{android.Manifest.permission.CALL_PHONE}, 100);
        } else {
            callPhone();
        }
    }
}
