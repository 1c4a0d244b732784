/*
 * Loads the current user's applications for one fixed status filter from the server, one page at a
 * time, and shows them in a RecyclerView with pull-to-refresh, load-more at the bottom, and an
 * empty-state view. The flow is onActivityCreated, then loadData to bind the adapter, then
 * onRefresh, then doQuery; the network result comes back through onSucceed, onFail or onError.
 * pageNum and isRefresh are shared between the request and its callbacks, so they decide both the
 * page asked for and whether the result replaces or extends infoList. Tapping a row opens
 * HistoryAppActivity, and a phone number reported by the adapter is dialled straight away.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment;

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
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.Adapter.AlreadyAppAdapter;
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

public class AlreadyAppFragment extends BaseFragment implements OnRefreshListener, NetWorkListener, OnLoadMoreListener, PhoneListener {

    /**
     * Shared instance; onDestroy clears it only when the destroyed fragment is the one held here.
     */
    public static AlreadyAppFragment historyAppFragment;
    private View rootView;

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private NoDataView noDataView;

    /**
     * One-based page number. It goes up before each load-more request and comes back down when
     * that request fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private AlreadyAppAdapter alreadyAppAdapter;
    private List<WaitInfo> infoList = new ArrayList<>();
    /**
     * Despite the name, true means the pending request appends a page (load-more) and false means
     * it replaces the list (refresh).
     */
    private boolean isRefresh; //是否是加载更多


    /**
     * Every call returns the same shared fragment, created on first use and dropped at onDestroy.
     */
    public static AlreadyAppFragment getInstance() {
        if (historyAppFragment == null) {
            historyAppFragment = new AlreadyAppFragment();
        }
        return historyAppFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a destroyed older instance from clearing a newer one that
        // getInstance has already created.
        if (historyAppFragment == this) {
            historyAppFragment = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused, so views are looked up and listeners attached only
        // once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_already_app, container, false);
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
        // The adapter must be bound first, because the load-more branch of noticeAdapter calls
        // setData on it instead of creating one.
        loadData();
        initLoading();
    }

    @Override
    public void initLoading() {
        onRefresh();
    }

    /**
     * 初始化列表
     */
    private void loadData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        alreadyAppAdapter = new AlreadyAppAdapter(getContext(), infoList);
        alreadyAppAdapter.setPhoneListener(this);
        mRecyclerView.setAdapter(alreadyAppAdapter);
    }

    @Override
    public void onRefresh() {
        isRefresh = false; //刷新
        pageNum = 1; //页面从1开始
        doQuery();
    }

    @Override
    public void onLoadMore() {
        isRefresh = true; // 加载更多
        // For example, on page 2 this asks for page 3; if that request fails, onFail or onError
        // returns pageNum to 2, so the next attempt asks for page 3 again.
        pageNum++;
        doQuery();
    }

    protected void doQuery() {
        // Every callback (onSucceed, onFail, onError) dismisses this dialog.
        showProgressDialog(getActivity(), false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2()); //用户ID
        params.put("checkStatus", "2");
        params.put("status", "1");
        // Numbers are sent as strings, so the second page goes out as pageNum "2" with pageSize
        // "10".
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        // POST_DRAW_ID comes back as the id in onSucceed, which uses it to choose the parser.
        okHttpModel.post(HttpApi.DRAW_POST_WAIT, params, HttpApi.POST_DRAW_ID, this, getContext());
    }


    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
        stopProgressDialog();
        // Only a non-null response with a non-empty status code is parsed, and only code "0"
        // counts as success; any other code shows the server's error description.
        if (object != null && commonality != null && !StringUtil.isEmpty(commonality.getStatusCode())) {
            if ("0".equals(commonality.getStatusCode())) {
                switch (id) {
                    case HttpApi.POST_DRAW_ID:
                        List<WaitInfo> msgInfos = JsonParse.getManageAppListInfo(object);
                        noticeAdapter(msgInfos);
                        noClientInit();
                        break;

                }
            } else {
                ToastUtil.showToast(getContext(), "" + commonality.getErrorDesc());
            }
        } else if (commonality != null) {
            ToastUtil.showToast(getContext(), "" + commonality.getErrorDesc());
        }
        // Both spinners stop on every path, including a response where everything is null.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    public void noticeAdapter(List<WaitInfo> financeInfos) {
        // addAll needs financeInfos to be non-null. A refresh clears the list and binds a new
        // adapter; a load-more appends the page and hands the grown list to the current adapter.
        if (!isRefresh) {
            infoList.clear();
            infoList.addAll(financeInfos);
            alreadyAppAdapter = new AlreadyAppAdapter(getContext(), infoList);
            alreadyAppAdapter.setPhoneListener(this);
            mRecyclerView.setAdapter(alreadyAppAdapter);
        } else {
            infoList.addAll(financeInfos);
            alreadyAppAdapter.setData(infoList);
        }
        // Both listeners are attached again after each successful response. The click handler
        // reads infoList when the tap happens, so the position indexes the list as it is then.
        alreadyAppAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getContext(), HistoryAppActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("cashId", "" + infoList.get(position).getCashId());
                startActivity(intent);
            }
        });
        /**
         * 滑动到底部时加载更多
         */
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bottom is reached when visible height plus scroll offset covers the full
                // range. For example, extent 800 plus offset 1200 reaches range 2000, so each stop
                // at the bottom triggers another load-more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mRecyclerView.computeVerticalScrollExtent() + recyclerView
                        .computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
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
    public void onFail() {
        stopProgressDialog();
        // A refresh is already at page 1, so only a failed load-more past page 1 is rolled back.
        if (isRefresh && pageNum > 1) {
            pageNum--;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        stopProgressDialog();
        if (isRefresh && pageNum > 1) {
            pageNum--;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * 没有数据的情况
     */
    private void noClientInit() {
        // Called only after a successful parse; the empty-state view shows exactly when the
        // adapter has no items.
        if (alreadyAppAdapter != null) {
            noDataView.setVisibility(alreadyAppAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * ACTION_CALL places the call without opening the dialer; the annotation only silences lint's
     * permission check.
     */
    @SuppressLint("MissingPermission")
    private void callPhone(String mobile) {
        Intent call = new Intent(Intent.ACTION_CALL);
        call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The number is prefixed with the tel scheme, so "12345" becomes "tel:12345".
        Uri uri = Uri.parse("tel:" + mobile);
        call.setData(uri);
        startActivity(call);
    }

    @Override
    public void onSucceeNumberPhone(String object, int type) {
        callPhone(object);
    }
}
