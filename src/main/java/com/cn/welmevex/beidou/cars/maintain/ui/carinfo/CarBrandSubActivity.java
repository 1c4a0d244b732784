/*
 * Lists the "series" children of an id passed in the CAR_BRAND_SUB_ID extra, fetched through the
 * NoHttp-based CallServer queue. initData sets up an empty list and adapter and starts the
 * request; a success appends the parsed entries to listData and refreshes the adapter. Tapping an
 * entry, or receiving an empty child list, builds the result from the intent's brand and sub
 * extras, passes it to the static listener and finishes the activity. The NetWorkListener
 * callbacks are empty; responses arrive through httpListener.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.carinfo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.activity.BaseActivity;
import com.cn.entity.BaseBean;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.CarBrandSubInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.carinfo.adapter.CarBrandSubAdapter;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.zalrovo.NetWorkListener;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.ToastUtil;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CarBrandSubActivity extends BaseActivity implements NetWorkListener {
    private TextView titleText = null;
    private TextView backButton = null;
    private String carBrandSubId = null;
    private RecyclerView recyclerView = null;
    private CarBrandSubAdapter carBrandSubAdapter = null;
    private List<CarBrandSubInfo> listData = null;
    /**
     * Request code given to the queue and matched against "what" in both httpListener callbacks.
     */
    private static final int GET_CAR_BRAND_SUB_ID_CODE = 0x000F;
    /**
     * Static and set through setListener, so it is shared across instances; the last caller wins.
     */
    private static GetInfoListener listener;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.car_brand_sub_activity);
        ActivityTaskManager.putActivity("CarBrandSubActivity", this);
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(android.R.id.title);
        backButton = (TextView) findViewById(android.R.id.button1);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_list_view);
    }

    @Override
    protected void initData() {
        titleText.setText("车辆品牌类型");
        backButton.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.back_button_selector);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backButton.setCompoundDrawables(drawable, null, null, null);
        backButton.setCompoundDrawablePadding(30);
        carBrandSubId = getIntent().getStringExtra(SelectBrandCarRightMeunActivity.CAR_BRAND_SUB_ID);
        RecyclerView.LayoutManager layoutmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutmanager);
        // listData is the list handed to setItemList, the one appended to on success and the one
        // item clicks index into.
        listData = new ArrayList<CarBrandSubInfo>();
        carBrandSubAdapter = new CarBrandSubAdapter(this);
        carBrandSubAdapter.setItemList(listData);
        recyclerView.setAdapter(carBrandSubAdapter);
        // Both httpListener callbacks dismiss this dialog.
        showProgressDialog(false);
        getCarBrandSubInfo();
    }

    public static void setListener(GetInfoListener listener) {
        CarBrandSubActivity.listener = listener;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        carBrandSubAdapter.setOnItemClickListener(new CarBrandSubAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CarBrandSubInfo subInfo = listData.get(position);
                if (listener != null && subInfo != null) {
                    // Brand id and name come from CarBrandInfoActivity's keys, and subId and
                    // subName from SelectBrandCarRightMeunActivity's keys, so subId holds the
                    // parent id passed in, not the tapped entry's id.
                    subInfo.setBrandId(CarBrandSubActivity.this.getIntent().getStringExtra(CarBrandInfoActivity.CAR_BRAND_ID));
                    subInfo.setBrandName(CarBrandSubActivity.this.getIntent().getStringExtra(CarBrandInfoActivity.CAR_BRAND_NAME));
                    subInfo.setSubId(CarBrandSubActivity.this.getIntent().getStringExtra(SelectBrandCarRightMeunActivity.CAR_BRAND_SUB_ID));
                    subInfo.setSubName(CarBrandSubActivity.this.getIntent().getStringExtra(SelectBrandCarRightMeunActivity.CAR_BRAND_SUB_NAME));
                    listener.getCarInfo(subInfo);
                    CarBrandSubActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.button1:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * GET with parentId set to carBrandSubId and type "series"; the activity is both the tag and
     * the cancel sign.
     */
    private void getCarBrandSubInfo() {
        BeanJsonRequest<BaseBean> beanJsonRequest =
                new BeanJsonRequest<BaseBean>(HttpApi.GET_CAR_BRAND_SUB_URL, RequestMethod.GET, BaseBean.class);
        beanJsonRequest.add("parentId", carBrandSubId);
        beanJsonRequest.add("type", "series");
        beanJsonRequest.setTag(this);
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        CallServer.getRequestInstance().add(GET_CAR_BRAND_SUB_ID_CODE, beanJsonRequest, httpListener);
    }

    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            switch (what) {
                case GET_CAR_BRAND_SUB_ID_CODE:
                    if (response != null && response.get() != null) {
                        BaseBean bean = response.get();
                        // Accepted only with code 0 and non-empty data. The data's string form is
                        // parsed by fastjson as an array of CarBrandSubInfo.
                        if (bean != null && bean.getCode() == 0 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().toString())) {
                            List<CarBrandSubInfo> listInfo = JSON.parseArray(bean.getData().toString(), CarBrandSubInfo.class);
                            if (listInfo != null && listInfo.size() > 0) {
                                for (CarBrandSubInfo info : listInfo) {
                                    listData.add(info);
                                }
                                carBrandSubAdapter.notifyDataSetChanged();
                            } else {
                                if (listener != null) {
                                    CarBrandSubInfo subInfo = new CarBrandSubInfo();
                                    subInfo.setBrandId(CarBrandSubActivity.this.getIntent().getStringExtra(CarBrandInfoActivity.CAR_BRAND_ID));
                                    subInfo.setBrandName(CarBrandSubActivity.this.getIntent().getStringExtra(CarBrandInfoActivity.CAR_BRAND_NAME));
                                    subInfo.setSubId(CarBrandSubActivity.this.getIntent().getStringExtra(SelectBrandCarRightMeunActivity.CAR_BRAND_SUB_ID));
                                    subInfo.setSubName(CarBrandSubActivity.this.getIntent().getStringExtra(SelectBrandCarRightMeunActivity.CAR_BRAND_SUB_NAME));
                                    listener.getCarInfo(subInfo);
                                    CarBrandSubActivity.this.finish();
                                }
                            }
                        } else {
                            // Shows the server's message, or a fixed fallback text when the
                            // message is empty.
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(CarBrandSubActivity.this, bean.getMessage());
                            } else {
                                ToastUtil.showToast(CarBrandSubActivity.this, "服务器异常，请稍后再试！");
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            // Failures are reported as a toast with the server message when one is present,
            // otherwise with the fallback text.
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            BaseBean bean = response.get();
            switch (what) {
                case GET_CAR_BRAND_SUB_ID_CODE:
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtil.showToast(CarBrandSubActivity.this, bean.getMessage());
                    } else {
                        ToastUtil.showToast(CarBrandSubActivity.this, "服务器异常，请稍后再试！");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * These NetWorkListener callbacks are empty because this activity's only request reports to
     * httpListener.
     */
    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onError(Exception e) {

    }

    public interface GetInfoListener {
        void getCarInfo(CarBrandSubInfo subInfo);
    }
}
