/*
 * Shows company information: name, hotline, hours, address, an image banner, a rescue grid and an
 * employee grid, all filled from one GET to the manager-info endpoint. The request is sent on
 * every onResume and again when a broadcast with the FINISH_TAG action arrives. The receiver is
 * created in an instance initializer, registered from onActivityCreated and unregistered in
 * onDestroyView. setUIData fills the views from the parsed CompanyInfo and starts the banner,
 * which onPause and onDestroyView stop. Users with role 1 see a button that opens
 * SetManagerInfoActivity, and users with role 2 get a different section heading.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.cn.activity.BaseFragment;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.bean.CompanyImage;
import com.cn.welmevex.beidou.cars.bean.CompanyInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.EmpolyeeAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.ResuceAdapter;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.Utility;
import com.donkingliang.banner.CustomBanner;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业信息
 *
 */

public class ManagerHomeThreeFragment extends BaseFragment {

    // 广播接收, 收到后刷新企业信息
    public static String FINISH_TAG = "com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerHomeThreeFragment";
    // 广播接收者
    private BroadcastReceiver mBroadcastReceiver;

    /**
     * Section heading, replaced with "员工信息" for role 2.
     */
    private TextView text_name;

    /**
     * Image carousel, shown only when the response has at least one image of type 1.
     */
    private CustomBanner customBanner;

    /**
     * mRelativeLayout is the top bar hidden for the "R7c" model; mRelativeLayout1 wraps the banner
     * and is shown opposite to img_logo.
     */
    private RelativeLayout mRelativeLayout,mRelativeLayout1;

     private RecyclerView resuceList;
    private RecyclerView employeeList;

    private ResuceAdapter resuceAdapter;
    private EmpolyeeAdapter employAdapter;

    private ImageView img_logo;
    private TextView companyName = null;
    private TextView contactNumber = null;
    private TextView businessHoursTime = null;
    private TextView companyAddress = null;
    /**
     * Banner pages, cleared and refilled on each response that carries images.
     */
    private List<CompanyImage> companyImages = new ArrayList<>();
    private View myEmployee = null;
    /**
     * Saved login id, reread on every onResume so a broadcast-triggered reload uses the latest
     * value.
     */
    private String userId = null;
    /**
     * Stored login role; 1 shows the edit button and 2 changes the heading.
     */
    private int role;

