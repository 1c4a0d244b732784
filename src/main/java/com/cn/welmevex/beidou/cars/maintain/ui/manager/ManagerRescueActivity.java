/*
 * Shows the rescue types on offer as two checkable grids, base and other, and saves the ids the
 * user has checked. Loading happens in a chain: initData requests the type catalogue (RESUCE_ID),
 * and that reply stores resuceInfo and then requests the user's current types (GETQUERY_ID). Only
 * that second reply fills the grids through setAdatere. Tapping text_sunber_one collects the
 * checked ids from both lists and posts them; on success a toast is shown and the screen closes.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.Resuce;
import com.cn.welmevex.beidou.cars.bean.ResuceInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.RescueAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.RescueOtherAdapter;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerRescueActivity extends BaseActivity implements NetWorkListener {

    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerView1;
    private TextView text_sumber;
    private RescueAdapter adapter;
    private RescueOtherAdapter otherAdapter;
    private ResuceInfo resuceInfo;
    /**
     * Base rescue types from the catalogue; the same objects are given to RescueAdapter, and their
     * check flags are what checkParameter reads.
     */
    private List<Resuce> resuceInfos = new ArrayList<>();
    /**
     * Other rescue types from the catalogue, backing the second grid and read the same way as the
     * base types.
     */
    private List<Resuce> resuceList = new ArrayList<>();
    private RelativeLayout rlBack;
    private TextView title_text_tv;
    /**
     * The user's currently saved rescue types; only their ids are used, to preset the check flags.
     */
    private List<Resuce> arrayList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rescue);
        ActivityTaskManager.putActivity("ManagerRescueActivity", this);
    }

    @Override
    protected void initView() {
        rlBack = getView(R.id.back);
        mRecyclerView1 = getView(R.id.mRecyclerView1);
        mRecyclerView = getView(R.id.mRecyclerView);
        text_sumber = getView(R.id.text_sunber_one);
        title_text_tv = getView(R.id.title);
        title_text_tv.setText("救援类型");
    }

    @Override
    protected void initData() {
        doQueryCompany();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_sunber_one:
                checkParameter();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(ManagerRescueActivity.this);
        text_sumber.setOnClickListener(ManagerRescueActivity.this);
    }

    /**
     * Base ids come before other ids in the array, which holds plain id strings. For example,
     * checked base types "1" and "3" and other type "7" give ["1","3","7"]. An empty array shows a
     * toast and sends nothing.
     */
    private void checkParameter() {
        JSONArray array = new JSONArray();
        for (int i = 0; resuceInfos != null && i < resuceInfos.size(); i++) {
            boolean isCheck = resuceInfos.get(i).isCheck();
            if (isCheck) {
                String id = resuceInfos.get(i).getId();
                array.put(id);
            }
        }
        for (int i = 0; resuceList != null && i < resuceList.size(); i++) {
            boolean isCheck = resuceList.get(i).isCheck();
            if (isCheck) {
                String id = resuceList.get(i).getId();
                array.put(id);
            }
        }

        if (array.length() == 0) {
            ToastUtil.showLongToast(ManagerRescueActivity.this, "至少选择一种救援类型");
            return;
        }

        showProgressDialog(false);
        Map<String, String> burParams = okHttpModel.getParams();
        // Prefixing with an empty string turns both values into strings before they go into the
        // parameter map.
        burParams.put("resuceJson", "" + array.toString());
        burParams.put("userId", "" + BaseApplication.getUserId_2());
        okHttpModel.post(HttpApi.GET_RESUCEUPDATE_URL, burParams, HttpApi.RESUCEUPDATTE_ID, ManagerRescueActivity.this, ManagerRescueActivity.this);
    }

    private void doQueryCompany() {
        showProgressDialog(false);
        Map<String, String> burParams = okHttpModel.getParams();
        okHttpModel.get(HttpApi.GET_RESUCE_URL, burParams, HttpApi.RESUCE_ID, ManagerRescueActivity.this, ManagerRescueActivity.this);
    }

    private void doQueryALL() {
        showProgressDialog(false);
        Map<String, String> burParams = okHttpModel.getParams();
        burParams.put("userId", BaseApplication.getUserId_2());
        okHttpModel.get(HttpApi.GET_QUERY_URL, burParams, HttpApi.GETQUERY_ID, ManagerRescueActivity.this, ManagerRescueActivity.this);
    }

    @Override
    public void onSucceed(JSONObject jsonObject, int what, CommonalityModel response) {
        // The dialog is stopped before anything else because each request opens its own. The
        // catalogue reply goes straight on to doQueryALL, which opens a new one.
        stopProgressDialog();
        if (jsonObject == null || response == null) {
            return;
        }
        if (!StringUtil.isEmpty(response.getStatusCode()) && "0".equals(response.getStatusCode())) {
            switch (what) {
                case HttpApi.RESUCE_ID:
                    resuceInfo = JsonParse.getManageCompany(jsonObject);
                    // The saved-types request is sent only after the catalogue has been parsed, so
                    // resuceInfo is set by the time its reply reaches setAdatere.
                    doQueryALL();
                    break;
                case HttpApi.RESUCEUPDATTE_ID:
                    ToastUtil.showToast(ManagerRescueActivity.this, "保存成功");
                    finish();
                    break;
                case HttpApi.GETQUERY_ID:
                    arrayList = JsonParse.getdoQueryALL(jsonObject);
                    // If the catalogue came back empty or could not be parsed, the saved types are
                    // stored but no grid is drawn.
                    if (resuceInfo != null) {
                        setAdatere();
                    }
                    break;
            }
        }
    }

    /**
     * Check flags are set by matching ids between the saved list and each catalogue list. When the
     * user has no saved types, every base type starts checked, while other types start checked
     * only if they were saved. A grid whose catalogue list is null or empty is left without an
     * adapter.
     */
    private void setAdatere() {
        resuceInfos = resuceInfo.getBase();
        resuceList = resuceInfo.getOther();
        if (resuceInfos != null && resuceInfos.size() > 0) {
            if (arrayList != null && arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    for (int p = 0; p < resuceInfos.size(); p++) {
                        if (arrayList.get(i).getId().equals(resuceInfos.get(p).getId())) {
                            resuceInfos.get(p).setCheck(true);
                        }
                    }
                }
            } else {
                for (int p = 0; p < resuceInfos.size(); p++) {
                    resuceInfos.get(p).setCheck(true);
                }
            }
            GridLayoutManager layoutManage = new GridLayoutManager(ManagerRescueActivity.this, 3);
            layoutManage.setOrientation(GridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManage);
            adapter = new RescueAdapter(ManagerRescueActivity.this, resuceInfos);
            mRecyclerView.setAdapter(adapter);
        }

        if (resuceList != null && resuceList.size() > 0) {
            if (arrayList != null && arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    for (int p = 0; p < resuceList.size(); p++) {
                        if (arrayList.get(i).getId().equals(resuceList.get(p).getId())) {
                            resuceList.get(p).setCheck(true);
                        }
                    }
                }
            }
            GridLayoutManager layoutManage = new GridLayoutManager(ManagerRescueActivity.this, 3);
            layoutManage.setOrientation(GridLayoutManager.VERTICAL);
            mRecyclerView1.setLayoutManager(layoutManage);
            otherAdapter = new RescueOtherAdapter(ManagerRescueActivity.this, resuceList);
            mRecyclerView1.setAdapter(otherAdapter);
        }
    }

    @Override
    public void onFail() {
        stopProgressDialog();
    }

    @Override
    public void onError(Exception exception) {
        stopProgressDialog();
    }

}
