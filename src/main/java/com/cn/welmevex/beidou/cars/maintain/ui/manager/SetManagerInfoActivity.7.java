package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.activity.BaseTakePhotoActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.CompanyInfo;
import com.cn.welmevex.beidou.cars.bean.ManageInfo;
import com.cn.welmevex.beidou.cars.bean.MultiselectInfo;
import com.cn.welmevex.beidou.cars.bean.RepairBrandList;
import com.cn.welmevex.beidou.cars.bean.RepairCompanyImage;
import com.cn.welmevex.beidou.cars.bean.StorePhotoBean;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.MultiselectAdapter;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ACache;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.LogUtils;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.DateListener;
import com.cn.zalrefen.NoScrollGridView;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Edits a company profile. Drafts are kept in ACache and preferences and submitted in one request
 * by doQueryAll.
 */
public class SetManagerInfoActivity extends BaseTakePhotoActivity implements NetWorkListener, View.OnClickListener, DateListener {

    private ACache aCache;
    JSONArray array;
    private String authorizeId;
    private String authorizeLogo;
    private String businessPhoto;
    private String cityStr;
    private String countyStr;
    private TextView detail_address_time2;
    private String enterpriseId;
    private String enterpriseName;
    private EditText et_Executive2;
    private EditText et_legal_man2;
    private ImageView im_car_type;
    private ImageView im_import_man;
    private NoScrollGridView mGridView;
    private String mainId;
    private String mainLogo;
    List<MultiselectInfo> multiselectInfos;
    private String provinceStr;
    private EditText select_open_manager2;
    private EditText text_Honor_man2;
    private TextView text_Nature_man2;
    private EditText text_Repair_man2;
    private String userId;
    private TextView selectAddressTv = null;
    private TextView selectOpenTime = null;
    private TextView selectEndTime = null;
    private List<StorePhotoBean> listPhotoUrlData = new ArrayList<>();
    private EditText mamagerName = null;
    private EditText phoneTv = null;
    private EditText detailAddress = null;
    private EditText cooTv = null;
    MultiselectAdapter multiselectAdapter = null;
    private EditText commitPhoneEdit = null;
    private EditText commituserNameEdit = null;

    ManageInfo manageInfo = null;
    private int imageType = 0;
    CompanyInfo companyInfo = null;
    CompanyInfo.CompanyBean companyBean = null;
    List<RepairBrandList> repairBrandLists = new ArrayList<>();
    List<MultiselectInfo> manageJson = new ArrayList<>();
    List<RepairCompanyImage> repairCompanyImages = new ArrayList<>();

    private Dialog mDialog = null;

