/*
 * Shows a fixed list of seven benefit lines in a two-column grid and lets the user switch between
 * three tiers. Each tap updates the highlighted icon, the tab marker under it and the displayed
 * price. initView binds the views, initData fills the list and attaches BondAdapter, and
 * initListener routes taps on the back view, the three tier icons and text_bond_sumber to onClick.
 * query posts a company-info request with step 2, and the network callbacks take no action on any
 * reply.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.BondAdapter;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BondActivity extends BaseActivity implements NetWorkListener {
    private TextView text_price_title;
    private TextView text_bond_sumber;
    private RelativeLayout rlBack;
    private TextView title_text_tv;
    private ImageView iv_species_1;
    private ImageView iv_species_2;
    private ImageView iv_species_3;
    private RelativeLayout rl_tab1;
    private RelativeLayout rl_tab2;
    private RelativeLayout rl_tab3;
    private RecyclerView mRecyclerView;
    private TextView text_price;
    private BondAdapter bondAdapter;
    /**
     * Backing list for BondAdapter. initData appends to it, so running initData a second time
     * would show each line twice.
     */
    private List<String> array = new ArrayList<String>();

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bond);
        ActivityTaskManager.putActivity("BondActivity",this);
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) getView(R.id.mRecyclerView);
        text_price_title= (TextView) getView(R.id.text_price_title);
        text_bond_sumber= (TextView) getView(R.id.text_bond_sumber);
        text_price= (TextView) getView(R.id.text_price);
        rl_tab1= (RelativeLayout) getView(R.id.rl_tab1);
        rl_tab2= (RelativeLayout) getView(R.id.rl_tab2);
        rl_tab3= (RelativeLayout) getView(R.id.rl_tab3);
        rlBack= (RelativeLayout) getView(R.id.back);
        title_text_tv = (TextView) getView(R.id.title);
        iv_species_1 = (ImageView) getView(R.id.iv_species_1);
        iv_species_2 = (ImageView) getView(R.id.iv_species_2);
        iv_species_3 = (ImageView) getView(R.id.iv_species_3);


    }

    @Override
    protected void initData() {
        // Relies on title_text_tv and mRecyclerView already having been assigned by initView.
        title_text_tv.setText("保障金");
        // Two columns with vertical scrolling, so the seven lines fill four rows, with one item in
        // the last row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        array.add("1、保宝车服企业版五年免费");
        array.add("2、保养订单推送");
        array.add("3、北斗终端服务");
        array.add("4、维修订单推送");
        array.add("5、救援订单推送");
        array.add("6、代销车险订单推送");
        array.add("7、代年审订单推送");
        // The adapter receives the list only after it is filled, so all seven lines show from the
        // start.
        bondAdapter = new BondAdapter(this, array);
        mRecyclerView.setAdapter(bondAdapter);
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(this);
        iv_species_1.setOnClickListener(this);
        iv_species_2.setOnClickListener(this);
        iv_species_3.setOnClickListener(this);
        text_bond_sumber.setOnClickListener(this);
    }


    /**
     * Each tier case sets all three icons and all three tab markers, not just the tapped one, so
     * the previous selection is always cleared. The tiers map to prices 10000, 5000 and 3000, each
     * with a matching label before the amount. The markers use INVISIBLE rather than GONE, so
     * hidden markers keep their space and the layout does not shift between tiers.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_species_1:
                iv_species_1.setImageResource(R.mipmap.ic_species_big);
                iv_species_2.setImageResource(R.mipmap.ic_species_2);
                iv_species_3.setImageResource(R.mipmap.ic_species_3);
                rl_tab1.setVisibility(View.VISIBLE);
                rl_tab2.setVisibility(View.INVISIBLE);
                rl_tab3.setVisibility(View.INVISIBLE);
                text_price.setText("10000");
                text_price_title.setText("一类¥");

                break;
            case R.id.iv_species_2:
                rl_tab1.setVisibility(View.INVISIBLE);
                rl_tab2.setVisibility(View.VISIBLE);
                rl_tab3.setVisibility(View.INVISIBLE);
                iv_species_1.setImageResource(R.mipmap.ic_species);
                iv_species_2.setImageResource(R.mipmap.ic_species_big2);
                iv_species_3.setImageResource(R.mipmap.ic_species_3);
                text_price.setText("5000");
                text_price_title.setText("二类¥");

                break;
            case R.id.iv_species_3:
                rl_tab1.setVisibility(View.INVISIBLE);
                rl_tab2.setVisibility(View.INVISIBLE);
                rl_tab3.setVisibility(View.VISIBLE);
                iv_species_1.setImageResource(R.mipmap.ic_species);
                iv_species_2.setImageResource(R.mipmap.ic_species_2);
                iv_species_3.setImageResource(R.mipmap.ic_species_big3);
                text_price_title.setText("三类¥");

                text_price.setText("3000");
                break;
            case R.id.back:
                finish();
                break;
        }
    }
    /**
     * Sends the user id with step 2 to the company-info endpoint, shows the progress dialog first
     * and tags the reply with POST_COMPANY_ID.
     */
    private void query() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("step", 2 + "");
        okHttpModel.post(HttpApi.POST_COMPANY_INFO, params, HttpApi.POST_COMPANY_ID, this, this);
    }

    @Override
    public void onSucceed(JSONObject jsonObject, int what, CommonalityModel commonalityModel) {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onError(Exception e) {

    }
}
