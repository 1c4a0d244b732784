/*
 * Runs sign-up for three roles picked in a radio group: role "1" with a company form (legal
 * person, contact phone, opening and closing times, a picked address), role "2" with only the
 * basic fields, and role "3" with a referrer ID sent to a separate endpoint. An SMS code is
 * requested first; a successful send starts a 60-second countdown on the send button, and an SMS
 * content observer copies incoming message content into the code field. The address comes from a
 * location picker opened for a result and is then reverse-geocoded asynchronously into the address
 * text. Every network call reports to one shared listener that dispatches by request id, and a
 * successful registration caches the user, binds a push alias for role 1, loads maintenance types
 * and opens the home tab screen before finishing.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.login;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.cn.activity.BaseActivity;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.bean.EmployeeInfo;
import com.cn.welmevex.beidou.cars.bean.MaintainTypeInfo;
import com.cn.welmevex.beidou.cars.bean.UserLoginInfo;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainType;
import com.cn.welmevex.beidou.cars.maintain.ui.location.LocationActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerHomeTabActivity;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.zalrovo.NumberPickerListener;
import com.cn.system.SmsObserver;
import com.cn.renmeto.ACache;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.LogUtils;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.DialogNumber;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 注册页面
 */
public class UserRegisterActivity extends BaseActivity implements View.OnClickListener, NumberPickerListener, GeocodeSearch.OnGeocodeSearchListener {

    private EditText moblieNoEditText = null;
    private EditText verifyCodeEditText = null;
    private TextView getVerifyCodeButton = null;
    private CheckBox checkBox = null;
    private TextView registerButton = null;
    /**
     * Phone number last read from the phone field; the send-code click, register and registerType
     * each re-read and trim it before use, so it is never taken as current without a fresh read.
     */
    private String moblieNoStr = null;
    private TextView tvRegisterProtocol;
    private EditText userNameEditText = null;
    private RadioGroup userTypeRadioGroup = null;
    private RadioButton managerRadioButton = null;
    private RadioButton employeeRadioButton = null;
    private LinearLayout managerLayout;
    private EditText legalPerson;
    private EditText moblieLegalPerson;
    private EditText companyName;
    private TextView selectOpenTime;
    private TextView selectEndTime;
    private TextView address;
    private DialogNumber mDialogNumber;
    private ACache aCache;
    private GeocodeSearch geocoderSearch;
    /**
     * Place returned by the location picker; set in onActivityResult and read by both register
     * paths for province, city and county, and by the role "1" path for longitude and latitude, so
     * it stays null until a place is picked.
     */
    private PoiItem poiItem;
    /**
     * Referrer ID input, checked and sent only on the role "3" path; its text is sent as typed,
     * without trimming.
     */
    private EditText et_code;
    /**
     * Container shown only while role "3" is selected, which is why the referrer field is only
     * checked on that path.
     */
    private LinearLayout mLinearLayout;
    /**
     * Kept as a field so onDestroy can unregister the same observer instance registered in
     * initData.
     */
    private SmsObserver smsObserver;

    /**
     * These ids route each response in httpListener. Salesman registration uses
     * HttpApi.Register_ID (100032) instead.
     */
    private static final int USER_REGISTER = 15;
    private static final int GET_VERIFY_CODE = 16;
    private static final int GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE = 17;
    /**
     * Role code sent as "role": "1", "2" or "3", set by the radio group listener; onClick uses "3"
     * to choose registerType over register.
     */
    private String userType;
    /**
     * Mirrors the agreement check box; starts true, so only unchecking the box blocks
     * registration.
     */
    private boolean isProtocol = true;

