/*
 * Shows a screen titled with the sign-in-for-cash text, whose back button closes it. query posts
 * the user id with step "2" to the company-info endpoint, and its three network callbacks each
 * dismiss the progress dialog.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.StringUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 签到领现金
 */
public class SignCashActivity extends BaseActivity implements NetWorkListener {

    private RelativeLayout rlBack;
    //消息
    private TextView text_msg_tv;
    //标题
    private TextView title_text_tv;

    @Override
    protected void init(Bundle savedInstanceState) {
        // initView's lookups by id depend on this layout having been set first.
        setContentView(R.layout.signcash_activity);
    }

    @Override
    protected void initView() {
        rlBack = (RelativeLayout) getView(R.id.back);
        text_msg_tv = (TextView) getView(R.id.text_msg_tv);
        title_text_tv = (TextView) getView(R.id.title);
    }

    @Override
    protected void initData() {
        title_text_tv.setText("签到领现金");
    }

    @Override
    protected void initListener() {
        // Both views send clicks to onClick through this activity, which calls the base handler
        // before its own switch.
        rlBack.setOnClickListener(this);
        text_msg_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:// 返回按钮
                finish();
                break;
        }
    }

    private void query() {
        // onSucceed, onFail and onError each close this dialog.
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("step", "2");
        // The activity is passed in twice: once as the NetWorkListener that receives the result
        // and once as the context.
        okHttpModel.post(HttpApi.POST_COMPANY_INFO, params, HttpApi.POST_COMPANY_ID, this, this);
    }

    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
        stopProgressDialog();
        // A missing response, model or status code stops here, after the dialog has already been
        // dismissed.
        if (object == null || commonality == null || StringUtil.isEmpty(commonality.getStatusCode())) {
            return;
        }
        if ("0".equals(commonality.getStatusCode())) {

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

}
