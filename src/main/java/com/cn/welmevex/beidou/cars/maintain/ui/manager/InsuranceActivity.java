/*
 * Shows a vertical list of insurance companies fetched from the server and returns the tapped one
 * to the calling screen. initView builds the list and adapter. initData wires the back button and
 * starts the GET request, and the shared httpListener fills the adapter when the reply arrives.
 * initListener attaches the item click, so it needs the adapter that initView created. Picking a
 * row ends the activity with RESULT_OK and puts the company in the "DATA" extra.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.activity.BaseActivity;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.bean.InsuranceEntity;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.InsuranceAdapter;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.OtherUtilities;
import com.cn.zalrefen.OnItemClickListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

/**
 * 车险添加选择保险公司
 */
public class InsuranceActivity extends BaseActivity implements OnItemClickListener {
    private RecyclerView listView;
    /**
     * Created once in initView. The response handler replaces its rows, and onItemClick reads them
     * back by position.
     */
    private InsuranceAdapter adapter;

    @Override protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.insurance_activity);
        ActivityTaskManager.putActivity("InsuranceActivity", this);
    }

    @Override protected void initView() {
        listView = (RecyclerView) findViewById(R.id.listView);
        adapter = new InsuranceAdapter();
        LinearLayoutManager layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManage);
        listView.setAdapter(adapter);
    }

    private void getInsuranceCompanyList() {
        // The progress dialog opened here is closed again in both onSucceed and onFailed.
        showProgressDialog(false);
        BeanJsonRequest<BaseBean> jsonRequest = new BeanJsonRequest<>(HttpApi.GETINSURANCECOMPANYLIST, RequestMethod.GET, BaseBean.class);
        jsonRequest.setTag(this);
        jsonRequest.setCancelSign(this);
        // Constants.GETINSURANCECOMPANYLIST (116) is the request id passed back as "what"; both
        // cases in httpListener switch on it.
        CallServer.getRequestInstance().add(Constants.GETINSURANCECOMPANYLIST, jsonRequest, httpListener);
    }

    @Override protected void initData() {
        ((TextView) findViewById(R.id.title)).setText(getTitle().toString());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                InsuranceActivity.this.finish();
            }
        });
        // The request starts only after the list and adapter exist, because the reply writes
        // straight into the adapter.
        getInsuranceCompanyList();
    }

    @Override protected void initListener() {
        adapter.setOnItemClickListener(this);
    }

    /**
     * One listener serves every request this screen sends. The what code picks the branch, and
     * unknown codes only close the dialog.
     */
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            switch (what) {
                case Constants.GETINSURANCECOMPANYLIST://获取保险公司
                    if (response != null && response.get() != null) {
                        BaseBean bean = response.get();
                        // Rows are replaced only when the code is 0 and the data text is
                        // non-empty. The data is turned back into text with toString and parsed by
                        // fastjson as a JSON array of InsuranceEntity. Any other outcome shows the
                        // server message instead.
                        if (bean != null && bean.getCode() == 0 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().toString())) {
                            adapter.setData(JSON.parseArray(bean.getData().toString(), InsuranceEntity.class));
                        } else
                            OtherUtilities.showToastText(bean.getMessage());
                    }
                    break;
            }
        }

        @Override public void onFailed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            BaseBean bean = response.get();
            switch (what) {
                case Constants.GETINSURANCECOMPANYLIST:
                    // Shows the server's message when the failed reply still carries one, and
                    // otherwise a fixed try-again-later text.
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage()))
                        OtherUtilities.showToastText(bean.getMessage());
                    else
                        OtherUtilities.showToastText("数据获取失败，请稍后再试！");
                    break;
            }
        }
    };

    /**
     * The item at the tapped adapter position goes back to the caller, which reads it in
     * onActivityResult, and this screen closes.
     */
    @Override public void onItemClick(RecyclerView.Adapter<?> parent, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("DATA", adapter.getItem(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
