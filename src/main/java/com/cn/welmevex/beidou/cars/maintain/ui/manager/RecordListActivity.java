/*
 * Shows the records of one car. start passes the car id as the "DATA" extra, initView wires a
 * vertical RecyclerView to a RecordAdapter, and initData shows a spinner and sends a GET request
 * with that id. The reply arrives in httpListener. It stops the spinner and cancels this screen's
 * requests by sign. It then gives the parsed RecordEntity list to the adapter or shows a message.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.activity.BaseActivity;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.bean.RecordEntity;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.RecordAdapter;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.OtherUtilities;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

/**
 * Lists the records of a car.
 */
public class RecordListActivity extends BaseActivity {
    private TextView titleText;
    private RecyclerView listView;
    private RecordAdapter adapter;

    /**
     * The car id travels as the "DATA" extra that initData reads back.
     */
    public static void start(Activity activity, String carId) {
        Intent intent = new Intent(activity, RecordListActivity.class);
        intent.putExtra("DATA", carId);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.record_list_activity);
        ActivityTaskManager.putActivity("RecordListActivity",this);
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.title);
        listView = (RecyclerView) findViewById(R.id.listView);
        adapter = new RecordAdapter();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        titleText.setText(getTitle().toString());
        // The spinner is shown only when a request is made; each listener callback stops it.
        if (getIntent() != null) {
            showProgressDialog(false);
            getEmployeeData(getIntent().getStringExtra("DATA"));
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * The activity is both tag and cancel sign, so cancelBySign in the listener drops this
     * screen's requests. Constants.CUSTOMER_RECORD is the what value the listener switches on.
     */
    private void getEmployeeData(String carId) {
        BeanJsonRequest<BaseBean> appAuthRequest = new BeanJsonRequest<>(HttpApi.CUSTOMER_RECORD, RequestMethod.GET, BaseBean.class);
        appAuthRequest.add("carId", carId);
        appAuthRequest.setTag(this);
        appAuthRequest.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.CUSTOMER_RECORD, appAuthRequest, httpListener);
    }

    /**
     * Both callbacks stop the spinner and cancel the screen's requests before they look at the
     * result.
     */
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(RecordListActivity.this);
            switch (what) {
                case Constants.CUSTOMER_RECORD:
                    if (response != null && response.get() != null) {
                        BaseBean bean = response.get();
                        // Success needs code 0 and non-null data. The data is turned back into a
                        // JSON string, parsed as a RecordEntity list and handed to
                        // adapter.setData.
                        if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
                            final List<RecordEntity> data = JSON.parseArray(bean.getData().toString(), RecordEntity.class);
                            adapter.setData(data);
                        } else {
                            OtherUtilities.showToastText(bean.getMessage());
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(RecordListActivity.this);
            BaseBean bean = response.get();
            switch (what) {
                case Constants.CUSTOMER_RECORD:
                    // Falls back to a fixed try-again message when there is no body or its message
                    // is empty.
                    if (bean == null || TextUtils.isEmpty(bean.getMessage())) {
                        OtherUtilities.showToastText("数据获取失败，请稍后再试！");
                    } else {
                        OtherUtilities.showToastText(bean.getMessage());
                    }
                    break;
            }
        }
    };
}
