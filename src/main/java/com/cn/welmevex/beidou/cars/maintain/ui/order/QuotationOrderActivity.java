/*
 * Lets the user submit an estimated repair price for an order. initData fills the header from the
 * OrderInfo extra, or from the OrderMessageEntity extra when that is absent, and keeps the order
 * id and customer phone in fields. Tapping text_msg_tv runs checkData, which passes only a
 * positive number on to doQuery. When the server accepts the quote, onSucceed opens NoticeActivity
 * with both extras and closes this screen. The phone icon leads through DialogUtils and
 * onSucceeNumberPhone to a CALL_PHONE permission request, and permissinSucceed then dials the
 * stored phone.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.Interface.PhoneListener;
import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.OrderInfo;
import com.cn.welmevex.beidou.cars.bean.OrderMessageEntity;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.LastInputEditText;

import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONObject;

public class QuotationOrderActivity extends BaseActivity implements NetWorkListener, TextWatcher,PhoneListener {

    private TextView tv_name_order;
    private TextView text_number_order;
    private TextView text_time_order;
    private TextView text_number;
    private TextView text_brand;
    private LastInputEditText et_content_order;
    private EditText et_price_order;
    private TextView title_text_tv;
    private TextView text_msg_tv;
    private OrderInfo orderInfo;
    private String orderId;
    private String phone;
    private OrderMessageEntity entity;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_quotaton);
        ActivityTaskManager.putActivity("QuotationOrderActivity",this);
    }

    @Override
    protected void initView() {
        title_text_tv = getView(R.id.title);
        et_price_order = getView(R.id.et_price_order);
        et_content_order = getView(R.id.et_content_order);
        text_number_order = getView(R.id.text_number_order);
        text_time_order = getView(R.id.text_time_order);
        tv_name_order = getView(R.id.tv_name_order);
        text_brand = getView(R.id.text_brand);
        text_number = getView(R.id.text_number);
        text_msg_tv = getView(R.id.text_msg_tv);
    }

    @Override
    protected void initData() {
        // Both extras are read, but only one branch below uses each; when orderInfo is null the
        // else branch dereferences entity, so the caller must supply at least one of them.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        entity = (OrderMessageEntity) getIntent().getSerializableExtra("entity");
        title_text_tv.setText("我要报价");
        if (orderInfo!= null){
            orderId = orderInfo.getId();
            phone = orderInfo.getMobile();
            text_number_order.setText("订单编号："+orderId);
            if(!Utility.isEmpty(orderInfo.getCreateTime())){
                // createTime must be a decimal long string, because Long.parseLong throws
                // NumberFormatException on anything else.
                String time = DateUtil.formatDate(DateUtil.FORMAT,Long.parseLong(orderInfo.getCreateTime()));
                text_time_order.setText(""+time);
            }
            tv_name_order.setText(""+orderInfo.getName());
            text_brand.setText(orderInfo.getBrandName()+" "+orderInfo.getSeriesName());
            text_number.setText(""+orderInfo.getCarNumber());
            // An empty repair content pre-fills the editable field with "其他", so doQuery sends
            // that value unless the user edits it.
            et_content_order.setText(String.format("%s",TextUtils.isEmpty(orderInfo.getRepairContent())?"其他":orderInfo.getRepairContent()));
            String conetn = et_content_order.getText().toString().trim();

        }else {
            orderId = entity.getOrderNo();
            phone = entity.getCustomerMobile();
            text_number_order.setText("订单编号："+entity.getOrderNo());
            if (!Utility.isEmpty(entity.getCreateTime()+"")){
                String time = DateUtil.formatDate(DateUtil.FORMAT,Long.parseLong(entity.getCreateTime()+""));
                text_time_order.setText(""+time);
            }
            tv_name_order.setText(""+entity.getCustomerName());
            text_brand.setText(entity.getBrand()+"");
            text_number.setText(""+entity.getCarNumber());
            et_content_order.setText(String.format("%s",TextUtils.isEmpty(entity.getRepairContent())?"其他":entity.getRepairContent()));
        }
    }

    @Override
    protected void initListener() {
        text_msg_tv.setOnClickListener(this);
        getView(R.id.iv_phone).setOnClickListener(this);
        getView(R.id.back).setOnClickListener(this);
        et_price_order.addTextChangedListener(this);
    }


    /**
     * Each rejection shows the same toast and returns before any request. For example, "" fails
     * the empty check, "abc" makes BigDecimal throw, "0" gives 0.0 ≤ 0, and "12.5" reaches
     * doQuery.
     */
    private void checkData() {
        String price = et_price_order.getText().toString().trim();
        if (Utility.isEmpty(price)){
            ToastUtil.showToast(this,"预估维修报价不合法");
            return;
        }else {
            BigDecimal e;
            try {
                e = new BigDecimal(price);
            } catch (NumberFormatException ex) {
                ToastUtil.showToast(this,"预估维修报价不合法");
                return;
            }
            double ePrice =  e.doubleValue();
            if (ePrice <=0){
                ToastUtil.showToast(this,"预估维修报价不合法");
                return;
            }
            doQuery();
        }
    }

    /**
     * 报价订单
     */
    protected void doQuery() {
        // The dialog is closed again in onSucceed, onFail and onError, so every outcome of the
        // post below dismisses it.
        showProgressDialog(false);
        Map<String ,String> params = okHttpModel.getParams();
        params.put("expectPrice",""+et_price_order.getText().toString().trim());
        params.put("orderId", ""+orderId);
        params.put("repairContent", ""+et_content_order.getText().toString().trim());
        params.put("userId", BaseApplication.getUserId_2());
        // Tags the request with ORDER_EXPECT_ID, the id that onSucceed switches on; results come
        // back to this activity as its NetWorkListener.
        okHttpModel.post(HttpApi.POST_EXPECT_ORDER, params, HttpApi.ORDER_EXPECT_ID, this, this);
    }

    @Override
    public void onSucceed(JSONObject response, int what, CommonalityModel commonality) {
        stopProgressDialog();
        // Nothing happens when the response, the model or the status code is missing, apart from
        // closing the dialog. Status "0" is success, and any other code shows the server's
        // errorDesc.
        if (response != null && commonality != null && !StringUtil.isEmpty(commonality.getStatusCode())) {
            if ("0".equals(commonality.getStatusCode())){
                switch (what) {
                    case HttpApi.ORDER_EXPECT_ID:
                        ToastUtil.showToast(this,"报价成功");
                        Intent intent = new Intent(this,NoticeActivity.class);
                        // Both extras are forwarded as received, so one of them may be null.
                        intent.putExtra("orderInfo",orderInfo);
                        intent.putExtra("entity",entity);
                        startActivity(intent);
                        finish();
                        break;
                }
            }else {
                ToastUtil.showToast(this,""+commonality.getErrorDesc());
            }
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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.text_msg_tv:
                checkData();
                break;
            case R.id.iv_phone:
                // Passes this activity as the PhoneListener; onSucceeNumberPhone ignores the
                // number it receives and dials the phone field instead.
                DialogUtils.showDialog(phone,this,1,this);
                break;
            case R.id.back:
                this.finish();
                break;
        }
    }

    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        // The request code is not checked, so any granted permission result dials phone.
        StringUtil.callPhone(phone,this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The hint appears only while the price field is empty and is cleared once any text is
        // typed.
        if (Utility.isEmpty(et_price_order.getText().toString())){
            et_price_order.setHint("请填写预估维修报价");
        }else {
            et_price_order.setHint("");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) { }

    @Override
    public void onSucceeNumberPhone(String object, int type) {
        // Request code 100; on grant, permissinSucceed places the call.
        requestPermission(new String[]{android.Manifest.permission.CALL_PHONE},100);
    }
}
