/*
 * Shows a paged list of records requested with checkStatus "2", with pull-to-refresh, load-more at
 * the bottom and a no-data view when the list is empty. onRefresh resets to page 1 and replaces
 * the list. onLoadMore advances the page and appends to it. Both go through doQuery, and onSucceed
 * passes the parsed items to noticeAdapter. A phone number reported by the adapter is stored, the
 * CALL_PHONE permission is requested with code 100, and on grant the number is dialed. A static
 * field holds a shared instance that onDestroy clears.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.cn.Interface.PhoneListener;
import com.cn.activity.BaseFragment;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.WaitInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.Adapter.HistoryAppAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.HistoryAppActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.view.NoDataView;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HistoryAppFragment extends BaseFragment implements OnRefreshListener, NetWorkListener,
        OnLoadMoreListener, PhoneListener {

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private HistoryAppAdapter historyAdapter;
    private View rootView;
    private NoDataView noDataView;
    // 是否加载更多
    private boolean isRefresh = false;
    /**
     * Starts at 1 and is reset to 1 by every refresh. For example, two load-mores after a refresh
     * request page 3.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private List<WaitInfo> infoList = new ArrayList<WaitInfo>();
    private String mobile;
    /**
     * Lazily filled by getInstance and cleared in onDestroy, so a later getInstance builds a new
     * fragment.
     */
    public static HistoryAppFragment historyAppFragment;


    public static HistoryAppFragment getInstance() {
        if (historyAppFragment == null) {
            historyAppFragment = new HistoryAppFragment();
        }
        return historyAppFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when it still points to this fragment, so a newer instance stored there is
        // kept.
        if (historyAppFragment == this) {
            historyAppFragment = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_history_app, container, false);
            initView();
        }
        return rootView;
    }

    private void initView() {
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = (RecyclerView) getView(rootView, R.id.swipe_target);
        noDataView = (NoDataView) getView(rootView, R.id.noDataView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadData runs first so the RecyclerView has its layout manager before the first
        // response. That first adapter has no phone listener; noticeAdapter sets one when it
        // replaces the adapter.
        loadData();
        initLoading();
    }

    private void loadData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        historyAdapter = new HistoryAppAdapter(this, infoList);
        mRecyclerView.setAdapter(historyAdapter);

    }

    @Override
    public void initLoading() {
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // isRefresh is false here, which makes noticeAdapter clear and replace the list instead of
        // appending.
        isRefresh = false;
        pageNum = 1;
        doQuery();
    }

    @Override
    public void onLoadMore() {
        isRefresh = true;
        // The page number moves forward before the request and is stepped back on failure, so
        // the next load-more asks for the same page again.
        pageNum++;
        doQuery();

    }

    protected void doQuery() {
        showProgressDialog(getActivity(), false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        // Every request asks for checkStatus "2". The page number and page size are sent as
        // strings.
        params.put("checkStatus", "2");
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        okHttpModel.post(HttpApi.POST_WAIT, params, HttpApi.POST_WAIT_ID, this, getContext());
    }

    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
        stopProgressDialog();
        if (object != null && commonality != null && !StringUtil.isEmpty(commonality.getStatusCode())) {
            if ("0".equals(commonality.getStatusCode())) {

                switch (id) {
                    case HttpApi.POST_WAIT_ID:
                        // Only POST_WAIT_ID responses are handled; the no-data view is updated
                        // after the adapter has the new items.
                        List<WaitInfo> msgInfos = JsonParse.getManageAppListInfo(object);
                        noticeAdapter(msgInfos);
                        noClientInit();
                        break;
                }
            } else {
                ToastUtil.showToast(getContext(), "" + commonality.getErrorDesc());
            }
        } else {

            ToastUtil.showToast(getContext(), "" + (commonality != null ? commonality.getErrorDesc() : ""));
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    public void noticeAdapter(List<WaitInfo> financeInfos) {
        // On refresh, a new adapter is built over the shared infoList. On load more, items are
        // appended. For example, 10 items followed by a load-more returning 4 gives 14 items
        // passed to setData.
        if (isRefresh == false) {
            infoList.clear();
            infoList.addAll(financeInfos);
            historyAdapter = new HistoryAppAdapter(this, infoList);
            historyAdapter.setPhoneListener(this);
            mRecyclerView.setAdapter(historyAdapter);
        } else {
            infoList.addAll(financeInfos);
            historyAdapter.setData(infoList);
        }
        // The listener is replaced on each response. It calls onLoadMore when scrolling stops and
        // extent plus offset reaches the full range, which is the bottom of the list.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (mRecyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView
                        .computeVerticalScrollRange())) {
                    onLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The click position indexes infoList directly. The record's status is passed as "type",
        // its cashId as a string, and "isGone" is always "1".
        historyAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), HistoryAppActivity.class);
                intent.putExtra("type", infoList.get(i).getStatus());//跳转详情 不同状态id
                intent.putExtra("isGone", "1");
                intent.putExtra("cashId", infoList.get(i).getCashId() + "");//跳转详情  传递id
                startActivity(intent);
            }
        });

    }

    @Override
    public void onFail() {
        // Only a failed load-more steps the page back, so the next attempt repeats the same page;
        // a failed refresh stays on page 1.
        if (isRefresh && pageNum > 1) {
            pageNum--;
        }
        stopProgressDialog();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        if (isRefresh && pageNum > 1) {
            pageNum--;
        }
        stopProgressDialog();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * 展示无数据背景
     */
    private void noClientInit() {
        // The no-data view is shown when the current adapter has zero items and hidden otherwise.
        if (historyAdapter != null) {
            noDataView.setVisibility(historyAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onSucceeNumberPhone(String object, int type) {
        // The number is kept until the permission result arrives; permissinSucceed reaches
        // callPhone only for request code 100.
        mobile = object;
        requestPermission(new String[]{Manifest.permission.CALL_PHONE}, 100);
    }

    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        if (code == 100) {
            callPhone();
        }
    }

    @SuppressLint("MissingPermission")
    private void callPhone() {
        // ACTION_CALL dials directly without a confirmation screen, so it depends on CALL_PHONE
        // having been granted through the code 100 request.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);
    }
}
