/*
 * Shows the details of one cash withdrawal record, identified by the cashId intent extra. From
 * this screen the user can submit the record for payment or for audit, or phone the applicant.
 * init starts the detail request. onSucceed then switches on the request code: the detail result
 * fills the views through updateView, and a payment or audit result shows a toast and closes the
 * screen. The intent extras type, isType and isGone decide in initData which action buttons are
 * visible. The phone icon starts a chain of callbacks (permission request, confirmation dialog,
 * then onSucceeNumberPhone) that calls the mobile number held in the loaded withInfo.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.Interface.PhoneListener;
import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.WithInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.WithAdapter;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 历史申请
 *
 */

public class HistoryAppActivity extends BaseActivity implements NetWorkListener, PhoneListener {
    private RelativeLayout rlBack;
    private ImageView iv_phone;
    private TextView text_apply, text_name_history;
    private TextView text_shopName_tv, text_time_tv, text_car_tv;
    private TextView text_mechanism_tv, text_bankaccount_tv, text_operation_tv;
    private TextView text_price_tv, text_apply_tv;
    private TextView text_amount_tv, text_commission_tv, text_hour_tv, text_pay_tv;
    private TextView text_content;
    /**
     * type "2" marks an already paid record: the action bar is hidden and the amounts are grayed.
     * isType and isGone only matter when type is not "2".
     */
    private String type, cashId, isType,isGone;
    /**
     * Null until the detail request succeeds; the phone flow and updateView both read from it.
     */
    private WithInfo withInfo;
    private LinearLayout ll_mechanism, ll_operation;
    private RecyclerView mRecyclerView;
    private WithAdapter withAdapter;

