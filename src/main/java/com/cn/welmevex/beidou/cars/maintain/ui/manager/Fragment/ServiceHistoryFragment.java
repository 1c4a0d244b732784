/*
 * Shows a paged list of ServiceInfo orders in a pull-to-refresh RecyclerView, with a phone-call
 * action for each row. It posts to the same list endpoint and request id as ServiceFragment but
 * sends no transferType and has no order check. Resumes and pulls reload page 1 through onRefresh,
 * load-more raises pageNum, and both call doQuery. onSucceed parses the page, and noticeAdapter
 * then replaces or appends to infoList depending on isRefresh. On failure, restorePage undoes the
 * load-more step, and the instance stays shared through a static field until it is destroyed.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.Interface.LoadMoreListener;
import com.cn.Interface.PhoneListener;
import com.cn.activity.BaseFragment;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.ServiceInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.Adapter.ServiceHistoryAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.view.NoDataView;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.ScrollListener;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ServiceHistoryFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, NetWorkListener, LoadMoreListener, PhoneListener {

    /**
     * Next page to request; starts at 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Shared instance handed out by getInstance. Its list and page counter persist while this
     * field holds it; the field is cleared when the instance is destroyed.
     */
    public static ServiceHistoryFragment historyAppFragment;
    private ServiceHistoryAdapter adapter;
    private List<ServiceInfo> infoList = new ArrayList<>();
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private NoDataView noDataView;
    private View rootView;
    /**
     * false means the next list reply replaces infoList; true means it is appended.
     */
    private boolean isRefresh;
    private String phone;

    /**
     * Creates the instance on the first call and returns the same object until it is destroyed.
     */
    public static ServiceHistoryFragment getInstance() {
        if (historyAppFragment == null) {
            historyAppFragment = new ServiceHistoryFragment();
        }
        return historyAppFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once per view lifecycle, so views and listeners are set up a single time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_wait_app, container, false);
            initView();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes the next onCreateView inflate a fresh view and run initView
        // again.
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared field is cleared only while it holds this object.
        if (historyAppFragment == this) {
            historyAppFragment = null;
        }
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

    private void loadData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The first adapter has no phone listener; the first successful load swaps in one that has
        // it.
        adapter = new ServiceHistoryAdapter(this, infoList);
        mRecyclerView.setAdapter(adapter);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 and replaces any appended pages.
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
     * The reply comes back to onSucceed tagged ORDER_LIST_ID because this fragment is passed as
     * the listener.
     */
    protected void doQuery() {
        showProgressDialog(getActivity(), true);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        okHttpModel.post(HttpApi.POST_LIST_ORDER1, params, HttpApi.ORDER_LIST_ID, this, getContext());
    }

    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
        stopProgressDialog();
        // A null body, a null model or an empty status code skips the switch and rolls the page
        // back; the error text is shown only when a model exists.
        if (object != null && commonality != null && !StringUtil.isEmpty(commonality.getStatusCode())) {
            if ("0".equals(commonality.getStatusCode())) {
                switch (id) {
                    case HttpApi.ORDER_LIST_ID:
                        List<ServiceInfo> msgInfos = JsonParse.getAppListInfo(object);
                        noticeAdapter(msgInfos);
                        noClientInit();
                        break;

                }
            }else {
                restorePage();
                ToastUtil.showToast(getContext(), ""+commonality.getErrorDesc());
            }
        }else {
            restorePage();
            if (commonality != null) {
                ToastUtil.showToast(getContext(), ""+commonality.getErrorDesc());
            }
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    
    /**
     * First page: clear infoList, refill it and install a new adapter with the phone listener.
     * Later pages: append and pass the list to the existing adapter. The RecyclerView then goes to
     * ScrollListener with this fragment as its LoadMoreListener.
     */
    public void noticeAdapter(List<ServiceInfo> financeInfos) {
        if (!isRefresh) {
            infoList.clear();
            infoList.addAll(financeInfos);
            adapter = new ServiceHistoryAdapter(this, infoList);
            adapter.setPhoneListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            infoList.addAll(financeInfos);
            adapter.setData(infoList);
        }
        ScrollListener.scrollListerer(mRecyclerView, this);
    }


    /**
     * Undoes the step made by onLoadMore. Example: after load-more pageNum is 3 and the request
     * fails, so pageNum becomes 2. A failed refresh leaves pageNum at 1 because isRefresh is
     * false.
     */
    private void restorePage() {
        if (isRefresh && pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onFail() {
        restorePage();
        stopProgressDialog();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        restorePage();
        stopProgressDialog();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    private void noClientInit() {
        if(adapter != null){
            // NoDataView is visible only when the adapter has no rows.
            noDataView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }
    @Override
    public void onSucceeLoadMore() {
        onLoadMore();
    }

    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        // Dials the number stored by onSucceeNumberPhone, whatever the request code.
        StringUtil.callPhone(phone,getContext());
    }
    @Override
    public void onSucceeNumberPhone(String object, int type) {
        // Only type 1 is handled. The number is saved before the permission request so that
        // permissinSucceed can dial it after the grant.
        if(type == 1){
            phone = object;
            if (!checkPermissions(new String[]{"android.permission.CALL_PHONE"})) {
                requestPermission(new String[]{"android.permission.CALL_PHONE"}, 100);
            } else {
                //直接打电话
                StringUtil.callPhone(phone,getContext());
            }
        }
    }

}
