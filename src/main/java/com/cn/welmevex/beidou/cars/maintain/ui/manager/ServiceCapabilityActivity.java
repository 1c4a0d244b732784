/*
 * Lets the user pick service abilities from a three-column grid and returns the edited list to the
 * caller. start passes the current selection under "DATA". initData checks connectivity and
 * fetches the full ability list with a GET request. The listener parses the reply into
 * EmployeeSkillInfo items and copies each matching item's select flag from the passed selection
 * through haveSelect. It then hands the list to ServiceAdapter. The back view, the save view and
 * the back key all return the adapter's list as "DATA" with RESULT_OK and close the screen.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.activity.BaseActivity;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.bean.EmployeeSkillInfo;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.ServiceAdapter;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.OtherUtilities;
import com.cn.zalrefen.GridSpacingItemDecoration;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceCapabilityActivity extends BaseActivity {
    private RecyclerView listView;
    private ServiceAdapter adapter;

    /**
     * Request code SERVICE_CAPABILITY_CODE identifies the result. selectData may be null, which
     * haveSelect accepts.
     */
    public static void start(Activity activity,List<EmployeeSkillInfo> selectData){
        activity.startActivityForResult(new Intent(activity,ServiceCapabilityActivity.class).putExtra("DATA", (Serializable) selectData),Constants.SERVICE_CAPABILITY_CODE);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.service_capability_activity);
        ActivityTaskManager.putActivity("ServiceCapabilityActivity", this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText(getTitle().toString());
        listView = findViewById(R.id.listView);
        adapter=new ServiceAdapter(this);
        // The grid and the spacing decoration below both use three columns.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(gridLayoutManager);
        listView.addItemDecoration(new GridSpacingItemDecoration(3,20,false));
        listView.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back view and the save view do the same thing: both return the current list
                // with RESULT_OK, so edits are kept even when leaving by back.
                Intent intent = new Intent();
                intent.putExtra("DATA",(Serializable)adapter.getList());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("DATA",(Serializable)adapter.getList());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also returns the edited list, the same as the save view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("DATA",(Serializable)adapter.getList());
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getSkillData();
    }

    private void getSkillData() {
        // With no connection the screen shows a toast and stays empty, and no progress dialog is
        // opened.
        if (!OtherUtilities.checkInternetConnection(this)) {
            OtherUtilities.showToastText(getString(R.string.error_please_check_network));
            return;
        }

        showProgressDialog(false);
        BeanJsonRequest<BaseBean> queryRequest = new BeanJsonRequest<>(
                HttpApi.GET_EMPLOYEE_ABILITY_URL, RequestMethod.GET,BaseBean.class);
        queryRequest.setTag(this);
        queryRequest.setCancelSign(this);
        // 50 is the what code that both listener callbacks switch on, so it must match their case
        // labels.
        CallServer.getRequestInstance().add(50, queryRequest, httpListener);

    }

    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(int what, Response<BaseBean>  response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            switch (what) {
                case 50:
                    if(response == null || response.get() == null){
                        return;
                    }
                    BaseBean bean = response.get();
                    // Only a non-zero code or null data counts as failure here; an empty data
                    // string still goes on to parsing.
                    if(bean == null || bean.getCode() != 0 || bean.getData() == null){
                        if(bean != null){ OtherUtilities.showToastText( bean.getMessage());}
                        return;
                    }
                    List<EmployeeSkillInfo> skills = JSON.parseArray(bean.getData().toString(), EmployeeSkillInfo.class);
                    // The current selection from the launching intent is merged into the fetched
                    // list before it is displayed.
                    adapter.setData(haveSelect((List<EmployeeSkillInfo>) getIntent().getSerializableExtra("DATA"),skills));
                    break;
                default: break;
            }
        }

        @Override
        public void onFailed(int what, Response<BaseBean>  response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            BaseBean bean = response.get();
            switch (what) {
                case 50:
                    if(bean != null && !TextUtils.isEmpty(bean.getMessage())){
                        OtherUtilities.showToastText(bean.getMessage());
                    }else{
                        OtherUtilities.showToastText("获取数据失败，请稍后再试！");
                    }
                    break;
                default: break;
            }
        }
    };

    /**
     * Copies the select flag from each passed entry to every fetched entry with the same
     * abilityId, so entries can be turned off as well as on. The fetched list is changed in place
     * and returned. Example: passed id 1 selected and id 2 unselected, with fetched ids 1, 2 and
     * 3, give 1 selected, 2 unselected and 3 as parsed. A null fetched list becomes a new empty
     * list, and a null selection leaves data untouched.
     */
    private List<EmployeeSkillInfo> haveSelect(List<EmployeeSkillInfo> selectData,List<EmployeeSkillInfo> data){
        if(null!=selectData&&null!=data) {
            if (selectData.size() > 0 && data.size() > 0) {
                for (EmployeeSkillInfo selected : selectData) {
                    for (EmployeeSkillInfo item : data) {
                        if (selected.getAbilityId().equals(item.getAbilityId())) {
                            item.setSelect(selected.isSelect());
                        }
                    }
                }
            }
        }else if(null==data){
            data=new ArrayList<>();
        }
        return data;
    }
}
