/*
 * Shows the signed-in user's current orders in a paged, pull-to-refresh list and drives payment of
 * an order from a row. onRefresh and onLoadMore set pageNum and isRefresh, and doQuery sends a GET
 * whose reply reaches onSucceed under ORDERLIST_ID, where the adapter gets the page and the shared
 * static TextView shows the total count. Row actions come back through onSucceeWeChatListener,
 * which stores the order and then either posts a pay request, whose PayInfo reply is passed to
 * WeChatPayUtils, or opens a dialog, or posts an order-pay request. A broadcast carrying the pay
 * result either triggers a server confirmation in query() or reopens the order dialog. Every
 * request is answered through onSucceed, onFail or onError, told apart by the integer id sent with
 * it.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.Interface.PhoneListener;
import com.cn.Interface.TextViewListener;
import com.cn.Interface.WeChatListener;
import com.cn.activity.BaseAsFragment;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.BankInfo;
import com.cn.welmevex.beidou.cars.bean.OrderInfo;
import com.cn.welmevex.beidou.cars.bean.PayInfo;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.view.NoDataView;
import com.cn.welmevex.beidou.cars.maintain.ui.order.business.CurrentAdapter;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.LogUtils;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;
import com.cn.renmeto.WeChatPayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CurrentTaskFragment extends BaseAsFragment implements NetWorkListener,
        OnRefreshListener, PhoneListener, TextViewListener, OnLoadMoreListener, WeChatListener {
    /**
     * Lazily created shared instance returned by getInstance; onDestroy clears it only when it
     * still points to the instance being destroyed.
     */
    private static CurrentTaskFragment fragment;
    private View rootView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView listView;
    private CurrentAdapter adapter;
    private NoDataView noDataView;
    private String phone;
    /**
     * Set false by onRefresh and true by onLoadMore; it goes to adapter.setData with each page and
     * limits the page rollback in onFail and onError to load-more requests.
     */
    private boolean isRefresh;
    private List<OrderInfo> infoList = new ArrayList<>();
    /**
     * One-based page index sent as pageNum; a refresh resets it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Static badge view that updateNumber writes to, so setTextViewListener or onSucceeNumberPhone
     * must have supplied it before the first order-list reply arrives.
     */
    private static TextView textView;
    private OrderInfo orderInfo;
    private BankInfo bankInfo;

    public static CurrentTaskFragment getInstance() {
        if (fragment == null) {
            fragment = new CurrentTaskFragment();
        }
        return fragment;
    }

    public static void setTextViewListener(TextView textViewListener) {
        textView = textViewListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // The inflated tree is kept and returned on later calls, so the views looked up in
        // initView stay attached to what is shown.
        if (rootView == null) {
            rootView = (View) inflater.inflate(R.layout.current_task_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // initView has to run first because the order-list reply uses adapter and
        // swipeToLoadLayout; the pay-info request fills bankInfo for the bank-transfer dialog.
        onRefresh();
        doQueryInfo();
        initBroadcastReceiver();
    }

    @Override
    public void onRefresh() {
        isRefresh = false;
        pageNum = 1;
        // Shared static flag in DialogUtils, set before a refresh and cleared before a load-more.
        DialogUtils.isHollowOutDialogShow = true;
        doQuery();
    }

    @Override
    public void onLoadMore() {
        isRefresh = true;
        // Advanced before the request; if it fails, onFail or onError step it back, e.g. 3 becomes
        // 4 and then 3 again, so a retry asks for the same page.
        pageNum++;
        DialogUtils.isHollowOutDialogShow = false;
        doQuery();
        LogUtils.e("******************");
    }

    @Override
    public void initLoading() {
        swipeToLoadLayout.setRefreshing(true);
    }

    private void initView() {
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        listView = (RecyclerView) getView(rootView, R.id.swipe_target);
        noDataView = (NoDataView) getView(rootView, R.id.noDataView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        setAdapter();
    }

    /**
     * Shows the empty view when the adapter has no rows and hides it otherwise; it does nothing
     * until setAdapter has run.
     */
    private void noClientInit() {
        if (adapter != null) {
            noDataView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    protected void doQueryOrder(String id) {
        Map<String, String> params = okHttpModel.getParams();
        // The empty-string concatenation turns a null id into the text "null" rather than
        // throwing.
        params.put("orderId", "" + id);
        params.put("userId", BaseApplication.getUserId_2());
        okHttpModel.post(HttpApi.POST_PAY_ORDER, params, 100065, this, getContext());
    }

    protected void doQueryInfo() {
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        okHttpModel.post(HttpApi.POST_PAY_INFO, params, HttpApi.PAY_INFO_ID, this, getContext());
    }

    protected void doQuery() {
        showProgressDialog(getActivity(), false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        okHttpModel.get(HttpApi.GET_ORDERLIST_URL, params, HttpApi.ORDERLIST_ID, this, getContext());
    }

    /**
     * Confirms the payment of the order whose id onSucceeWeChatListener stored in orderId, with
     * transactionId fixed at "0"; the reply, id 100057, refreshes the list.
     */
    public void query() {
        Map<String, String> params = okHttpModel.getParams();
        params.put("user_id", BaseApplication.getUserId_2());
        params.put("order_id", "" + orderId);
        params.put("transactionId", "0");
        okHttpModel.post(HttpApi.WX_POST_WAIT, params, 100057, this, getContext());
    }

    /**
     * needPrice comes from the order's commission with the currency sign removed; the reply, id
     * 100055, carries the PayInfo used to launch the payment.
     */
    private void WxPay(String needPrice, String orderId) {
        Map<String, String> params = okHttpModel.getParams();
        params.put("order_id", orderId);
        params.put("user_id", BaseApplication.getUserId_2());
        params.put("money", needPrice);
        okHttpModel.post(HttpApi.POST_PAY, params, 100055, this, getContext());
    }

    public void initBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nwbd.pay.wxpay");
        // The receiver is registered on the host activity, and onDestroy unregisters it.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.nwbd.pay.wxpay")) {
                String isPay = intent.getStringExtra("isPay");
                // Concatenating with "" makes a missing extra compare as "null", so only an exact
                // "1" triggers the server confirmation; any other value reopens the order dialog.
                if ("1".equals("" + isPay)) {
                    query();
                } else {
                    showDialog();
                }
            }
        }
    };

    private void showDialog() {
        DialogUtils.showOrderDialog(getContext(), this, orderInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list refreshes only when isPay is empty and isCurrentpage is "0"; isPay is then
        // cleared, so a stored "1" skips exactly one refresh, and the next resume on this page
        // refreshes again.
        String isPay = PreferenceUtils.getPrefString(getContext(), "isPay", "");
        String isCurrentpage = PreferenceUtils.getPrefString(getContext(), "isCurrentpage", "");
        if (Utility.isEmpty(isPay) && "0".equals(isCurrentpage)) {
            onRefresh();
        }
        PreferenceUtils.setPrefString(getContext(), "isPay", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment == this) {
            fragment = null;
        }
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
    }

    public void gotoCancel(String orderId) {
        Intent intent = new Intent(getContext(), CancelActivity.class);
        intent.putExtra("DATA", orderId);
        startActivityForResult(intent, Constants.CANCEL_CODE);
    }

    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
        stopProgressDialog();
        // A missing object, model or status code only shows the model's error text when a model
        // exists; the spinner stops first, and the swipe indicators are reset at the end on every
        // path.
        if (object == null || commonality == null || StringUtil.isEmpty(commonality
                .getStatusCode())) {
            if (commonality != null) {
                OtherUtilities.showToastText(commonality.getErrorDesc());
            }
        } else {
            if ("0".equals(commonality.getStatusCode())) {
                switch (id) {
                    case HttpApi.ORDERLIST_ID:
                        // The parsed page replaces the field and goes to the adapter together with
                        // isRefresh; the total count from the same reply updates the badge.
                        infoList = JsonParse.getOrderList(object);
                        adapter.setData(infoList, isRefresh);
                        String count = JsonParse.getCount(object);
                        updateNumber(count);
                        break;
                    case 100055:
                        // If no PayInfo can be parsed, no payment is launched.
                        payInfo = JsonParse.getPayMent(object);
                        if (payInfo != null) {
                            WeChatPayUtils.payment(getContext(), payInfo);
                        }
                        break;
                    case 100057:
                        String data = object.optString("data");
                        // The success toast needs data to be exactly "SUCCESS", but the list
                        // refreshes either way.
                        if (!Utility.isEmpty(data) && "SUCCESS".equals(data)) {
                            ToastUtil.showToast(getContext(), "支付成功");
                        }
                        onRefresh();
                        break;
                    case HttpApi.PAY_INFO_ID:
                        bankInfo = JsonParse.getBankInfo(object);
                        break;
                    case 100065:
                        ToastUtil.showToast(getContext(), "支付成功");
                        onRefresh();
                        break;
                    default:
                        break;
                }
            } else {
                OtherUtilities.showToastText(commonality.getErrorDesc());
            }
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    private void updateNumber(String count) {
        // A count such as "5" shows 5 on the badge; an empty string or "0" hides it, and the empty
        // view is rechecked after each list reply.
        if (!Utility.isEmpty(count) && Integer.parseInt(count) > 0) {
            textView.setText("" + count);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        noClientInit();
    }

    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        // The adapter starts on the same infoList instance and sends call and pay taps back to
        // this fragment.
        adapter = new CurrentAdapter(this, infoList);
        adapter.setPhoneListener(this);
        adapter.setWeChatListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onFail() {
        // Only a failed load-more past page one rolls the page back; a failed refresh keeps
        // pageNum at 1.
        if (isRefresh && pageNum > 1) {
            pageNum--;
        }
        stopProgressDialog();
        noClientInit();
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
        noClientInit();
    }

    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        // Dials the number stored by onSucceeNumberPhone, whatever the request code.
        StringUtil.callPhone(phone, getContext());
    }

    @Override
    public void onSucceeNumberPhone(String object, int type) {
        // Only type 1 stores the number and dials it, asking for CALL_PHONE first when that
        // permission is not yet granted; the permission result arrives in permissinSucceed.
        if (type == 1) {
            phone = object;
            if (!checkPermissions(new String[]{android.Manifest.permission.CALL_PHONE})) {
                requestPermission(new String[]{android.Manifest.permission.CALL_PHONE}, 100);
            } else {
                StringUtil.callPhone(phone, getContext());
            }
        }
    }

    @Override
    public void onSucceeNumberPhone(TextView textView) {
        // Lets the adapter replace the shared badge view.
        CurrentTaskFragment.textView = textView;
    }

    @Override
    public void onSucceeWeChatListener(int weChat, OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        // The id is kept in orderId so that query() can confirm this order when the pay broadcast
        // arrives.
        orderId = orderInfo.getId();
        if (weChat == 1) {
            // Mode 1 pays directly, e.g. a commission of "¥120.00" is sent as "120.00"; mode 2
            // opens the bank dialog with bankInfo, which is null until the pay-info reply has
            // arrived; mode 3 posts the order-pay request; any other value opens the
            // payment-choice dialog.
            WxPay(orderInfo.getCommission().replaceAll("¥", ""), orderInfo.getId());
        } else if (weChat == 2) {
            DialogUtils.showWeChatDialog(orderInfo, getContext(), bankInfo, this);
        } else if (weChat == 3) {
            doQueryOrder(orderInfo.getId());
        } else {
            DialogUtils.showDialogPay(orderInfo, getContext(), this);
        }
    }

    public String orderId;
    private PayInfo payInfo;
}
