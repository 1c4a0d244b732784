/*
 * Handles phone and SMS-code login. The user asks for a code, which starts a 60-second resend
 * countdown, then logs in with the phone number and code. Every network call goes through
 * okHttpModel with this activity as the listener, and onSucceed routes each reply by its request
 * code. A successful login either stores the user in ACache and preferences and opens the manager
 * home, or, for some roles, only shows a dialog. Tapping the phone number asks for the CALL_PHONE
 * permission first if it is missing, then dials.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cn.Interface.PhoneListener;
import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.EmployeeInfo;
import com.cn.welmevex.beidou.cars.bean.MaintainTypeInfo;
import com.cn.welmevex.beidou.cars.bean.UserLoginInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainType;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerHomeTabActivity;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ACache;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.SystemTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserLoginActivity extends BaseActivity implements PhoneListener, NetWorkListener {
    /**
     * Request codes passed to okHttpModel and startActivityForResult and read back in onSucceed
     * and onActivityResult.
     */
    private static final int USER_LOGIN=15,USER_REGISTER=17,GET_VERIFY_CODE=16,GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE = 17;
    private TextView tel_TV,text_register_tv,registerNewAcccount,sendVerifyCodeTextview,userlogin;
    private Button forgetPassword = null;
    private EditText moblieNoEditText,verifyCode;
    private ACache aCache;
    /**
     * Set to the submitted number in userLogin.
     */
    private String mobileStr;
    /**
     * Created in initData and cancelled in onDestroy, so it must exist before the activity is
     * destroyed.
     */
    private TimeCount time;
    /**
     * Holds the number chosen in the dialog so the call can still be placed after the permission
     * callback.
     */
    private String phone="";

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.login_activity);

        ActivityTaskManager.putActivity("UserLoginActivity", UserLoginActivity.this);
        // The cache instance that saveUserInfo and the maintain-type handler write to.
        aCache = ACache.get(this);
    }

    @Override
    protected void initView() {
        tel_TV = (TextView) getView(R.id.tv_tel);
        text_register_tv = (TextView) getView(R.id.text_register_tv);
        userlogin=(TextView)findViewById(R.id.login_button);
        verifyCode=(EditText)findViewById(R.id.verifiction_code);
        moblieNoEditText=(EditText)findViewById(R.id.moblie_no_edittext);
        sendVerifyCodeTextview=(TextView)findViewById(R.id.send_verifiction_code_textview);
    }

    @Override
    protected void initData() {
        //设置不可点击
        sendVerifyCodeTextview.setEnabled(false);
        // The watcher enables or disables the send-code view as the mobile field becomes non-empty
        // or empty.
        moblieNoEditText.addTextChangedListener(new MyVreifyTextWatcher());
        sendVerifyCodeTextview.setText(R.string.sms_login_send_verifiction_code);
        sendVerifyCodeTextview.setTextSize(12);
        // Counts down 60000 ms and ticks every 1000 ms, so the label reads about 60s down to 1s
        // before onFinish resets it.
        time = new TimeCount(60000,1000);
    }

    @Override
    protected void initListener() {
        sendVerifyCodeTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing connection stops the request before the progress dialog opens, so no
                // dialog is left to dismiss.
                if(!OtherUtilities.checkInternetConnection(UserLoginActivity.this)){
                    OtherUtilities.showToastText(getString(R.string.error_please_check_network));
                    return;
                }else {
                    String moblieNoStr = moblieNoEditText.getText().toString().trim();
                    // Only emptiness is checked before sending the code; the number format is
                    // checked in the login click.
                    if (TextUtils.isEmpty(moblieNoStr)) {
                        OtherUtilities.showToastText(getString(R.string.login_prompt_name_empty));
                        moblieNoEditText.setFocusable(true);
                        return;
                    } else {
                        // Each request path that opens this dialog closes it in onSucceed, onFail
                        // or onError.
                        showProgressDialog(false);
                        getVerifictionCode(moblieNoStr);
                    }
                }
            }
        });
        text_register_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is checked in onActivityResult, which closes this screen when
                // registration ends with result code 2.
                startActivityForResult(new Intent(UserLoginActivity.this, UserRegisterActivity.class), USER_REGISTER);
            }
        });
        userlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String moblieNoStr = moblieNoEditText.getText().toString().trim();
                String verifictionCodeStr = verifyCode.getText().toString().trim();
                // Checks run in order (empty number, bad format, empty code), so only the first
                // problem is shown and it takes focus.
                if (TextUtils.isEmpty(moblieNoStr)) {
                    OtherUtilities.showToastText(getString(R.string.login_prompt_name_empty));
                    moblieNoEditText.setFocusable(true);
                    return;
                } else if (!OtherUtilities.checkMobile(moblieNoStr)) {
                    OtherUtilities.showToastText(getString(R.string.login_prompt_name_format_error));
                    moblieNoEditText.setFocusable(true);
                    return;
                } else if (TextUtils.isEmpty(verifictionCodeStr)) {
                    OtherUtilities.showToastText(getString(R.string.verifiction_code_not_null));
                    verifyCode.setFocusable(true);
                    return;
                } else {
                    showProgressDialog(false);
                    userLogin(moblieNoStr, verifictionCodeStr);
                }
            }
        });
        tel_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog calls back into onSucceeNumberPhone with the number the user picked.
                DialogUtils.showDialog(tel_TV.getText().toString(), UserLoginActivity.this,1,UserLoginActivity.this);
            }
        });
    }
    /**
     * Sends the number and code as the "mobile" and "code" form fields; the reply arrives in
     * onSucceed under USER_LOGIN.
     */
    private void userLogin(String moblieNo, String verifyCodeStr){
        mobileStr=moblieNo;
        Map<String,String> params=okHttpModel.getParams();
        params.put("mobile",moblieNo);
        params.put("code",verifyCodeStr);
        okHttpModel.post(HttpApi.lOGIN_URL_NEW,params,USER_LOGIN,this,this);
    }
    public void getVerifictionCode(String moblieNoStr){
        Map<String,String> params=okHttpModel.getParams();
        params.put("mobile",moblieNoStr);
        // sendType "LOGIN" tags the code request as one for login.
        params.put("sendType","LOGIN");
        okHttpModel.post(HttpApi.GET_VERIFY_URL_NEW,params,GET_VERIFY_CODE,this,this);
    }
    /**
     * Sends no extra parameters; the reply is cached by the GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE
     * branch of onSucceed.
     */
    public void getMaintainTypeData() {
        Map<String,String> params=okHttpModel.getParams();
        okHttpModel.get(HttpApi.GET_CUSTOMER_CAR_MAINTAIN_TYPE_URL,params,GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE,this,this);
    }
    /**
     * 注册
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so the login screen closes only when the register screen returned
        // result code 2.
        if (resultCode == 2 && requestCode == USER_REGISTER) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the queued CallServer requests tagged with this activity.
        CallServer.getRequestInstance().cancelBySign(this);
        time.cancel();
    }
    /**
     * Drives the resend label: onTick shows the remaining seconds and keeps the view unclickable,
     * and onFinish restores the label and clickability.
     */
    class TimeCount extends CountDownTimer {
        /**
         * 倒计时类的构造方法
         *
         * @param millisInFuture    milli倒计时的总的时间
         * @param countDownInterval 每次倒计时的步长
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 倒计时结束后
         */
        @Override
        public void onFinish() {
            //计时器结束之后设置可以重新发送短信验证码
            sendVerifyCodeTextview.setTextSize(12);
            sendVerifyCodeTextview.setText("获取验证码");
            //设置可点击
            sendVerifyCodeTextview.setClickable(true);
            // The background follows the mobile field in the same way as the text watcher.
            if(!TextUtils.isEmpty(moblieNoEditText.getText().toString())){
                sendVerifyCodeTextview.setBackgroundResource(R.drawable.shape_login_btn_press);
            }else {
                sendVerifyCodeTextview.setBackgroundResource(R.drawable.shape_login_btn);
            }
        }
        /**
         * 每隔countDownInterval毫秒执行一次
         */
        @Override
        public void onTick(long millisUntilFinished) {
            sendVerifyCodeTextview.setClickable(false);
            // Integer division drops the fraction, so 45500 ms left shows as 45s.
            sendVerifyCodeTextview.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }
    private void saveUserInfo(UserLoginInfo data) {
        // Push registration happens only for role 1 with a non-empty uid. The alias is the uid
        // with hyphens removed, so "ab-12" becomes "ab12", and 1 is the JPush sequence number.
        if(!TextUtils.isEmpty(data.getUid())&&data.getRole() == 1){
            if (JPushInterface.isPushStopped(BaseApplication.getContext())) {
                JPushInterface.resumePush(BaseApplication.getContext());
            }
            JPushInterface.setAlias(this,1,data.getUid().replaceAll("-",""));
        }
        EmployeeInfo employeeInfo = new EmployeeInfo();
        employeeInfo.setMobile(data.getMobile());
        employeeInfo.setEmployeeNo(data.getEmployeeNo());
        employeeInfo.setName(data.getName());
        employeeInfo.setRole(data.getRole());
        employeeInfo.setUid(data.getUid());
        employeeInfo.setHead(data.getHead());
        employeeInfo.setRoleName(data.getRoleName());
        int role = data.getRole();
        // Roles 3, 4 and 11 only get the AdjustRoles dialog: nothing is cached or stored, and no
        // screen opens.
        if (role==3 || role==4 ||role ==11){
            AdjustRoles();
        } else {
            // The cached employee and the preference keys are written before navigating, so the
            // next screen can read them.
            aCache.put("USER_INFO", employeeInfo);
            PreferenceUtils.setPrefString(this, "phone.Number", data.getMobile());
            PreferenceUtils.setPrefString(this, "login.uid", data.getUid());
            PreferenceUtils.setPrefInt(this,"login.role",data.getRole());
            PreferenceUtils.setPrefString(this,"head",data.getHead());
            PreferenceUtils.setPrefString(this,"name",data.getName());
            startActivity(data);
        }
    }

    private void AdjustRoles() {
        String text;
        String type;
        // Picks the dialog text and type from whether the package "com.car.nwbd.salesman" is
        // installed: type "1" if it is, otherwise "2".
        if (SystemTools.checkApkExist(this,"com.car.nwbd.salesman")){
            text = "为了能更好的为您服务\n请登录保宝车服业务版APP";
            type = "1";
        } else {
            text = "为了能更好的为您服务\n保宝车服为您带来了独立的版本\n保宝车服业务版\n请您及时下载";
            type = "2";
        }
        // The fourth argument, "login", is passed to the dialog along with the text and type.
        DialogUtils.showDialogRemindLoadYWB(text,this,type,"login");
    }

    private void startActivity(UserLoginInfo data) {
        // A null user or an empty mobile leaves the user on the login screen with nothing opened.
        if (data==null||TextUtils.isEmpty(data.getMobile())){
            return;
        }
        // The role decides which home view ManagerHomeTabActivity is started with.
        ManagerHomeTabActivity.start(this,data.getRole());
        // The maintain-type request is sent before finish(), and its reply still comes to this
        // activity's onSucceed.
        getMaintainTypeData();//获取维修类型
        finish();
    }
    private class MyVreifyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A non-empty mobile field enables the send-code view with the pressed background, and
            // an empty one disables it with the normal background.
            if(!TextUtils.isEmpty(moblieNoEditText.getText().toString())){
                sendVerifyCodeTextview.setBackgroundResource(R.drawable.shape_login_btn_press);
                sendVerifyCodeTextview.setEnabled(true);
            }else {
                sendVerifyCodeTextview.setBackgroundResource(R.drawable.shape_login_btn);
                sendVerifyCodeTextview.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onSucceed(JSONObject object, int requestCode, CommonalityModel commonality) {
        stopProgressDialog();
        // The progress dialog is closed first, so even these early returns clear it.
        if (object == null || commonality == null) {
            return;
        }
        // A reply without a status code is ignored with no message.
        if (StringUtil.isEmpty(commonality.getStatusCode())) {
            return;
        }
        // Status "0" means success. Any other status shows the server's error text, and a failed
        // code request also resets the countdown label.
        if("0".equals(commonality.getStatusCode())){
            switch (requestCode) {
                case USER_LOGIN:
                    UserLoginInfo data = JsonParse.getLoginJson(object);
                    if (data!=null){
                        saveUserInfo(data);
                    }
                    break;
                case GET_VERIFY_CODE:
                    // The countdown starts only after the server accepts the code request, so a
                    // refused request leaves the view free to tap again.
                    time.start();
                    OtherUtilities.showToastText("验证码已发送，请注意查收");
                    sendVerifyCodeTextview.setBackgroundResource(R.drawable.shape_login_btn);
                    break;
                case GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE://获得维修类别
                    MaintainTypeInfo typeInfo=JsonParse.getMaintainJson(object);
                    if(typeInfo==null){
                        break;
                    }
                    List<MaintainType> maintainType=typeInfo.getMaintain();
                    // An empty list is cached when the reply has none, so "MAIN_TAIN_TYPE" is
                    // written on every successful parse.
                    if(typeInfo.getMaintain()!=null){
                        aCache.put("MAIN_TAIN_TYPE",(Serializable)maintainType);
                    }else{
                        List<MaintainType> maintainType1=new ArrayList<>();
                        aCache.put("MAIN_TAIN_TYPE",(Serializable)maintainType1);
                    }
                    break;

            }
        }else {
            if(requestCode==GET_VERIFY_CODE){
                // onFinish is called directly to restore the label and clickability the same way
                // the end of a countdown would.
                time.onFinish();
                // The empty-string prefix turns a null error description into the text "null"
                // rather than passing null.
                OtherUtilities.showToastText(""+commonality.getErrorDesc());
                sendVerifyCodeTextview.setText("获取验证码");
            }else {
                OtherUtilities.showToastText(""+commonality.getErrorDesc());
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
    public void onSucceeNumberPhone(String object, int type) {
        phone=object;
        String[] perm={Manifest.permission.CALL_PHONE};
        // Request code 100 links this permission request to the check in permissinSucceed.
        if (!checkPermissions(perm)) {
            requestPermission(perm, 100);
        } else {
            StringUtil.callPhone(phone,this);
        }
    }

    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        // Only a grant for request 100 places the call, using the number saved in
        // onSucceeNumberPhone.
        if(code==100){
            StringUtil.callPhone(phone,this);
        }
    }
}
