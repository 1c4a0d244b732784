package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.cn.activity.BaseTakePhotoActivity;
import com.cn.welmevex.beidou.cars.bean.CompanyInfo;
import com.cn.welmevex.beidou.cars.bean.MultiselectInfo;
import com.cn.welmevex.beidou.cars.bean.RepairBrandList;
import com.cn.welmevex.beidou.cars.bean.RepairCompanyImage;
import com.cn.welmevex.beidou.cars.bean.StorePhotoBean;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.StorePhotoAdapter;
import com.cn.zalrovo.NetWorkListener;
import com.cn.renmeto.ACache;
import com.cn.renmeto.PreferenceUtils;
import com.cn.zalrefen.DateListener;
import com.cn.zalrefen.NoScrollGridView;
import java.util.ArrayList;
import java.util.List;

public class SetManagerInfoActivity extends BaseTakePhotoActivity implements NetWorkListener, View
        .OnClickListener, DateListener {
    private ACache aCache;
    JSONArray array;
    private String userId;
    /**
     * 标题与返回按钮
     */
    private TextView titleText = null;
    private TextView backButton = null;

    private NoScrollGridView storeBanner = null;

    private StorePhotoAdapter storePhotoAdapter = null;
    private List<StorePhotoBean> listPhotoUrlData = new ArrayList<StorePhotoBean>();

    private String moblie = "";

    CompanyInfo companyInfo = null;
    CompanyInfo.CompanyBean companyBean=null;
    List<RepairBrandList> repairBrandLists = new ArrayList<>();
    List<MultiselectInfo> manageJson = new ArrayList<>();
    List<RepairCompanyImage> repairCompanyImages = new ArrayList<>();

    @Override
    protected void initData() {
        array= new JSONArray();
        userId = PreferenceUtils.getPrefString(this, "login.uid", "");
        moblie =PreferenceUtils.getPrefString(this, "phone.Number", "");
        titleText.setText("完善企业信息");
        backButton.setVisibility(View.VISIBLE);
        Drawable drawable = this.getResources().getDrawable(R.drawable.back_button_selector);
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the back
        // icon has zero size and does not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backButton.setCompoundDrawables(drawable, null, null, null);
        backButton.setCompoundDrawablePadding(30);
        listPhotoUrlData=new ArrayList<>();
        // The list was just replaced, so this always adds one empty StorePhotoBean before the
        // adapter sees it.
        if (listPhotoUrlData.size() == 0) {
            listPhotoUrlData.add(new StorePhotoBean());
        }
        storePhotoAdapter = new StorePhotoAdapter(this, listPhotoUrlData);
        storeBanner.setAdapter(storePhotoAdapter);

        // aCache, titleText, backButton and storeBanner start null and must be assigned before
        // initData runs. Cached values can be null on a miss.
        companyInfo= (CompanyInfo) aCache.getAsObject("companyInfo");
        repairBrandLists= (List<RepairBrandList>) aCache.getAsObject("repairBrandLists");
        manageJson=(List<MultiselectInfo>) aCache.getAsObject("manageJson");

        repairCompanyImages= (List<RepairCompanyImage>) aCache.getAsObject("repairCompanyImages");


        // doQuery runs only when no CompanyInfo is cached. Otherwise the screen is filled from
        // cache.
        if(companyInfo==null){
            doQuery();
        }else{
            companyBean=companyInfo.getCompany();
            /**
             * 获取缓存基本信息
             */
            setUIData(companyInfo);
            // Cached brands and images are applied only alongside cached CompanyInfo, and only
            // when non-null and non-empty.
            if(repairBrandLists!=null&&repairBrandLists.size()>0){
                UpdateView(repairBrandLists);
            }
            if(repairCompanyImages!=null&&repairCompanyImages.size()>0){
                setViewData(repairCompanyImages);
            }
        }

        // Runs in both branches, after any cached data has been shown.
        doQueryCompany();
    }
}
