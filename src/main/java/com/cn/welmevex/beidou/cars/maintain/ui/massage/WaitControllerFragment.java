/*
 * Shows a paged list of finance records filtered by financeCheckStatus, fetched ten rows at a
 * time, with pull-to-refresh, load-more and scrolling to the bottom all feeding one query path.
 * onRefresh and onLoadMore set isRefresh and pageNum, doQuery sends them, and onSucceed passes the
 * parsed rows to noticeAdapter, which replaces or appends according to isRefresh. Failure paths
 * roll the page back through undoLoadMore, and every callback ends in stopRefreshing to clear the
 * indicators. The view is inflated once and cached, and page 1 loads when the host activity is
 * created.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.massage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.activity.BaseFragment;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.FinanceInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManageFinanceActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.ManageFinanceAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.view.NoDataView;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WaitControllerFragment extends BaseFragment implements OnRefreshListener, NetWorkListener, OnLoadMoreListener {
    private static WaitControllerFragment fragment;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private NoDataView noDataView;
    private View rootView;
    private ManageFinanceAdapter adapter;
    /**
     * Single backing list handed to the adapter; first-page loads clear and refill it instead of
     * swapping it, and the click listener indexes into it by position.
     */
    private List<FinanceInfo> infoList = new ArrayList<>();
    /**
     * onRefresh resets this to 1 and onLoadMore adds one, so after two load-mores the request asks
     * for page 3.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * False means the next result replaces the list (first page), true means it is appended
     * (load-more).
     */
    private boolean isRefresh;
    /**
     * Sent with every query; the value "0" also makes item clicks pass a null "states" extra.
     * Being protected, a subclass can query another status.
     */
    protected String financeCheckStatus = "0";

    /**
     * Hands out one shared instance held in a static field, so every caller gets the same fragment
     * and the same list state until it is destroyed.
     */
    public static WaitControllerFragment getInstance() {
        if (fragment == null) {
            fragment = new WaitControllerFragment();
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only when it still points to this instance, so a newer instance
        // created meanwhile is not dropped.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager must be in place before the first query's result attaches an adapter.
        initLoading();
        onRefresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired once; later calls return the cached rootView, so
        // listeners are not added twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_wait_controller, container, false);
            initView();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on resume only when the "money" preference equals "1"; the default ""
        // skips the reload.
        String money = PreferenceUtils.getPrefString(getContext(), "money", "");
        if ("1".equals(money))
            onRefresh();
    }

    private void initView() {
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = (RecyclerView) getView(rootView, R.id.swipe_target);
        noDataView = (NoDataView) getView(rootView, R.id.noDataView);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initLoading() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * isRefresh false means first page: the list is replaced and a new adapter is attached. True
     * means load-more: rows are appended, and the else branch relies on an adapter from an earlier
     * first-page load, which onLoadMore loads first when there is none.
     */
    public void noticeAdapter(List<FinanceInfo> financeInfos) {
        if (!isRefresh) {
            infoList.clear();
            infoList.addAll(financeInfos);
            adapter = new ManageFinanceAdapter(getContext(), infoList);
            mRecyclerView.setAdapter(adapter);
        } else {
            infoList.addAll(financeInfos);
            adapter.setData(infoList);
        }
        // Reinstalled after every load so it always reads the current infoList; position selects
        // the clicked row's id, company name and statuses.
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ManageFinanceActivity.class);
                intent.putExtra("id", infoList.get(position).getId());
                intent.putExtra("companyName", infoList.get(position).getCompanyName());
                intent.putExtra("cashstatus", infoList.get(position).getCashstatus());
                intent.putExtra("financeCheckStatus", infoList.get(position).getFinanceCheckStatus());
                intent.putExtra("states", "0".equals(financeCheckStatus) ? null : financeCheckStatus);//已审核列表隐藏提交审核
                startActivity(intent);
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Extent plus offset reaching the range means the list is scrolled to its end,
                // e.g. extent 800 + offset 1200 >= range 2000 triggers a load-more once scrolling
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mRecyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                    onLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onRefresh() {
        isRefresh = false;
        pageNum = 1;
        doQuery();
    }

    @Override
    public void onLoadMore() {
        // With no adapter yet, load-more falls back to a first-page load, which keeps
        // noticeAdapter's append branch from running without an adapter.
        if (adapter == null) {
            onRefresh();
            return;
        }
        isRefresh = true;
        pageNum++;
        doQuery();
    }

    protected void doQuery() {
        showProgressDialog(getActivity(), false);
        // pageSize stays 10, so page n covers rows (n-1)*10+1 to n*10 on the server side.
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("financeCheckStatus", financeCheckStatus);
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        okHttpModel.get(HttpApi.POST_FINANCE_AUDIT, params, HttpApi.POST_FINANCE_AUDIT_ID, this, getContext());
    }

    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
        // Success needs a JSON object and a non-empty status code of "0"; any other code rolls
        // back the page. If the object or model is null, neither branch runs and pageNum keeps its
        // value.
        if (object != null && commonality != null && !StringUtil.isEmpty(commonality.getStatusCode()))
            if ("0".equals(commonality.getStatusCode())) {
                switch (id) {
                    case HttpApi.POST_FINANCE_AUDIT_ID:
                        List<FinanceInfo> infoList = JsonParse.getAlreadyList(object);
                        noticeAdapter(infoList);
                        // Runs after noticeAdapter so the empty view reflects the item count
                        // including the rows just added.
                        noClientInit();
                        break;
                }
            } else {
                undoLoadMore();
            }
        stopRefreshing();
    }

    private void undoLoadMore() {
        // Only load-more increments pageNum, so only a failed load-more is undone; e.g. a failed
        // request for page 3 returns pageNum to 2 and the next load-more asks for page 3 again.
        if (isRefresh && pageNum > 1) {
            pageNum--;
        }
    }

    private void noClientInit() {
        if (adapter != null) {
            noDataView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onFail() {
        undoLoadMore();
        stopRefreshing();
    }

    @Override
    public void onError(Exception e) {
        undoLoadMore();
        stopRefreshing();
    }

    /**
     * Clears both the refresh and load-more indicators because either gesture may have started the
     * query.
     */
    public void stopRefreshing() {
        stopProgressDialog();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }
}