    /**
     * Created in initData with 60000 ms total and 1000 ms steps, and started only after the server
     * accepts a send-code request.
     */
    private TimeCount time;
    /**
     * Tells onSucceeNumberPicker which field the shared picker dialog fills: 1 for the opening
     * time, 2 for the closing time. The listener's own "what" parameter is a request id and hides
     * this field inside the listener.
     */
    private int what;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.user_register_activity);
        // Registers this screen under a string key so other code can reach it through the task
        // manager.
        ActivityTaskManager.putActivity("UserRegisterActivity", this);
        aCache = ACache.get(this);
    }

    @Override
    protected void initView() {
        et_code = (EditText) getView(R.id.et_code);
        mLinearLayout = (LinearLayout) getView(R.id.mLinearLayout);
        // Two lookup styles are mixed here; both return views from the layout set in init.
        registerButton = (TextView) findViewById(R.id.register_button);
        tvRegisterProtocol = (TextView) findViewById(R.id.tv_register_protocol);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        moblieNoEditText = (EditText) findViewById(R.id.moblie_no_edittext);
        verifyCodeEditText = (EditText) findViewById(R.id.verifiction_code);
        getVerifyCodeButton = (TextView) findViewById(R.id.get_verifiction_code);
        userNameEditText = (EditText) findViewById(R.id.username_edittext);
        userTypeRadioGroup = (RadioGroup) findViewById(R.id.user_type_radiogroup);
        managerRadioButton = (RadioButton) findViewById(R.id.manager_radio_button);
        employeeRadioButton = (RadioButton) findViewById(R.id.employee_radio_button);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(getTitle().toString());

        managerLayout = (LinearLayout) findViewById(R.id.managerLayout);
        legalPerson = (EditText) findViewById(R.id.legalPerson);
        moblieLegalPerson = (EditText) findViewById(R.id.moblieLegalPerson);
        companyName = (EditText) findViewById(R.id.companyName);
        selectOpenTime = (TextView) findViewById(R.id.select_open_time);
        selectEndTime = (TextView) findViewById(R.id.select_end_time);
        address = (TextView) findViewById(R.id.address);

        // 初始化解析对象
        geocoderSearch = new GeocodeSearch(this);
        // 设置回调监听
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    protected void initData() {
        // performClick checks the role "1" button, which fires the radio group listener only if
        // initListener has already attached it; setting userType right after keeps the default at
        // "1" either way.
        managerRadioButton.performClick();
        userType = "1";

        // Enables the send-code button only while the phone field holds text.
        moblieNoEditText.addTextChangedListener(new MyVreifyTextWatcher());
        getVerifyCodeButton.setText(R.string.sms_login_send_verifiction_code);
        getVerifyCodeButton.setTextSize(15);

        // The observer fills the code field with whatever non-empty content it reports; an empty
        // result leaves a typed code in place.
        smsObserver = new SmsObserver(this, new Handler(), new SmsObserver.SmsListener() {
            @Override
            public void onResult(String smsContent) {
                if (!TextUtils.isEmpty(smsContent)) {
                    verifyCodeEditText.setText(smsContent);
                }
            }
        });
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);

        // With 60000 ms and a 1000 ms interval, onTick runs about once a second, showing 60s or
        // 59s first and counting down to 1s before onFinish restores the label.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void initListener() {
        registerButton.setOnClickListener(this);
        tvRegisterProtocol.setOnClickListener(this);
        getVerifyCodeButton.setOnClickListener(this);
        selectOpenTime.setOnClickListener(this);
        selectEndTime.setOnClickListener(this);
        address.setOnClickListener(this);
        // Tracks the box state in isProtocol so both register paths can read it without touching
        // the view.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isProtocol = isChecked;
            }
        });
        // Each case sets the role code and which extra section is visible: the company form only
        // for "1", the referrer section only for "3", neither for "2".
        userTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.manager_radio_button:
                        userType = "1";
                        managerLayout.setVisibility(View.VISIBLE);
                        mLinearLayout.setVisibility(View.GONE);
                        break;
                    case R.id.employee_radio_button:
                        userType = "2";
                        managerLayout.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.GONE);
                        break;
                    case R.id.salesman_radio_button:
                        userType = "3";
                        managerLayout.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_open_time:
                // Both time fields share one picker dialog, so the target field is set before the
                // dialog opens.
                what = 1;
                showNPVDialog();
                break;
            case R.id.select_end_time:
                what = 2;
                showNPVDialog();
                break;
            case R.id.address:
                // Opens the location picker, first asking for coarse location permission when it
                // is not yet granted.
                checkPermissions();
                break;
            case R.id.get_verifiction_code:
                // Before asking for a code, the network, the user name and the phone format are
                // checked in that order, and the first failure shows a message and stops.
                if (!OtherUtilities.checkInternetConnection(this)) {
                    OtherUtilities.showToastText(getString(R.string.error_please_check_network));
                } else {
                    String userNameStr = userNameEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(userNameStr)) {
                        OtherUtilities.showToastText(getString(R.string.employee_user_name_not_null));
                    } else {
                        moblieNoStr = moblieNoEditText.getText().toString().trim();
                        if (TextUtils.isEmpty(moblieNoStr)) {
                            OtherUtilities.showToastText(getString(R.string.login_prompt_name_empty));
                            moblieNoEditText.setFocusable(true);
                        } else if (!OtherUtilities.checkMobile(moblieNoStr)) {
                            OtherUtilities.showToastText(getString(R.string.login_prompt_name_format_error));
                            moblieNoEditText.setFocusable(true);
                        } else {
                            // The progress dialog is closed by stopProgressDialog in whichever
                            // listener callback receives the reply.
                            showProgressDialog(false);
                            getVerifictionCode(moblieNoStr);
                        }
                    }
                }
                break;
            case R.id.tv_register_protocol:
                AgreementActivity.start(this);
                break;
            case R.id.register_button:
                // Role "3" goes to a separate endpoint with a referrer field; roles "1" and "2"
                // share register.
                if ("3".equals(userType)) {
                    registerType();
                } else {
                    register();
                }
                break;
        }
    }

    /**
     * 获取用户当前定位
     **/
    private void checkPermissions() {
        // msg is an inherited field holding the text shown when asking for the location
        // permission.
        msg = "当前应用无定位权限，无法正常使用定位功能，如若需要，请单击确定按钮进行权限授权";
        if (!checkPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
            // Request code 1; when the user grants it, permissinSucceed opens the picker, so the
            // picker opens right after a grant as well as when the permission was already held.
            requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            startActivity();
        }
    }

    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        // Opens the picker for any granted request code, since this screen asks for only one
        // permission.
        startActivity();
    }

    @Override
    public void permissionFailing(int code) {
        // A denial only runs the base handling, so the address stays empty and a role "1"
        // registration stops at the missing address check.
        super.permissionFailing(code);
    }

    public void startActivity() {
        Intent intent = new Intent(this, LocationActivity.class);
        // The result comes back in onActivityResult, which acts only on result code 101 and
        // ignores the request code.
        startActivityForResult(intent, Constants.SELECT_LOCATION_CODE);
    }

    /**
     * Role "3" registration: checks phone presence and format, name, referrer ID, code and
     * agreement in that order, showing the first failure. Unlike register it does not check the
     * network or show a progress dialog.
     */
    private void registerType() {
        moblieNoStr = moblieNoEditText.getText().toString().trim();
        String userName = userNameEditText.getText().toString().trim();
        String verifictionCodeStr = verifyCodeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(moblieNoStr)) {
            OtherUtilities.showToastText(getString(R.string.login_prompt_name_empty));
        } else if (!OtherUtilities.checkMobile(moblieNoStr)) {
            OtherUtilities.showToastText(getString(R.string.login_prompt_name_format_error));
        } else if (TextUtils.isEmpty(userName)) {
            OtherUtilities.showToastText(getString(R.string.employee_user_name_not_null));
        } else if (Utility.isEmpty(et_code.getText().toString())) {
            OtherUtilities.showToastText("请输入推荐人ID");
        } else if (Utility.isEmpty(verifictionCodeStr)) {
            OtherUtilities.showToastText("验证码不能为空");
        } else if (!isProtocol) {
            OtherUtilities.showToastText(getString(R.string.register_protocol_str));
        } else {
            BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<>(HttpApi.GET_Register_URL, RequestMethod.POST, BaseBean.class);
            beanJsonRequest.add("mobile", moblieNoStr);
            beanJsonRequest.add("name", userName);
            // Location fields are sent only if a place was picked, so a role "3" user may register
            // without one.
            if (poiItem != null) {
                beanJsonRequest.add("addressProvince", "" + poiItem.getProvinceName());
                beanJsonRequest.add("addressCity", "" + poiItem.getCityName());
                beanJsonRequest.add("addressCounty", "" + poiItem.getAdName());
            }

            beanJsonRequest.add("code", verifictionCodeStr);
            beanJsonRequest.add("recommendId", et_code.getText().toString());
            beanJsonRequest.setTag(this);
            beanJsonRequest.setCancelSign(this);
            // Uses HttpApi.Register_ID as the request id, so the reply is handled by that case in
            // httpListener and not by USER_REGISTER.
            CallServer.getRequestInstance().add(HttpApi.Register_ID, beanJsonRequest, httpListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the result code the location picker returns with a place in the "DATA" extra;
        // other codes, such as a cancel, leave poiItem unchanged.
        if (resultCode == 101) {
            if (data != null && data != null) {
                if (data.getParcelableExtra("DATA") != null) {
                    poiItem = data.getParcelableExtra("DATA");
                    if (poiItem != null) {
                        // Reverse-geocodes the picked point within 200 m using the AMap coordinate
                        // system; the formatted address arrives later in onRegeocodeSearched, so
                        // the address text is not updated here.
                        RegeocodeQuery query = new RegeocodeQuery(poiItem.getLatLonPoint(), 200, GeocodeSearch.AMAP);
                        geocoderSearch.getFromLocationAsyn(query);
                    }
                }
            }
        }
    }

    private void getVerifictionCode(String moblieNoStr) {
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<>(HttpApi.GET_VERIFY_URL, RequestMethod.POST, BaseBean.class);
        beanJsonRequest.add("mobile", moblieNoStr);
        // sendType "REGISTER" asks for a sign-up code for this phone number.
        beanJsonRequest.add("sendType", "REGISTER");
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        // On a reply with code 0 the countdown starts; any other code shows the server message and
        // leaves the button usable.
        CallServer.getRequestInstance().add(GET_VERIFY_CODE, beanJsonRequest, httpListener);
    }

    /**
     * Roles "1" and "2": checks network, phone, name, code, role and agreement in turn, then picks
     * the request by whether the company form is visible.
     */
    private void register() {
        if (!OtherUtilities.checkInternetConnection(this)) {
            OtherUtilities.showToastText(getString(R.string.error_please_check_network));
        } else {
            moblieNoStr = moblieNoEditText.getText().toString().trim();
            if (TextUtils.isEmpty(moblieNoStr)) {
                OtherUtilities.showToastText(getString(R.string.login_prompt_name_empty));
            } else if (!OtherUtilities.checkMobile(moblieNoStr)) {
                OtherUtilities.showToastText(getString(R.string.login_prompt_name_format_error));
            } else {
                String userName = userNameEditText.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    OtherUtilities.showToastText(getString(R.string.employee_user_name_not_null));
                } else {
                    String verifictionCodeStr = verifyCodeEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(verifictionCodeStr)) {
                        OtherUtilities.showToastText(getString(R.string.verifiction_code_not_null));
                    } else if (TextUtils.isEmpty(userType)) {
                        OtherUtilities.showToastText(getString(R.string.word_type_str));
                    } else if (!isProtocol) {
                        OtherUtilities.showToastText(getString(R.string.register_protocol_str));
                    } else {

                        // Visibility stands in for role "1" here, as the radio group listener
                        // shows managerLayout only for that role.
                        if (managerLayout != null && managerLayout.getVisibility() == View.VISIBLE) {
                            if (Utility.isEmpty(companyName.getText().toString())) {
                                OtherUtilities.showToastText("请填写企业名称");
                            } else if (Utility.isEmpty(legalPerson.getText().toString())) {
                                OtherUtilities.showToastText("请填写企业法人");
                            } else if (Utility.isEmpty(moblieLegalPerson.getText().toString())) {
                                OtherUtilities.showToastText("请输入联系电话");
                            } else if (moblieLegalPerson.getText().toString().length() < 8 || moblieLegalPerson.getText().toString().length() > 12) {
                                OtherUtilities.showToastText("联系电话输入有误");
                            } else if (Utility.isEmpty(selectOpenTime.getText().toString())) {
                                OtherUtilities.showToastText("请选择开始时间");
                            } else if (Utility.isEmpty(selectEndTime.getText().toString())) {
                                OtherUtilities.showToastText("请选择结束时间");
                            } else if (Utility.isEmpty(address.getText().toString())) {
                                OtherUtilities.showToastText("请选择地址");
                            } else {
                                // If the address text is set but poiItem is null, nothing is sent
                                // and no message is shown, since longitude and latitude come from
                                // poiItem.
                                if (poiItem != null) {
                                    userRegister(moblieNoStr, userName, userType, verifictionCodeStr, selectOpenTime.getText().toString(),
                                            selectEndTime.getText().toString(), address.getText().toString(), legalPerson.getText().toString(),
                                            moblieLegalPerson.getText().toString(), companyName.getText().toString(), String.valueOf(poiItem.getLatLonPoint().getLongitude()), String.valueOf(poiItem.getLatLonPoint().getLatitude()));
                                }
                            }
                        } else {
                            // Role "2" sends only the basic fields, plus province, city and county
                            // when a place was picked.
                            userRegister(moblieNoStr, userName, userType, verifictionCodeStr);
                        }
                    }
                }
            }
        }
    }

    /**
     * Basic registration request for role "2"; posts to the same endpoint and request id as the
     * company version, so both replies share the USER_REGISTER handling.
     */
    private void userRegister(String moblieNoStr, String userName, String userType, String verifictionCodeStr) {
        showProgressDialog(false);
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<>(HttpApi.REGISTER_URL, RequestMethod.POST, BaseBean.class);
        beanJsonRequest.add("mobile", moblieNoStr);
        beanJsonRequest.add("name", userName);
        beanJsonRequest.add("role", userType);
        beanJsonRequest.add("code", verifictionCodeStr);
        if (poiItem != null) {
            beanJsonRequest.add("addressProvince", "" + poiItem.getProvinceName());
            beanJsonRequest.add("addressCity", "" + poiItem.getCityName());
            beanJsonRequest.add("addressCounty", "" + poiItem.getAdName());
            // Logs the combined province, city and county only for debugging; the request fields
            // above carry the values.
            LogUtils.e(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName());
        }
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        LogUtils.e(HttpApi.REGISTER_URL);
        CallServer.getRequestInstance().add(USER_REGISTER, beanJsonRequest, httpListener);
    }

    /**
     * 用户注册
     *
     * @param moblieNoStr
     * @param userName
     * @param userType
     * @param verifictionCodeStr
     * @param select_open_time
     * @param select_end_time
     * @param address
     * @param legalPerson
     * @param moblieLegalPerson
     * @param companyName
     * @param lng
     * @param lat
     */
    private void userRegister(String moblieNoStr, String userName, String userType, String verifictionCodeStr, String select_open_time, String select_end_time, String address, String legalPerson,
                              String moblieLegalPerson, String companyName, String lng, String lat) {
        // lng and lat arrive as strings built from poiItem's point, while openTime and closeTime
        // are the picker texts exactly as shown in the two fields.
        showProgressDialog(false);
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<>(HttpApi.REGISTER_URL, RequestMethod.POST, BaseBean.class);
        beanJsonRequest.add("mobile", moblieNoStr);
        beanJsonRequest.add("name", userName);
        beanJsonRequest.add("role", userType);
        beanJsonRequest.add("code", verifictionCodeStr);
        beanJsonRequest.add("openTime", select_open_time);
        beanJsonRequest.add("closeTime", select_end_time);
        beanJsonRequest.add("address", address);
        beanJsonRequest.add("ceo", legalPerson);
        beanJsonRequest.add("ceoPhone", moblieLegalPerson);
        beanJsonRequest.add("companyName", companyName);
        beanJsonRequest.add("lng", lng);
        beanJsonRequest.add("lat", lat);
        if (poiItem != null) {
            beanJsonRequest.add("addressProvince", "" + poiItem.getProvinceName());
            beanJsonRequest.add("addressCity", "" + poiItem.getCityName());
            beanJsonRequest.add("addressCounty", "" + poiItem.getAdName());
            LogUtils.e(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName());
        }
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        CallServer.getRequestInstance().add(USER_REGISTER, beanJsonRequest, httpListener);
    }


    /**
     * Loads maintenance types after a successful registration, to be cached for other screens.
     */
    private void getMaintainTypeData() {
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<BaseBean>(HttpApi.GET_CUSTOMER_CAR_MAINTAIN_TYPE_URL, RequestMethod.GET, BaseBean.class);
        beanJsonRequest.setTag(this);
        // A fresh sign object means cancelBySign(this) in onDestroy does not cancel this request,
        // so it can still finish and fill the cache after finish() closes this screen.
        beanJsonRequest.setCancelSign(new Object());
        CallServer.getRequestInstance().add(GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE, beanJsonRequest, httpListener);
    }

    /**
     * One listener serves every request on this screen; the int passed to add() comes back as what
     * and selects the case.
     */
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            // 请求结束，关闭progressDialog
            stopProgressDialog();
            // Here this is the listener object, not the activity, so it cancels only requests
            // signed with the listener.
            CallServer.getRequestInstance().cancelBySign(this);
            switch (what) {
                case GET_VERIFY_CODE:
                    if (response != null && response.get() != null) {
                        BaseBean bean = response.get();
                        if (null != bean && bean.getCode() == 0) {
                            // The countdown starts only after the server accepts the send, so a
                            // failed request leaves the button usable right away.
                            time.start();
                            OtherUtilities.showToastText("验证码已发送，请注意查收");
                        } else if (bean != null) {
                            OtherUtilities.showToastText(bean.getMessage());
                        }
                    }
                    break;

                case USER_REGISTER:
                    if (response != null && response.get() != null) {
                        BaseBean bean = response.get();
                        if (null != bean && bean.getCode() == 0) {
                            // getData() is turned into a string and parsed as UserLoginInfo;
                            // saveUserInfo then reads fields of the parsed object.
                            UserLoginInfo loginInfo = JSON.parseObject(bean.getData().toString(), UserLoginInfo.class);

                            saveUserInfo(loginInfo);
                        } else if (bean != null) {
                            OtherUtilities.showToastText(bean.getMessage());
                        }
                    }
                    break;

                case GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE:
                    if (response != null && response.get() != null) {
                        BaseBean bean = response.get();
                        if (null != bean && bean.getCode() == 0 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().toString())) {
                            MaintainTypeInfo info = JSON.parseObject(bean.getData().toString(), MaintainTypeInfo.class);
                            List<MaintainType> maintainType = info.getMaintain();
                            if (info.getMaintain() != null) {
                                // The list is cached under "MAIN_TAIN_TYPE"; a missing list is
                                // stored as an empty ArrayList, so after a successful reply the
                                // key always holds a list.
                                aCache.put("MAIN_TAIN_TYPE", (Serializable) maintainType);
                            } else {
                                maintainType = new ArrayList<>();
                                aCache.put("MAIN_TAIN_TYPE", (Serializable) maintainType);
                            }
                        } else if (bean != null) {
                            OtherUtilities.showToastText(bean.getMessage());
                        }
                    }
                    break;
                case HttpApi.Register_ID:
                    if (response != null && response.get() != null) {
                        BaseBean bean = response.get();
                        // Unlike USER_REGISTER, this case also requires non-empty data and a
                        // non-null parsed object before saving.
                        if (null != bean && bean.getCode() == 0 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().toString())) {
                            UserLoginInfo loginInfo = JSON.parseObject(bean.getData().toString(), UserLoginInfo.class);
                            if (loginInfo != null) {
                                saveUserInfo(loginInfo);
                            }
                        } else if (bean != null) {
                            OtherUtilities.showToastText(bean.getMessage());
                        }
                    }
                    break;
            }

        }

        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            // 请求结束，关闭progressDialog
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);

            // Error replies may still carry a body; its message is preferred, and the first two
            // cases fall back to a fixed text when it is empty.
            BaseBean bean = response.get();
            switch (what) {

                case GET_VERIFY_CODE:
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        OtherUtilities.showToastText(bean.getMessage());
                    } else {
                        OtherUtilities.showToastText("获取验证码失败，请稍后再试！");
                    }
                    break;

                case USER_REGISTER:
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        OtherUtilities.showToastText(bean.getMessage());
                    } else {
                        OtherUtilities.showToastText("登录失败，请稍后再试！");
                    }
                    break;

                // A failed maintenance type load is silent unless the server sent a message, since
                // the user has already moved on by then.
                case GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE:
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        OtherUtilities.showToastText(bean.getMessage());
                    }
                    break;
            }

        }
    };

    /**
     * Stores the new user in the cache and preferences, then hands off to startActivity, which
     * opens the home screen.
     */
    private void saveUserInfo(UserLoginInfo loginInfo) {

        // 管理者登录后绑定推送别名
        if (!TextUtils.isEmpty(loginInfo.getUid()) && loginInfo.getRole() == 1) {
            // setAlias is preceded by resumePush when push was stopped, so the alias applies with
            // push running.
            if (JPushInterface.isPushStopped(BaseApplication.myContext)) {
                JPushInterface.resumePush(BaseApplication.myContext);
            }
            // Sequence 1 tags this alias call; the alias is the uid with every hyphen removed,
            // e.g. "ab-12-cd" becomes "ab12cd".
            JPushInterface.setAlias(UserRegisterActivity.this, 1, loginInfo.getUid().replaceAll("-", ""));
        }
        // Copies only the profile fields into an EmployeeInfo and caches it under "USER_INFO".
        EmployeeInfo info = new EmployeeInfo();
        info.setMobile(loginInfo.getMobile());
        info.setEmployeeNo(loginInfo.getEmployeeNo());
        info.setName(loginInfo.getName());
        info.setRole(loginInfo.getRole());
        info.setUid(loginInfo.getUid());
        info.setHead(loginInfo.getHead());
        info.setRoleName(loginInfo.getRoleName());
        aCache.put("USER_INFO", info);
        // Phone, uid and role also go into preferences under fixed keys, apart from the cached
        // object.
        PreferenceUtils.setPrefString(this, "phone.Number", loginInfo.getMobile());
        PreferenceUtils.setPrefString(this, "login.uid", loginInfo.getUid());
        PreferenceUtils.setPrefInt(this, "login.role", loginInfo.getRole());
        startActivity(loginInfo);
    }

    private void startActivity(UserLoginInfo info) {
        // A parsed user with no mobile number counts as a failed registration and leaves this
        // screen open.
        if (info != null && !TextUtils.isEmpty(info.getMobile())) {
            // The maintenance type request is sent before finish() and outlives this screen
            // because of its separate cancel sign.
            getMaintainTypeData();
            ManagerHomeTabActivity.start(this, info.getRole(), 1);
            Intent mIntent = new Intent();
            // Result code 2 tells the screen that opened this one that registration succeeded.
            setResult(2, mIntent);
            finish();
        } else {
            OtherUtilities.showToastText("注册失败，请稍后再试！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests signed with this activity, so replies do not arrive after the
        // views are gone.
        CallServer.getRequestInstance().cancelBySign(this);
        // Stops the countdown so onTick and onFinish no longer touch the button once the screen is
        // destroyed.
        time.cancel();
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
    }

    /**
     * Enables or disables the send-code button with its matching background each time the phone
     * text changes.
     */
    private class MyVreifyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Reads the field itself rather than s; both hold the same text at this point.
            if (!TextUtils.isEmpty(moblieNoEditText.getText().toString())) {
                getVerifyCodeButton.setBackgroundResource(R.drawable.send_verify_code_on);
                // setEnabled does not change the clickable flag that the countdown clears, so
                // typing during a countdown does not allow a second send.
                getVerifyCodeButton.setEnabled(true);
            } else {
                getVerifyCodeButton.setBackgroundResource(R.drawable.send_verify_codo_off);
                getVerifyCodeButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Countdown on the send-code button: each tick shows the whole seconds left and blocks clicks,
     * and the end restores the label and clicks.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Returns to the 15 size set in initData, undoing the 18 used while counting.
            getVerifyCodeButton.setTextSize(15);
            getVerifyCodeButton.setText(R.string.get_sms_verifiction_code);
            getVerifyCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            getVerifyCodeButton.setClickable(false);
            getVerifyCodeButton.setTextSize(18);
            // Whole seconds by integer division, e.g. 45300 ms left shows "45s".
            getVerifyCodeButton.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * 从底部弹出时间选择框
     */
    private void showNPVDialog() {

        // One dialog instance is made lazily and reused for both time fields; the activity itself
        // receives the picked value.
        if (mDialogNumber == null) {
            mDialogNumber = new DialogNumber(UserRegisterActivity.this, this);
        }

        // A second request while the dialog is showing closes it instead of opening it again.
        if (mDialogNumber.isShowing()) {
            mDialogNumber.dismiss();
        } else {
            mDialogNumber.setCancelable(true);
            mDialogNumber.setCanceledOnTouchOutside(true);
            mDialogNumber.show();
            // initNPV and the bottom gravity are applied after show(), once the dialog window
            // exists.
            mDialogNumber.initNPV();
            mDialogNumber.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            android.view.WindowManager.LayoutParams p = mDialogNumber.getWindow().getAttributes();  //获取对话框当前的参数值
            // Makes the dialog as wide as the default display so it spans the screen bottom.
            p.width = d.getWidth();    //宽度填充满屏
            mDialogNumber.getWindow().setAttributes(p);     //设置生效
        }
    }

    @Override
    public void onSucceeNumberPicker(String object) {
        if (mDialogNumber != null && mDialogNumber.isShowing()) {
            mDialogNumber.dismiss();
        }
        if (what == 1) {
            // With no closing time yet, any opening time is accepted, and the check runs later
            // when the closing time is picked.
            if (TextUtils.isEmpty(selectEndTime.getText().toString())) {
                selectOpenTime.setText(object);
            } else {
                if (DateUtil.formatTimeData(object) >= DateUtil.formatTimeData(selectEndTime.getText().toString())) {
                    OtherUtilities.showToastText("开始时间不能大于等于结束时间");
                } else {
                    selectOpenTime.setText("" + object);
                }
            }
        } else if (what == 2) {
            if (TextUtils.isEmpty(selectOpenTime.getText().toString())) {
                selectEndTime.setText(object + "");
            } else {
                // The already-chosen opening time must be strictly earlier than the new closing
                // time, or the old closing time is kept and a message is shown.
                if (DateUtil.formatTimeData(selectOpenTime.getText().toString()) >= DateUtil.formatTimeData(object + "分")) {
                    OtherUtilities.showToastText("结束时间不能小于等于开始时间");
                } else {
                    selectEndTime.setText(object + "");
                }
            }
        }
    }

    @Override
    public void onFailDiss() {
        if (mDialogNumber != null && mDialogNumber.isShowing()) {
            mDialogNumber.dismiss();
        }
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A failed or empty lookup leaves the address text as it was, so an earlier address stays
        // shown.
        if (result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        // An empty formatted address clears the field, which blocks role "1" registration at the
        // address check.
        address.setText(TextUtils.isEmpty(result.getRegeocodeAddress().getFormatAddress()) ? ""
                : result.getRegeocodeAddress().getFormatAddress());


        // The line count is only known after layout, so the size is picked in a one-shot layout
        // listener: more than two lines use 12sp, otherwise 14sp.
        address.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (address.getLineCount() > 2) {
                    address.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    address.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
                // Removing the listener after its first run stops later layouts from resizing the
                // text again; each new result adds a fresh listener.
                address.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}