    /**
     * What-code for the info request, matched in both listener callbacks.
     */
    private static final int GET_MANAGER_INFO = 12;
    /**
     * Request code passed to startActivityForResult when opening SetManagerInfoActivity.
     */
    private final int SET_INFO_OK = 12;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.manager_home_three_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs here, once the activity exists, because initData registers the receiver on
        // getActivity().
        initView(getView());
        initData();
        initListener();
    }

    private void initView(View view) {
        text_name = (TextView) view.findViewById(R.id.text_name);
        customBanner=(CustomBanner)view.findViewById(R.id.banner);
        mRelativeLayout=(RelativeLayout)view.findViewById(R.id.mRelativeLayout);
        mRelativeLayout1=(RelativeLayout)view.findViewById(R.id.mRelativeLayout1);
        String msg= Build.MODEL;//设备型号
        if ("R7c".equals(""+msg)){
            mRelativeLayout.setVisibility(View.GONE);
        }
        img_logo = (ImageView) view.findViewById(R.id.img_logo);
        companyName = (TextView) view.findViewById(R.id.company_name);
        contactNumber = (TextView) view.findViewById(R.id.contact_number);
        businessHoursTime = (TextView) view.findViewById(R.id.business_hours_time);
        companyAddress = (TextView) view.findViewById(R.id.company_address);
        myEmployee = view.findViewById(R.id.my_employee);
        employeeList=(RecyclerView) view.findViewById(R.id.employeeList);
        resuceList=(RecyclerView) view.findViewById(R.id.resuceList);

        // Four columns, so nine employees fill three rows.
        GridLayoutManager employLayoutManager = new GridLayoutManager(getActivity(), 4);
        employLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        employeeList.setLayoutManager(employLayoutManager);
        employAdapter=new EmpolyeeAdapter();
        employeeList.setAdapter(employAdapter);

        GridLayoutManager resuceLayoutManager = new GridLayoutManager(getActivity(), 4);
        resuceLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        resuceList.setLayoutManager(resuceLayoutManager);
        resuceAdapter=new ResuceAdapter();
        resuceList.setAdapter(resuceAdapter);

        userId = PreferenceUtils.getPrefString(getActivity(), "login.uid", "");
        // With no stored role the default 0 hides the edit button and keeps the default heading.
        role = PreferenceUtils.getPrefInt(getActivity(), "login.role",0);
        ((TextView)getView().findViewById(android.R.id.title)).setText("企业信息");
        // button2 is a framework id used by the layout's title bar; it is visible only for role 1.
        getView().findViewById(android.R.id.button2).setVisibility(role == 1 ? View.VISIBLE : View.GONE);
        ((TextView)getView().findViewById(android.R.id.button2)).setText("完善企业信息");
        getView().findViewById(android.R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), SetManagerInfoActivity.class), SET_INFO_OK);
            }
        });

        // Reads the stored role again rather than using the role field; both come from the same
        // preference key.
        if (PreferenceUtils.getPrefInt(getContext(), "login.role",0) == 2) {
            //员工
            text_name.setText("员工信息");
        }

    }

    private void initData() {
        // The receiver is registered on the Activity and unregistered in onDestroyView. Keep the two
        // paired, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        registerBoradcastReceiver();
    }

    private void initListener() {
        myEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), EmployeeListActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, including after returning from
        // SetManagerInfoActivity or EmployeeListActivity.
        userId = PreferenceUtils.getPrefString(getActivity(), "login.uid", "");
        if(!TextUtils.isEmpty(userId)) {
            // 检查网络是否连接
            if (!OtherUtilities.checkInternetConnection(getActivity())) {
                OtherUtilities.showToastText(getString(R.string.error_please_check_network));
            } else {
                showProgressDialog(getActivity(), true);
                getCompanyInfo(userId);
            }
        }
    }

    // 获取企业信息
    private void getCompanyInfo(String userId) {
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest(HttpApi.GET_MANAGER_INFO_URL,
                RequestMethod.GET, BaseBean.class);
        beanJsonRequest.add("userId", userId);
        beanJsonRequest.add("employeeNo", "4");
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        // The response reaches httpListener tagged with GET_MANAGER_INFO.
        CallServer.getRequestInstance().add(GET_MANAGER_INFO, beanJsonRequest, httpListener);
    }

    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            switch (what) {
                case GET_MANAGER_INFO:
                    if (response != null && response.get() != null) {
                        BaseBean bean = response.get();
                        // Success needs code 0 and a non-empty data payload; otherwise the server
                        // message is toasted.
                        if (bean != null && bean.getCode() == 0 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().toString())) {
                            CompanyInfo info = JSON.parseObject(bean.getData().toString(), CompanyInfo.class);
                            setUIData(info);
                        } else {
                            OtherUtilities.showToastText(bean.getMessage());
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            // response.get() can be null on failure, which the fixed fallback message covers.
            BaseBean bean = response.get();
            switch (what) {
                case GET_MANAGER_INFO:
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        OtherUtilities.showToastText(bean.getMessage());
                    } else {
                        OtherUtilities.showToastText("获取企业信息失败，请稍后再试！");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each text field is set only when its value is non-empty, so a missing value leaves whatever
     * the view showed before.
     */
    private void setUIData(CompanyInfo info) {
        if (info.getCompany() != null) {
            CompanyInfo.CompanyBean companyBean = info.getCompany();
            if (!TextUtils.isEmpty(companyBean.getName()))
                companyName.setText(companyBean.getName());
            if (!TextUtils.isEmpty(companyBean.getServiceHotline()))
                contactNumber.setText(companyBean.getServiceHotline());
            // Hours show as "start - end" when both are present, so "08:00" and "18:00" give
            // "08:00 - 18:00"; otherwise whichever side exists is shown.
            if (!TextUtils.isEmpty(companyBean.getBusinessHoursStart()) && !TextUtils.isEmpty(companyBean.getBusinessHoursEnd()))
                businessHoursTime.setText(companyBean.getBusinessHoursStart() + " - " + companyBean.getBusinessHoursEnd());
            else if (!TextUtils.isEmpty(companyBean.getBusinessHoursStart()))
                businessHoursTime.setText(companyBean.getBusinessHoursStart());
            else if (!TextUtils.isEmpty(companyBean.getBusinessHoursEnd()))
                businessHoursTime.setText(companyBean.getBusinessHoursEnd());

            // The address is written only when a city is present; the province is left out when it
            // is empty or the same string as the city, so the city is not shown twice.
            if (!Utility.isEmpty(companyBean.getAddressCity())) {
                if (Utility.isEmpty(companyBean.getAddressProvince())) {
                    companyAddress.setText(companyBean.getAddressCity() + companyBean.getAddressCounty() + companyBean.getAddressDetail());
                } else {
                    if (companyBean.getAddressProvince().equals(companyBean.getAddressCity())) {
                        companyAddress.setText(companyBean.getAddressCity() + companyBean.getAddressCounty() + companyBean.getAddressDetail());
                    } else {
                        companyAddress.setText(companyBean.getAddressProvince() + companyBean.getAddressCity() + companyBean.getAddressCounty() + companyBean.getAddressDetail());
                    }
                }
            }
        }

        //拖车
        resuceAdapter.setData(info.getResuceList());
        //员工
        employAdapter.setData(info.getEmployeeList());

        // Only entries with image type 1 become banner pages.
        if (info.getImageList() != null && info.getImageList().size() > 0) {
            companyImages.clear();
            for (CompanyImage imageItm : info.getImageList()) {
                if (imageItm.getImageType() == 1) {
                    // The size is checked before adding, so adding stops once the list holds
                    // eleven entries.
                    if (companyImages.size() <= 10) {
                        companyImages.add(imageItm);
                    }
                }
            }

            // A response with images but none of type 1 shows the logo instead of the banner.
            if (companyImages != null && companyImages.size() > 0) {
                mRelativeLayout1.setVisibility(View.VISIBLE);
                img_logo.setVisibility(View.GONE);
                //设置图片集合
                customBanner.setPages(new CustomBanner.ViewCreator<CompanyImage>() {
                    @Override
                    public View createView(Context context, int position) {
                        ImageView imageView = new ImageView(context);
                        return imageView;
                    }

                    @Override
                    public void updateUI(Context context, View view, int position, CompanyImage companyImage) {
                        // Image URLs are relative and get HttpApi.IMAGE_ROOT_HOST prepended.
                        Glide.with(context).load(HttpApi.IMAGE_ROOT_HOST + companyImage.getImageUrl()).into((ImageView) view);
                    }
                }, companyImages);
                // Auto-turning starts with an interval argument of 3600 and is stopped again in
                // onPause and onDestroyView.
                customBanner.startTurning(3600);
            } else {
                img_logo.setVisibility(View.VISIBLE);
                mRelativeLayout1.setVisibility(View.GONE);
            }
        } else {
            // Keeps the previous list unless it is empty, in which case a fresh list is assigned;
            // the banner is hidden either way.
            if (companyImages == null || companyImages.size() == 0) {
                companyImages = new ArrayList<>();
            }
            img_logo.setVisibility(View.VISIBLE);
            mRelativeLayout1.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        //停止轮播
        if (customBanner!=null){
            // Auto-turning resumes only through the next setUIData, which the request sent from
            // onResume triggers.
            customBanner.stopTurning();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //结束轮播
        if (customBanner!=null){
            customBanner.stopTurning();
        }
        // 注销广播
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 注册一个广播，收到后重新获取企业信息
     * */
    public void registerBoradcastReceiver() {
        // The filter matches only the FINISH_TAG action.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(FINISH_TAG);
        // 注册广播
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    {
        // The instance initializer creates the receiver when the fragment is constructed, so
        // mBroadcastReceiver is non-null before registerBoradcastReceiver uses it.
        mBroadcastReceiver = new BroadcastReceiver() {
            // 当接收到后
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A FINISH_TAG broadcast refetches using the userId last read in onResume.
                if (action.equals(FINISH_TAG)) {
                    // 重新获取企业信息
                    showProgressDialog(getActivity(), false);
                    getCompanyInfo(userId);
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        // The receiver registered in onActivityCreated is unregistered in onDestroyView.
        super.onDestroy();
    }
}