    /**
     * Holds the two action buttons: text_sumber_tv submits for payment and text_auditing_tv
     * submits for audit.
     */
    private LinearLayout mLinearLayout;
    private TextView text_sumber_tv, text_auditing_tv;
    private TextView title_text_tv;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_history_app);
        // cashId identifies the record in each of the three requests this screen sends.
        cashId = getIntent().getStringExtra("cashId");
        ActivityTaskManager.putActivity("HistoryAppActivity", this);
        // Starts the detail request; its result is applied in onSucceed under POST_DRAWDRAW_ID.
        doQuery();
    }

    @Override
    protected void initView() {
        iv_phone = getView(R.id.iv_phone);
        text_apply = getView(R.id.text_apply);
        text_name_history = getView(R.id.text_name_history);
        ll_mechanism = getView(R.id.ll_mechanism);
        ll_operation = getView(R.id.ll_operation);
        text_shopName_tv = getView(R.id.text_shopName_tv);
        text_time_tv = getView(R.id.text_time_tv);
        text_car_tv = getView(R.id.text_car_tv);
        text_mechanism_tv = getView(R.id.text_mechanism_tv);
        text_bankaccount_tv = getView(R.id.text_bankaccount_tv);
        text_operation_tv = getView(R.id.text_operation_tv);
        text_price_tv = getView(R.id.text_price_tv);
        text_apply_tv = getView(R.id.text_apply_tv);
        text_amount_tv = getView(R.id.text_amount_tv);
        text_commission_tv = getView(R.id.text_commission_tv);
        text_hour_tv = getView(R.id.text_hour_tv);
        text_operation_tv = getView(R.id.text_operation_tv);
        text_pay_tv = getView(R.id.text_pay_tv);
        text_content = getView(R.id.text_content);
        mRecyclerView = getView(R.id.mRecyclerView);

        mLinearLayout = getView(R.id.mLinearLayout);
        text_sumber_tv = getView(R.id.text_sumber_tv);
        text_auditing_tv = getView(R.id.text_auditing_tv);

        title_text_tv = getView(R.id.title);
        rlBack = getView(R.id.back);
    }

    @Override
    protected void initData() {
        title_text_tv.setText("订单详情");
        type = getIntent().getStringExtra("type");
        isType = getIntent().getStringExtra("isType");
        isGone=getIntent().getStringExtra("isGone");
        // Traced: type "2" hides the bar and both buttons. Otherwise a non-empty isType shows only
        // the audit button. Failing that, a non-empty isGone keeps the bar but shows neither
        // button, and with both extras empty only the payment button shows.
        if ("2".equals(type)) {
            mLinearLayout.setVisibility(View.GONE);
            text_auditing_tv.setVisibility(View.GONE);
            text_sumber_tv.setVisibility(View.GONE);
        } else {
            mLinearLayout.setVisibility(View.VISIBLE);
            if (!Utility.isEmpty(isType)) {
                text_auditing_tv.setVisibility(View.VISIBLE);
                text_sumber_tv.setVisibility(View.GONE);
            }else {
                if (!Utility.isEmpty(isGone)){
                    text_auditing_tv.setVisibility(View.GONE);
                    text_sumber_tv.setVisibility(View.GONE);
                }else {
                    text_auditing_tv.setVisibility(View.GONE);
                    text_sumber_tv.setVisibility(View.VISIBLE);
                }
            }
        }
        // A vertical list for withInfo's list entries; its adapter is attached only once data
        // arrives in updateView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(HistoryAppActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(this);
        text_sumber_tv.setOnClickListener(this);
        text_auditing_tv.setOnClickListener(this);
        iv_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_sumber_tv:
                doQueryCash();
                break;
            case R.id.iv_phone:
                // Permission is requested only when a mobile number has loaded, so the later steps
                // of the call chain have a number to read.
                if (withInfo != null && withInfo.getInfo() != null && !Utility.isEmpty(withInfo.getInfo().getMobile())) {
                    // Request code 1; a granted permission comes back through permissinSucceed.
                    requestPermission(new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    ToastUtil.showToast(this, "电话不合法，暂时无法拨打");
                }
                break;
            case R.id.text_auditing_tv://审核
                doQueryCheck();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        if (withInfo != null && withInfo.getInfo() != null) {
            // Shows the number in a dialog with this activity as its PhoneListener; the
            // onSucceeNumberPhone callback is what places the call.
            DialogUtils.showDialog(withInfo.getInfo().getMobile(), this, 1, this);
        }
    }

    /**
     * 拨打电话
     */
    @SuppressLint("MissingPermission")
    private void callPhone() {
        // ACTION_CALL dials at once rather than opening the dialer, and it needs CALL_PHONE. The
        // click path requests that permission before this point, which is why the lint check is
        // suppressed. withInfo.getInfo() is read here without a null check, relying on the check
        // made in permissinSucceed.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The number is used as is, e.g. a mobile of 12345 gives the URI tel:12345.
        Uri data = Uri.parse("tel:" + withInfo.getInfo().getMobile());
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * doQuery, doQueryCash and doQueryCheck send the same userId and cashId parameters. They
     * differ only in endpoint and in the request code that onSucceed switches on.
     */
    protected void doQuery() {
        // Each request opens the progress dialog here; onSucceed, onFail and onError close it.
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("cashId", cashId);
        okHttpModel.post(HttpApi.DRAWDRAW_POST_WAIT, params, HttpApi.POST_DRAWDRAW_ID, this, this);
    }

    /**
     * 去提现支付
     */
    protected void doQueryCash() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("cashId", cashId);
        // On success onSucceed shows a toast and finishes this screen.
        okHttpModel.post(HttpApi.CASH_POST_WAIT, params, HttpApi.POST_CASH_ID, this, this);
    }

    /**
     * 去提现审核
     */
    protected void doQueryCheck() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("cashId", cashId);
        // On success onSucceed shows a toast and finishes this screen, the same way as the payment
        // request.
        okHttpModel.post(HttpApi.CHECK_POST_WAIT, params, HttpApi.POST_CHECK_ID, this, this);
    }

    @Override
    public void onSucceed(JSONObject jsonObject, int code, CommonalityModel commonalityModel) {
        // A status code of "0" means success. Any other code, or a missing jsonObject or status
        // code with a model present, shows the error description. When the model itself is null,
        // no message appears.
        if (jsonObject != null && commonalityModel != null && !StringUtil.isEmpty(commonalityModel.getStatusCode())) {
            if ("0".equals(commonalityModel.getStatusCode())) {
                switch (code) {
                    case HttpApi.POST_DRAWDRAW_ID:
                        // A failed parse sets withInfo to null, which leaves the views as they
                        // were and blocks the phone flow.
                        withInfo = JsonParse.getWithDewl(jsonObject);
                        if (withInfo != null) {
                            updateView();
                        }
                        break;
                    case HttpApi.POST_CASH_ID:
                        ToastUtil.showToast(this, "已提交提现支付");
                        finish();
                        break;
                    case HttpApi.POST_CHECK_ID:
                        ToastUtil.showToast(this, "已提交提现审批");
                        finish();
                        break;

                }
            } else {
                // Appending "" turns a null error description into the text "null".
                ToastUtil.showToast(this, commonalityModel.getErrorDesc() + "");
            }
        } else if (commonalityModel != null) {
            ToastUtil.showToast(this, commonalityModel.getErrorDesc() + "");
        }

        // Placed after all branches, so the dialog closes whichever branch handled the response.
        stopProgressDialog();
    }

    /**
     * 信息显示
     */
    private void updateView() {
        // Each field is set only when its value is non-empty, so empty values keep what the layout
        // already shows.
        if (withInfo.getInfo() != null) {
            WithInfo.InfoBean infoBean = withInfo.getInfo();
            if (!Utility.isEmpty(infoBean.getName())) {
                text_shopName_tv.setText(infoBean.getName() + "");
            }
            if (!Utility.isEmpty(infoBean.getCreateDate())) {
                // Dates arrive as numeric strings parsed with Long.parseLong before formatting; a
                // non-numeric value throws NumberFormatException.
                text_time_tv.setText(DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(infoBean.getCreateDate())));
            }
            if (!Utility.isEmpty(infoBean.getAccountNo())) {
                text_bankaccount_tv.setText(infoBean.getAccountNo() + "");
            }
            if (!Utility.isEmpty(infoBean.getAccountName())) {
                text_content.setText(infoBean.getAccountName() + "");
            }
            if (!Utility.isEmpty(infoBean.getAccountBank())) {
                text_price_tv.setText(infoBean.getAccountBank() + "");
            }
            String cashtype = withInfo.getInfo().getCashType();
            // Cash type "1" uses the sign-in amount wording; any other value, including null
            // (which becomes "null" here), uses the plain amount wording. With type "2" the labels
            // read as paid and both amounts turn gray (#6a6c6e); otherwise they read as due.
            if ("1".equals("" + cashtype)) {
                text_apply.setText("申请签到金额");
                if ("2".equals(type)) {
                    text_apply_tv.setTextColor(Color.parseColor("#6a6c6e"));
                    text_amount_tv.setTextColor(Color.parseColor("#6a6c6e"));
                    text_name_history.setText("已支付签到金额");
                } else {
                    text_name_history.setText("需支付签到金额");
                }
            } else {
                text_apply.setText("申请金额");
                if ("2".equals(type)) {
                    text_apply_tv.setTextColor(Color.parseColor("#6a6c6e"));
                    text_amount_tv.setTextColor(Color.parseColor("#6a6c6e"));
                    text_name_history.setText("已支付金额");
                } else {
                    text_name_history.setText("需支付金额");
                }
            }
            if (!Utility.isEmpty(infoBean.getPreAmount())) {
                text_apply_tv.setText(infoBean.getPreAmount() + "元");
            }
            if (!Utility.isEmpty(infoBean.getAmount())) {
                text_amount_tv.setText(infoBean.getAmount() + "元");
            }
            if (!Utility.isEmpty(infoBean.getOperatorName())) {
                text_commission_tv.setText(infoBean.getOperatorName() + "");
            }
            if (!Utility.isEmpty(infoBean.getOperateDate())) {
                text_hour_tv.setText(DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(infoBean.getOperateDate())) + "");
            }
            // The operator row hides only when both the operator name and the operate date are
            // empty; either one is enough to show it.
            if (Utility.isEmpty(infoBean.getOperatorName()) && Utility.isEmpty(infoBean.getOperateDate())) {
                ll_operation.setVisibility(View.GONE);
            } else {
                ll_operation.setVisibility(View.VISIBLE);
            }
            if (!Utility.isEmpty(infoBean.getCheckName())) {
                text_operation_tv.setText(infoBean.getCheckName() + "");
            }
            if (!Utility.isEmpty(infoBean.getCheckDate())) {
                text_pay_tv.setText(DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(infoBean.getCheckDate())) + "");
            }
            if (!Utility.isEmpty(infoBean.getCheckName())) {
                text_operation_tv.setText(infoBean.getCheckName() + "");
            }
            // Role codes 3, 4, 11 and 1 map to the partner, salesperson, provincial partner and
            // repair shop labels. Any other code leaves text_car_tv unchanged.
            if (!Utility.isEmpty("" + infoBean.getRole())) {
                if ("3".equals(infoBean.getRole())) {
                    text_car_tv.setText("合伙人");
                } else if ("4".equals(infoBean.getRole())) {
                    text_car_tv.setText("业务员");
                } else if ("11".equals(infoBean.getRole())) {
                    text_car_tv.setText("省级合伙人");
                } else if ("1".equals(infoBean.getRole())) {
                    text_car_tv.setText("维修厂");
                }
            }

        }

        // A new adapter is built on each successful load; a null or empty list leaves the current
        // adapter, if any, in place.
        List<WithInfo.ListBean> listBeans = withInfo.getList();
        if (listBeans != null && listBeans.size() > 0) {
            withAdapter = new WithAdapter(this, listBeans);
            mRecyclerView.setAdapter(withAdapter);
        }
    }

    @Override
    public void onFail() {
        // A failure only closes the progress dialog; no message is shown.
        stopProgressDialog();
    }

    @Override
    public void onError(Exception e) {
        stopProgressDialog();
    }

    @Override
    public void onSucceeNumberPhone(String phone, int type) {
        // phone and type are ignored; callPhone reads the number again from withInfo.
        callPhone();
    }
}
