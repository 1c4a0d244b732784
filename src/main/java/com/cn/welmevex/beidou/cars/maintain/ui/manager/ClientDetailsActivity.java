/*
 * Shows one customer's car: the last maintenance (mileage, items, cost, engineers), the next due
 * date and mileage, and the annual-check and insurance rows. Input arrives either as a
 * MyClientEntity under "DATA" or as plain customerId and carId strings. Each onResume sends a GET
 * for the details, and httpListener parses the reply into the entity field and hands it to
 * setData, which fills the views. The title bar and buttons open the edit, record-list and
 * add-maintenance screens. The edit screen can return a replaced MyClientEntity, and the next
 * onResume requests with its ids.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.activity.BaseActivity;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.bean.ClientDetailsEntity;
import com.cn.welmevex.beidou.cars.bean.MyClientEntity;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.PeoplesAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.view.BlueTitleView;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.Utility;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.List;

public class ClientDetailsActivity extends BaseActivity implements BlueTitleView.TitleBack, View.OnClickListener {

    private TextView mileage;
    private TextView type;
    private TextView time;
    private TextView money;
    private TextView nextTime;
    private TextView nextMileage;
    private RecyclerView mRecyclerView;
    private PeoplesAdapter adapter;
    private BlueTitleView titleView;
    private MyClientEntity mClientEntity;
    private RelativeLayout yearTimeLayout;
    private TextView yearTime;
    private RelativeLayout strongTimeLayout;
    private TextView strongTime;
    private RelativeLayout strongBaoLayout;
    private TextView strongBao;
    private RelativeLayout businessTimeLayout;
    private TextView businessTime;
    private RelativeLayout businessBaoLayout;
    private TextView businessBao;
    private ClientDetailsEntity entity;

    /**
     * Stores the client under "DATA", the key initView reads back; screens that only have ids must
     * pass "customerId" and "carId" strings instead, which onResume handles.
     */
    public static void start(Activity context, MyClientEntity entity) {
        Intent starter = new Intent(context, ClientDetailsActivity.class);
        starter.putExtra("DATA", entity);
        context.startActivity(starter);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.client_details_activity);
        ActivityTaskManager.putActivity("ClientDetailsActivity", this);
    }

    @Override
    protected void initView() {
        titleView = (BlueTitleView) findViewById(R.id.titleLayout);
        mileage = (TextView) findViewById(R.id.text_mileage);
        type = (TextView) findViewById(R.id.type);
        time = (TextView) findViewById(R.id.time);
        money = (TextView) findViewById(R.id.money);
        nextTime = (TextView) findViewById(R.id.nextTime);
        nextMileage = (TextView) findViewById(R.id.nextMileage);
        mRecyclerView = (RecyclerView) findViewById(R.id.peoples);
        adapter = new PeoplesAdapter();
        // Engineers are laid out four per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        titleView.setOnClickListener(this);
        findViewById(R.id.record).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        ((TextView) (findViewById(R.id.title))).setText("爱车保养记录");
        // Null when the screen was opened with plain id extras instead of start(); onResume
        // branches on this.
        mClientEntity = (MyClientEntity) getIntent().getSerializableExtra("DATA");
        yearTimeLayout = (RelativeLayout) findViewById(R.id.yearTimeLayout);
        yearTime = (TextView) findViewById(R.id.yearTime);
        strongTimeLayout = (RelativeLayout) findViewById(R.id.strongTimeLayout);
        strongTime = (TextView) findViewById(R.id.strongTime);
        strongBaoLayout = (RelativeLayout) findViewById(R.id.strongBaoLayout);
        strongBao = (TextView) findViewById(R.id.strongBao);
        businessTimeLayout = (RelativeLayout) findViewById(R.id.businessTimeLayout);
        businessTime = (TextView) findViewById(R.id.businessTime);
        businessBaoLayout = (RelativeLayout) findViewById(R.id.businessBaoLayout);
        businessBao = (TextView) findViewById(R.id.businessBao);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is sent on every resume, so returning from the edit, record or add screens
        // reloads the details. onActivityResult runs before onResume, so an edited client is
        // already in mClientEntity here.
        if (mClientEntity != null) {
            showProgressDialog(false);
            // Passes 1 here to fill the title bar from the passed client at once; setData calls it
            // again with 2 once the details arrive.
            titleView.setData(getTitle().toString(), mClientEntity, ClientDetailsActivity.this, 1, this);
            getEmployeeData(mClientEntity.getCustomerId(), mClientEntity.getCarId());
        } else {
            String carId = getIntent().getStringExtra("carId");
            String customerId = getIntent().getStringExtra("customerId");
            // Without a customer id nothing is requested and no dialog is shown, so the screen
            // keeps its empty layout.
            if (!Utility.isEmpty(customerId)) {
                showProgressDialog(false);
                getEmployeeData(customerId, carId);
            }
        }

    }

    /**
     * Fills the views from the parsed details and is reached only from httpListener, after the
     * entity field has been assigned. A maintenance time or next maintenance time that is not
     * above zero leaves the earlier text in place instead of clearing it.
     */
    private void setData(ClientDetailsEntity clientDetailsEntity) {
        if (clientDetailsEntity != null && clientDetailsEntity.getLastMaintain() != null) {
            // -1 marks an unknown mileage and blanks the field; otherwise toPlainString prints it
            // without exponent notation, so 12000 shows as "12000km".
            if (clientDetailsEntity.getLastMaintain().getMaintainMileage() != -1) {
                BigDecimal mMileage = new BigDecimal(clientDetailsEntity.getLastMaintain().getMaintainMileage());
                mileage.setText(mMileage.toPlainString() + "km");
            } else {
                mileage.setText("");
            }
            if (clientDetailsEntity.getLastMaintain().getMaintainTime() > 0) {
                time.setText(DateUtil.formatDate(DateUtil.FORMAT_DATE, Long.valueOf(clientDetailsEntity.getLastMaintain().getMaintainTime())));
            }
            // Joins the type names with single spaces and appends the free-text other field the
            // same way: types A and B with other C give "A B C", while no types and other C give "
            // C" with a leading space.
            String s = "";
            List<ClientDetailsEntity.LastMaintainBean.MaintainTypeBean> beanList = clientDetailsEntity.getLastMaintain().getMaintainType();
            if (beanList.size() > 0) {
                for (int i = 0; i < beanList.size(); i++) {
                    ClientDetailsEntity.LastMaintainBean.MaintainTypeBean bean = beanList.get(i);

                    if (i == 0) {
                        s = bean.getTypeName();
                    } else {
                        s = s + " " + bean.getTypeName();
                    }
                }
            }
            if (!TextUtils.isEmpty(clientDetailsEntity.getLastMaintain().getOther())) {
                s = s + " " + clientDetailsEntity.getLastMaintain().getOther();
            }
            if (s != null)
                type.setText(s);
            // -1 again means no value. new BigDecimal(double) keeps the exact binary value, so
            // 150.5 shows as "150.5元" and 200.0 as "200元".
            double spend = clientDetailsEntity.getLastMaintain().getSpend();
            if (spend == -1) {
                money.setText("");
            } else {
                BigDecimal mMoney = new BigDecimal(spend);
                money.setText(mMoney.toPlainString() + "元");
            }
            // A null or empty engineer list leaves the adapter's current items in place.
            if (clientDetailsEntity.getEngineer() != null && clientDetailsEntity.getEngineer().size() > 0)
                adapter.setData(clientDetailsEntity.getEngineer());
            // The passed client takes precedence for the title bar; the fetched details are used
            // only when the screen was opened by ids.
            if (mClientEntity != null)
                titleView.setData(getTitle().toString(), mClientEntity, ClientDetailsActivity.this, 2, ClientDetailsActivity.this);
            else if (entity != null) {
                titleView.setData(getTitle().toString(), entity, ClientDetailsActivity.this, 2, ClientDetailsActivity.this);
            }
        }
        // The car block does not depend on the last-maintenance block, so either can be filled
        // without the other.
        if (clientDetailsEntity != null && clientDetailsEntity.getCar() != null) {
            if (clientDetailsEntity.getCar().getNextMaintainTime() > 0)
                nextTime.setText(DateUtil.formatDate(DateUtil.FORMAT_DATE, Long.valueOf(clientDetailsEntity.getCar().getNextMaintainTime())));
            if (clientDetailsEntity.getCar().getNextMaintainMileage() != -1) {
                BigDecimal mMileage = new BigDecimal(clientDetailsEntity.getCar().getNextMaintainMileage());
                nextMileage.setText(mMileage.toPlainString() + "km");
            } else {
                nextMileage.setText("");
            }
            // Each dated or named row is shown only when its value exists and is hidden otherwise,
            // so the layout shrinks for cars without annual-check or insurance data.
            if (clientDetailsEntity.getCar().getYearCheckTime() != null) {
                yearTimeLayout.setVisibility(View.VISIBLE);
                yearTime.setText(DateUtil.formatDate(DateUtil.FORMAT_DATE, clientDetailsEntity.getCar().getYearCheckTime()));
            } else {
                yearTimeLayout.setVisibility(View.GONE);
            }
            if (clientDetailsEntity.getCar().getTrafficInsTime() != null) {
                strongTimeLayout.setVisibility(View.VISIBLE);
                strongTime.setText(DateUtil.formatDate(DateUtil.FORMAT_DATE, clientDetailsEntity.getCar().getTrafficInsTime()));
            } else {
                strongTimeLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(clientDetailsEntity.getCar().getTrafficInsCompany())) {
                strongBaoLayout.setVisibility(View.VISIBLE);
                strongBao.setText(clientDetailsEntity.getCar().getTrafficInsCompany());
            } else {
                strongBaoLayout.setVisibility(View.GONE);
            }
            if (clientDetailsEntity.getCar().getBusinessInsTime() != null) {
                businessTimeLayout.setVisibility(View.VISIBLE);
                businessTime.setText(DateUtil.formatDate(DateUtil.FORMAT_DATE, clientDetailsEntity.getCar().getBusinessInsTime()));
            } else {
                businessTimeLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(clientDetailsEntity.getCar().getBusinessInsCompany())) {
                businessBaoLayout.setVisibility(View.VISIBLE);
                businessBao.setText(clientDetailsEntity.getCar().getBusinessInsCompany());
            } else {
                businessBaoLayout.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Builds a GET request that carries both ids and queues it under the Constants.CUSTOMER_DETAIL
     * code, which httpListener switches on. The activity is set as the tag and cancel sign of the
     * request.
     */
    private void getEmployeeData(String customerId, String carId) {

        BeanJsonRequest<BaseBean> bean = new BeanJsonRequest<>(HttpApi.CUSTOMER_DETAIL
                , RequestMethod.GET, BaseBean.class);

        bean.add("customerId", customerId);
        bean.add("carId", carId);

        bean.setTag(this);
        bean.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.CUSTOMER_DETAIL, bean, httpListener);

    }

    /**
     * Callback for the details request; both paths close the progress dialog opened in onResume.
     */
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);

            switch (what) {
                case Constants.CUSTOMER_DETAIL:
                    if (response == null || response.get() == null) {
                    } else {
                        BaseBean bean = response.get();
                        // Success requires code 0 and non-null data; the string form of the data
                        // is parsed by fastjson into ClientDetailsEntity. Any other code shows the
                        // server message as a toast.
                        if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
                            ClientDetailsEntity entity = JSON.parseObject(bean.getData().toString(), ClientDetailsEntity.class);
                            if (entity != null) {
                                // Stored before setData, so the click handlers and setData's title
                                // fallback see the new details.
                                ClientDetailsActivity.this.entity = entity;
                                setData(entity);
                            }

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
            CallServer.getRequestInstance().cancelBySign(this);

            BaseBean bean = response.get();
            switch (what) {
                case Constants.CUSTOMER_DETAIL:
                    // Falls back to a fixed maintenance-record failure text when the response
                    // carries no message.
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage()))
                        OtherUtilities.showToastText(bean.getMessage());
                    else
                        OtherUtilities.showToastText("保养记录失败，请稍后再试！");
                    break;
            }
        }
    };

    @Override
    protected void initListener() {

    }


    @Override
    public void back() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLayout:
                Intent mIntent = new Intent(this, EditClientActivity.class);
                mIntent.putExtra("mClientEntity", mClientEntity);
                mIntent.putExtra("entity", entity);
                // Request code 100 is sent, but onActivityResult checks only for result code 200
                // with data.
                startActivityForResult(mIntent, 100);
                break;
            case R.id.record:
                // Needs the loaded details, so taps before the response arrives do nothing.
                if (entity != null && entity.getCar() != null)
                    RecordListActivity.start(this, entity.getCar().getId());
                break;
            case R.id.add:
                // Prefers the passed client; otherwise it uses the fetched details, which are
                // still null before the first response.
                if (mClientEntity != null)
                    AddTenanceActivity.start(this, mClientEntity);
                else
                    AddTenanceActivity.start(this, entity);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the client object is replaced; the following onResume sends a new request with its
        // ids.
        if (resultCode == 200 && data != null) {
            mClientEntity = (MyClientEntity) data.getSerializableExtra("mClientEntity");
        }
    }
}
