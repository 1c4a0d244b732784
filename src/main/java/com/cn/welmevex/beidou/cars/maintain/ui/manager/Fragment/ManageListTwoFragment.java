/*
 * Shows a paged, pull-to-refresh list of records requested with checkStatus "2". It builds its
 * adapter with the flag true and opens the detail screen with ISHIDEAUDIENDBTN set to true.
 * doQuery raises pendingQueries, and each of onSucceed, onFail and onError lowers it through
 * queryDone. While a request is outstanding, load-more calls are dropped. A reload that arrives
 * during a load-more is stored in refreshPending, and queryDone starts it once the count reaches
 * zero. No progress dialog is shown; only the swipe indicators are cleared.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment;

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
import com.cn.welmevex.beidou.cars.bean.MsgInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManageCarInfosActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.ManageListFragmentAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.view.NoDataView;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ManageListTwoFragment extends BaseFragment implements OnRefreshListener, NetWorkListener
        , OnLoadMoreListener {
    private View rootView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private ManageListFragmentAdapter manageListFragmentAdapter;
    private List<MsgInfo> msgInfos = new ArrayList<>();
    private NoDataView noDataView;
    private boolean isRefresh; // true 表示加载更多，false 表示重新加载第一页
    private int pageNum = 1;
    private int pageSize = 10;
    private int pendingQueries; // 尚未返回的请求数
    /**
     * Set by onRefresh when a reload arrives while a load-more request is outstanding; queryDone
     * clears it and runs the reload that was put off.
     */
    private boolean refreshPending;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only on the first call; later calls return the kept view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.manage_list_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        initData();
        // Here initLoading calls onRefresh, so page 1 is requested as soon as the views are set
        // up.
        initLoading();
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initView() {
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        noDataView = (NoDataView) getView(rootView, R.id.noDataView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initLoading() {
        onRefresh();
    }


    @Override
    public void onResume() {
        super.onResume();

        // A stored "complte" value of "1" makes every resume reload page 1; any other value,
        // including the empty default, leaves the list as it is.
        String complte = PreferenceUtils.getPrefString(getContext(), "complte", "");
        if ("1".equals(complte)) {
            onRefresh();
        }
    }


    /**
     * The reload is put off only when the last request sent was a load-more. A reload while a
     * first-page request is outstanding goes ahead, so two page-1 requests can be in flight at
     * once.
     */
    @Override
    public void onRefresh() {
        // While a load-more request is pending, the reload waits until it returns.
        if (pendingQueries > 0 && isRefresh) {
            // Example: page 3 is pending (pendingQueries 1, isRefresh true) and the user pulls to
            // refresh. The flag is set, and the reload starts after page 3 returns.
            refreshPending = true;
            return;
        }
        isRefresh = false;
        pageNum = 1;
        doQuery();
    }

    @Override
    public void onLoadMore() {
        // Any outstanding request blocks load-more, so repeated idle scroll events at the bottom
        // cannot request several pages at once or skip page numbers.
        if (pendingQueries > 0) {
            return;
        }
        // Without an adapter, no first page has been shown yet, so a load-more becomes a
        // first-page reload.
        if (manageListFragmentAdapter == null) {
            onRefresh();
            return;
        }
        isRefresh = true;
        pageNum += 1;
        doQuery();
    }

    protected void doQuery() {
        // Raised before the request is sent; the matching decrement happens in queryDone, called
        // from each callback.
        pendingQueries++;
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("checkStatus", "2");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        okHttpModel.get(HttpApi.GET_COMPLETE_LIST, params, HttpApi.GET_COMPLETE_LIST_ID, this, getContext());
    }

    @Override
    public void onSucceed(JSONObject object, int what, CommonalityModel commonality) {
        if (object != null && commonality != null && !StringUtil.isEmpty(commonality.getStatusCode())
                && "0".equals(commonality.getStatusCode())) {
            switch (what) {
                case HttpApi.GET_COMPLETE_LIST_ID:
                    List<MsgInfo> msgInfos = JsonParse.getManageListInfo(object);
                    noticeAdapter(msgInfos);
                    noClientInit();
                    break;

            }
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // Runs after the rows are applied, so a reload that was put off starts only once the
        // load-more page has been added; that reload then replaces the list with page 1.
        queryDone();
    }

    private void queryDone() {
        // The clamp keeps the count from going below zero if a callback arrives without a matching
        // doQuery.
        pendingQueries = Math.max(0, pendingQueries - 1);
        if (pendingQueries == 0 && refreshPending) {
            refreshPending = false;
            // isRefresh is still true after the load-more, but pendingQueries is now 0, so
            // onRefresh passes its check and requests page 1.
            onRefresh();
        }
    }

    /**
     * 设置数据
     */
    public void noticeAdapter(List<MsgInfo> financeInfos) {
        // A first-page load replaces the list contents and builds a new adapter. A load-more
        // appends the page, and an empty page shows a toast.
        if (!isRefresh) {//第一次布局
            msgInfos.clear();
            msgInfos.addAll(financeInfos);
            manageListFragmentAdapter = new ManageListFragmentAdapter(getContext(), msgInfos, true);
            mRecyclerView.setAdapter(manageListFragmentAdapter);
        } else {//加载更多
            msgInfos.addAll(financeInfos);
            manageListFragmentAdapter.setData(msgInfos);
            if (financeInfos.size() == 0) {
                ToastUtil.showToast(getContext(), "无更多数据");
            }
        }

        // The listener is set again on each call because a first-page load creates a new adapter;
        // position indexes msgInfos at click time.
        manageListFragmentAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, final int position, long id) {
                Intent intent = new Intent(getContext(), ManageCarInfosActivity.class);
                intent.putExtra("ISHIDEAUDIENDBTN", true);//第二个界面隐藏audiendBtn
                intent.putExtra("id", msgInfos.get(position).getId());
                intent.putExtra("checkStatus", msgInfos.get(position).getCheckStatus());
                startActivity(intent);
            }
        });
        // 上啦加载

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Extent plus offset reaching the range means the bottom is visible.
                // canScrollVertically(-1) adds the condition that the list is not at its top, so a
                // list that fits on screen, which is at top and bottom at once, does not trigger
                // load-more.
                int lastVisibleItem = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();
                int totalItemCount = recyclerView.computeVerticalScrollRange();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem >= totalItemCount
                        && recyclerView.canScrollVertically(-1)) {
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
        if (isRefresh) {
            // Undoes the onLoadMore increment so the next load-more retries the same page. This
            // runs before queryDone, so a reload that was put off still resets pageNum to 1.
            pageNum -= 1;
        }
        noClientInit();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        queryDone();
    }


    @Override
    public void onError(Exception exception) {
        if (isRefresh) {
            pageNum -= 1;
        }
        noClientInit();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        queryDone();
    }

    /**
     * Shows the empty view when the adapter has no rows and hides it otherwise; before any adapter
     * exists, the view is left as it is.
     */
    private void noClientInit() {
        if (manageListFragmentAdapter != null) {
            noDataView.setVisibility(manageListFragmentAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }
}