    /**
     * Copies the second form section into companyBean without validation, merges the picked brands
     * and caches everything as a draft.
     */
    private void sumberEnterpriseDeils() {

        String ceo = et_legal_man2.getText().toString();
        String gm = select_open_manager2.getText().toString();
        text_Nature_man2.getText().toString();
        String honor = text_Honor_man2.getText().toString();
        String foundingTime = detail_address_time2.getText().toString();
        String monthOutputValue = text_Repair_man2.getText().toString();
        String Executive = et_Executive2.getText().toString();
        String partnerMobile = commitPhoneEdit.getText().toString().trim();
        String partnerName = commituserNameEdit.getText().toString().trim();

        // Guarantees companyInfo and its bean exist, so the null checks below fail only when
        // getCompany() returns null.
        initDataInfo();

        if (companyInfo != null) {
            companyBean = companyInfo.getCompany();
            if (companyBean != null) {
                companyBean.setCeo(ceo);
                companyBean.setGm(gm);
                companyBean.setFoundingTime(foundingTime);
                companyBean.setHonor(honor);
                companyBean.setCompanyTypeId(enterpriseId);
                companyBean.setCompanyTypeName(enterpriseName);
                companyBean.setMonthOutputValue(monthOutputValue);
                companyBean.setMd(Executive);
                companyBean.setMd(Executive);
                companyBean.setPartnerName(partnerName);
                companyBean.setPartnerMobile(partnerMobile);

            }
        }

        // Replaces a null or empty list with a fresh one so the merge loops and clear/addAll below
        // can run.
        if (repairBrandLists == null || repairBrandLists.size() == 0) {
            repairBrandLists = new ArrayList<>();
        }

        if (!Utility.isEmpty(mainId)) {
            // Drops every existing type-1 entry and appends one built from mainId, leaving exactly
            // one main brand. Example: [type1 A, type2 B] with mainId X becomes [type2 B, type1
            // X]; survivors keep their order.
            List<RepairBrandList> obj = new ArrayList<>();
            for (int i = 0; i < repairBrandLists.size(); i++) {
                if (repairBrandLists.get(i).getBrandType() != 1) {
                    obj.add(repairBrandLists.get(i));
                }
            }
            RepairBrandList repairBrandList = new RepairBrandList();
            repairBrandList.setBrandId(mainId);
            repairBrandList.setBrandType(1);
            repairBrandList.setBrandLogo(mainLogo);
            obj.add(repairBrandList);
            repairBrandLists.clear();
            repairBrandLists.addAll(obj);
        }

        if (!Utility.isEmpty(authorizeId)) {
            // Same replacement for the authorized brand (type 2), applied after the main-brand
            // pass, so both new entries end up at the tail.
            List<RepairBrandList> obj = new ArrayList<>();
            for (int i = 0; i < repairBrandLists.size(); i++) {
                if (repairBrandLists.get(i).getBrandType() != 2) {
                    obj.add(repairBrandLists.get(i));
                }
            }
            RepairBrandList repairBrandList = new RepairBrandList();
            repairBrandList.setBrandId(authorizeId);
            repairBrandList.setBrandType(2);
            repairBrandList.setBrandLogo(authorizeLogo);
            obj.add(repairBrandList);
            repairBrandLists.clear();
            repairBrandLists.addAll(obj);
        }

        // An empty list is not cached, so the previously cached brand list stays in place.
        if (repairBrandLists != null && repairBrandLists.size() > 0) {
            aCache.put("repairBrandLists", (Serializable) repairBrandLists);
        }

        setCacheModelInfo();

    }

    /**
     * Validates the first form section in order and shows only the first failure; the phone format
     * is checked only once every field is non-empty, and either a fixed-line or a mobile number
     * passes.
     */
    private void sumberEnterprise() {

        String managerName = mamagerName.getText().toString();
        String OpenTime = selectOpenTime.getText().toString();
        String EndTime = selectEndTime.getText().toString();
        String phone = phoneTv.getText().toString();
        String address = selectAddressTv.getText().toString();
        String addressDeil = detailAddress.getText().toString();
        String people = cooTv.getText().toString();
        if (Utility.isEmpty(managerName)) {

            ToastUtil.showLongToast(this, "企业名称不能为空");
        } else if (Utility.isEmpty(OpenTime)) {

            ToastUtil.showLongToast(this, "营业开始时间不能为空");

        } else if (Utility.isEmpty(EndTime)) {
            ToastUtil.showLongToast(this, "营业结束时间不能为空");

        } else if (Utility.isEmpty(phone)) {

            ToastUtil.showLongToast(this, "客服电话不能为空");

        } else if (Utility.isEmpty(address)) {

            ToastUtil.showLongToast(this, "门店地址不能为空");

        } else if (Utility.isEmpty(addressDeil)) {

            ToastUtil.showLongToast(this, "详细地址不能为空");

        } else if (Utility.isEmpty(people)) {

            ToastUtil.showLongToast(this, "负责人姓名不能为空");


        } else if (!Utility.isFixedPhone(phone) && !Utility.isMobileNO(phone)) {

            ToastUtil.showLongToast(this, "客服电话不合法");

        } else {
            // Preferences are written before the bean is updated; the province, city and county
            // fields are stored as they are, null included.
            saveList();
            initDataInfo();
            if (companyInfo != null) {
                companyBean = companyInfo.getCompany();
                if (companyBean != null) {
                    companyBean.setName(mamagerName.getText().toString());
                    companyBean.setBusinessHoursStart(selectOpenTime.getText().toString());
                    companyBean.setBusinessHoursEnd(selectEndTime.getText().toString());
                    companyBean.setServiceHotline(phoneTv.getText().toString());
                    companyBean.setAddressProvince(provinceStr);
                    companyBean.setAddressCity(cityStr);
                    companyBean.setAddressCounty(countyStr);
                    companyBean.setAddressDetail(detailAddress.getText().toString());
                    companyBean.setCoo(cooTv.getText().toString());

                    setCacheModelInfo();
                }
            }
        }


    }

