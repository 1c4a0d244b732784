/*
 * Shows an enterprise center screen: a list whose header shows company details, income, points and
 * an avatar, while the list body is filled by EnterpriseAdapter from a config response.
 * onActivityCreated builds the views and registers a broadcast receiver once, then requests the
 * company contract link on every call. initLoading posts the config request; it runs from onResume
 * while the "NewbieGuideShow" preference is empty, from pull-to-refresh and from the receiver.
 * Both responses come back through onSucceed and are told apart by request id. The stored contract
 * link is later handed to the delayed dialog in setListViewBottom.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.Glide.GlideUtils;
import com.cn.activity.BaseAsFragment;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.CompanyEntity;
import com.cn.welmevex.beidou.cars.bean.EnterpriseEntity;
import com.cn.welmevex.beidou.cars.bean.EnterpriseParentEntity;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseIncomeActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerPersonActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.EnterpriseAdapter;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.Config;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.Utility;

import java.util.Map;

import org.json.JSONObject;

public class EnterpriseFragment extends BaseAsFragment implements View.OnClickListener, NetWorkListener, OnRefreshListener {
    /**
     * Cached across view recreation, so the header, adapter and listeners wired by initView stay
     * attached to the same view tree.
     */
    private View rootView;
    /**
     * Set only by the COMPANY_CONTRACT response and stays null until it arrives, so the dialog
     * opened in setListViewBottom may receive null.
     */
    private String url;


    private RelativeLayout mRelativeLayout;
    private RelativeLayout rl_head;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ImageView iv_head;
    private TextView title_center_tv;


    private ListView listView;
    private TextView text_zheng;
    private TextView text_cation;
    private TextView text_authentication;
    private TextView name;
    private TextView contactNumber;
    private TextView selectOpenTime;
    private TextView selectEndTime;
    private TextView companyName;
    private TextView address;
    private LinearLayout incomeLl;
    private TextView incomeTv;
    private TextView jifenTv;
    private EnterpriseAdapter adapter;
    private EnterpriseParentEntity entity;
    private String checkStatus;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflating only once means a second onCreateView returns the already wired view instead
        // of a fresh layout that initView would never have bound.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.enterprise_fragment, container, false);


        }
        return rootView;
    }


    //刷新当前页面的广播
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.cn.welmevex.beidou.cars.maintain.ui.manager.enterpriseFragment")) {
                initLoading();

            }

        }
    };

    /**
     * 注册广播
     */
    private void initBrandCast() {
        // Registered on getContext() and unregistered in onDestroy with the same context.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cn.welmevex.beidou.cars.maintain.ui.manager.enterpriseFragment");
        getContext().registerReceiver(receiver, filter);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // listView is set only in initView, so this guard runs view setup and receiver
        // registration once per instance, while the contract request below is repeated each time.
        if (listView == null) {
            initView();
            initBrandCast();
        }
        getCompanyContract();


    }


    private void initView() {
        // Clearing this preference makes the check in onResume pass, so the config request runs on
        // each resume.
        PreferenceUtils.setPrefString(getContext(), "NewbieGuideShow", "");
        PreferenceUtils.setPrefString(getActivity(), "ONE", "ONE");
        mRelativeLayout = (RelativeLayout) getView(rootView, R.id.mRelativeLayout);
        rl_head = (RelativeLayout) rootView.findViewById(R.id.rl_head);
        iv_head = (ImageView) rootView.findViewById(R.id.iv_head);
        title_center_tv = (TextView) rootView.findViewById(R.id.title_center_tv);


        listView = (ListView) rootView.findViewById(R.id.swipe_target);
        // The header is inflated with the list as parent but not attached to it, which gives it
        // list layout params; addHeaderView then attaches it, and every header field below is
        // looked up in this view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.emterprise_business_center_new, listView, false);
        listView.addHeaderView(view);
        text_zheng = (TextView) getView(view, R.id.text_zheng);
        text_cation = (TextView) getView(view, R.id.text_cation);
        text_authentication = (TextView) view.findViewById(R.id.text_authentication);
        name = (TextView) view.findViewById(R.id.name);
        contactNumber = (TextView) view.findViewById(R.id.contact_number);
        selectOpenTime = (TextView) view.findViewById(R.id.select_open_time);
        selectEndTime = (TextView) view.findViewById(R.id.select_end_time);
        companyName = (TextView) view.findViewById(R.id.companyName);
        address = (TextView) view.findViewById(R.id.address);
        incomeTv = (TextView) view.findViewById(R.id.income);
        incomeLl = (LinearLayout) view.findViewById(R.id.ll_enterprise_center_income);
        jifenTv = (TextView) view.findViewById(R.id.jifen);

        selectOpenTime.setOnClickListener(this);
        selectEndTime.setOnClickListener(this);
        // These views get the click listener but are disabled, and onClick has no case for their
        // ids, so tapping them does nothing.
        selectOpenTime.setEnabled(false);
        selectEndTime.setEnabled(false);
        address.setOnClickListener(this);
        address.setEnabled(false);
        incomeLl.setOnClickListener(this);
        rl_head.setOnClickListener(this);
        title_center_tv.setText("企业中心");
        // The match is case-sensitive on Build.MODEL, so only models whose name contains lowercase
        // "vivo" hide mRelativeLayout.
        boolean isExistence = android.os.Build.MODEL.contains("vivo");//获取手机型号 vivo特殊处理
        if (isExistence) {
            mRelativeLayout.setVisibility(View.GONE);

        }


        swipeToLoadLayout = (SwipeToLoadLayout) getView(rootView, R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);


        adapter = new EnterpriseAdapter(this);
        listView.setAdapter(adapter);


    }


    /**
     * Scrolls the list to the position equal to the adapter count, then shows the transparent
     * dialog after 600 ms with whatever url holds at that moment.
     */
    private void setListViewBottom(CompanyEntity company) {

        String firstManage = PreferenceUtils.getPrefString(getActivity(), "ONE", "");

        // Shows the dialog only when checkStatus is "1", join status is "0" and the ONE preference
        // is empty; company may be null here, because this runs before setUIData's null
        // check.
        if (company != null && "1".equals("" + company.getCheckStatus()) && "0".equals(company.isCompanyJoinStatus()) && Utility.isEmpty(firstManage)) {
            listView.setSelection(adapter.getCount());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.showDialogTransparent(getContext(), url);
                }
            }, 600);
        }

    }


    /**
     * Income is shown as "¥ " followed by the value. checkStatus "2" shows text_zheng, "1" and "3"
     * show text_authentication with blue or red styling, and any other value hides both. The
     * avatar is loaded even when the company is null.
     */
    private void setUIData(EnterpriseParentEntity entity) {
        incomeTv.setText("¥ " + entity.getIncome());
        jifenTv.setText(entity.getPoint());

        CompanyEntity data = entity.getCompany();
        setListViewBottom(data);

        if (data != null) {
            String checkStatus = data.getCheckStatus();
            if ("2".equals("" + checkStatus)) {
                text_authentication.setVisibility(View.GONE);
                text_zheng.setVisibility(View.VISIBLE);
            } else if ("1".equals("" + checkStatus)) {

                text_zheng.setVisibility(View.GONE);
                text_authentication.setText("审核中");
                text_authentication.setBackgroundResource(R.drawable.shape_edit_look);
                text_authentication.setTextColor(Color.parseColor("#3377E1"));
                text_authentication.setVisibility(View.VISIBLE);

            } else if ("3".equals("" + checkStatus)) {
                text_authentication.setText("审核未通过");
                text_zheng.setVisibility(View.GONE);
                text_authentication.setBackgroundResource(R.drawable.shape_edit_nol);
                text_authentication.setTextColor(Color.parseColor("#dd403b"));
                text_authentication.setVisibility(View.VISIBLE);
            } else {
                text_authentication.setVisibility(View.GONE);
                text_zheng.setVisibility(View.GONE);

            }

            // Only a join status of "1" shows text_cation; null becomes "null" through the string
            // concatenation and hides it.
            if ("1".equals("" + data.isCompanyJoinStatus())) {

                text_cation.setVisibility(View.VISIBLE);

            } else {

                text_cation.setVisibility(View.GONE);
            }


            // Empty or null fields are shown as an empty string rather than left with their
            // previous text.
            name.setText(TextUtils.isEmpty(data.getCeo()) ? "" : data.getCeo());

            address.setText(TextUtils.isEmpty(data.getAddress()) ? "" : data.getAddress());
            selectOpenTime.setText(TextUtils.isEmpty(data.getOpenTime()) ? "" : data.getOpenTime());
            selectEndTime.setText(TextUtils.isEmpty(data.getCloseTime()) ? "" : data.getCloseTime());
            contactNumber.setText(TextUtils.isEmpty(data.getCeoPhone()) ? "" : data.getCeoPhone());
            companyName.setText(TextUtils.isEmpty(data.getCompanyName()) ? "" : data.getCompanyName());
        }


        String head = PreferenceUtils.getPrefString(getContext(), "head", "");
        // The avatar URL is the image API base plus the stored "head" preference; the client_name
        // mipmap is the placeholder.
        String imgUrl = Config.getOpenImageApi() + head;
        GlideUtils.CreateImageCircular(imgUrl, iv_head, R.mipmap.client_name);
    }


    @Override
    public void onResume() {
        super.onResume();

        // After initView has cleared this preference, every resume reloads the config.
        if (Utility.isEmpty(PreferenceUtils.getPrefString(getActivity(), "NewbieGuideShow", ""))) {
            initLoading();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the avatar row and the income row navigate. Other clicks fall through the switch.
        switch (v.getId()) {
            case R.id.rl_head:
                ManagerPersonActivity.start(getActivity());
                break;
            case R.id.ll_enterprise_center_income:
                EnterpriseIncomeActivity.start(getActivity());
                break;
        }
    }


    @Override
    public void initLoading() {

        // These static adapter flags are set to true before every reload, including
        // pull-to-refresh and broadcast-triggered loads.
        EnterpriseAdapter.isGuide = true;
        EnterpriseAdapter.isGuideTwo = true;
        showProgressDialog(getActivity(), false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        // Posted with request id CONFIG_MODULE. The contract request below uses GET with id
        // COMPANY_CONTRACT, and onSucceed dispatches on these ids.
        okHttpModel.post(HttpApi.CONFIG_MODULE, params, Constants.CONFIG_MODULE, this, getActivity());

    }

    private void getCompanyContract() {
        showProgressDialog(getActivity(), false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        okHttpModel.get(HttpApi.COMPANY_CONTRACT, params, Constants.COMPANY_CONTRACT, this, getActivity());
    }


    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
        // Status code "0" counts as success. Any other code, or a missing object or status, shows
        // the error description instead. The refresh spinner is stopped on every path.
        stopProgressDialog();
        if (object != null && commonality != null && !StringUtil.isEmpty(commonality.getStatusCode())) {
            if ("0".equals(commonality.getStatusCode())) {

                switch (id) {
                    case Constants.CONFIG_MODULE:

                        String firstData = PreferenceUtils.getPrefString(getActivity(), "firstData", "");
                        entity = JsonParse.getCommonManageList(object);
                        if (entity != null) {

                            // When the company checkStatus is exactly "2", the first module of the
                            // first config group is renamed. This requires at least one config
                            // with one module whose item is an EnterpriseItemBean.
                            if (entity.getCompany() != null && !Utility.isEmpty(entity.getCompany().getCheckStatus()) &&
                                    "2".equals(entity.getCompany().getCheckStatus())) {
                                ((EnterpriseEntity.EnterpriseItemBean) entity.getConfig().get(0).getModule().get(0)).setName("企业信息");
                            }
                            // With no "firstData" preference and checkStatus "0", a new adapter
                            // replaces the old one before the data is set.
                            if (Utility.isEmpty(firstData) && entity.getCompany() != null && "0".equals("" + entity.getCompany().getCheckStatus())) {
                                adapter = new EnterpriseAdapter(this);
                                listView.setAdapter(adapter);
                            }
                            adapter.setData(entity.getConfig(), entity.getCompany());
                            setUIData(entity);
                        }


                        break;
                    case Constants.COMPANY_CONTRACT:
                        // optString gives an empty string when "data" is absent, so url is then
                        // empty rather than null.
                        url = object.optString("data");
                        break;


                }
            } else {

                OtherUtilities.showToastText(commonality.getErrorDesc());
            }

        } else {

            if (commonality != null) {
                OtherUtilities.showToastText(commonality.getErrorDesc());
            }
        }

        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onFail() {

        // Failures and errors only stop the refresh spinner and the progress dialog; the header
        // keeps its previous data.
        swipeToLoadLayout.setRefreshing(false);
        stopProgressDialog();
    }

    @Override
    public void onError(Exception e) {

        swipeToLoadLayout.setRefreshing(false);
        stopProgressDialog();
    }

    @Override
    public void onRefresh() {
        initLoading();
    }
}
