/*
 * Shows a paged, pull-to-refresh list of records requested with checkStatus "0", and opens a
 * detail screen for a tapped row. onRefresh and onLoadMore set the shared paging state (isRefresh,
 * pageNum) and call doQuery, whose response comes back through the NetWorkListener callbacks.
 * onSucceed passes the parsed rows to noticeAdapter, which either replaces msgInfos or appends to
 * it. onFail and onError undo a load-more page step, and all three callbacks close the progress
 * dialog and both swipe indicators.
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

public class ManageListFragment extends BaseFragment implements OnRefreshListener, NetWorkListener
        , OnLoadMoreListener {

    private View rootView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private ManageListFragmentAdapter manageListFragmentAdapter;
    /**
     * Backing list for the adapter and the same object on every page: it is cleared on a
     * first-page load and appended to on load-more, and the click handler indexes into it.
     */
    private List<MsgInfo> msgInfos = new ArrayList<>();
    private NoDataView noDataView;
    private boolean isRefresh; // true 表示加载更多，false 表示重新加载第一页
    /**
     * One-based page index sent to the server; onRefresh resets it to 1 and onLoadMore raises it.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only on the first call; later calls return the kept view, so its
        // widgets stay with the fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.manage_list_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView must run first, because initData and onRefresh use the views it looks up.
        initView();
        initData();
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

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initView() {
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        noDataView = (NoDataView) getView(rootView,R.id.noDataView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initLoading() {
        // Only turns on the refresh indicator; it sends no request.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        isRefresh = false;
        pageNum = 1;
        doQuery();
    }

    @Override
    public void onLoadMore() {
        // Without an adapter, no first page has been shown yet, so a load-more becomes a
        // first-page reload instead of asking for page 2.
        if (manageListFragmentAdapter == null) {
            onRefresh();
            return;
        }
        isRefresh = true;
        pageNum += 1;
        doQuery();
    }

    protected void doQuery() {
        // The dialog is closed again in onSucceed, onFail and onError.
        showProgressDialog(getActivity(), false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("checkStatus", "0");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        // The request id passed here comes back as the what argument of onSucceed, which uses it
        // to route the response.
        okHttpModel.get(HttpApi.GET_COMPLETE_LIST, params, HttpApi.GET_COMPLETE_LIST_ID, this, getContext());
    }


    @Override
    public void onSucceed(JSONObject object, int what, CommonalityModel commonality) {
        // Rows are applied only when the status code is "0"; any other result leaves the list and
        // pageNum unchanged, but the indicators below are still cleared.
        if (object != null && commonality != null && !StringUtil.isEmpty(commonality.getStatusCode())
                && "0".equals(commonality.getStatusCode())) {
            switch (what) {
                case HttpApi.GET_COMPLETE_LIST_ID:
                    // This local list shadows the field and holds only the rows of the page just
                    // received.
                    List<MsgInfo> msgInfos = JsonParse.getManageListInfo(object);
                    noticeAdapter(msgInfos);
                    noClientInit();
                    break;

            }
        }

        stopProgressDialog();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * 设置数据
     */
    public void noticeAdapter(List<MsgInfo> financeInfos) {
        // A first-page load replaces the list contents and builds a new adapter around the same
        // list. A load-more appends the page and updates the existing adapter.
        if (!isRefresh) {//第一次布局
            msgInfos.clear();
            msgInfos.addAll(financeInfos);
            manageListFragmentAdapter = new ManageListFragmentAdapter(getContext(), msgInfos, false);
            mRecyclerView.setAdapter(manageListFragmentAdapter);
        } else {//加载更多
            msgInfos.addAll(financeInfos);
            manageListFragmentAdapter.setData(msgInfos);
            // An empty page during load-more means there are no further rows; pageNum keeps its
            // advanced value.
            if (financeInfos.size() == 0) {
                ToastUtil.showToast(getContext(), "无更多数据");
            }
        }
        // The listener is set again on each call because a first-page load creates a new adapter;
        // position indexes msgInfos as it stands at click time.
        manageListFragmentAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, final int position, long id) {
                Intent intent = new Intent(getContext(), ManageCarInfosActivity.class);
                intent.putExtra("id",msgInfos.get(position).getId());
                intent.putExtra("checkStatus",msgInfos.get(position).getCheckStatus());
                intent.putExtra("ISHIDEAUDIENDBTN",false); //第一个界面显示 其他界面不显示
                startActivity(intent);
            }
        });

        // 上啦加载

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When extent plus offset reaches the range, the bottom is visible. For example,
                // extent 800, offset 1200 and range 2000 trigger load-more once scrolling stops. A
                // list that fits on screen also meets this, since its offset is 0 and its extent
                // equals its range.
                int lastVisibleItem = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();
                int totalItemCount = recyclerView.computeVerticalScrollRange();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem >= totalItemCount) {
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
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again;
        // for example, a failed page 3 puts pageNum back to 2.
        if (isRefresh) pageNum -= 1;
        noClientInit();
        stopProgressDialog();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }


    @Override
    public void onError(Exception exception) {
        if (isRefresh) pageNum -= 1;
        noClientInit();
        stopProgressDialog();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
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