    /**
     * Stores raw field text under fixed keys; nothing is validated or trimmed here.
     */
    public void saveList() {
        PreferenceUtils.setPrefString(this, "name", mamagerName.getText().toString());
        PreferenceUtils.setPrefString(this, "businessHoursStart", selectOpenTime.getText().toString());
        PreferenceUtils.setPrefString(this, "businessHoursEnd", selectEndTime.getText().toString());
        PreferenceUtils.setPrefString(this, "serviceHotline", phoneTv.getText().toString());
        PreferenceUtils.setPrefString(this, "provinceStr", provinceStr);
        PreferenceUtils.setPrefString(this, "cityStr", cityStr);
        PreferenceUtils.setPrefString(this, "countyStr", countyStr);
        PreferenceUtils.setPrefString(this, "coo", cooTv.getText().toString());

        PreferenceUtils.setPrefString(this, "addressDetail", detailAddress.getText().toString());
        PreferenceUtils.setPrefString(this, "partnerMobile", commitPhoneEdit.getText().toString());
        PreferenceUtils.setPrefString(this, "partnerName", commituserNameEdit.getText().toString());
    }

    /**
     * Creates an empty company only when none exists; otherwise does nothing.
     */
    public void initDataInfo() {
        if (companyInfo == null) {
            CompanyInfo.CompanyBean company = new CompanyInfo.CompanyBean();
            companyInfo = new CompanyInfo();
            companyInfo.setCompany(company);
            companyBean = companyInfo.getCompany();
        }
    }


    /**
     * Runs mustMsg, then caches companyInfo and shows a toast; does nothing while companyInfo is
     * null.
     */
    public void setCacheModelInfo() {
        if (companyInfo != null) {
            mustMsg();


            aCache.put("companyInfo", companyInfo);
            ToastUtil.showLongToast(this, "信息缓存成功");
        }

    }

