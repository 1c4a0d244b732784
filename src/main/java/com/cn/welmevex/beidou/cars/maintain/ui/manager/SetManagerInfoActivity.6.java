package com.cn.welmevex.beidou.cars.maintain.ui.manager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.cn.activity.BaseTakePhotoActivity;
import com.cn.welmevex.beidou.cars.bean.CompanyInfo;
import com.cn.welmevex.beidou.cars.bean.MultiselectInfo;
import com.cn.welmevex.beidou.cars.bean.RepairCompanyImage;
import com.cn.zalrovo.NetWorkListener;
import com.cn.renmeto.ACache;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.DateListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for editing a repair company's profile section by section. Each section method copies its
 * inputs onto companyInfo's CompanyBean and caches the result locally.
 */
public class SetManagerInfoActivity extends BaseTakePhotoActivity implements NetWorkListener
        , View.OnClickListener, DateListener {
    private TextView selectOpenTime = null;
    private TextView selectEndTime = null;
    private EditText mamagerName = null;
    private EditText phoneTv = null;
    private EditText detailAddress = null;
    private EditText cooTv = null;

    private EditText businessLicenseidTv = null;
    private EditText businessLicenseNameTv = null;

    private EditText ZiZHiLeiBie = null;//资质类别

    private EditText changQuMianJiEdit = null;//场区面积
    private EditText gongZuoQuEdit = null;//工作区
    private EditText yGShengHuoQuEdit = null;//员工生活区
    private EditText keHuXiuXiQuEdit = null;//客户休息区
    private EditText weiXiuCheJianMianJiEdit = null;//维修车间面积
    private EditText weiXiuGongRenShuEdit = null;//维修工人数
    private EditText juShengGongWeiShuEdit = null;//举升工位数
    private EditText banJinCheJianShuEdit = null;//钣金车间数
    private EditText kaoQiFangShuEdit = null;//烤漆房数
    private EditText tingCheWeiShuEdit = null;//停车位数
    private EditText xiCheWeiShuEdit = null;//洗车位数
    private EditText keHuKeShiYongDianNaoEdit = null;//客户可使用电脑

    private EditText tuoCheShuLiangEdit = null;//托车数量
    private EditText tuoCheSiJiShuLiangEdit = null;//托车司机数量
    private EditText siLunDingWeiShuLiangEdit = null;//四轮定位数量
    private EditText bianSuXiangTJShuLiangEdit = null;//变速箱调教数量
    private EditText lunTaiChaiZhuangJiEdit = null;//轮胎拆装机
    private EditText daLiangXiaoZhengYiEdit = null;//大梁校正仪
    private EditText lunTaiDongPHJiEdit = null;//轮胎动平衡机
    private EditText qiCheJieMaQiEdit = null;//汽车解码器
    private EditText tiaoQiJiEdit = null;//调漆机
    private EditText faDongJiJianCeYiEdit = null;//发动机检测仪
    private EditText diaoCheShuLiangEdit = null;//吊车数量
    private EditText dianPenYouZuiJCYEdit = null;//电喷油嘴检测仪
    private EditText faDongJiDiaoZhuangEdit = null;//发动机吊装
    private EditText lengMeiHuiShouJiEdit = null;//冷媒回收机

    private EditText quanGuoPeiJianHeZuoShangEdit = null;//全国配件合作商
    private EditText quYuPeiJianGongYingShangEdit = null;//区域配件供应商
    private EditText qiCheXieHui = null;//汽车协会

    private EditText weiHuJieDaiYuanEdit = null;//维护接待员
    private EditText banJinGongShuEdit = null;//钣金工数
    private EditText caiGouRenShuEdit = null;//采购人数
    private EditText penQiGongRenShuEdit = null;//喷漆工人数
    private EditText cangKuGongLiRenEdit = null;//仓库管理人
    private EditText zhiJianYuanEdit = null;//质检员
    private EditText dianGongJiXiuGongEdit = null;//电工及修工
    private EditText xiCheGongShuEdit = null;//洗车工数

    private EditText commitPhoneEdit = null;//联系电话
    private EditText commituserNameEdit = null;//联系人名称

    /**
     * -1 means "no choice made yet" for these radio-style fields. Most writers skip a field while
     * it is still -1, so the bean keeps its earlier value.
     */
    private int certificate1 = -1;
    private int certificate2 = -1;
    private int certificate3 = -1;
    private int certificate4 = -1;
    private int certificate5 = -1;
    private int build1 = -1;
    private int supporting2 = -1;
    private int supporting3 = -1;
    private int supporting4 = -1;
    private int supporting5 = -1;
    private int supporting6 = -1;
    private int supporting7 = -1;
    private int cooperation4 = -1;

    private int norm9 = -1;
    private int norm10 = -1;
    private int norm11 = -1;
    private int norm12 = -1;
    private int norm13 = -1;
    private int norm14 = -1;
    private int norm15 = -1;
    private int norm16 = -1;
    private int norm17 = -1;
    private int norm18 = -1;
    private int norm19 = -1;
    private int norm20 = -1;
    private int norm21 = -1;
    private int norm22 = -1;
    private int norm23 = -1;

    /**
     * Options in the multi-select dialog; Rescue() keeps only the checked ones.
     */
    List<MultiselectInfo> multiselectInfos; //多选对话框中的数据源
    private String provinceStr;
    private String cityStr;
    private String countyStr;
    JSONArray array;

    CompanyInfo companyInfo = null;
    CompanyInfo.CompanyBean companyBean = null;

    /**
     * Cached under "manageJson" and holds only ids, copied from the checked dialog options.
     */
    List<MultiselectInfo> manageJson = new ArrayList<>();
    List<RepairCompanyImage> repairCompanyImages = new ArrayList<>();

    private ACache aCache;  //创建缓存对象

    /**
     * Removes every image whose URL is empty as well as every one whose URL equals url. The "" +
     * prefix turns a null into "null" so equals() never throws. After each removal i is stepped
     * back so the element that shifts into slot i is not skipped.
     */
    public void removeData(String url) {
        for (int i = 0; i < repairCompanyImages.size(); i++) {
            String imageUrl = repairCompanyImages.get(i).getImageUrl();
            if (Utility.isEmpty(imageUrl)) {
                repairCompanyImages.remove(i);
                i--;
            } else if (("" + url).equals("" + repairCompanyImages.get(i).getImageUrl())) {
                repairCompanyImages.remove(i);
                i--;
            }
        }
    }


    /**
     * 照片缓存
     */
    private void RescuePhoto() {
        // Caches the image list under "repairCompanyImages". The cast is only for the put
        // signature, since an ArrayList is Serializable.
        if (repairCompanyImages == null)
            repairCompanyImages = new ArrayList<>();
        aCache.put("repairCompanyImages", (Serializable) repairCompanyImages);//保存对象，默认缓存时间
        ToastUtil.showLongToast(SetManagerInfoActivity.this, "信息缓存成功");
    }

    /**
     * Rebuilds manageJson from scratch on every call, so unchecked options drop out.
     */
    private void Rescue() {
        if (manageJson == null || manageJson.size() == 0)
            manageJson = new ArrayList<>();
        manageJson.clear();
         JSONArray jsonArray = new JSONArray();
        //获取人员性质信息
        for (MultiselectInfo entry : multiselectInfos) {
            if (entry.isCheck()) {
                // Ids also go into the field array, which this method never clears.
                array.add(entry.getId());
                jsonArray.add(entry.getId());
                MultiselectInfo multiselectInfo=new MultiselectInfo();
                multiselectInfo.setId(entry.getId());
                manageJson.add(multiselectInfo);
            }
        }
        // With nothing checked, neither the cache nor the preference is written and no toast is
        // shown, so the previously saved selection stays.
        if(manageJson!=null&&manageJson.size()>0){
            aCache.put("manageJson", (Serializable) manageJson);
            // The preference holds the ids as a JSON array string. For ids 3 and 7 it holds [3,7].
            PreferenceUtils.setPrefString(SetManagerInfoActivity.this, "manageJson", jsonArray.toJSONString());
            ToastUtil.showLongToast(SetManagerInfoActivity.this, "信息缓存成功");
        }
    }

    //机构
    private void Institutional() {
        // Headcount fields. Empty text is stored as 0, but non-numeric text makes Integer.parseInt
        // throw NumberFormatException.
        String norm1 = weiHuJieDaiYuanEdit.getText().toString().trim();
        String norm2 = banJinGongShuEdit.getText().toString().trim();
        String norm3 = caiGouRenShuEdit.getText().toString().trim();
        String norm4 = penQiGongRenShuEdit.getText().toString().trim();
        String norm5 = cangKuGongLiRenEdit.getText().toString().trim();
        String norm6 = zhiJianYuanEdit.getText().toString().trim();
        String norm7 = dianGongJiXiuGongEdit.getText().toString().trim();
        String norm8 = xiCheGongShuEdit.getText().toString().trim();
        initDataInfo();
        if (companyInfo != null) {
            companyBean = companyInfo.getCompany();
            if (companyBean != null) {
                if (!Utility.isEmpty(norm1)) {
                    companyBean.setNorm1(Integer.parseInt(norm1));
                } else {
                    companyBean.setNorm1(0);
                }
                if (!Utility.isEmpty(norm2)) {
                    companyBean.setNorm2(Integer.parseInt(norm2));
                } else {
                    companyBean.setNorm2(0);
                }
                if (!Utility.isEmpty(norm3)) {
                    companyBean.setNorm3(Integer.parseInt(norm3));
                } else {
                    companyBean.setNorm3(0);
                }
                if (!Utility.isEmpty(norm4)) {
                    companyBean.setNorm4(Integer.parseInt(norm4));
                } else {
                    companyBean.setNorm4(0);
                }
                if (!Utility.isEmpty(norm5)) {
                    companyBean.setNorm5(Integer.parseInt(norm5));
                } else {
                    companyBean.setNorm5(0);
                }
                if (!Utility.isEmpty(norm6)) {
                    companyBean.setNorm6(Integer.parseInt(norm6));
                } else {
                    companyBean.setNorm6(0);
                }
                if (!Utility.isEmpty(norm7)) {
                    companyBean.setNorm7(Integer.parseInt(norm7));
                } else {
                    companyBean.setNorm7(0);
                }
                if (!Utility.isEmpty(norm8)) {
                    companyBean.setNorm8(Integer.parseInt(norm8));
                } else {
                    companyBean.setNorm8(0);
                }
                //int --string
                if (norm9 != -1) {//是否开展救援业务
                    companyBean.setNorm9("" + norm9);
                }
                if (norm10 != -1) {//洗车
                    companyBean.setNorm10("" + norm10);
                }
                if (norm11 != -1) {//维修业务
                    companyBean.setNorm11("" + norm11);
                }
                if (norm12 != -1) {//钣金业务
                    companyBean.setNorm12("" + norm12);
                }
                if (norm13 != -1) {//装潢业务
                    companyBean.setNorm13("" + norm13);
                }
                if (norm14 != -1) {//美容业务
                    companyBean.setNorm14("" + norm14);
                }
                if (norm15 != -1) {//驻店维修接待是否有代收款资
                    companyBean.setNorm15("" + norm15);
                }
                if (norm16 != -1) {//是否允许他人为客户维修
                    companyBean.setNorm16("" + norm16);
                }
                if (norm17 != -1) {//是否允许他人维修本企业维修的客户的车
                    companyBean.setNorm17("" + norm17);
                }
                if (norm18 != -1) {//是否提供代驾服务
                    companyBean.setNorm18("" + norm18);
                }
                if (norm19 != -1) {//服务过程中是否使用四件套
                    companyBean.setNorm19("" + norm19);
                }
                if (norm20 != -1) {//是否在门店或客户休息区张贴或摆设中华人民共和国道路交通安全法
                    companyBean.setNorm20("" + norm20);
                }
                if (norm21 != -1) {//是否在门店或客户休息区张贴或摆设交通安全条例等规定
                    companyBean.setNorm21("" + norm21);
                }
                if (norm22 != -1) {//是否提供配件具体信息的查询服务
                    companyBean.setNorm22("" + norm22);
                }
                if (norm23 != -1) {//是否使用高新技术设备和工具（电脑快速检测设备等）
                    companyBean.setNorm23("" + norm23);
                }
                setCacheModelInfo();
            }
        }
    }

    //合作
    private void Partnership() {
        // Free-text partners. Empty text leaves the bean's existing value instead of clearing it.
        String cooperation1 = quanGuoPeiJianHeZuoShangEdit.getText().toString().trim();//全国配件合作商
        String cooperation2 = quYuPeiJianGongYingShangEdit.getText().toString().trim();//区域配件供应商
        String cooperation3 = qiCheXieHui.getText().toString().trim();//汽车协会
        initDataInfo();
        if (companyInfo != null) {
            companyBean = companyInfo.getCompany();
            if (companyBean != null) {
                if (!Utility.isEmpty(cooperation1)) {
                    companyBean.setCooperation1(cooperation1);
                }
                if (!Utility.isEmpty(cooperation2)) {
                    companyBean.setCooperation2(cooperation2);
                }
                if (!Utility.isEmpty(cooperation3)) {
                    companyBean.setCooperation3(cooperation3);
                }
                if (cooperation4 != -1) {
                    companyBean.setCooperation4("" + cooperation4);
                }
                setCacheModelInfo();
            }
        }
    }

    //基本信息部分
    public void mustMsg() {
        // Only the contact fields are trimmed; the name, hours, hotline, address and coordinates
        // are stored exactly as typed.
        String partnerMobile = commitPhoneEdit.getText().toString().trim();//联系电话
        String partnerName = commituserNameEdit.getText().toString().trim();//联系人名称
        // Updates the in-memory bean only. Unlike the section methods it calls neither
        // initDataInfo() nor setCacheModelInfo(), and it does not check companyBean for null.
        if (companyInfo != null) {
            companyBean = companyInfo.getCompany();
            companyBean.setName(mamagerName.getText().toString());//企业名称
            companyBean.setBusinessHoursStart(selectOpenTime.getText().toString());//营业时间
            companyBean.setBusinessHoursEnd(selectEndTime.getText().toString());//营业结束时间
            companyBean.setServiceHotline(phoneTv.getText().toString());//服务热线
            // provinceStr, cityStr and countyStr are written as they are, null included, if no
            // region has been picked.
            companyBean.setAddressProvince(provinceStr);//所在省份
            companyBean.setAddressCity(cityStr);//所在城市
            companyBean.setAddressCounty(countyStr);//所在区域
            companyBean.setAddressDetail(detailAddress.getText().toString());//地址
            companyBean.setCoo(cooTv.getText().toString());//经纬度
            companyBean.setPartnerMobile(partnerMobile);
            companyBean.setPartnerName(partnerName);
        }
    }

    //设备
    private void KeyEquipment() {
        // Equipment counts follow the same rule as the headcounts: empty becomes 0, and
        // non-numeric text throws on parse.
        String device1 = tuoCheShuLiangEdit.getText().toString().trim();
        String device2 = tuoCheSiJiShuLiangEdit.getText().toString().trim();
        String device3 = siLunDingWeiShuLiangEdit.getText().toString().trim();
        String device4 = bianSuXiangTJShuLiangEdit.getText().toString().trim();
        String device5 = lunTaiChaiZhuangJiEdit.getText().toString().trim();
        String device6 = daLiangXiaoZhengYiEdit.getText().toString().trim();
        String device7 = lunTaiDongPHJiEdit.getText().toString().trim();
        String device8 = qiCheJieMaQiEdit.getText().toString().trim();
        String device9 = tiaoQiJiEdit.getText().toString().trim();
        String device10 = faDongJiJianCeYiEdit.getText().toString().trim();
        String device11 = diaoCheShuLiangEdit.getText().toString().trim();
        String device12 = dianPenYouZuiJCYEdit.getText().toString().trim();
        String device13 = faDongJiDiaoZhuangEdit.getText().toString().trim();
        String device14 = lengMeiHuiShouJiEdit.getText().toString().trim();
        initDataInfo();
        if (companyInfo != null) {
            companyBean = companyInfo.getCompany();
            if (companyBean != null) {
                if (!Utility.isEmpty(device1)) {
                    companyBean.setDevice1(Integer.parseInt(device1));
                } else {
                    companyBean.setDevice1(0);
                }
                if (!Utility.isEmpty(device2)) {
                    companyBean.setDevice2(Integer.parseInt(device2));
                } else {
                    companyBean.setDevice2(0);
                }
                if (!Utility.isEmpty(device3)) {
                    companyBean.setDevice3(Integer.parseInt(device3));
                } else {
                    companyBean.setDevice3(0);
                }
                if (!Utility.isEmpty(device4)) {
                    companyBean.setDevice4(Integer.parseInt(device4));
                } else {
                    companyBean.setDevice4(0);
                }
                if (!Utility.isEmpty(device5)) {
                    companyBean.setDevice5(Integer.parseInt(device5));
                } else {
                    companyBean.setDevice5(0);
                }
                if (!Utility.isEmpty(device6)) {
                    companyBean.setDevice6(Integer.parseInt(device6));
                } else {
                    companyBean.setDevice6(0);
                }
                if (!Utility.isEmpty(device7)) {
                    companyBean.setDevice7(Integer.parseInt(device7));
                } else {
                    companyBean.setDevice7(0);
                }
                if (!Utility.isEmpty(device8)) {
                    companyBean.setDevice8(Integer.parseInt(device8));
                } else {
                    companyBean.setDevice8(0);
                }
                if (!Utility.isEmpty(device9)) {
                    companyBean.setDevice9(Integer.parseInt(device9));
                } else {
                    companyBean.setDevice9(0);
                }
                if (!Utility.isEmpty(device10)) {
                    companyBean.setDevice10(Integer.parseInt(device10));
                } else {
                    companyBean.setDevice10(0);
                }
                if (!Utility.isEmpty(device11)) {
                    companyBean.setDevice11(Integer.parseInt(device11));
                } else {
                    companyBean.setDevice11(0);
                }
                if (!Utility.isEmpty(device12)) {
                    companyBean.setDevice12(Integer.parseInt(device12));
                } else {
                    companyBean.setDevice12(0);
                }
                if (!Utility.isEmpty(device13)) {
                    companyBean.setDevice13(Integer.parseInt(device13));
                } else {
                    companyBean.setDevice13(0);
                }
                if (!Utility.isEmpty(device14)) {
                    companyBean.setDevice14(Integer.parseInt(device14));
                } else {
                    companyBean.setDevice14(0);
                }
                setCacheModelInfo();
            }
        }
    }

    //配套
    private void SupportingManage() {
        // This text is not trimmed, so surrounding spaces make Integer.parseInt throw.
        String supporting1 = keHuKeShiYongDianNaoEdit.getText().toString();
        initDataInfo();
        if (companyInfo != null) {
            companyBean = companyInfo.getCompany();
            if (companyBean != null) {
                // Unlike the other counts, an empty value leaves the previous supporting1 in place
                // rather than writing 0.
                if (!Utility.isEmpty(supporting1)) {
                    companyBean.setSupporting1(Integer.parseInt(supporting1));
                }
                if (supporting2 != -1) {
                    companyBean.setSupporting2("" + supporting2);
                }
                if (supporting3 != -1) {
                    companyBean.setSupporting3("" + supporting3);
                }
                if (supporting4 != -1) {
                    companyBean.setSupporting4("" + supporting4);
                }
                if (supporting5 != -1) {
                    companyBean.setSupporting5("" + supporting5);
                }
                if (supporting6 != -1) {
                    companyBean.setSupporting6("" + supporting6);
                }
                if (supporting7 != -1) {
                    companyBean.setSupporting7("" + supporting7);
                }
                setCacheModelInfo();
            }
        }
    }

    //厂区面积
    private void PlantManage() {
        // These are not trimmed before parsing. The inputs map one slot higher on the bean,
        // params1 to build2 through params11 to build12, because build1 holds the radio choice.
        String params1 = changQuMianJiEdit.getText().toString();
        String params2 = gongZuoQuEdit.getText().toString();
        String params3 = yGShengHuoQuEdit.getText().toString();
        String params4 = keHuXiuXiQuEdit.getText().toString();
        String params5 = weiXiuCheJianMianJiEdit.getText().toString();
        String params6 = weiXiuGongRenShuEdit.getText().toString();
        String params7 = juShengGongWeiShuEdit.getText().toString();
        String params8 = banJinCheJianShuEdit.getText().toString();
        String params9 = kaoQiFangShuEdit.getText().toString();
        String params10 = tingCheWeiShuEdit.getText().toString();
        String params11 = xiCheWeiShuEdit.getText().toString();
        initDataInfo();
        if (companyInfo != null) {
            companyBean = companyInfo.getCompany();
            if (companyBean != null) {
                // build1 is the only choice in this section and is skipped while it is still -1.
                if (build1 != -1) {
                    companyBean.setBuild1(String.valueOf(build1));
                }
                if (!Utility.isEmpty(params1)) {
                    companyBean.setBuild2(Integer.parseInt(params1));
                } else {
                    companyBean.setBuild2(0);
                }
                if (!Utility.isEmpty(params2)) {
                    companyBean.setBuild3(Integer.parseInt(params2));
                } else {
                    companyBean.setBuild3(0);
                }
                if (!Utility.isEmpty(params3)) {
                    companyBean.setBuild4(Integer.parseInt(params3));
                } else {
                    companyBean.setBuild4(0);
                }
                if (!Utility.isEmpty(params4)) {
                    companyBean.setBuild5(Integer.parseInt(params4));
                } else {
                    companyBean.setBuild5(0);
                }
                if (!Utility.isEmpty(params5)) {
                    companyBean.setBuild6(Integer.parseInt(params5));
                } else {
                    companyBean.setBuild6(0);
                }
                if (!Utility.isEmpty(params6)) {
                    companyBean.setBuild7(Integer.parseInt(params6));
                } else {
                    companyBean.setBuild7(0);
                }
                if (!Utility.isEmpty(params7)) {
                    companyBean.setBuild8(Integer.parseInt(params7));
                } else {
                    companyBean.setBuild8(0);
                }
                if (!Utility.isEmpty(params8)) {
                    companyBean.setBuild9(Integer.parseInt(params8));
                } else {
                    companyBean.setBuild9(0);
                }
                if (!Utility.isEmpty(params9)) {
                    companyBean.setBuild10(Integer.parseInt(params9));
                } else {
                    companyBean.setBuild10(0);
                }
                if (!Utility.isEmpty(params10)) {
                    companyBean.setBuild11(Integer.parseInt(params10));
                } else {
                    companyBean.setBuild11(0);
                }
                if (!Utility.isEmpty(params11)) {
                    companyBean.setBuild12(Integer.parseInt(params11));
                } else {
                    companyBean.setBuild12(0);
                }
                setCacheModelInfo();
            }
        }
    }

    //资质来源
    private void QualificationsSumber() {
        String parameter = ZiZHiLeiBie.getText().toString();
        initDataInfo();
        if (companyInfo != null) {
            companyBean = companyInfo.getCompany();
            if (companyBean != null) {
                // Written even when empty, so clearing the text clears the stored content.
                companyBean.setCertificateContent(parameter);
                // Unlike the other choices these are written without a -1 check, so an unmade
                // choice is stored as "-1".
                companyBean.setCertificate1("" + certificate1);
                companyBean.setCertificate2("" + certificate2);
                companyBean.setCertificate3("" + certificate3);
                companyBean.setCertificate4("" + certificate4);
                companyBean.setCertificate5("" + certificate5);
                setCacheModelInfo();
            }
        }
    }

    //工商部分
    private void BusinessManage() {
        // Both license fields are always overwritten, even with empty text.
        String bus = businessLicenseidTv.getText().toString().trim();
        String bus1 = businessLicenseNameTv.getText().toString().trim();
        initDataInfo();
        if (companyInfo != null) {
            companyBean = companyInfo.getCompany();
            if (companyBean != null) {
                companyBean.setBusinessLicenseId(bus);
                companyBean.setBusinessLicenseName(bus1);
                // Puts the whole companyInfo into the cache under "companyInfo" directly instead
                // of going through setCacheModelInfo().
                aCache.put("companyInfo", companyInfo);
            }
        }
        // Shown unconditionally, even when companyInfo or its bean was null and nothing was
        // cached.
        ToastUtil.showLongToast(SetManagerInfoActivity.this, "信息缓存成功");
    }

}
