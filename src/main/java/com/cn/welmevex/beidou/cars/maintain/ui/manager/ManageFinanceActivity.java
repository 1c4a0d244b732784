/*
 * Shows one finance order's details to a manager, loaded by order id, and lets the user submit it
 * for audit, confirm payment, or phone the shop or the customer. initData reads the id from the
 * intent and calls doQuery. All three requests report back to onSucceed, which tells them apart by
 * request id. The info reply fills the screen through updateView; the other two show a toast and
 * close the screen. A phone call takes two steps: onSucceeNumberPhone stores the number and its
 * type and asks for CALL_PHONE, then permissinSucceed dials through callPhone using those stored
 * fields.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.Interface.PhoneListener;
import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.FinanceMsg;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.FinanceListAdapter;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.BigDecimalUtils;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.LogUtils;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ManageFinanceActivity extends BaseActivity implements NetWorkListener, PhoneListener {

    private TextView text_order_service, text_pay_tv, text_car_tv, text_state, text_content, title_text_tv, text_time_tv,
            text_shopName_tv, text_name_tv, text_price_tv, text_commission_tv, text_timestr_tv, text_phone_shop,
            text_phone_customer, text_number_shop, text_auditing_tv, text_price_customer, text_sumber_tv, tv_brand;
    private RelativeLayout rlBack;
    private RecyclerView mRecyclerView;
    private RelativeLayout mRelativeLayout;
    private FinanceListAdapter listAdapter;

    /**
     * orderId comes from the intent extra "id" and is sent with every request. states is used only
     * to decide whether the audit button is shown.
     */
    private String orderId, states;

    /**
     * mobile and phone hold the last numbers that onSucceeNumberPhone received with type 1 and
     * type 2. callPhone reads one of them, chosen by the type field.
     */
    private String mobile;
    private String phone;

    /**
     * Stays null until the info request succeeds and parses. The phone buttons check it and show a
     * toast instead of dialing while it is null.
     */
    private FinanceMsg financeMsg;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_manage_finance);
        ActivityTaskManager.putActivity("ManageFinanceActivity", this);
    }

    @Override
    protected void initView() {
        // Resets the shared "money" preference to "0" every time the view is built. Only a
        // successful audit submission in onSucceed sets it to "1". After this screen closes, the
        // value is "1" only if that submission succeeded during this visit; a successful payment
        // confirmation leaves it at "0".
        PreferenceUtils.setPrefString(this, "money", "0");
        text_order_service = (TextView) getView(R.id.text_order_service);
        mRecyclerView = (RecyclerView) getView(R.id.mRecyclerView);
        tv_brand = (TextView) getView(R.id.tv_brand);
        text_pay_tv = (TextView) getView(R.id.text_pay_tv);
        text_car_tv = (TextView) getView(R.id.text_car_tv);
        text_state = (TextView) getView(R.id.text_state);
        text_content = (TextView) getView(R.id.text_content);
        mRelativeLayout = (RelativeLayout) getView(R.id.mRelativeLayout);
        title_text_tv = (TextView) getView(R.id.title);
        text_name_tv = (TextView) getView(R.id.text_name_tv);
        text_time_tv = (TextView) getView(R.id.text_time_tv);
        text_shopName_tv = (TextView) getView(R.id.text_shopName_tv);
        text_price_tv = (TextView) getView(R.id.text_price_tv);
        text_commission_tv = (TextView) getView(R.id.text_commission_tv);
        text_timestr_tv = (TextView) getView(R.id.text_timestr_tv);
        text_phone_shop = (TextView) getView(R.id.text_phone_shop);
        text_phone_customer = (TextView) getView(R.id.text_phone_customer);
        text_number_shop = (TextView) getView(R.id.text_number_shop);
        text_price_customer = (TextView) getView(R.id.text_price_customer);
        text_sumber_tv = (TextView) getView(R.id.text_sumber_tv);
        text_auditing_tv = (TextView) getView(R.id.text_auditing_tv);

        rlBack = (RelativeLayout) getView(R.id.back);

        text_phone_shop.setOnClickListener(this);
        text_phone_customer.setOnClickListener(this);
        text_auditing_tv.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

    }

    @Override
    protected void initData() {
        title_text_tv.setText("订单详情");
        orderId = getIntent().getStringExtra("id");
        states = getIntent().getStringExtra("states");
        // Any non-empty "states" extra hides the audit button. A missing or empty extra shows it.
        if (!Utility.isEmpty(states)) {
            text_auditing_tv.setVisibility(View.GONE);
        } else {
            text_auditing_tv.setVisibility(View.VISIBLE);
        }
        doQuery();
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(this);
        text_sumber_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The submit button (text_sumber_tv) sends the grant request. The audit button
        // (text_auditing_tv) sends the completed request.
        switch (v.getId()) {
            case R.id.text_sumber_tv:
                doQueryCompleted();
                break;
            case R.id.text_auditing_tv:
                doQueryChange();
                break;
            case R.id.text_phone_shop:
                // Before the info request has succeeded, financeMsg is null, so this button only
                // shows the "商家电话为空" toast.
                if (financeMsg != null && financeMsg.getOrder() != null &&
                        !Utility.isEmpty(financeMsg.getOrder().getCompanyMobile())) {
                    // Passes the number with type 1 and this activity as the PhoneListener.
                    DialogUtils.showDialog(financeMsg.getOrder().getCompanyMobile(), this, 1, this);
                } else {
                    ToastUtil.showToast(this, "商家电话为空");
                }
                break;
            case R.id.text_phone_customer:
                if (financeMsg != null && financeMsg.getOrder() != null &&
                        !Utility.isEmpty(financeMsg.getOrder().getMobile())) {
                    DialogUtils.showDialog(financeMsg.getOrder().getMobile(), this, 1, this);
                } else {
                    ToastUtil.showToast(this, "客户电话为空");
                }

                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends userId and orderId by GET to the finance info endpoint. The reply reaches onSucceed
     * tagged POST_FINANCE_INFO_ID. The progress dialog opened here is closed by onSucceed, onFail
     * or onError.
     */
    protected void doQuery() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("orderId", orderId);
        okHttpModel.get(HttpApi.POST_FINANCE_INFO, params,
                HttpApi.POST_FINANCE_INFO_ID,
                this, this);
    }

    /**
     * POSTs the same two parameters to the completed endpoint. On success, onSucceed shows
     * "已提交审核", sets "money" to "1" and finishes the screen.
     */
    protected void doQueryChange() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("orderId", orderId);
        params.put("userId", BaseApplication.getUserId_2());
        okHttpModel.post(HttpApi.POST_FINANCE_COMPLETED, params,
                HttpApi.POST_FINANCE_COMPLETED_ID,
                this, this);
    }

    /**
     * POSTs orderId and userId to the grant endpoint. On success, onSucceed shows "支付成功" and
     * finishes the screen.
     */
    protected void doQueryCompleted() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("orderId", orderId);
        params.put("userId", BaseApplication.getUserId_2());
        okHttpModel.post(HttpApi.POST_FINANCE_GRANT, params,
                HttpApi.POST_FINANCE_GRANT_ID,
                this, this);
    }

    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
        // A reply counts as successful only when object and commonality both exist and the status
        // code is "0". Any other code shows the server's error description. A missing object or
        // model shows that description, or an empty toast if commonality is null.
        if (object != null && commonality != null &&
                !StringUtil.isEmpty(commonality.getStatusCode())) {
            if ("0".equals(commonality.getStatusCode())) {
                switch (id) {
                    case HttpApi.POST_FINANCE_INFO_ID:
                        financeMsg = JsonParse.getFinanceInfo(object);
                        if (financeMsg != null) {
                            updateView();
                        }
                        break;
                    case HttpApi.POST_FINANCE_COMPLETED_ID:
                        ToastUtil.showToast(this, "已提交审核");
                        PreferenceUtils.setPrefString(this, "money", "1");
                        finish();
                        break;
                    case HttpApi.POST_FINANCE_GRANT_ID:
                        ToastUtil.showToast(this, "支付成功");
                        finish();
                        break;
                }
            } else {
                ToastUtil.showToast(this, commonality.getErrorDesc());
            }
        } else {
            ToastUtil.showToast(this, "" + (commonality != null ? commonality.getErrorDesc() : ""));
        }
        // This runs after every branch, including those that call finish, so the progress dialog
        // is closed whichever request answered.
        stopProgressDialog();
    }

    /**
     * Fills the screen from financeMsg's order and record list. If getOrder returns null, the
     * whole order block is skipped and those views keep their layout defaults.
     */
    private void updateView() {
        FinanceMsg.Order companyBean = financeMsg.getOrder();
        text_order_service.setText("订单号：" + orderId);
        if (companyBean != null) {
            if (!Utility.isEmpty(companyBean.getCompanyName())) {
                text_name_tv.setText("" + companyBean.getCompanyName());
            } else {
                // Falls back to the "companyName" intent extra. If that extra is absent too, "" +
                // null shows "null".
                text_name_tv.setText("" + getIntent().getStringExtra("companyName"));
            }
            if (!Utility.isEmpty(companyBean.getName())) {
                text_shopName_tv.setText("" + companyBean.getName());
            }
            // Brand and series names are joined with no separator.
            tv_brand.setText(companyBean.getBrandName() + companyBean.getSeriesName());
            text_car_tv.setText("" + companyBean.getCarNumber());
            String checkStates = companyBean.getCheckStatus();
            String join = companyBean.getCompanyJoinStatus();
            // Empty statuses default to "0", so they fall through to "未审核" and "未加盟".
            if (Utility.isEmpty(checkStates))
                checkStates = "0";
            if (Utility.isEmpty(join))
                join = "0";
            String str;
            // The state text is built from three parts. For example, check "2", join "1" and bond
            // true give "已认证,已加盟,已交保障金".
            if ("2".equals(checkStates)) {
                str = "已认证";
            } else if ("3".equals(checkStates)) {
                str = "审核失败";
            } else if ("1".equals(checkStates)) {
                str = "审核中";
            } else {
                str = "未审核";
            }
            if ("1".equals(join)) {
                str = str + ",已加盟,";
            } else {
                str = str + ",未加盟,";
            }
            if (companyBean.getBondStatus()) {
                str = str + "已交保障金";
            } else {
                str = str + "未交保障金";
            }

            text_state.setText("" + str);

            if (Utility.isEmpty(companyBean.getRepairContent())) {
                text_content.setText("其他");
            } else {
                text_content.setText(companyBean.getRepairContent());
            }
            // These three fields are first set from the raw values. Business price and price are
            // rewritten below in plain notation when they are non-empty; expect price keeps its
            // raw text.
            text_price_tv.setText(companyBean.getBusinessPrice() + "元");
            text_timestr_tv.setText(companyBean.getExpectPrice() + "元");
            text_commission_tv.setText(companyBean.getPrice() + "元");

            // Payment type is compared as a string. "0" means online payment. Anything else,
            // including a null that becomes "null", shows offline collection.
            if ("0".equals(companyBean.getPaymentType() + "")) {
                text_pay_tv.setText("线上支付");
            } else {
                text_pay_tv.setText("线下收款");
            }

            if (!Utility.isEmpty(companyBean.getCreateTime() + "")) {
                // createTime is parsed as a long and formatted with DateUtil.FORMAT.
                text_time_tv.setText(DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(companyBean.getCreateTime())));
            }
            // An empty business price hides mRelativeLayout and keeps the raw text set above.
            // Otherwise the value goes through BigDecimal.toPlainString, so "1.5E+2" shows as
            // "150".
            if (Utility.isEmpty(companyBean.getBusinessPrice())) {
                mRelativeLayout.setVisibility(View.GONE);
            } else {
                text_price_tv.setText(new BigDecimal(companyBean.getBusinessPrice()).toPlainString() + "元");
            }
            if (!Utility.isEmpty(companyBean.getPrice())) {
                text_commission_tv.setText(new BigDecimal(companyBean.getPrice()).toPlainString() + "元");
            } else {
                text_commission_tv.setText("0元");
            }
            // For online payment the customer amount shows price. For any other payment type it
            // shows pay. In both cases an empty value shows "0元".
            if (!Utility.isEmpty(companyBean.getPaymentType()) && "0".equals(companyBean.getPaymentType())) {
                if (!Utility.isEmpty(companyBean.getPrice())) {
                    text_price_customer.setText(companyBean.getPrice() + "元");
                } else {
                    text_price_customer.setText("0元");
                }

            } else {
                if (!Utility.isEmpty(companyBean.getPay())) {
                    text_price_customer.setText(companyBean.getPay() + "元");
                } else {
                    text_price_customer.setText("0元");
                }
            }

            // pay and price default to "0" so that the BigDecimal constructors below always
            // receive a number string.
            String pay;
            if (Utility.isEmpty(companyBean.getPay())) {
                pay = "0";
            } else {
                pay = companyBean.getPay();
            }
            String price;
            if (Utility.isEmpty(companyBean.getPrice())) {
                price = "0";
            } else {
                price = companyBean.getPrice();
            }

            // With online payment the share is fixed at 100.00%. Otherwise it is pay divided by
            // price.
            if (!Utility.isEmpty(companyBean.getPaymentType()) && "0".equals(companyBean.getPaymentType())) {
                text_number_shop.setText("占比:100.00%");
            } else {
                // 0元不能做除数 需要在0的时候做判断 不能用异常语句
                if (new BigDecimal(price).signum() == 0) {
                    text_number_shop.setText("占比:0%");
                } else {
                    // For example, pay "30" and price "120" give a quotient of 0.25, which passes
                    // through subLastBit with 4. Multiplying by 100 gives 25, which passes through
                    // subLastBit with 2. The label then reads "占比:" plus that value in plain
                    // notation, plus "%".
                    BigDecimal decimal = BigDecimalUtils.subLastBit(BigDecimalUtils.div(new BigDecimal(pay), new BigDecimal(price)).doubleValue(), 4);
                    BigDecimal bigDecimal = BigDecimalUtils.subLastBit(BigDecimalUtils.mul(decimal, new BigDecimal(100)).doubleValue(), 2);
                    LogUtils.e("bigDecimal=" + bigDecimal);
                    LogUtils.e("decimal=" + decimal);
                    text_number_shop.setText("占比:" + bigDecimal.toPlainString() + "%");
                }
            }
        }
        if (financeMsg != null) {
            // An adapter is created only when there are records; with none, the RecyclerView has
            // no adapter. The activity registers as the adapter's phone listener so the adapter
            // can pass numbers to onSucceeNumberPhone.
            List<FinanceMsg.record_> recordsBeans = financeMsg.getRecords();
            if (recordsBeans != null &&
                    recordsBeans.size() > 0) {
                listAdapter = new FinanceListAdapter(this, recordsBeans);
                listAdapter.setPhoneListener(this);
                mRecyclerView.setAdapter(listAdapter);
            }
        }
    }

    /**
     * On failure or error the progress dialog is closed and nothing else is shown.
     */
    @Override
    public void onFail() {
        stopProgressDialog();
    }

    @Override
    public void onError(Exception e) {
        stopProgressDialog();
    }

    /**
     * Holds the type from the last onSucceeNumberPhone call, so callPhone can pick a number after
     * the permission result returns.
     */
    private int type;

    /**
     * Stores the number under its type, then requests CALL_PHONE with request code 100. A type
     * other than 1 or 2 stores nothing but still requests the permission, and callPhone then dials
     * whatever phone already holds.
     */
    @Override
    public void onSucceeNumberPhone(String object, int type) {
        this.type = type;
        switch (type) {
            case 1:
                mobile = object;
                break;
            case 2:
                phone = object;
                break;
        }

        requestPermission(new String[]{
                Manifest.permission.CALL_PHONE}, 100);

    }

    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        callPhone();
    }

    /**
     * ACTION_CALL dials straight away without opening the dialer, which requires CALL_PHONE. The
     * lint check is suppressed because this method is reached only from permissinSucceed. Type 1
     * dials mobile; any other type dials phone.
     */
    @SuppressLint("MissingPermission")
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (type == 1) {
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);
            startActivity(intent);
        } else {
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }
    }
}
