/*
 * Shows a paged list of ServiceInfo orders in a pull-to-refresh RecyclerView and lets the user
 * submit a check on an order or call a phone number taken from a row. Each resume and each pull
 * reloads page 1 through onRefresh, while load-more raises pageNum, and both paths go through
 * doQuery. onSucceed routes each reply by its request id. isRefresh chooses between replacing
 * infoList (false) and appending to it (true), and loadedPage remembers the last page that loaded
 * so a failed request can roll pageNum back. One instance is shared through the static field from
 * getInstance until that instance is destroyed.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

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
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.Adapter.ServiceAppAdapter;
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

public class ServiceFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, NetWorkListener, LoadMoreListener, PhoneListener {

    /**
     * Page to request next, counted from 1; onRefresh resets it to 1 and onLoadMore adds one.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    public static ServiceFragment historyAppFragment;
    private ServiceAppAdapter waitAppAdapter;
    private List<ServiceInfo> infoList = new ArrayList<>();
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private NoDataView noDataView;
    private View rootView;
    /**
     * false means the next list reply replaces infoList (first page); true means it is appended (a
     * later page).
     */
    private boolean isRefresh;
    private String phone;
    /**
     * Page of the last list reply whose status was "0"; failures copy it back into pageNum.
     * Example: loadedPage is 2, load-more sets pageNum to 3, and the request errors, so pageNum
     * returns to 2 and the next load-more asks for page 3 again.
     */
    private int loadedPage = 1;

    /**
     * Creates an instance only when the static field is null; after onDestroy clears the field, a
     * later call builds a new fragment.
     */
    public static ServiceFragment getInstance() {
        if (historyAppFragment == null) {
            historyAppFragment = new ServiceFragment();
        }
        return historyAppFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept until onDestroyView, so the views and listeners are looked up
        // and set once per view.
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
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared field is cleared only while it still points at this object, so destroying an
        // older instance does not drop a newer one.
        if (historyAppFragment == this) {
            historyAppFragment = null;
        }
    }

    /**
     * The first adapter wraps the possibly empty infoList and has no phone listener; noticeAdapter
     * installs a replacement that has one after the first page loads.
     */
    private void loadData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        waitAppAdapter = new ServiceAppAdapter(this, infoList);
        mRecyclerView.setAdapter(waitAppAdapter);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so returning to this screen discards any appended
        // pages.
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

    protected void doQuery() {
        showProgressDialog(getActivity(), true);
        // This fragment is passed as the NetWorkListener, so the reply comes back to it tagged
        // with ORDER_LIST_ID.
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("transferType", "1");
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        okHttpModel.post(HttpApi.POST_LIST_ORDER1, params, HttpApi.ORDER_LIST_ID, this, getContext());
    }
    /**
     * Submits a check on one order with the operator code chosen in showDialogPay; a "0" reply
     * shows a toast and reloads page 1.
     */
    protected void doQueryOrderId(String orderId, String operator) {
        showProgressDialog(getActivity(), true);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("orderId", "" + orderId);
        params.put("operator", operator);
        okHttpModel.post(HttpApi.POST_CHECK_ORDER, params, HttpApi.ORDER_CHECK_ID, this, getContext());
    }

    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
        stopProgressDialog();
        // The id switch runs only for a non-null body and model with a non-empty status code;
        // anything else rolls pageNum back and shows the error text when a model exists.
        if (object != null && commonality != null && !StringUtil.isEmpty(commonality.getStatusCode())) {
            if ("0".equals(commonality.getStatusCode())) {
                switch (id) {
                    case HttpApi.ORDER_LIST_ID:
                        // Records the page now shown before parsing, so that later failures roll
                        // back to it.
                        loadedPage = pageNum;
                        List<ServiceInfo> msgInfos = JsonParse.getAppListInfo(object);
                        noticeAdapter(msgInfos);
                        noClientInit();
                        break;
                    case HttpApi.ORDER_CHECK_ID:
                        ToastUtil.showToast(getContext(), "审核已提交");
                        onRefresh();
                        break;

                }
            }else {
                // Any status other than "0", from either request, rolls the page back and shows
                // the server's error description.
                pageNum = loadedPage;
                ToastUtil.showToast(getContext(), ""+commonality.getErrorDesc());
            }
        }else {
            pageNum = loadedPage;
            if (commonality != null) {
                ToastUtil.showToast(getContext(), ""+commonality.getErrorDesc());
            }
        }
        // Both spinners are stopped whatever the outcome, because the reply may answer either a
        // pull or a load-more.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    
    /**
     * First page (isRefresh false): clear infoList, refill it and install a fresh adapter that
     * carries the phone listener. Later pages: append and give the longer list to the existing
     * adapter. In both cases the RecyclerView goes to ScrollListener with this fragment as its
     * LoadMoreListener.
     */
    public void noticeAdapter(List<ServiceInfo> financeInfos) {
        if (!isRefresh) {
            infoList.clear();
            infoList.addAll(financeInfos);
            waitAppAdapter = new ServiceAppAdapter(this, infoList);
            waitAppAdapter.setPhoneListener(this);
            mRecyclerView.setAdapter(waitAppAdapter);
        } else {
            infoList.addAll(financeInfos);
            waitAppAdapter.setData(infoList);
        }
        ScrollListener.scrollListerer(mRecyclerView, this);
    }


    @Override
    public void onFail() {
        stopProgressDialog();
        pageNum = loadedPage;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        stopProgressDialog();
        pageNum = loadedPage;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    private void noClientInit() {
        if(waitAppAdapter != null){
            // NoDataView is shown only when the adapter holds zero rows.
            noDataView.setVisibility(waitAppAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }
    @Override
    public void onSucceeLoadMore() {
        // Load-more callback from the shared scroll helper; it moves forward one page in the same
        // way as a swipe load-more.
        onLoadMore();
    }

    /**
     * Asks the user to confirm. On confirm, type 0 posts operator "1", type 1 posts operator "2",
     * and any other type only closes the dialog. A null message shows as the text "null" because
     * of the string concatenation.
     */
    public void showDialogPay(String message, final String id, final int type){
        final Dialog dialog = new Dialog(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout1, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        ((TextView)view.findViewById(R.id.title)).setText("温馨提示");
        ((TextView)view.findViewById(R.id.message)).setText(""+message);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type == 0){
                    doQueryOrderId(id, "1");
                }else if(type == 1){
                    doQueryOrderId(id, "2");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        // Dials the number saved by onSucceeNumberPhone; the request code is not checked.
        StringUtil.callPhone(phone,getContext());
    }
    @Override
    public void onSucceeNumberPhone(String object, int type) {
        // Only type 1 starts a call. The number is stored first so that permissinSucceed can use
        // it once CALL_PHONE is granted for request code 100.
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
