/*
 * Lists WaitInfo entries fetched page by page from the wait endpoint with checkStatus "1", and
 * opens HistoryAppActivity for a tapped row. onResume and pulls reload page 1 through onRefresh.
 * Load-more and reaching the bottom of the list raise pageNum. Both paths run doQuery, whose reply
 * goes to onSucceed and then to noticeAdapter. isRefresh decides whether a reply replaces infoList
 * or is appended to it, and onFail and onError undo the load-more step. One instance is shared
 * through a static field until it is destroyed.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment;

import android.content.Intent;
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
import com.cn.activity.BaseFragment;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.WaitInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.Adapter.WaitAppAdapter;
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

public class WaitAppFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, NetWorkListener {

    private int pageNum = 1;
    private int pageSize = 10;
    public static WaitAppFragment historyAppFragment;
    private WaitAppAdapter waitAppAdapter;
    private List<WaitInfo> infoList = new ArrayList<>();
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private NoDataView noDataView;
    private View rootView;
    /**
     * false means the next reply replaces infoList; true means it is appended.
     */
    private boolean isRefresh;

    /**
     * Creates the instance when none is held and returns the same object until it is destroyed.
     */
    public static WaitAppFragment getInstance() {
        if (historyAppFragment == null) {
            historyAppFragment = new WaitAppFragment();
        }
        return historyAppFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is never reset in this class, so after the first inflation the same view is
        // returned and initView runs once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_wait_app, container, false);
            initView();
        }
        return rootView;
    }

    private void initView() {
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = getView(rootView, R.id.swipe_target);
        noDataView = getView(rootView, R.id.noDataView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared field is cleared only while it still refers to this object.
        if (historyAppFragment == this) {
            historyAppFragment = null;
        }
    }

    private void loadData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        waitAppAdapter = new WaitAppAdapter(this, infoList);
        mRecyclerView.setAdapter(waitAppAdapter);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1.
        initLoading();
    }
    @Override
    public void initLoading() {
        onRefresh();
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
        pageNum++;
        doQuery();
    }

    /**
     * The reply arrives at onSucceed tagged POST_WAIT_ID, since this fragment is passed as the
     * listener.
     */
    protected void doQuery() {
        showProgressDialog(getActivity(), true);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("checkStatus", "1");
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        okHttpModel.post(HttpApi.POST_WAIT, params, HttpApi.POST_WAIT_ID, this, getContext());
    }

    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
        stopProgressDialog();
        // A "0" status goes to the id switch. Any other non-empty status code only stops the
        // spinners below. A null body, a null model or an empty code shows a toast with the error
        // text, or an empty toast when the model is null.
        if (object != null && commonality != null && !StringUtil.isEmpty(commonality.getStatusCode())) {
            if ("0".equals(commonality.getStatusCode())) {
                switch (id) {
                    case HttpApi.POST_WAIT_ID:
                        List<WaitInfo> msgInfos = JsonParse.getManageAppListInfo(object);
                        noticeAdapter(msgInfos);
                        noClientInit();
                        break;

                }
            }
        }else {
            ToastUtil.showToast(getContext(), ""+(commonality != null ? commonality.getErrorDesc() : ""));
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    
    /**
     * First page: clear infoList, refill it and install a new adapter. Later pages: append and
     * pass the list to the existing adapter. After that, the scroll listener is set again and the
     * click listener is attached to whichever adapter is now current.
     */
    public void noticeAdapter(List<WaitInfo> financeInfos) {
        if (!isRefresh) {
            infoList.clear();
            infoList.addAll(financeInfos);
            waitAppAdapter = new WaitAppAdapter(this, infoList);
            mRecyclerView.setAdapter(waitAppAdapter);
        } else {
            infoList.addAll(financeInfos);
            waitAppAdapter.setData(infoList);
        }

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once scrolling stops at the bottom
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Extent plus offset reaching the range means the bottom of the list is in
                        // view. Example: range 2000, extent 800 and offset 1200 give 2000 >= 2000,
                        // so the next page loads.
                        if (mRecyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                            onLoadMore();
                        }
                        break;

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

        });
        waitAppAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes infoList directly. The activity receives type "1", isType "1"
                // and the row's cashId as a string.
                Intent intent = new Intent(getContext(), HistoryAppActivity.class);
                intent.putExtra("type","1");
                intent.putExtra("isType","1");
                intent.putExtra("cashId",infoList.get(i).getCashId()+"");
                startActivity(intent);
            }
        });
    }


    @Override
    public void onFail() {
        stopProgressDialog();
        // Undoes the load-more step; a failed page 1 stays at 1. Example: pageNum 4 becomes 3, so
        // the next scroll to the bottom asks for page 4 again.
        if (isRefresh && pageNum > 1) pageNum--;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        stopProgressDialog();
        if (isRefresh && pageNum > 1) pageNum--;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    private void noClientInit() {
        if(waitAppAdapter != null){
            // NoDataView is shown only when the adapter has zero rows.
            noDataView.setVisibility(waitAppAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }
}
