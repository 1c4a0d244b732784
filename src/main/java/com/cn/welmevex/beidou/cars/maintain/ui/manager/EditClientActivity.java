/*
 * Edits one customer's name, mobile number, licence plate and car model, then posts the change to
 * the server and hands the updated customer back to the caller. The starting values come from one
 * of two intent extras: a MyClientEntity, which is preferred for name, phone and model, or a
 * ClientDetailsEntity, the only source for the plate. Plate entry uses a custom KeyboardUtils
 * keyboard instead of the system soft input. A new model arrives through getCarInfo from
 * CarBrandInfoActivity. The confirm button runs checkParameter, which validates, builds the
 * request and posts it; onSucceed applies the edits to mClientEntity and finishes with result code
 * 200.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.CarBrandSubInfo;
import com.cn.welmevex.beidou.cars.bean.ClientDetailsEntity;
import com.cn.welmevex.beidou.cars.bean.MyClientEntity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.carinfo.CarBrandInfoActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.view.BlueTitleView;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.KeyBoardUtil;
import com.cn.renmeto.KeyboardUtils;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.RegexUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.Utility;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditClientActivity extends BaseActivity implements NetWorkListener,CarBrandInfoActivity.GetInfoListener, BlueTitleView.TitleBack {
    private EditText et_name;
    private EditText et_phone;
    private TextView text_carName;
    /**
     * Stays null until the brand picker delivers a selection through getCarInfo; only then are
     * brand, model and series fields sent and copied into mClientEntity.
     */
    private CarBrandSubInfo carBrandSubInfo;
    private EditText et_carNo;

    /**
     * Detail-screen source of the customer; read for the plate and car id, and for name, phone and
     * model only when mClientEntity is absent.
     */
    private ClientDetailsEntity entity;
    /**
     * List-screen source of the customer; when present it takes priority for id, carId and display
     * values, and it is the object returned to the caller.
     */
    private MyClientEntity mClientEntity;


    private LinearLayout mLinearLayout1,mLinearLayout;
    private RelativeLayout rlBack;
    private NestedScrollView mNestedScrollView;
    /**
     * Created lazily on the first touch of the plate field and reused afterwards, so its null
     * state means the plate keyboard has never been opened.
     */
    private KeyboardUtils keyboardUtil;// car plate keyboard

    private TextView title_text_tv;
    private TextView rightTv;
    private RelativeLayout rightLayout;



    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.edit_activity);
        ActivityTaskManager.putActivity("EditClientActivity", this);

    }

    @Override
    protected void initView() {

        rlBack = (RelativeLayout) getView(R.id.back);

        rightTv = (TextView) getView(R.id.rightTv);

        mLinearLayout1 = (LinearLayout) getView(R.id.ll_bg);

        mNestedScrollView = (NestedScrollView) getView(R.id.mNestedScrollView);
        // The view with id mLinearLayout1 is stored in field mLinearLayout, and that view's click
        // opens the brand picker in onClick; mLinearLayout1 holds ll_bg.
        mLinearLayout =  (LinearLayout) getView(R.id.mLinearLayout1);

        title_text_tv = (TextView) getView(R.id.title);
        rightLayout = (RelativeLayout)getView(R.id.rightLayout);

        et_name = (EditText) getView(R.id.et_name);
        et_phone = (EditText) getView(R.id.et_phone);
        et_carNo = (EditText)getView(R.id.et_carNo);
        text_carName = (TextView)getView(R.id.text_carName);
        rlBack.setOnClickListener(this);
        rightLayout.setOnClickListener(this);

        mLinearLayout.setOnClickListener(this);
        // Registers this activity through the picker's static setter, so the model chosen there
        // comes back through getCarInfo rather than through an activity result.
        CarBrandInfoActivity.setListener(this);
        rightLayout.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {

        title_text_tv.setText("更改客户信息");
        rightTv.setText("确定");
        rightTv.setTextColor(Color.parseColor("#3377E1"));

        // Name and phone are given cursors at their ends so typing appends; the model text joins
        // brand and series, with a missing part shown as empty.
        mClientEntity = (MyClientEntity) getIntent().getSerializableExtra("mClientEntity");
        entity = (ClientDetailsEntity) getIntent().getSerializableExtra("entity");
        if (mClientEntity != null) {
            et_name.setText(mClientEntity.getCustomerName() + "");
            et_phone.setText(mClientEntity.getCustomerMobile() + "");
            if (!Utility.isEmpty(mClientEntity.getCustomerName())) {
                et_name.setSelection(mClientEntity.getCustomerName().length());
            }
            if (!Utility.isEmpty(mClientEntity.getCustomerMobile())) {
                et_phone.setSelection(mClientEntity.getCustomerMobile().length());
            }
            text_carName.setText((TextUtils.isEmpty(mClientEntity.getBrand())?"":mClientEntity.getBrand()) + (TextUtils.isEmpty(mClientEntity.getSeries())?"":mClientEntity.getSeries()));
        }else {
            if (entity != null) {
                et_name.setText(entity.getCustomer().getName() + "");
                et_name.setSelection(et_name.getText().toString().length());
                et_phone.setText(entity.getCustomer().getMobile() + "");
                et_phone.setSelection(et_phone.getText().toString().length());
                text_carName.setText((TextUtils.isEmpty(entity.getCar().getBrandName()) ? "" : entity.getCar().getBrandName()) + (TextUtils.isEmpty(entity.getCar().getModelName()) ? "" : entity.getCar().getModelName()));

            }
        }

        // The plate is filled only from the detail entity, even when mClientEntity supplied the
        // other fields.
        if(entity != null){
            et_carNo.setText(entity.getCar().getCarNumber());
            if(!Utility.isEmpty(entity.getCar().getCarNumber())){
                et_carNo.setSelection(entity.getCar().getCarNumber().length());
            }
        }
    }

    @Override
    protected void initListener() {

        // Every touch hides the system input for the plate field and shows the plate keyboard; the
        // first touch also builds it and switches it to its letter and symbol layout.
        et_carNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                et_carNo.setVisibility(View.VISIBLE);
                KeyBoardUtil.hide(et_carNo);
                try {
                    if (keyboardUtil == null) {
                        keyboardUtil = new KeyboardUtils(EditClientActivity.this, et_carNo);
                        keyboardUtil.hideSoftInputMethod();
                        keyboardUtil.showKeyboard();
                        keyboardUtil.changeKeyboard(true);// 字母 符号键盘切换
                    } else if (!keyboardUtil.isShow()) {
                        keyboardUtil.showKeyboard();
                    }
                }catch (NullPointerException e){

                }

                // Returning false lets the EditText still handle the touch itself, for example to
                // place the cursor.
                return false;
            }
        });

        // Any scroll of the form closes the plate keyboard if it is showing, so it does not stay
        // over content that moved.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (null != keyboardUtil) {
                    if (keyboardUtil.isShow()) {
                        keyboardUtil.hideKeyboard();
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back:
                intent = new Intent();
                // Back also returns result 200 with mClientEntity, unchanged because edits are
                // applied only after a successful save.
                intent.putExtra("mClientEntity", mClientEntity);
                setResult(200, intent);
                finish();
                break;
            case R.id.rightLayout:
                checkParameter();
                break;
            case R.id.mLinearLayout1:
                if (null != keyboardUtil) {
                    if (keyboardUtil.isShow()) {
                        keyboardUtil.hideKeyboard();
                    }
                }
                intent = new Intent(EditClientActivity.this, CarBrandInfoActivity.class);
                startActivity(intent);
                break;

            default:
                break;

        }

    }

    /**
     * Validates the form in order, stopping at the first failure with a toast, then builds
     * customerJson and posts it; no request is sent while any check fails.
     */
    private void checkParameter() {
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String carNo = et_carNo.getText().toString().trim();
        String carName = text_carName.getText().toString().trim();

        if (Utility.isEmpty(name)) {
            OtherUtilities.showToastText("请输入客户姓名");
            return;
        }else if(name.length()>6){
            OtherUtilities.showToastText("客户姓名最大支持6位");
            return;
        }
        if(Utility.isEmpty(phone)){
            OtherUtilities.showToastText("手机号码不能为空");
            return;
        }else if (!RegexUtils.checkMobile(phone)) {
            OtherUtilities.showToastText("请输入有效联系电话");
            return;
        }


        if (Utility.isEmpty(carNo)) {
            OtherUtilities.showToastText("请输入有效车牌号");
            return;
        }else if(carNo.length()<6){
            OtherUtilities.showToastText("请输入有效车牌号");
            return;
        }


        JSONObject jsonObject = new JSONObject();
        try {

            // The customer id comes from mClientEntity when present, otherwise from the detail
            // entity; with neither extra, no id is put.
            if (mClientEntity!=null){
                jsonObject.put("id", mClientEntity.getCustomerId());
            }else {
                if (entity != null) {
                    jsonObject.put("id", entity.getCustomer().getId());
                }
            }

            // The car model fields are sent only when the user picked a new model here; otherwise
            // the server request carries no brand data.
            if (carBrandSubInfo != null) {
                jsonObject.put("brandId", carBrandSubInfo.getBrandId());
                jsonObject.put("brandName", carBrandSubInfo.getBrandName());
                jsonObject.put("modelId", carBrandSubInfo.getId());
                jsonObject.put("modelName", carBrandSubInfo.getName());
                jsonObject.put("seriesId", carBrandSubInfo.getSubId());
                jsonObject.put("seriesName", carBrandSubInfo.getSubName());
            }

            jsonObject.put("carNo", carNo);
            jsonObject.put("mobile", phone);
            jsonObject.put("name", name);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The progress dialog shown here is closed by onSucceed, onFail or onError, whichever
        // answers the post.
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("customerJson", jsonObject.toString());

        // carId follows the same source priority as the customer id.
        if (mClientEntity != null) {
            params.put("carId", mClientEntity.getCarId());
        }else {
            if (entity != null) {
                params.put("carId", entity.getCar().getId());
            }
        }
        // UPDATE_ID is the request id that comes back to onSucceed for this post.
        okHttpModel.post(HttpApi.POST_UPDATE_URL, params, HttpApi.UPDATE_ID, this, this);
    }


    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {

        stopProgressDialog();
        // Any status other than "0", including a non-empty error code, only closes the dialog; the
        // screen stays open with no message.
        if (object == null || commonality == null || StringUtil.isEmpty(commonality.getStatusCode())) {
            return;
        }
        if ("0".equals(commonality.getStatusCode())) {
            OtherUtilities.showToastText("修改成功!");
            // The in-memory entity is changed only after the server accepted the update. The same
            // object is what gets returned to the caller.
            if (mClientEntity != null) {
                if (carBrandSubInfo != null) {
                    mClientEntity.setBrand(carBrandSubInfo.getBrandName());
                    mClientEntity.setSeries(carBrandSubInfo.getSubName());
                    mClientEntity.setLogo(carBrandSubInfo.getLogo());
                }
                mClientEntity.setCustomerName(et_name.getText().toString().trim());
                mClientEntity.setCustomerMobile(et_phone.getText().toString().trim());
                mClientEntity.setCarNumber(et_carNo.getText().toString().trim());
            }
            Intent intent = new Intent();
            // When the screen was opened from the detail entity, mClientEntity is null and the
            // caller receives a null extra.
            intent.putExtra("mClientEntity", mClientEntity);

            setResult(200, intent);
            finish();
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
     * Called with the model chosen in CarBrandInfoActivity; stores it for checkParameter and
     * onSucceed and shows brand plus series name, treating empty parts as blank.
     */
    @Override
    public void getCarInfo(CarBrandSubInfo carBrandSubInfo) {
        this.carBrandSubInfo = carBrandSubInfo;
        if(this.carBrandSubInfo != null){
            text_carName.setText((Utility.isEmpty(this.carBrandSubInfo.getBrandName())?"":this.carBrandSubInfo.getBrandName()) + (Utility.isEmpty(this.carBrandSubInfo.getSubName())?"":this.carBrandSubInfo.getSubName()) );
        }
    }

    /**
     * Title-bar back only finishes, without setting a result, unlike the back view handled in
     * onClick.
     */
    @Override
    public void back() {
        finish();
    }
}
