/*
 * Lets a boss add an employee by mobile number. The add button checks connectivity first, then
 * that the trimmed number is non-empty and passes RegexUtils.checkMobile, and only then posts
 * bossId and mobile to ADD_EMPLOYEE_URL as request 50. The shared httpListener closes the progress
 * dialog and cancels requests tagged with this activity. Server code 0 returns result code 2 to
 * the caller and finishes; any other outcome shows the server message or a fixed fallback.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.activity.BaseActivity;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.RegexUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

public class AddEmployeeActivity extends BaseActivity {
    private String TAG = AddEmployeeActivity.class.getSimpleName();

    /**
     * 标题TextView
     */
    private TextView titleText = null;
    /**
     * 返回TextView
     */
    private TextView backButton = null;
    /**
     * 手机号码EditText
     */
    private EditText phoneEditView = null;
    /**
     * 添加按钮TextView
     */
    private TextView addButton = null;
    /**
     * 用户Id
     */
    private String userId = null;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.add_employee_activity);
        ActivityTaskManager.putActivity("AddEmployeeActivity", this);
    }

    @Override
    protected void initView() {
        // Title and back views use the framework ids android.R.id.title and android.R.id.button1,
        // and onClick closes the screen on button1.
        titleText = (TextView) findViewById(android.R.id.title);
        backButton = (TextView) findViewById(android.R.id.button1);
        phoneEditView = (EditText) findViewById(R.id.phone_edit_view);
        addButton = (TextView) findViewById(R.id.add_button);
    }

    @Override
    protected void initData() {
        // Falls back to an empty string when no login id is stored, and that value is still sent
        // as bossId.
        userId = PreferenceUtils.getPrefString(this, "login.uid", "");
        titleText.setText("添加新员工");
        backButton.setVisibility(View.VISIBLE);
        // Bounds must be set by hand, because setCompoundDrawables draws nothing for a drawable
        // without bounds.
        Drawable drawable = this.getResources().getDrawable(R.drawable.back_button_selector);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backButton.setCompoundDrawables(drawable, null, null, null);
        backButton.setCompoundDrawablePadding(30);
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!OtherUtilities.checkInternetConnection(AddEmployeeActivity.this)) {
                    OtherUtilities.showToastText(getString(R.string.error_please_check_network));
                } else {
                    if (TextUtils.isEmpty(phoneEditView.getText().toString().trim())) {
                        OtherUtilities.showToastText("手机号码不能为空");
                    } else if (!RegexUtils.checkMobile(phoneEditView.getText().toString().trim())) {
                        OtherUtilities.showToastText("请填写有效联系电话");
                    } else {
                        // Shown before the request is queued; both listener callbacks close it.
                        showProgressDialog(false);
                        addEmployee(userId, phoneEditView.getText().toString().trim());
                    }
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
        }
    }

    /**
     * 添加员工
     */
    private void addEmployee(String uid, String phone) {
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<BaseBean>(HttpApi.ADD_EMPLOYEE_URL, RequestMethod.POST, BaseBean.class);
        beanJsonRequest.add("bossId", uid);
        beanJsonRequest.add("mobile", phone);
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        // 50 is the what value that both callbacks switch on.
        CallServer.getRequestInstance().add(50, beanJsonRequest, httpListener);
    }

    /**
     * 请求结果回调监听
     */
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            //业务请求成功后调用该方法，取消通道内请求
            CallServer.getRequestInstance().cancelBySign(AddEmployeeActivity.this);
            switch (what) {
                case 50:
                    if (response != null && response.get() != null) {
                        BaseBean bean = response.get();
                        // Code 0 is success. The caller receives result code 2 with an empty
                        // intent, and this screen closes.
                        if (bean != null && bean.getCode() == 0) {
                            Intent mIntent = new Intent();
                            setResult(2, mIntent);
                            finish();
                        } else {
                            // A non-zero code shows the message the server sent.
                            OtherUtilities.showToastText(bean.getMessage());
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(AddEmployeeActivity.this);
            // A failure carrying no bean or an empty message gets the fixed fallback text.
            BaseBean bean = response.get();
            switch (what) {
                case 50:
                    if(bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        OtherUtilities.showToastText(bean.getMessage());
                    } else {
                        OtherUtilities.showToastText("获取企业信息失败，请稍后再试！");
                    }
                    break;
            }
        }
    };
}
