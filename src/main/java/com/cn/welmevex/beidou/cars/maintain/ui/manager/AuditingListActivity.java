/*
 * Shows up to four review rows and reveals each one only if the server grants the matching
 * permission string. init sets the layout and registers the screen with ActivityTaskManager. It
 * then posts the user id to the authority endpoint. The success callback passes the returned data
 * array to updateView, which shows or hides the four rows. A tap on a row opens its list screen,
 * and the back view finishes the activity. updateView writes to the row fields that initView
 * assigns, so those must be set before a reply is handled.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.content.Intent;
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
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuditingListActivity extends BaseActivity implements NetWorkListener {

    private RelativeLayout rlBack;
    private TextView title_text_tv;
    private TextView text_number_tv;
    private TextView text_number_tv1;
    private TextView text_number_tv2;
    /**
     * Rows whose visibility follows the permission list; each is also a click target routed
     * through onClick.
     */
    private RelativeLayout rl_order_new;
    private RelativeLayout rl_order;
    private RelativeLayout rl_money;
    private RelativeLayout rl_pay;
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auditing);
        ActivityTaskManager.putActivity("AuditingListActivity",this);
        // The request goes out as soon as the layout is set, and its reply arrives later through
        // onSucceed.
        sumberMsg();
    }

    @Override
    protected void initView() {

        text_number_tv = (TextView) getView(R.id.text_number_tv);
        text_number_tv1 = (TextView) getView(R.id.text_number_tv1);
        text_number_tv2 = (TextView) getView(R.id.text_number_tv2);

        rl_order_new = (RelativeLayout) getView(R.id.rl_order_new);
        rl_order= (RelativeLayout) getView(R.id.rl_order);
        rl_money = (RelativeLayout) getView(R.id.rl_money);
        rl_pay = (RelativeLayout) getView(R.id.rl_pay);
        title_text_tv = (TextView) getView(R.id.title);
        rlBack= (RelativeLayout) getView(R.id.back);
        title_text_tv.setText("财务审核");
        // The activity itself is the listener, so the back view and every row end up in onClick,
        // which dispatches on view id.
        rlBack.setOnClickListener(this);
        rl_money.setOnClickListener(this);
        rl_order.setOnClickListener(this);
        rl_pay.setOnClickListener(this);
        getView(R.id.rl_order_new).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
    private void sumberMsg() {
        // Starts from okHttpModel's parameter map and adds only the user id; POST_UTHORITY_ID tags
        // the reply so onSucceed can tell it apart.
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        okHttpModel.post(HttpApi.UTHORITY, params, HttpApi.POST_UTHORITY_ID, this, this);
    }

    @Override
    public void onSucceed(JSONObject jsonObject, int what, CommonalityModel commonalityModel) {
        // Only status code "0" is acted on, and only for the authority reply; any other status is
        // ignored silently. The error toast fires only when the JSON or the status code is missing
        // but a model still came back.
        if (jsonObject != null && commonalityModel != null && !StringUtil.isEmpty(commonalityModel.getStatusCode())) {
            switch (commonalityModel.getStatusCode()) {
                case "0":
                    switch (what) {
                        case HttpApi.POST_UTHORITY_ID:
                            // optJSONArray yields null when "data" is absent or not an array, and
                            // updateView then changes nothing.
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            updateView(jsonArray);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }

        } else if (commonalityModel != null) {
            ToastUtil.showToast(this,""+commonalityModel.getErrorDesc());
        }
    }
    /**
     * Each of the four loops scans the array for one permission string. Every non-matching entry
     * hides the row, and the first match shows it and stops the loop, so the row ends visible
     * exactly when its string appears anywhere. For example, ["app:cashCheck"] leaves rl_money
     * visible and rl_order, rl_pay and rl_order_new gone. A null or empty array skips all loops
     * and keeps whatever visibility the layout gave the rows.
     */
    private void updateView(JSONArray jsonArray) {
        if(jsonArray != null && jsonArray.length()>0){
            for (int i = 0; i < jsonArray.length(); i++) {
                String userName = jsonArray.optString(i);
                if ("app:orderCheck".equals("" + userName)) {
                    rl_order.setVisibility(View.VISIBLE);
                    break;
                }else{
                    rl_order.setVisibility(View.GONE);
                }
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                String userName1 = jsonArray.optString(i);
                if ("app:cashCheck".equals("" + userName1)) {
                    rl_money.setVisibility(View.VISIBLE);
                    break;
                }else{
                    rl_money.setVisibility(View.GONE);
                }
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                String userName2 = jsonArray.optString(i);
                if ("app:cashGrant".equals("" + userName2)) {
                    rl_pay.setVisibility(View.VISIBLE);
                    break;
                }else{
                    rl_pay.setVisibility(View.GONE);
                }
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                String userName2 = jsonArray.optString(i);
                if ("app:transferCheck".equals("" + userName2)) {
                    rl_order_new.setVisibility(View.VISIBLE);
                    break;
                }else{
                    rl_order_new.setVisibility(View.GONE);
                }
            }
        }
    }
    @Override
    public void onFail() {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // intent stays null for the back view and for unknown ids, so only the four rows start
        // another screen.
        Intent intent = null;
        switch (v.getId()){
            case R.id.rl_order_new:
                intent = new Intent(this, ServiceListActivity.class);
                break;
            case R.id.rl_order:
                intent = new Intent(this, ControllerActivity.class);
                break;
            case R.id.rl_money:
                intent = new Intent(this, ApprovalListActivity.class);
                break;
            case R.id.rl_pay:
                intent = new Intent(this, PayListActivity.class);
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
        if(intent != null){
            startActivity(intent);
        }
    }
}
