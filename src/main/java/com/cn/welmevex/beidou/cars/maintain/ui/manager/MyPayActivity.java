/*
 * Shows a paged list in a swipe layout with pull to refresh and load more, backed by PayAdapter.
 * Refresh starts again at page 1 and load more asks for the next page. Both send the user id and
 * page number through okHttpModel with this activity as the callback. Every callback path, whether
 * success, failure or error, ends by stopping the refresh and load-more indicators and the
 * progress dialog.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.PayAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.view.NoDataView;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyPayActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener,NetWorkListener {
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    /**
     * Rows given to PayAdapter; initData fills it with four fixed strings.
     */
    private List<String>arrayList=new ArrayList<>();
    private PayAdapter payAdapter;
    private NoDataView noDataView;
    private boolean isRefresh;
    /**
     * Page requested next; starts at 1, is reset by refresh and is raised by load more.
     */
    private int pageNum = 1;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mypay);
        ActivityTaskManager.putActivity("MyPayActivity", this);
    }

    @Override
    protected void initView() {
        swipeToLoadLayout = (SwipeToLoadLayout) getView(R.id.swipeToLoadLayout);
        mRecyclerView = (RecyclerView) getView(R.id.swipe_target);
        noDataView = (NoDataView) getView(R.id.noDataView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        arrayList.add("hahahhah");
        arrayList.add("hahahhah");
        arrayList.add("hahahhah");
        arrayList.add("hahahhah");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyPayActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        payAdapter = new PayAdapter(MyPayActivity.this, arrayList);
        mRecyclerView.setAdapter(payAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onRefresh() {
        // isRefresh is false for a pull to refresh and true for a load more.
        isRefresh = false;
        pageNum = 1;
        doQuery();
    }

    @Override
    public void onLoadMore() {
        isRefresh = true;
        // Incremented before the request, so the first load more after a refresh asks for page 2.
        pageNum++;
        doQuery();
    }
    /**
     * userId and the page number are put into the request parameters.
     */
    protected void doQuery() {
        // HttpApi.ORDERLIST_ID identifies this task in the callbacks, and this activity receives
        // them as both listener and context.
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("pageNum", "" + pageNum);
        okHttpModel.get(HttpApi.GET_ORDERLIST_URL, params, HttpApi.ORDERLIST_ID, this, this);
    }
    @Override
    public void onSucceed(JSONObject result, int taskId, CommonalityModel commonality) {
        // A reply counts only when result and commonality exist and a status code is present;
        // otherwise the error description is shown, provided commonality exists.
        if (result != null && commonality != null
                && !StringUtil.isEmpty(commonality.getStatusCode())) {
            if ("0".equals(commonality.getStatusCode())) {

            }
        } else if (commonality != null) {
            OtherUtilities.showToastText("" + commonality.getErrorDesc());
        }
        // Called on every success path too, so the swipe indicators and the dialog stop whatever
        // the reply holds.
        onFail();
    }

    @Override
    public void onFail() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        stopProgressDialog();
    }

    @Override
    public void onError(Exception e) {
        // Same cleanup as onFail, so an exception also leaves no indicator spinning.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        stopProgressDialog();
    }
    /**
     * 处理暂无数据
     */
    private void noClientInit() {
        // The empty view shows only when the adapter has zero rows; before the adapter exists
        // nothing changes.
        if (payAdapter != null) {
            noDataView.setVisibility(payAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }
}
