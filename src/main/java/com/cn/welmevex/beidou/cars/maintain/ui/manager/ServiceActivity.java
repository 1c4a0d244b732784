/*
 * Shows the details of one service-fee order passed in as a ServiceInfo extra and, when opened
 * with type "1", lets the user submit that order for review. initData fills the text views and
 * keeps the order id. The t1 view is hidden for any other type, so only type "1" can reach the
 * confirmation dialog. Confirming the dialog runs doQuery, which posts the order id with the user
 * id. onSucceed closes the screen once the server answers with status code "0".
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.ServiceInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;

import java.util.Map;

import org.json.JSONObject;

public class ServiceActivity extends BaseActivity implements NetWorkListener {
    private TextView titleText;
    /**
     * t1 acts as the submit button. t2 to t8 show, in order, company name, creation time, price,
     * commission, and account name, number and bank.
     */
    private TextView t1, t2, t3, t4, t5, t6, t7;
    private ServiceInfo serviceInfo;
    private String orderId;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.acivity_service);

    }

    @Override
    protected void initView() {
        titleText = (TextView) getView(R.id.title);


        t1 = (TextView) getView(R.id.text_sumber_tv);
        t2 = (TextView) getView(R.id.text_name_tv);
        t3 = (TextView) getView(R.id.text_time_tv);
        t4 = (TextView) getView(R.id.text_actual_tv);
        t5 = (TextView) getView(R.id.text_price_tv);
        t6 = (TextView) getView(R.id.text_bankName_tv);
        t7 = (TextView) getView(R.id.text_bankNumber_tv);
        t8 = (TextView) getView(R.id.text_bank_tv);

    }

    private TextView t8;

    @Override
    protected void initData() {
        titleText.setText("订单详情");
        String type = getIntent().getStringExtra("type");
        serviceInfo = (ServiceInfo) getIntent().getSerializableExtra("info");
        // Any type other than "1", including a missing extra, hides the submit view.
        if (!"1".equals(type)) {
            t1.setVisibility(View.GONE);
        }
        if (serviceInfo != null) {
            // The id is kept so doQuery can send it later; it stays null when no info extra was
            // passed.
            orderId = serviceInfo.getId();
            t2.setText("" + serviceInfo.getCompanyName());
            // createTime is parsed as a long for DateUtil.formatDate; a value holding anything but
            // digits makes Long.parseLong throw.
            if (!Utility.isEmpty(serviceInfo.getCreateTime())) {
                t3.setText(DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(serviceInfo.getCreateTime())));
            }
            // Amounts get a leading space and yen sign, and the concatenation prints "null" for a
            // missing value.
            t5.setText(" ¥" + serviceInfo.getCommission());
            t4.setText(" ¥" + serviceInfo.getPrice());
            t6.setText("" + serviceInfo.getAccountName());
            t7.setText("" + serviceInfo.getAccountNo());
            t8.setText("" + serviceInfo.getAccountBank());
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
        t1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first, then this switch handles the submit view and the back
        // view.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_sumber_tv:
                showDialogPay("确认审核？");
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the review request with operator always "1". The concatenation sends a missing orderId
     * as the text "null". The reply reaches onSucceed with what set to ORDER_CHECK_ID.
     */
    protected void doQuery() {

        showProgressDialog(false);
        Map<String, String> map = okHttpModel.getParams();
        map.put("userId", BaseApplication.getUserId_2());
        map.put("orderId", "" + orderId);
        map.put("operator", "1");
        okHttpModel.post(HttpApi.POST_CHECK_ORDER, map, HttpApi.ORDER_CHECK_ID, this, this);
    }
    @Override
    public void onSucceed(JSONObject response, int what, CommonalityModel commonality) {
        stopProgressDialog();
        // A missing response, model or status code ends the call, and the error text is shown only
        // when the model exists.
        if (response == null || commonality == null || StringUtil.isEmpty(commonality.getStatusCode())) {
            if (commonality != null) {
                ToastUtil.showToast(this, "" + commonality.getErrorDesc());
            }
            return;
        }
        // Status "0" means success, and only the review request then closes the screen; any other
        // status shows the server's error text.
        if ("0".equals(commonality.getStatusCode())) {
            switch (what) {
                case HttpApi.ORDER_CHECK_ID:
                    ToastUtil.showToast(this, "审核已提交");
                    finish();
                    break;
            }
        } else {
            ToastUtil.showToast(this, "" + commonality.getErrorDesc());
        }
    }

    @Override
    public void onFail() {
        stopProgressDialog();
    }

    @Override
    public void onError(Exception e) {
        stopProgressDialog();
    }

    /**
     * Builds a two-button confirmation dialog from dialog_layout1 with no window title. Cancel
     * only dismisses it; confirm sends the request and then dismisses.
     */
    public void showDialogPay(String meg) {
        final Dialog builder = new Dialog(this);
        final View view = LayoutInflater.from(ServiceActivity.this).inflate(R.layout.dialog_layout1, null);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(view);
        TextView searchTypeTV = (TextView) view.findViewById(R.id.title);
        searchTypeTV.setText("温馨提示");
        TextView model_te_tv = (TextView) view.findViewById(R.id.message);
        model_te_tv.setText("" + meg);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doQuery();
                builder.dismiss();
            }
        });
        builder.show();
    }
}
