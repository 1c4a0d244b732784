/*
 * Lets the user pick cancellation items for one order and submit them. On start it GETs the list
 * of cancel items and fills CancelAdapter; pressing the subject view POSTs the user id, order id
 * and the adapter's subject list. Both requests share one listener and are told apart by their
 * what code, and a successful submit returns RESULT_OK and closes the screen. The order id comes
 * from the "DATA" extra and the user id from the "login.uid" preference.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.order;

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
import com.cn.welmevex.beidou.cars.bean.CancelEntity;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.order.business.CancelAdapter;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

public class CancelActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView listView;
    private CancelAdapter adapter;
    private String orderId;
    private String userId;

    /**
     * Launches without a "DATA" extra, so orderId stays null and missionCancel then sends nothing.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CancelActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.cancel_activity);
        // Registers this screen in ActivityTaskManager under the key "CancelActivity".
        ActivityTaskManager.putActivity("CancelActivity", this);
    }

    @Override
    protected void initView() {
        ((TextView)findViewById(R.id.title)).setText(getTitle().toString());
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.subject).setOnClickListener(this);

        orderId = getIntent().getStringExtra("DATA");
        listView = (RecyclerView) findViewById(R.id.listView);

        adapter = new CancelAdapter();

        LinearLayoutManager mLinearLayoutManager    = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(mLinearLayoutManager);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // userId is read after the fetch starts; it is only needed when the user submits, which
        // comes from a later click.
        getCancelData();
        userId = PreferenceUtils.getPrefString(this, "login.uid", "");
    }

    @Override
    protected void initListener() {

    }

    private void getCancelData() {
        showProgressDialog(false);
        BeanJsonRequest<BaseBean> beanJsonRequest =
                new BeanJsonRequest<>(HttpApi.MISSION_CANCEL_ITEM,
                        RequestMethod.GET, BaseBean.class );
        // Tag and cancel sign both tie the request to this activity in the CallServer queue.
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.MISSION_CANCEL_ITEM, beanJsonRequest, httpListener);
    }

    private void missionCancel() {
        // Submits only with at least one subject, a non-empty userId and a non-empty orderId;
        // otherwise the click does nothing and shows no message.
        if(adapter.getSubjectList().size() != 0 && !TextUtils.isEmpty(userId)
                && !TextUtils.isEmpty(orderId)) {

            showProgressDialog(false);
            BeanJsonRequest<BaseBean> beanJsonRequest =
                    new BeanJsonRequest<>(HttpApi.MISSION_CANCEL,
                            RequestMethod.POST, BaseBean.class);
            beanJsonRequest.add("userId", userId);
            beanJsonRequest.add("orderId", orderId);
            // The subject list is sent as whatever its toString produces, under the key
            // "cancelJson".
            beanJsonRequest.add("cancelJson", adapter.getSubjectList().toString());
            beanJsonRequest.setTag(this);
            beanJsonRequest.setCancelSign(this);
            CallServer.getRequestInstance().add(Constants.MISSION_CANCEL, beanJsonRequest, httpListener);
        }
    }

    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);

            switch(what) {
                case Constants.MISSION_CANCEL_ITEM://取消项目
                    // Code 0 with non-empty data is parsed as an array of CancelEntity into the
                    // adapter; any other body shows a fixed toast, and a null response shows
                    // nothing.
                    if(response!=null&&response.get()!=null) {
                        BaseBean baseBean = response.get();
                        if(baseBean!=null&&baseBean.getCode() == 0
                                &&baseBean.getData()!=null
                                &&!TextUtils.isEmpty(baseBean.getData().toString())) {
                            List<CancelEntity> list = JSON.parseArray(baseBean.getData().toString(),
                                    CancelEntity.class);
                            adapter.setData(list);
                        } else {
                            OtherUtilities.showToastText("获取数据失败，请稍后再试!");
                        }
                    }
                    break;
                case Constants.MISSION_CANCEL://取消工单
                    if(response!=null&&response.get()!=null) {
                        BaseBean baseBean = response.get();
                        // Success returns RESULT_OK with an empty intent and finishes, so a caller
                        // waiting for a result sees the order as cancelled.
                        if(baseBean!=null&&baseBean.getCode() == 0) {
                            OtherUtilities.showToastText("取消成功");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            OtherUtilities.showToastText("取消失败，请稍后再试!");
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            // The failure body is read once; a non-empty server message is shown in preference to
            // the fixed fallback text.
            BaseBean baseBean = response.get();

            switch(what) {
                case Constants.MISSION_CANCEL_ITEM://取消项目
                    if(baseBean!=null&&!TextUtils.isEmpty(baseBean.getMessage())) {
                        OtherUtilities.showToastText(baseBean.getMessage());
                    } else {
                        OtherUtilities.showToastText("获取数据失败，请稍后再试！");
                    }
                    break;
                case Constants.MISSION_CANCEL://取消工单
                    if(baseBean!=null&&!TextUtils.isEmpty(baseBean.getMessage())) {
                        OtherUtilities.showToastText(baseBean.getMessage());
                    } else {
                        OtherUtilities.showToastText("取消失败，请稍后再试！");
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // back closes the screen without a result; subject tries to submit the cancellation.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.subject:
                missionCancel();
                break;
            default:
                break;
        }
    }

}
