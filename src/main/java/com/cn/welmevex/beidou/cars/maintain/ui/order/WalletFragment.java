/*
 * Shows the user's wallet: a balance, a paged order list that can be filtered by start and end
 * dates, and a withdraw button. doQuery requests one page, and onSucceed shows the balance, styles
 * the withdraw button by whether that balance is above zero, and passes the parsed list to
 * WalletAdapter. onRefresh and onLoadMore drive pageNum and isRefresh, and onFail and onError undo
 * a failed page step. Withdrawing posts through PaydoQuery and then reloads from page one. Picking
 * dates fills startDate or endDate, and the list reloads once an end date exists. Phone taps from
 * the adapter lead to a CALL_PHONE permission check and callPhone.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.Interface.PhoneListener;
import com.cn.activity.BaseFragment;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.OrderInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.view.NoDataView;
import com.cn.welmevex.beidou.cars.maintain.ui.order.business.WalletAdapter;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.DateListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WalletFragment extends BaseFragment implements OnRefreshListener, NetWorkListener, PhoneListener, DateListener, View.OnClickListener, OnLoadMoreListener {
    /**
     * A single shared instance. getInstance returns the same fragment until that one is destroyed.
     */
    private static Fragment fragment;
    /**
     * Replaced with the parsed page on every wallet response; the adapter receives the new list
     * through setData.
     */
    private  List<OrderInfo> infoList = new ArrayList<>();
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private WalletAdapter walletAdapter;
    private View rootView;
    private LinearLayout mLinearLayout1;
    private TextView text_number;
    private TextView text_next_today;
    private TextView text_today;
    /**
     * Set to 1 or 2 by the date buttons; setYearDate uses it to decide whether the picked date is
     * the start date or the end date.
     */
    private  int what;
    private String phone;
    private String startDate;
    /**
     * Starts as "", so setYearDate does not reload until an end date has been picked.
     */
    private String endDate = "";
    private TextView text_pay;
    /**
     * First page is 1; onLoadMore advances it and a failed load-more steps it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * False for a first-page load from onRefresh and true for onLoadMore; it is passed to
     * walletAdapter.setData along with the list.
     */
    private boolean isRefresh;
    private NoDataView noDataView;

    public WalletFragment() { }

    public static Fragment getInstance(){
        if (fragment ==null){
            fragment  = new WalletFragment();
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache only when this instance is the cached one, so destroying an older
        // fragment cannot drop a newer one.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once per fragment instance and returned again on later onCreateView
        // calls.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.wallet_fragment, container,false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs again on each onActivityCreated, which looks up the views again, re-attaches the
        // listeners and creates a new adapter.
        initView();
    }

    private void initView() {
        text_pay = (TextView) rootView.findViewById(R.id.text_pay);
        mLinearLayout1 = (LinearLayout) rootView.findViewById(R.id.mLinearLayout1);
        text_number = (TextView) rootView.findViewById(R.id.text_number);
        noDataView = (NoDataView) rootView.findViewById(R.id.noDataView);
        text_next_today = (TextView) rootView.findViewById(R.id.text_next_today);
        text_today = (TextView) rootView.findViewById(R.id.text_today);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        text_today.setOnClickListener(this);
        text_next_today.setOnClickListener(this);
        text_pay.setOnClickListener(this);
        initAdapter();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the summary bar mLinearLayout1 while the list is dragged or settling, and
                // shows it again when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mLinearLayout1.setVisibility(View.VISIBLE);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    mLinearLayout1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void initLoading() {
        // Only sets the layout's refreshing state; resetting pageNum and sending the query happen
        // in onRefresh.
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
        // Moves to the next page, e.g. from 2 to 3. If the request fails, onFail or onError puts
        // pageNum back to 2.
        isRefresh = true;
        pageNum+=1;
        doQuery();
    }

    protected void doQuery() {
        Map<String ,String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        // Date filters are sent only when set, so the first loads are unfiltered.
        if (!Utility.isEmpty(startDate)) params.put("startDate", ""+startDate);
        if (!Utility.isEmpty(endDate)) params.put("endDate", ""+endDate);
        params.put("pageNum", ""+pageNum);
        params.put("pageSize", ""+pageSize);
        okHttpModel.get(HttpApi.GET_WALLET_URL, params, HttpApi.WALLET_ID, this,getContext());
    }

    /**
     * 提现金额
     */
    protected void PaydoQuery() {
        Map<String ,String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        // Posts only the userId, so the server decides the amount; the response is tagged
        // POST_CASHWALLERT_ID.
        okHttpModel.post(HttpApi.UTHORITY_CASH, params, HttpApi.POST_CASHWALLERT_ID, this,getContext());
    }

    @Override
    public void onSucceed(JSONObject response, int what, CommonalityModel commonality) {
        if (response != null && commonality != null && !StringUtil.isEmpty(commonality.getStatusCode())) {
            if ("0".equals(commonality.getStatusCode())){
                switch (what){
                    case HttpApi.WALLET_ID:
                        // totalPrice must parse as a BigDecimal. "12.50" is above 0, so it is
                        // shown and the active button drawable is used, while "0.00" or a missing
                        // value shows "0" with the _pay drawable.
                        String totalPrice = response.optJSONObject("data").optString("totalPrice");
                        if (!Utility.isEmpty(totalPrice)){
                            BigDecimal bigDecimal = new BigDecimal(totalPrice);
                            if (bigDecimal.doubleValue()>0){
                                text_number.setText(""+totalPrice);
                                text_pay.setBackgroundResource(R.drawable.login_text_selector);
                            }else {
                                text_number.setText("0");
                                text_pay.setBackgroundResource(R.drawable.login_text_selector_pay);
                            }
                        }else {
                            text_number.setText("0");
                            text_pay.setBackgroundResource(R.drawable.login_text_selector_pay);
                        }
                        infoList = JsonParse.getOrderList1(response);
                        walletAdapter.setData(infoList,isRefresh);
                        noClientInit();
                        break;
                    case HttpApi.POST_CASHWALLERT_ID:
                        // Sets the balance to "0" at once, and onRefresh then fetches page one
                        // again, which also reloads the server's balance.
                        text_number.setText("0");
                        ToastUtil.showToast(getContext(),"提现成功");
                        onRefresh();
                        break;
                }
            }else {
                ToastUtil.showToast(getContext(),commonality.getErrorDesc());
            }
        } else if (commonality != null) {
            ToastUtil.showToast(getContext(),commonality.getErrorDesc());
        }
        // The indicators are stopped on every success path, whatever the status code or request
        // id.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    private void noClientInit() {
        if (walletAdapter != null) {
            // NoDataView is shown only when the adapter holds zero items.
            noDataView.setVisibility(walletAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }


    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        walletAdapter = new WalletAdapter(this,infoList);
        mRecyclerView.setAdapter(walletAdapter);
        walletAdapter.setPhoneListener(this);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mLinearLayout1.setVisibility(View.VISIBLE);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    mLinearLayout1.setVisibility(View.GONE);
                }
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动到底部时加载更多
                    int extent = mRecyclerView.computeVerticalScrollExtent();
                    int offset = recyclerView.computeVerticalScrollOffset();
                    int range =recyclerView.computeVerticalScrollRange();
                   if (extent+offset >= range ){
                       onLoadMore();
                   }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.text_pay:
                // Strips the "¥" sign before parsing. For example, "¥15.00" becomes 15.00, which
                // is above 0, so PaydoQuery runs; an empty value or 0 only sets the _pay drawable.
                String money = text_number.getText().toString().replaceAll("¥","");
                if (Utility.isEmpty(money)){
                    text_pay.setBackgroundResource(R.drawable.login_text_selector_pay);
                }else {
                    BigDecimal e = new BigDecimal(money);
                    if (e.doubleValue()>0){
                        text_pay.setBackgroundResource(R.drawable.login_text_selector);
                        PaydoQuery();
                    }else{
                        text_pay.setBackgroundResource(R.drawable.login_text_selector_pay);
                    }
                }
                break;
            case R.id.text_today:
                // Marks the next picked date as the start date.
                what = 1;
                DateUtil.showYearDialog(getActivity(),this,text_today);
                break;
            case R.id.text_next_today:
                // Marks the next picked date as the end date.
                what = 2;
                DateUtil.showYearDialog(getActivity(),this,text_next_today);
                break;
        }
    }

    @Override
    public void onFail() {
        // Undoes the page step only for a load-more request, so the same page is asked for next
        // time.
        if (isRefresh && pageNum > 1) pageNum -= 1;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        if (isRefresh && pageNum > 1) pageNum -= 1;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        // Matches the request code 100 used in onSucceeNumberPhone.
        if (code ==100){
            callPhone();
        }
    }

    private void callPhone(){
        // ACTION_CALL dials straight away and needs the CALL_PHONE permission, which
        // onSucceeNumberPhone checks or requests first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onSucceeNumberPhone(String object, int type) {
        // The number is stored before the permission check so that callPhone can still use it
        // after the asynchronous grant.
        phone = object;
        boolean esult = checkPermissions(new String[]{android.Manifest.permission.CALL_PHONE});
        if (esult){
            callPhone();
        }else {
            requestPermission(new String[]{android.Manifest.permission.CALL_PHONE},100);
        }
    }

    @Override
    public void setMouthDate(String year, String mouth, TextView textView) {

    }

    @Override
    public void setYearDate(String year, String mouth, String day, TextView textView) {
        // Builds a "year-mouth-day" string from the picker's parts and stores it in the field that
        // what selects. Because the check below looks only at endDate, a start date picked first
        // does not reload, but once an end date exists every later pick reloads the list.
        if (what ==1){
            text_today.setText(year+"-"+mouth+"-"+day);
            startDate = year+"-"+mouth+"-"+day;
        }else {
            text_next_today.setText(year+"-"+mouth+"-"+day);
            endDate = year+"-"+mouth+"-"+day;
        }
        if (!Utility.isEmpty(endDate)){
            initLoading();
        }
    }
}
