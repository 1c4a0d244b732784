/*
 * Shows a paged list of records fetched from the server, with pull-to-refresh and load-more.
 * onRefresh and onLoadMore set the page number and a mode flag, then doQuery posts the request
 * with this fragment as the listener. onSucceed parses the reply and hands the items to
 * noticeAdapter, which uses that flag to replace or extend the shared infoList. Failures stop the
 * spinners and step the page back in load-more mode, and tapping a row opens HistoryAppActivity
 * for that record.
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
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.Adapter.HistoryAppAdapte1;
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

public class HistoryAppFragment1 extends BaseFragment implements OnRefreshListener,NetWorkListener,OnLoadMoreListener {
    private View rootView;

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private NoDataView noDataView;

    /**
     * The 1-based page sent to the server, with pageSize rows per page. onRefresh resets it to 1
     * and onLoadMore increments it.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * False for a first-page load, so the list is replaced. True for load-more, so the new page is
     * appended and a failure steps pageNum back.
     */
    private boolean isRefresh;

    private HistoryAppAdapte1 historyAppAdapte1;
    private List<WaitInfo> infoList = new ArrayList<WaitInfo>();

    /**
     * Holds the instance that getInstance hands out. onDestroy clears it only when it points at
     * the fragment being destroyed, so a newer instance stays in place.
     */
    public static HistoryAppFragment1 historyAppFragment;
    /**
     * Lazily creates one shared instance in the static field, so every later call returns that
     * same fragment until it is destroyed.
     */
    public static HistoryAppFragment1 getInstance(){
        if(historyAppFragment == null){
            historyAppFragment = new HistoryAppFragment1();
        }
        return historyAppFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so a later onCreateView returns the same tree
        // and skips initView. The view references and listeners found there are kept.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_history_app, container, false);
            initView();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (historyAppFragment == this) {
            historyAppFragment = null;
        }
    }

    private void initView() {
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = (RecyclerView) getView(rootView, R.id.swipe_target);
        noDataView = (NoDataView) getView(rootView,R.id.noDataView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The RecyclerView must have its layout manager and adapter before initLoading starts the
        // first request whose reply fills the list.
        lodaData();
        initLoading();
    }

    /**
     * 初始化列表
     */
    private void lodaData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        historyAppAdapte1 = new HistoryAppAdapte1(getContext(),infoList);
        mRecyclerView.setAdapter(historyAppAdapte1);
    }

    @Override
    public void initLoading() {
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // A pull-to-refresh always restarts at page 1 in replace mode.
        isRefresh = false;
        pageNum = 1;
        doQuery();
    }

    @Override
    public void onLoadMore() {
        // pageNum is advanced before the request and is stepped back on failure, but not on an
        // empty page.
        isRefresh = true;
        pageNum++;
        doQuery();
    }

    protected void doQuery() {
        // The dialog shown here is stopped by whichever callback (onSucceed, onFail or onError)
        // answers the request.
        showProgressDialog(getActivity(), false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        // checkStatus and status are fixed filter values sent with every page request. Only userId
        // and the paging values change between calls.
        params.put("checkStatus","2");
        params.put("status","2");
        params.put("pageNum", pageNum+"");
        params.put("pageSize",pageSize+"");
        // POST_DRAW_ID is handed back as the id argument of onSucceed, where the switch uses it to
        // route the reply.
        okHttpModel.post(HttpApi.DRAW_POST_WAIT, params, HttpApi.POST_DRAW_ID,this,getContext());
    }


    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
        stopProgressDialog();
        // Data is applied only when the status code is "0". Any other non-empty status code shows
        // its error description.
        if (object != null && commonality != null && !StringUtil.isEmpty(commonality.getStatusCode())) {
            if ("0".equals(commonality.getStatusCode())) {
                switch (id){
                    case HttpApi.POST_DRAW_ID:
                        // The only id handled. Replies with any other id are ignored, but the
                        // spinners are still stopped below.
                        List<WaitInfo> msgInfos = JsonParse.getManageAppListInfo(object);
                        noticeAdapter(msgInfos);
                        noClientInit();
                        break;
                }
            } else {
                ToastUtil.showToast(getContext(), "" + commonality.getErrorDesc());
            }
        }else if (commonality != null) {
            ToastUtil.showToast(getContext(), "" + commonality.getErrorDesc());
        }

        // Runs on every path, including a null reply, so both refresh and load-more indicators
        // always end.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }


    /**
     * 更新列表数据，并设置滚动加载与条目点击
     */
    public void noticeAdapter(List<WaitInfo> financeInfos) {
        // Replace mode builds a new adapter over infoList, so the click listener set below has to
        // be attached again each time.
        if (!isRefresh) {
            infoList.clear();
            infoList.addAll(financeInfos);

            historyAppAdapte1 = new HistoryAppAdapte1(getContext(), infoList);
            mRecyclerView.setAdapter(historyAppAdapte1);
        } else {
            // Append mode reuses the adapter created earlier, either by lodaData or by a previous
            // replace, and passes it the grown list.
            infoList.addAll(financeInfos);
            historyAppAdapte1.setData(infoList);
        }
        // The scroll listener is set again on every page result. When a scroll stops at the
        // bottom, it calls onLoadMore itself, in addition to the swipe layout's load-more gesture.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so the bottom check runs only once
                // scrolling has stopped.
                if (newState == 0) {
                    // The bottom is reached when visible height plus scrolled offset covers the
                    // full content height. Example: extent 800 plus offset 1200 is at least range
                    // 2000, so the next page loads.
                    if (mRecyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                        onLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        historyAppAdapte1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(),HistoryAppActivity.class);
                intent.putExtra("type","2");
                // The clicked position indexes infoList, which the adapter was given, so the row
                // and its record stay aligned. The cashId is passed as a string.
                intent.putExtra("cashId",infoList.get(i).getCashId()+"");
                startActivity(intent);

            }
        });
    }

    @Override
    public void onFail() {
        stopProgressDialog();
        // Only load-more advanced pageNum before the request, so only that mode rolls it back.
        // Example: a failed request for page 3 leaves pageNum at 2, and the next load-more asks
        // for 3 again.
        if (isRefresh) {
            pageNum--;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        stopProgressDialog();
        if (isRefresh) {
            pageNum--;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * 是否有数据
     */
    private void noClientInit() {
        if (historyAppAdapte1 != null) {
            // The empty-state view is shown when the adapter holds no rows and hidden otherwise.
            // It runs after noticeAdapter, so the count reflects the page just applied.
            noDataView.setVisibility(historyAppAdapte1.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }

    }

}