    /**
     * 查询基础数据
     */
    private void doQueryCompany() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        okHttpModel.get(HttpApi.MetaData, params, 100010, this, this);
    }

    private void doQueryAll(String infoJson) {
        // The shared image array is emptied first so a repeated submit does not resend images from
        // an earlier attempt; this happens even when the early return below is taken.
        array.clear();
        JSONArray arrayList = new JSONArray();
        // The type list comes from the metadata query (code 100010); without it nothing is posted.
        if (multiselectInfos == null || multiselectInfos.size() == 0) {
            ToastUtil.showLongToast(this, "数据加载失败，请重试");
            return;
        }
        for (MultiselectInfo entry : multiselectInfos) {
            if (entry.isCheck()) {
                arrayList.add(entry.getId());
            }
        }
        // businessPhoto goes in with imageType "2" and each store photo with "1"; entries with a
        // blank URL are skipped.
        if (!Utility.isEmpty(businessPhoto)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("imageType", "2");
            jsonObject.put("imageUrl", "" + businessPhoto);
            array.add(jsonObject);
        }

        if (listPhotoUrlData != null && listPhotoUrlData.size() > 0) {
            for (int i = 0; i < listPhotoUrlData.size(); i++) {
                StorePhotoBean storePhotoBean = listPhotoUrlData.get(i);
                if (!Utility.isEmpty(storePhotoBean.getPhotoUrl())) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("imageType", "1");
                    jsonObject.put("imageUrl", "" + storePhotoBean.getPhotoUrl());
                    array.add(jsonObject);
                }
            }
        }
        JSONArray jsonArray = new JSONArray();
        if (!Utility.isEmpty(mainId)) {
            JSONObject obj = new JSONObject();
            obj.put("brandId", mainId);
            obj.put("brandType", "1");
            jsonArray.add(obj);
        }
        if (!Utility.isEmpty(authorizeId)) {
            JSONObject obj = new JSONObject();
            obj.put("brandId", authorizeId);
            obj.put("brandType", "2");
            jsonArray.add(obj);
        }

        Map<String, String> params = okHttpModel.getParams();
        // Concatenating with "" sends the text "null" when userId or infoJson is null.
        params.put("userId", "" + userId);
        params.put("infoJson", "" + infoJson);


        // Optional parameters are added only when non-empty, so the server gets no key rather than
        // an empty array.
        if (array != null && array.size() > 0) {
            params.put("imageJson", "" + array.toJSONString());
        }

        if (arrayList != null && arrayList.size() > 0) {
            params.put("resuceJson", "" + arrayList.toJSONString());
        }

        if (jsonArray != null && jsonArray.size() > 0) {
            params.put("repairBrandJson", "" + jsonArray.toString());
        }

        okHttpModel.post(HttpApi.COMMIT_COMPANY_ALL_URL, params, 10004, this, this);
    }

    /**
     * 查询基础数据
     */
    private void doQuery() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", "" + userId);
        params.put("employeeNo", "0");
        okHttpModel.get(HttpApi.GET_MANAGER_INFO_URL, params, 10001, this, this);
    }


    /**
     * The request codes match those passed by doQuery (10001), doQueryCompany (100010) and
     * doQueryAll (10004). Any status other than "0" shows the server's error text.
     */
    @Override
    public void onSucceed(org.json.JSONObject response, int code, CommonalityModel commonalityModel) {

        if (response != null && commonalityModel != null && !StringUtil.isEmpty(commonalityModel.getStatusCode())) {

            if ("0".equals(commonalityModel.getStatusCode())) {
                switch (code) {
                    case 10001:
                        // This local shadows the field, so the parsed info is only cached and
                        // shown; the field companyInfo keeps its earlier value and is what later
                        // saves write to.
                        CompanyInfo companyInfo = JsonParse.getJsonInfo(response);
                        repairBrandLists = JsonParse.getJsonRepai(response);
                        manageJson = JsonParse.getMultiselectInfo(response);
                        repairCompanyImages = JsonParse.getRepairCompanyImage(response);
                        aCache.put("companyInfo", companyInfo);
                        // The cast requires the returned list to be Serializable; otherwise it
                        // throws ClassCastException.
                        aCache.put("repairBrandLists", (Serializable) repairBrandLists);
                        aCache.put("manageJson", (Serializable) manageJson);
                        aCache.put("repairCompanyImages", (Serializable) repairCompanyImages);
                        // companyBean is taken from the field, not from the freshly parsed local
                        // above.
                        if (this.companyInfo != null) {
                            companyBean = this.companyInfo.getCompany();
                        } else {
                            initDataInfo();
                        }
                        if (companyInfo != null) {
                            setUIData(companyInfo);
                        }
                        // Loading the brands here sets mainId and authorizeId, so a later submit
                        // resends them unless the user picks new ones.
                        if (repairBrandLists != null && repairBrandLists.size() > 0) {
                            UpdateView(repairBrandLists);
                        }

                        if (repairCompanyImages != null && repairCompanyImages.size() > 0) {
                            setViewData(repairCompanyImages);
                        }

                        break;
                    case 100010:
                        manageInfo = JsonParse.getManageJson(response);
                        if (manageInfo != null && manageInfo.getCompanyType() != null && manageInfo.getCompanyType().size() > 0) {
                            setAdatere();
                        }
                        break;
                    case 10004:
                        ToastUtil.showLongToast(this, "提交信息成功!");
                        aCache.remove("repairCompanyImages");
                        // clear() empties every cached entry, drafts included, before the screen
                        // closes.
                        aCache.clear();
                        finish();
                        break;
                }
            } else

            {
                ToastUtil.showLongToast(this, "" + commonalityModel.getErrorDesc());

            }

        }
        // Runs on every path, including a null response or missing status, so the progress dialog
        // is always closed.
        stopProgressDialog();
    }

    @Override
    public void takeCancel() {

        // mDialog starts null and must have been created before a photo is taken.
        super.takeCancel();
        mDialog.dismiss();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        mDialog.dismiss();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        mDialog.dismiss();
        if (result != null && result.getImage() != null) {
            List<StorePhotoBean> listUrlData = new ArrayList<>();
            for (int i = 0; i < result.getImages().size(); i++) {
                TImage image = (TImage) result.getImages().get(i);
                StorePhotoBean storePhotoBean = new StorePhotoBean();
                storePhotoBean.setPhotoUrl(image.getPath());
                if (listUrlData.size() <= 10)
                    listUrlData.add(storePhotoBean);
            }
            showProgressDialog(false);
            // Uses the imageType value the field holds when the result arrives.
            uploadPhoto(imageType, listUrlData);
        }


    }

    /**
     * Brand types are compared as text, so an int or a string type both match. A later entry of
     * the same type overwrites an earlier one.
     */
    private void UpdateView(List<RepairBrandList> repairBrandList) {
        for (int i = 0; i < repairBrandList.size(); i++) {
            RepairBrandList brandList = repairBrandList.get(i);
            if ("1".equals("" + brandList.getBrandType())) {
                mainId = brandList.getBrandId();
                mainLogo = brandList.getBrandLogo();
                LogUtils.e(mainLogo);
                ImageLoader.getInstance().displayImage(mainLogo, im_import_man, BaseApplication.getDisplayImageOptions());
            } else if ("2".equals("" + brandList.getBrandType())) {
                authorizeId = brandList.getBrandId();
                authorizeLogo = brandList.getBrandLogo();
                ImageLoader.getInstance().displayImage(authorizeLogo, im_car_type, BaseApplication.getDisplayImageOptions());
            }
        }

    }

    /**
     * 设置适配器
     */

    private void setAdatere() {
        multiselectInfos = manageInfo.getResuceType();
        if (manageJson == null || manageJson.size() == 0) {
            manageJson = new ArrayList<>();
            String prefString = PreferenceUtils.getPrefString(this, "manageJson", "");
            if (!Utility.isEmpty(manageJson)) {
                org.json.JSONArray jsonArray = null;
                try {
                    jsonArray = new org.json.JSONArray(prefString);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        for (int j = 0; j < multiselectInfos.size(); j++) {
                            if (jsonArray.get(i).equals(multiselectInfos.get(j).getId())) {
                                multiselectInfos.get(j).setCheck(true);
                            }
                        }
                    }
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }


            }
        }
        // Ticks each metadata entry whose id matches a saved selection; saved ids that are not in
        // the metadata are ignored.
        if (manageJson != null && manageJson.size() > 0) {

            for (int i = 0; i < manageJson.size(); i++) {
                for (int j = 0; j < multiselectInfos.size(); j++) {
                    if (manageJson.get(i).getId().equals(multiselectInfos.get(j).getId())) {
                        multiselectInfos.get(j).setCheck(true);
                    }
                }
            }
        }
        // With no entries the grid keeps whatever adapter it had.
        if (multiselectInfos != null && multiselectInfos.size() > 0) {

            multiselectAdapter = new MultiselectAdapter(this, multiselectInfos);
            mGridView.setAdapter(multiselectAdapter);
        }


    }

    @Override
    public void onFail() {
        stopProgressDialog();
    }

    @Override
    public void onError(Exception error) {

        stopProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 105: main brand picked, 106: authorized brand picked
        if (resultCode == 105 && data != null) {
            mainId = data.getStringExtra("id");
            mainLogo = data.getStringExtra("logo");
            ImageLoader.getInstance().displayImage(mainLogo, im_import_man, BaseApplication.getDisplayImageOptions());
        } else if (resultCode == 106 && data != null) {
            authorizeId = data.getStringExtra("id");
            authorizeLogo = data.getStringExtra("logo");
            ImageLoader.getInstance().displayImage(authorizeLogo, im_car_type, BaseApplication.getDisplayImageOptions());
        }
    }

}
