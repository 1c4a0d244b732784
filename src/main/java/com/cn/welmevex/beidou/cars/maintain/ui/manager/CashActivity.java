/*
 * Withdrawal screen: it inflates its layout, looks up the back button and title text, sets the
 * title and closes itself when back is tapped. A company-information request can be posted under a
 * progress dialog, and each of the three network callbacks closes that dialog. initView has to run
 * before initData and initListener, because both use the views it stores.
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

public class CashActivity extends BaseActivity implements NetWorkListener {

    private RelativeLayout rlBack;
    private TextView title_text_tv;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cash);
    }

    @Override
    protected void initView() {
        rlBack = (RelativeLayout) getView(R.id.back);
        title_text_tv = (TextView) getView(R.id.title);
    }

    @Override
    protected void initData() {
        title_text_tv.setText("提现专区");
    }

    @Override
    protected void initListener() {
        // The activity is the click listener itself, so taps arrive in onClick below, where the
        // back id finishes the screen.
        rlBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 查询公司信息
     */
    private void query() {
        // The dialog opened here is closed in onSucceed, onFail or onError, whichever the response
        // triggers.
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        //参数
        params.put("userId", BaseApplication.getUserId_2());
        // The request carries the current user id and a fixed step value.
        params.put("step", "2");
        // The activity is passed twice, as context and as listener, so the results come back to
        // the callbacks below.
        okHttpModel.post(HttpApi.POST_COMPANY_INFO, params, HttpApi.POST_COMPANY_ID, this, this);
    }

    @Override
    public void onSucceed(JSONObject backData, int requestCode, CommonalityModel reModel) {
        stopProgressDialog();
        if (backData !=null) {
            if (reModel != null && !StringUtil.isEmpty(reModel.getStatusCode())) {
                if ("0".equals(reModel.getStatusCode())) {
                }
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
}
