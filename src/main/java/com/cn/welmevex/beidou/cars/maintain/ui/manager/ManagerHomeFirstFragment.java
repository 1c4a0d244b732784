/*
 * Shows the manager's client list and a scrolling headline strip, loading both from one POST to
 * the customer-list endpoint. initView wires the views and adapter, and initData attaches
 * listeners and triggers the first load. refresh is the single entry point used by startup, the
 * search button, every text change and pull-to-refresh. The response is parsed as a ClientEntity:
 * its customer list goes to the adapter, its marquee list feeds the headline view, and then the
 * empty-state view is toggled from the adapter count. Both the message button and the headline
 * strip open MessageActivity with the current marquee list, but only when that list is non-empty.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.cn.activity.BaseFragment;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.bean.ClientEntity;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.MyClientAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.view.NoDataView;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.NetworkUtil;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.zalrefen.GetTopPosition;
import com.cn.zalrefen.HomeHeadlinesView;
import com.cn.zalrefen.OnItemClickListener;
import com.jcodecraeer.xrecyclerview.SwipeMenuRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 主界面
 */

public class ManagerHomeFirstFragment extends BaseFragment implements GetTopPosition, XRecyclerView.LoadingListener, OnItemClickListener {

    /**
     * Scrolling headline strip whose list is refilled from the marquee part of each successful
     * response and handed to MessageActivity on tap.
     */
    private HomeHeadlinesView headlinesView;

    /**
     * Search box whose text becomes the optional search parameter of the request.
     */
    private EditText input;

    private RelativeLayout mRelativeLayout;

    /**
     * Client list reloaded with an empty search on pull-to-refresh.
     */
    private SwipeMenuRecyclerView listView;
    private MyClientAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.manager_home_first_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // getView() is non-null here because initView is only called from onViewCreated, after the
        // layout has been inflated.
        mRelativeLayout=(RelativeLayout) getView().findViewById(R.id.mRelativeLayout);
        headlinesView = (HomeHeadlinesView) getView().findViewById(R.id.headlines_view);
        headlinesView.setPosition(this);
        input = (EditText) getView().findViewById(R.id.input);
        String msg= Build.MODEL;//设备型号
        // Prefixing "" turns a null model into the string "null" so the comparison cannot throw;
        // only a model equal to "R7c" hides this layout.
        if ("R7c".equals(""+msg)){
            mRelativeLayout.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView = (SwipeMenuRecyclerView) getView().findViewById(R.id.listView);
        listView.setLayoutManager(layoutManager);

        adapter = new MyClientAdapter(getActivity());
        adapter.setOnItemClickListener(this);

        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        // Load-more is off, so the whole list arrives in one response; the following line turns
        // off change animations so rows rebound by setData do not cross-fade.
        listView.setLoadingMoreEnabled(false);
        ((SimpleItemAnimator)listView.getItemAnimator()).setSupportsChangeAnimations(false);

        getView().findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button trims the text before searching, while the text watcher passes the
                // raw text unchanged.
                refresh(input.getText().toString().trim());
            }
        });

        getView().findViewById(R.id.message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ClientEntity.MarqueeBean> marqueeBeanList=headlinesView.getList();
                // The guard keeps MessageActivity from opening with nothing to show; the
                // Serializable cast throws ClassCastException if the list type returned by getList
                // is not serializable.
                if (marqueeBeanList!=null&&marqueeBeanList.size()>0){
                    Intent intent=new Intent(getContext(),MessageActivity.class);
                    intent.putExtra("marqueeBeanList",(Serializable)marqueeBeanList);
                    startActivity(intent);
                }
            }
        });

    }

    private void initData() {
        // Same behaviour as the message button, so tapping the strip itself also opens the message
        // list.
        headlinesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ClientEntity.MarqueeBean> marqueeBeanList=headlinesView.getList();
                if (marqueeBeanList!=null&&marqueeBeanList.size()>0){
                    Intent intent=new Intent(getContext(),MessageActivity.class);
                    intent.putExtra("marqueeBeanList",(Serializable)marqueeBeanList);
                    startActivity(intent);
                }
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends a new request and shows the progress dialog; typing three
                // letters sends three requests, each handled by httpListener as it returns.
                refresh(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // First load, sent without a search filter.
        refresh("");
    }

    /**
     * The offline banner is updated before the login check, so it changes even with no user; an
     * empty saved user id sends no request and shows no dialog.
     */
    public void refresh(String search) {
        getView().findViewById(R.id.feedbackStub).setVisibility(NetworkUtil.isNetworkConnected(getActivity()) ? View.GONE : View.VISIBLE);
        String userId = PreferenceUtils.getPrefString(getActivity(), "login.uid", "");
        if(!TextUtils.isEmpty(userId)) {
            showProgressDialog(getActivity(), false);
            getCustomerList(userId, search);
        }
    }

    private void getCustomerList(String userId, String search) {
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest(HttpApi.CUSTOMER_LIST, RequestMethod.POST, BaseBean.class);
        beanJsonRequest.add("userId", userId);
        // An empty search leaves the parameter out entirely rather than sending an empty string.
        if(!TextUtils.isEmpty(search)) {
            beanJsonRequest.add("search", search);
        }
        // Tag and cancel sign are the fragment itself, tying the request to this screen.
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.CUSTOMER_LIST, beanJsonRequest, httpListener);
    }

    /**
     * Shared by every customer-list request; both callbacks dismiss the dialog and end the
     * pull-to-refresh spinner.
     */
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            switch (what) {
                case Constants.CUSTOMER_LIST:
                    if (response != null && response.get() != null) {
                        BaseBean bean = response.get();
                        // Success needs code 0 and a non-empty data payload; any other result
                        // toasts the server's message.
                        if (bean != null && bean.getCode() == 0 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().toString())) {
                            ClientEntity data = JSON.parseObject(bean.getData().toString(), ClientEntity.class);
                            adapter.setData(data.getCustomerList());
                            listView.scheduleLayoutAnimation();
                            headlinesView.initData(data.getMarquee());
                            // The strip animates only when the marquee produced at least one
                            // entry.
                            if(0 != headlinesView.getList().size()){
                                headlinesView.startAnima();
                            }
                            // Runs after setData so the item count reflects the new list.
                            noClientInit();
                        } else {
                            OtherUtilities.showToastText(bean.getMessage());
                        }
                    }
                    break;
            }
            // Placed outside the switch so the refresh spinner stops for any what-code.
            listView.refreshComplete();
        }

        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            // response.get() can be null on failure, which the fixed fallback message below
            // covers.
            BaseBean bean = response.get();
            switch (what) {
                case Constants.CUSTOMER_LIST:
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        OtherUtilities.showToastText(bean.getMessage());
                    } else {
                        OtherUtilities.showToastText("访问失败，请稍后再试！");
                    }
                    break;
            }
            listView.refreshComplete();
        }
    };

    private void noClientInit() {
        NoDataView noDataView = (NoDataView) getView().findViewById(R.id.noDataView);
        // The empty-state view shows when the adapter has no rows and hides otherwise.
        noDataView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getTopID(int viewId) {
    }

    @Override
    public void onRefresh() {
        refresh("");
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(RecyclerView.Adapter<?> parent, View view, int position) {
        // The clicked position is used directly as the adapter index to pick the client opened in
        // ClientDetailsActivity.
        ClientDetailsActivity.start(getActivity(), adapter.getItem(position));
    }
}
