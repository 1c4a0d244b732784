/*
 * Shows a repair order passed in by intent and lets the technician quote a repair price. Once a
 * price exists, the technician can notify the customer to collect the car. The order arrives
 * either as an OrderInfo or as an OrderMessageEntity extra. initData copies orderId, phone and
 * price from whichever one is present, then picks the "no price" or the "has price" layout. A
 * quote goes through checkData, then a confirm dialog, then doQuery. The pickup button calls
 * doQueryOrder. Both replies come back through onSucceed and are told apart by request id.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.order;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.Interface.PhoneListener;
import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.OrderInfo;
import com.cn.welmevex.beidou.cars.bean.OrderMessageEntity;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerHomeTabActivity;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.LastInputEditText;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 上传报价
 */

public class NoticeActivity extends BaseActivity implements NetWorkListener, TextWatcher,PhoneListener {

    private EditText et_price_order;
    private TextView title_text_tv, text_number_order, text_time_order, tv_name_order, text_brand, text_number, text_msg_tv,tv_maintenancePrice;
    private TextView tv_notce,bt_surePrice;
    private RelativeLayout rl_nohasPrice,rl_hasPrice;
    /**
     * phone feeds the call dialog and the dial. price is only filled from OrderInfo and decides
     * which layout initData shows.
     */
    private String phone,price;
    private LinearLayout ll_notifiGetCar;
    /**
     * When both extras are present, OrderInfo takes precedence and the entity is ignored.
     */
    private OrderInfo orderInfo;
    private OrderMessageEntity entity;
    private LastInputEditText et_content_order;
    /**
     * Starts as the plain "orderId" extra. It is then replaced by the id from OrderInfo or the
     * order number from the entity, and it is sent with both requests.
     */
    private String orderId;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registers under the name "NoticeActivity" in ActivityTaskManager so other screens can
        // find it by that name.
        setContentView(R.layout.activity_notice);
        ActivityTaskManager.putActivity("NoticeActivity", this);
    }

    @Override
    protected void initView() {
        // Looks up every view that initData and the listeners use. initData writes to these
        // fields, so it has to run after this method.
        rl_nohasPrice=(RelativeLayout) getView(R.id.rl_nohasPrice);
        rl_hasPrice=(RelativeLayout) getView(R.id.rl_hasPrice);
        ll_notifiGetCar=(LinearLayout) getView(R.id.ll_notifiGetCar);
        tv_notce=(TextView) getView(R.id.tv_notce);
        title_text_tv = (TextView) getView(R.id.title);
        et_price_order = (EditText) getView(R.id.et_price_order);
        et_content_order = (LastInputEditText) getView(R.id.et_content_order);
        text_number_order = (TextView) getView(R.id.text_number_order);
        text_time_order = (TextView) getView(R.id.text_time_order);
        tv_name_order = (TextView) getView(R.id.tv_name_order);
        text_brand = (TextView) getView(R.id.text_brand);
        text_number = (TextView) getView(R.id.text_number);
        text_msg_tv = (TextView) getView(R.id.text_msg_tv);
        bt_surePrice = (TextView) getView(R.id.bt_surePrice);
        tv_maintenancePrice = (TextView) getView(R.id.tv_maintenancePrice);

    }

    @Override
    protected void initData() {
        orderId=getIntent().getStringExtra("orderId");
        title_text_tv.setText("报价取车");
        // OrderInfo carries a price. OrderMessageEntity is what PickOrderActivity sends under
        // "entity" after an order is accepted, and it carries no price.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        entity = (OrderMessageEntity) getIntent().getSerializableExtra("entity");
        if (orderInfo != null) {
            orderId=orderInfo.getId();
            phone=orderInfo.getMobile();
            price=orderInfo.getPrice();
            text_number_order.setText("订单号：" + orderId);
            if (!Utility.isEmpty(orderInfo.getCreateTime())) {
                // createTime is a numeric string. It is parsed to a long and formatted with
                // DateUtil.FORMAT.
                String time = DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(orderInfo.getCreateTime()));
                text_time_order.setText("" + time);
            }
            tv_name_order.setText("" + orderInfo.getName());
            text_brand.setText(orderInfo.getBrandName() + " " + orderInfo.getSeriesName());
            text_number.setText("" + orderInfo.getCarNumber());
            // An empty repair content is shown as "其他".
            et_content_order.setText(String.format("%s",TextUtils.isEmpty(orderInfo.getRepairContent())?"其他":orderInfo.getRepairContent()));
        } else if (entity != null) {
            orderId=entity.getOrderNo();
            phone=entity.getCustomerMobile();
            text_number_order.setText("订单编号：" + orderId);
            if (!Utility.isEmpty(entity.getCreateTime() + "")) {
                String time = DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(entity.getCreateTime() + ""));
                text_time_order.setText("" + time);
            }
            tv_name_order.setText("" + entity.getCustomerName());
            text_brand.setText(entity.getBrand() + "");
            text_number.setText("" + entity.getCarNumber());
            et_content_order.setText(String.format("%s",TextUtils.isEmpty(entity.getRepairContent())?"其他":entity.getRepairContent()));
            // On the accepted-order path the call dialog opens straight away. This activity is
            // passed as the PhoneListener, so the dialog's callback lands in onSucceeNumberPhone.
            DialogUtils.showDialogPhone(phone,NoticeActivity.this,1,NoticeActivity.this);
        }
        // price is only set in the OrderInfo branch. Example: "0" parses to 0.0 and shows the
        // quote form. "150" shows "¥150" together with the pickup row.
        if(Utility.isEmpty(price)||Double.parseDouble(price)<=0){
            rl_nohasPrice.setVisibility(View.VISIBLE);
            rl_hasPrice.setVisibility(View.GONE);
            ll_notifiGetCar.setVisibility(View.GONE);
        }else{
            tv_maintenancePrice.setText("¥"+price);
            rl_nohasPrice.setVisibility(View.GONE);
            rl_hasPrice.setVisibility(View.VISIBLE);
            ll_notifiGetCar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        // iv_phone reopens the call dialog and bt_surePrice starts price validation. tv_notce
        // sends the pickup notice, and typing in the price field toggles its hint.
        getView(R.id.iv_phone).setOnClickListener(this);
        getView(R.id.back).setOnClickListener(this);
        et_price_order.addTextChangedListener(this);
        tv_notce.setOnClickListener(this);
        bt_surePrice.setOnClickListener(this);
    }

    /**
     * Validates the typed price before the confirm dialog; this local price hides the field of the
     * same name. Example: "" gives the fill-in toast, and "0.05" or "abc" (which parses to -1)
     * gives the invalid toast. "0.1" opens the dialog.
     */
    private void checkData(){
        String price=et_price_order.getText().toString().trim();
        if (Utility.isEmpty(price)){
            ToastUtil.showToast(NoticeActivity.this,"请填写维修价格");
        }else if (parsePrice(price)<0.1){
            ToastUtil.showToast(NoticeActivity.this,"维修价格不合法");
        }else {
            showDialogSurePrice(NoticeActivity.this,price);
        }
    }

    /**
     * BigDecimal also accepts exponent forms, so "1e2" gives 100.0. Any text it rejects maps to
     * -1, which checkData treats as below the 0.1 minimum.
     */
    private static double parsePrice(String price){
        try {
            return new BigDecimal(price).doubleValue();
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * 报价提交接口
     */
    protected void doQuery() {
        // Reads the price and repair content from their fields at send time. Appending "" turns a
        // null orderId into the text "null". The reply arrives in onSucceed with id
        // ORDER_PRICE_ID.
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("price", et_price_order.getText().toString().trim()+"");
        params.put("orderId", orderId+"");
        params.put("repairContent", et_content_order.getText().toString().trim()+"");
        params.put("userId", BaseApplication.getUserId_2());
        okHttpModel.post(HttpApi.POST_PRICE_ORDER, params, HttpApi.ORDER_PRICE_ID, this, this);
    }

    /**
     * 维修确认接口
     */
    protected void doQueryOrder() {
        // Posts the pickup notice for this order and user. The reply arrives in onSucceed with id
        // ORDER_CHECK_FIX.
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("orderId", orderId+"");
        params.put("userId", BaseApplication.getUserId_2());
        okHttpModel.post(HttpApi.POST_CHECK_FIX, params, HttpApi.ORDER_CHECK_FIX, this, this);
    }

    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
        // The progress dialog is closed first, so it disappears even when the reply is ignored by
        // the check below.
        stopProgressDialog();
        if (object == null || commonality == null || StringUtil.isEmpty(commonality.getStatusCode())) {
            return;
        }
        // Status "0" means success. Any other code shows the server's error description as a toast
        // and leaves the screen unchanged.
        if ("0".equals(commonality.getStatusCode())) {
            switch (id) {
                case HttpApi.ORDER_PRICE_ID: {
                    // Shows the quoted price and switches to the same has-price layout that
                    // initData uses when the order already had a price.
                    tv_maintenancePrice.setText("¥"+et_price_order.getText().toString().trim());
                    rl_nohasPrice.setVisibility(View.GONE);
                    rl_hasPrice.setVisibility(View.VISIBLE);
                    ll_notifiGetCar.setVisibility(View.VISIBLE);
                }
                break;
                case HttpApi.ORDER_CHECK_FIX: {
                    ToastUtil.showToast(NoticeActivity.this, "已通知客户取车");
                    // Removes the pick-order screen from the task manager and posts the string
                    // event "接单成功" on the default EventBus, then leaves through isfinish.
                    ActivityTaskManager.removeActivity("PickOrderActivity");
                    EventBus.getDefault().post("接单成功");
                    isfinish();
                }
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

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_phone:{
                DialogUtils.showDialogPhone(phone,NoticeActivity.this,1,NoticeActivity.this);
            }
            break;
            case R.id.bt_surePrice:{
                checkData();
            }
            break;
            case R.id.tv_notce:{
                //确认
                doQueryOrder();
            }
            break;
            // As the last case, back needs no break.
            case R.id.back:{
                isfinish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // The back key is consumed (the method returns true) and routed through isfinish; every
        // other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isfinish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    public void isfinish() {
        // If no activity named "ManagerHomeTabActivity" is registered, starts it with the stored
        // "login.role" (default 1). It then always finishes this screen.
        boolean isExist = BaseApplication.activityTaskManager.containsName("ManagerHomeTabActivity");
        if (!isExist) {
            ManagerHomeTabActivity.start(NoticeActivity.this, PreferenceUtils.getPrefInt(this,"login.role",1));
        }
        finish();
    }

    @Override
    public void permissinSucceed(int requestCode) {
        super.permissinSucceed(requestCode);
        // The only permission requested here is CALL_PHONE (code 100), so a grant leads straight
        // to dialing the customer's phone.
        StringUtil.callPhone(phone, NoticeActivity.this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the "请填写维修价格" hint only while the field is empty.
        if (Utility.isEmpty(et_price_order.getText().toString())){
            et_price_order.setHint("请填写维修价格");
        }else {
            et_price_order.setHint("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onSucceeNumberPhone(String number, int type) {
        //获取拨打电话权限
        requestPermission(new String[]{Manifest.permission.CALL_PHONE}, 100);//动态获取拨打电话权限
    }

    /**
     * 报价后确认弹框
     */
    public void showDialogSurePrice(Context mContext,String price) {
        // Confirm dialog for an already validated price. Confirm sends doQuery and closes the
        // dialog; cancel only closes it.
        final Dialog dialog = new Dialog(mContext);
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout_sure_price, null);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        dialog.setContentView(convertView);
        TextView text_cancel = convertView.findViewById(R.id.cancel);
        TextView message =convertView.findViewById(R.id.message);
        // For example, "120" is shown as "维修价格为  ¥120元".
        message.setText("维修价格为  ¥"+price+"元");
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        convertView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doQuery();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
