package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.cn.activity.BaseTakePhotoActivity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.carinfo.CarBrandInfoActivity;
import com.cn.zalrovo.NetWorkListener;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.DateListener;

/**
 * Screen for entering a shop's profile. onClick toggles the collapsible sections, starts the
 * pickers, and on commit validates the form and sends every field as one JSON object through
 * doQueryAll.
 */
public class SetManagerInfoActivity extends BaseTakePhotoActivity implements NetWorkListener, View.OnClickListener, DateListener {
    private LinearLayout mLinearLayout; //多选框
    private LinearLayout mLinearLayout1; //排污许可
    private View mLinearLayout_12; //安全报备
    private TextView text_Nature_man2;
    private TextView detail_address_time2;
    private EditText text_Repair_man2; //上月销售额

    private TextView selectOpenTime = null; //营业开始时间
    private TextView selectEndTime = null; //营业结束时间
    private EditText et_legal_man2; //法人姓名
    private EditText text_Honor_man2; //企业荣誉

    private EditText select_open_manager2; //店长姓名
    private EditText et_Executive2; //执行经理

    private EditText mamagerName = null; //企业名称
    private EditText phoneTv = null; //服务热线
    private EditText detailAddress = null; //详细地址
    private EditText cooTv = null; //负责人姓名
    private EditText businessLicenseidTv = null; //营业执照注册号

    private EditText businessLicenseNameTv = null; //统一社会信誉代码
    private EditText ZiZHiLeiBie = null; //资质类别及内容
    private EditText changQuMianJiEdit = null; //厂区（平方米）
    private EditText gongZuoQuEdit = null; //工作区（平方米）
    private EditText yGShengHuoQuEdit = null; //员工生活区（平方米）

    private EditText keHuXiuXiQuEdit = null; //客户休息区
    private EditText weiXiuCheJianMianJiEdit = null; //维修车间面积（平方米）
    private EditText weiXiuGongRenShuEdit = null; //维修工人数
    private EditText juShengGongWeiShuEdit = null; //举升工位数
    private EditText banJinCheJianShuEdit = null; //板金车间数
    private EditText kaoQiFangShuEdit = null; //烤漆房
    private EditText tingCheWeiShuEdit = null; //停车位数
    private EditText xiCheWeiShuEdit = null; //洗车位数
    private EditText keHuKeShiYongDianNaoEdit = null; //客户可使用电脑
    private EditText tuoCheShuLiangEdit = null; //托车数量
    private EditText tuoCheSiJiShuLiangEdit = null; //托车司机数量
    private EditText siLunDingWeiShuLiangEdit = null; //四轮定位数量
    private EditText bianSuXiangTJShuLiangEdit = null; //变速箱添加数
    private EditText lunTaiChaiZhuangJiEdit = null; //轮胎拆装机
    private EditText daLiangXiaoZhengYiEdit = null; //打量校正仪
    private EditText lunTaiDongPHJiEdit = null; //轮胎动平衡机
    private EditText qiCheJieMaQiEdit = null; //汽车解码器
    private EditText tiaoQiJiEdit = null;
    private EditText faDongJiJianCeYiEdit = null; //发动机检测仪
    private EditText diaoCheShuLiangEdit = null; //吊车数量
    private EditText dianPenYouZuiJCYEdit = null; //电喷油嘴检测仪
    private EditText faDongJiDiaoZhuangEdit = null; //发动机吊装架
    private EditText lengMeiHuiShouJiEdit = null; //冷却回收机
    private EditText quanGuoPeiJianHeZuoShangEdit = null; //全国配件合作商
    private EditText quYuPeiJianGongYingShangEdit = null; //区域配件供应商
    private EditText qiCheXieHui = null; //汽车协会
    private EditText weiHuJieDaiYuanEdit = null; //维护接待员
    private EditText banJinGongShuEdit = null; //板金工数、涂装工数
    private EditText caiGouRenShuEdit = null; //采购工数
    private EditText penQiGongRenShuEdit = null; //喷漆工人数
    private EditText cangKuGongLiRenEdit = null; //仓库工理人数
    private EditText zhiJianYuanEdit = null; //质检员人数
    private EditText dianGongJiXiuGongEdit = null; //电工机修工人数
    private EditText xiCheGongShuEdit = null; //洗车工数
    private EditText commitPhoneEdit = null; //提交电话
    private EditText commituserNameEdit = null; //提交名字

    /**
     * These are only read here. Commit refuses to send while cityStr or countyStr is empty, but
     * provinceStr may be empty.
     */
    private String provinceStr;
    private String cityStr;
    private String countyStr;

    private String companyTypeId;
    // 企业类型
    private String enterpriseId;
    private String enterpriseName;

    // -1 means the option was not selected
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

    private View inclde_1;
    private View inclde_2;
    private View inclde_3;
    private View inclde_4;
    private View inclde_5;
    private View inclde_6;
    private View inclde_7;
    private View inclde_8;

    private TextView text_10;
    private TextView text_1;
    private TextView text_2;
    private TextView text_3;
    private TextView text_4;
    private TextView text_5;
    private TextView text_6;
    private TextView text_7;
    private TextView text_8;
    private TextView text_9;
    private TextView text_0;
    private TextView text_11;
    private View inclde_9;

    /**
     * A flag is true while its section is expanded. All start false, so the first tap on a header
     * expands its section.
     */
    boolean isChoose0 = false;//是否选择
    boolean isChoose1 = false;//是否选择
    boolean isChoose2 = false;
    boolean isChoose3 = false;
    boolean isChoose4 = false;
    boolean isChoose5 = false;
    boolean isChoose6 = false;
    boolean isChoose7 = false;
    boolean isChoose8 = false;
    boolean isChoose9 = false;
    boolean isChoose10 = false;
    boolean isChoose11 = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // finish() here sends nothing, so whatever was typed on this screen is not submitted.
            case android.R.id.button1:
                finish();
                break;

            case R.id.text_sunber_one:
                sumberEnterprise();
                break;

            case R.id.text_Nature_man2:
                platformRedSign();
                break;

            case R.id.detail_address_time2:
                onYearMonthDayPicker();
                break;

            case R.id.select_open_time:
                // The arguments 1 and 2 are all that separate the opening-time picker from the
                // closing-time picker, since both go through timePicker.
                timePicker(1);
                break;

            case R.id.select_end_time:
                timePicker(2);
                break;

            case R.id.select_address_tv:
                onAddressPicker();
                break;

            case R.id.im_import_man:
                // Both brand buttons open CarBrandInfoActivity, and only the "manage" extra ("1"
                // or "2") and the request code (100 here, 101 below) tell them apart. A result
                // handler can rely only on the request code to know which of the two returned.
                Intent intent = new Intent(this, CarBrandInfoActivity.class);
                intent.putExtra("manage", "1");
                startActivityForResult(intent, 100);
                break;
            case R.id.im_car_type:
                Intent intent1 = new Intent(this, CarBrandInfoActivity.class);
                intent1.putExtra("manage", "2");
                startActivityForResult(intent1, 101);
                break;
            case R.id.text_sunber_one1:
                sumberEnterpriseDeils();
                break;
            case R.id.commit_button:
                // These six fields are read without trim, unlike the ones below, so surrounding
                // spaces are sent as typed. monthOutputValue is also parsed from this untrimmed
                // text.
                final String name = et_legal_man2.getText().toString();
                final String manage = select_open_manager2.getText().toString();

                text_Nature_man2.getText().toString();
                final String honor = text_Honor_man2.getText().toString();
                final String foundingTime = detail_address_time2.getText().toString();
                final String monthOutputValue = text_Repair_man2.getText().toString();
                final String Executive = et_Executive2.getText().toString();


                final String companyName = mamagerName.getText().toString().trim();
                final String startTime = selectOpenTime.getText().toString().trim();
                final String endTime = selectEndTime.getText().toString().trim();
                final String serviceHotline = phoneTv.getText().toString().trim();
                final String detailAddressStr = detailAddress.getText().toString().trim();
                final String coo = cooTv.getText().toString().trim();
                final String businessLicenseid = businessLicenseidTv.getText().toString().trim();

                final String businessLicenseName = businessLicenseNameTv.getText().toString().trim();
                final String certificateContent = ZiZHiLeiBie.getText().toString().trim();
                final String build2 = changQuMianJiEdit.getText().toString().trim();
                final String build3 = gongZuoQuEdit.getText().toString().trim();
                final String build4 = yGShengHuoQuEdit.getText().toString().trim();
                final String build5 = keHuXiuXiQuEdit.getText().toString().trim();
                final String build6 = weiXiuCheJianMianJiEdit.getText().toString().trim();
                final String build7 = weiXiuGongRenShuEdit.getText().toString().trim();
                final String build8 = juShengGongWeiShuEdit.getText().toString().trim();
                final String build9 = banJinCheJianShuEdit.getText().toString().trim();
                final String build10 = kaoQiFangShuEdit.getText().toString().trim();
                final String build11 = tingCheWeiShuEdit.getText().toString().trim();
                final String build12 = xiCheWeiShuEdit.getText().toString().trim();
                final String supporting1 = keHuKeShiYongDianNaoEdit.getText().toString().trim();
                final String device1 = tuoCheShuLiangEdit.getText().toString().trim();
                final String device2 = tuoCheSiJiShuLiangEdit.getText().toString().trim();
                final String device3 = siLunDingWeiShuLiangEdit.getText().toString().trim();
                final String device4 = bianSuXiangTJShuLiangEdit.getText().toString().trim();
                final String device5 = lunTaiChaiZhuangJiEdit.getText().toString().trim();
                final String device6 = daLiangXiaoZhengYiEdit.getText().toString().trim();
                final String device7 = lunTaiDongPHJiEdit.getText().toString().trim();
                final String device8 = qiCheJieMaQiEdit.getText().toString().trim();
                final String device9 = tiaoQiJiEdit.getText().toString().trim();
                final String device10 = faDongJiJianCeYiEdit.getText().toString().trim();
                final String device11 = diaoCheShuLiangEdit.getText().toString().trim();
                final String device12 = dianPenYouZuiJCYEdit.getText().toString().trim();
                final String device13 = faDongJiDiaoZhuangEdit.getText().toString().trim();
                final String device14 = lengMeiHuiShouJiEdit.getText().toString().trim();
                final String cooperation1 = quanGuoPeiJianHeZuoShangEdit.getText().toString().trim();
                final String cooperation2 = quYuPeiJianGongYingShangEdit.getText().toString().trim();
                final String cooperation3 = qiCheXieHui.getText().toString().trim();
                final String norm1 = weiHuJieDaiYuanEdit.getText().toString().trim();
                final String norm2 = banJinGongShuEdit.getText().toString().trim();
                final String norm3 = caiGouRenShuEdit.getText().toString().trim();
                final String norm4 = penQiGongRenShuEdit.getText().toString().trim();
                final String norm5 = cangKuGongLiRenEdit.getText().toString().trim();
                final String norm6 = zhiJianYuanEdit.getText().toString().trim();
                final String norm7 = dianGongJiXiuGongEdit.getText().toString().trim();
                final String norm8 = xiCheGongShuEdit.getText().toString().trim();
                final String partnerMobile = commitPhoneEdit.getText().toString().trim();
                final String partnerName = commituserNameEdit.getText().toString().trim();
                // The submitter's name and mobile are checked before any JSON is built, so these
                // messages appear ahead of every other validation message, even when the company
                // name or address is also empty.
                if (TextUtils.isEmpty(partnerName)) {
                    OtherUtilities.showToastText("提交人姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(partnerMobile)) {
                    OtherUtilities.showToastText("提交人电话不能为空");
                    return;
                }
                // A non-empty number must still pass checkMobile before any other field is looked
                // at.
                if (!OtherUtilities.checkMobile(partnerMobile)) {
                    OtherUtilities.showToastText("手机号码不合法");
                    return;
                }
                JSONObject jsonObject = new JSONObject();

                // Required fields are checked inside the build, in the order written. The first
                // empty one shows its message and returns from onClick, so doQueryAll never runs
                // after a failed check, and the keys already put are simply dropped with the
                // object.
                try {
                    jsonObject.put("ceo", name);
                    jsonObject.put("gm", manage);
                    jsonObject.put("foundingTime", foundingTime);
                    jsonObject.put("honor", honor);
                    // companyTypeName is sent only together with a companyTypeId taken from
                    // enterpriseId; an empty enterpriseId sends neither.
                    if (!Utility.isEmpty(enterpriseId)) {
                        jsonObject.put("companyTypeId", enterpriseId);
                        jsonObject.put("companyTypeName", enterpriseName);
                    }

                    // An empty value becomes 0 rather than being left out, so this key is always
                    // present as a number. For example "5000" is sent as 5000 and "" as 0.
                    if (!Utility.isEmpty(monthOutputValue)) {
                        jsonObject.put("monthOutputValue", Integer.parseInt(monthOutputValue));
                    }else {
                        jsonObject.put("monthOutputValue",0);
                    }
                    jsonObject.put("md", Executive);
                    if (Utility.isEmpty(companyName)) {
                        ToastUtil.showLongToast(this, "企业名称不能为空");
                        return;
                    } else {
                        jsonObject.put("name", companyName);
                    }

                    if (Utility.isEmpty(startTime)) {
                        ToastUtil.showLongToast(this, "营业开始时间不能为空");
                        return;
                    } else {
                        jsonObject.put("businessHoursStart", startTime);
                    }
                    if (Utility.isEmpty(endTime)) {
                        ToastUtil.showLongToast(this, "营业结束时间不能为空");
                        return;
                    } else {
                        jsonObject.put("businessHoursEnd", endTime);
                    }
                    if (Utility.isEmpty(serviceHotline)) {
                        ToastUtil.showLongToast(this, "客服电话不能为空");
                        return;
                    } else {
                        jsonObject.put("serviceHotline", serviceHotline);
                    }
                    // The province falls back to the city when provinceStr is empty, so a
                    // city-only selection sends the same name in both keys. If both are empty the
                    // key is left out, and the city check just below stops the commit anyway.
                    if (!Utility.isEmpty(provinceStr)) {
                        jsonObject.put("addressProvince", provinceStr);
                    } else {
                        if (!Utility.isEmpty(cityStr))
                            jsonObject.put("addressProvince", cityStr);
                    }
                    // City, county and detail address all show the same message, so the user is
                    // not told which part of the address is missing.
                    if (Utility.isEmpty(cityStr)) {
                        ToastUtil.showLongToast(this, "门店地址不能为空");
                        return;
                    } else {
                        jsonObject.put("addressCity", cityStr);
                    }
                    if (Utility.isEmpty(countyStr)) {
                        ToastUtil.showLongToast(this, "门店地址不能为空");
                        return;
                    } else {
                        jsonObject.put("addressCounty", countyStr);
                    }
                    if (Utility.isEmpty(detailAddressStr)) {
                        ToastUtil.showLongToast(this, "门店地址不能为空");
                        return;
                    } else {
                        jsonObject.put("addressDetail", detailAddressStr);
                    }
                    // A non-empty companyTypeId is written after the one taken from enterpriseId
                    // and so replaces it, while the companyTypeName put from enterpriseName stays
                    // as it was.
                    if (!Utility.isEmpty(companyTypeId)) {
                        jsonObject.put("companyTypeId", companyTypeId);
                    }
                    if (Utility.isEmpty(coo)) {
                        ToastUtil.showLongToast(this, "负责人姓名不能为空");
                        return;
                    } else {
                        jsonObject.put("coo", coo);
                    }

                    // Licence fields and certificate content are always sent, as empty strings
                    // when left blank. They are never required.
                    jsonObject.put("businessLicenseId", businessLicenseid);
                    jsonObject.put("businessLicenseName", businessLicenseName);

                    jsonObject.put("certificateContent", certificateContent);
                    // Option values stay at -1 until one is chosen. A value of -1 means the key is
                    // left out of the request entirely rather than sent as -1, so the receiving
                    // side sees no key at all for an unanswered option.
                    if (certificate1 != -1) {
                        jsonObject.put("certificate1", certificate1);
                    }
                    if (certificate2 != -1) {
                        jsonObject.put("certificate2", certificate2);
                    }
                    if (certificate3 != -1) {
                        jsonObject.put("certificate3", certificate3);
                    }
                    if (certificate4 != -1) {
                        jsonObject.put("certificate4", certificate4);
                    }

                    if (certificate5 != -1) {
                        jsonObject.put("certificate5", certificate5);
                    }

                    // build2 to build12 go out as raw strings, even when empty or numeric. This
                    // differs from norm1 to norm8, which are converted to int before sending.
                    jsonObject.put("build2", build2);
                    jsonObject.put("build3", build3);
                    jsonObject.put("build4", build4);
                    jsonObject.put("build5", build5);
                    jsonObject.put("build6", build6);
                    jsonObject.put("build7", build7);
                    jsonObject.put("build8", build8);
                    jsonObject.put("build9", build9);
                    jsonObject.put("build10", build10);
                    jsonObject.put("build11", build11);
                    jsonObject.put("build12", build12);

                    // build1 is an option like the certificates, so it is sent only when it is not
                    // -1.
                    if (build1 != -1) {
                        jsonObject.put("build1", build1);
                    }
                    // supporting1 is typed text and is sent only when non-empty. supporting2 to
                    // supporting7 are options and follow the -1 rule.
                    if (!Utility.isEmpty(supporting1)) {
                        jsonObject.put("supporting1", supporting1);
                    }
                    if (supporting2 != -1) {
                        jsonObject.put("supporting2", supporting2);
                    }
                    if (supporting3 != -1) {
                        jsonObject.put("supporting3", supporting3);
                    }
                    if (supporting4 != -1) {
                        jsonObject.put("supporting4", supporting4);
                    }
                    if (supporting5 != -1) {
                        jsonObject.put("supporting5", supporting5);
                    }
                    if (supporting6 != -1) {
                        jsonObject.put("supporting6", supporting6);
                    }
                    if (supporting7 != -1) {
                        jsonObject.put("supporting7", supporting7);
                    }


                    // Device counts are sent as strings, with no empty check and no conversion, so
                    // a blank field is sent as an empty string.
                    jsonObject.put("device1", device1);
                    jsonObject.put("device2", device2);
                    jsonObject.put("device3", device3);

                    jsonObject.put("device4", device4);
                    jsonObject.put("device5", device5);
                    jsonObject.put("device6", device6);

                    jsonObject.put("device7", device7);
                    jsonObject.put("device8", device8);
                    jsonObject.put("device9", device9);
                    jsonObject.put("device10", device10);
                    jsonObject.put("device11", device11);
                    jsonObject.put("device12", device12);
                    jsonObject.put("device13", device13);
                    jsonObject.put("device14", device14);

                    jsonObject.put("cooperation1", cooperation1);
                    jsonObject.put("cooperation2", cooperation2);
                    jsonObject.put("cooperation3", cooperation3);
                    // cooperation4 is an option, sent only when chosen, while cooperation1 to
                    // cooperation3 are typed text and are always sent.
                    if (cooperation4 != -1) {
                        jsonObject.put("cooperation4", cooperation4);
                    }


                    // Each staff count is sent as an int, and a blank one as 0. For example "3" is
                    // sent as 3 and "" as 0, so norm1 to norm8 are always present, unlike norm9
                    // onward.
                    if (!Utility.isEmpty(norm1)) {
                        jsonObject.put("norm1", Integer.parseInt(norm1));
                    }else {
                        jsonObject.put("norm1", 0);
                    }
                    if (!Utility.isEmpty(norm2)) {
                        jsonObject.put("norm2", Integer.parseInt(norm2));
                    }else {
                        jsonObject.put("norm2", 0);
                    }
                    if (!Utility.isEmpty(norm3)) {
                        jsonObject.put("norm3", Integer.parseInt(norm3));
                    } else {
                        jsonObject.put("norm3", 0);
                    }
                    if (!Utility.isEmpty(norm4)) {
                        jsonObject.put("norm4", Integer.parseInt(norm4));
                    }else {
                        jsonObject.put("norm4", 0);
                    }
                    if (!Utility.isEmpty(norm5)) {
                        jsonObject.put("norm5", Integer.parseInt(norm5));
                    }else {
                        jsonObject.put("norm5", 0);
                    }
                    if (!Utility.isEmpty(norm6)) {
                        jsonObject.put("norm6", Integer.parseInt(norm6));
                    }else {
                        jsonObject.put("norm6", 0);
                    }
                    if (!Utility.isEmpty(norm7)) {
                        jsonObject.put("norm7", Integer.parseInt(norm7));
                    }else {
                        jsonObject.put("norm7", 0);
                    }
                    if (!Utility.isEmpty(norm8)) {
                        jsonObject.put("norm8", Integer.parseInt(norm8));
                    }else {
                        jsonObject.put("norm8", 0);
                    }

                    // norm9 to norm23 are options and follow the -1 rule, unlike the typed counts
                    // norm1 to norm8.
                    if (norm9 != -1) {
                        jsonObject.put("norm9", norm9);
                    }
                    if (norm10 != -1) {
                        jsonObject.put("norm10", norm10);
                    }
                    if (norm11 != -1) {
                        jsonObject.put("norm11", norm11);
                    }
                    if (norm12 != -1) {
                        jsonObject.put("norm12", norm12);
                    }
                    if (norm13 != -1) {
                        jsonObject.put("norm13", norm13);
                    }
                    if (norm14 != -1) {
                        jsonObject.put("norm14", norm14);
                    }
                    if (norm15 != -1) {
                        jsonObject.put("norm15", norm15);
                    }
                    if (norm16 != -1) {
                        jsonObject.put("norm16", norm16);
                    }
                    if (norm17 != -1) {
                        jsonObject.put("norm17", norm17);
                    }
                    if (norm18 != -1) {
                        jsonObject.put("norm18", norm18);
                    }
                    if (norm19 != -1) {
                        jsonObject.put("norm19", norm19);
                    }
                    if (norm20 != -1) {
                        jsonObject.put("norm20", norm20);
                    }
                    if (norm21 != -1) {
                        jsonObject.put("norm21", norm21);
                    }
                    if (norm22 != -1) {
                        jsonObject.put("norm22", norm22);
                    }
                    if (norm23 != -1) {
                        jsonObject.put("norm23", norm23);
                    }

                    jsonObject.put("partnerName", partnerName);
                    jsonObject.put("partnerMobile", partnerMobile);
                    // saveList runs only after every required check has passed, and before the
                    // request is sent.
                    saveList();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after the try block even when a put threw JSONException, in which case
                // the object holds only the keys put before the failure.
                doQueryAll(jsonObject.toString());
                break;


            case R.id.text_0:
                // text_0 drives inclde_1, and each header text_N drives inclde_(N+1) up to text_8.
                // After that, text_9 and text_10 drive mLinearLayout and mLinearLayout1. The
                // right-hand arrow is ic_top_return while a section is expanded and
                // ic_bottm_return while it is collapsed, and the left titel_tag_icon stays the
                // same.
                if (isChoose0 == true) {
                    isChoose0 = false;
                    inclde_1.setVisibility(View.GONE);
                    text_0.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_bottm_return, 0);
                } else {
                    isChoose0 = true;
                    text_0.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_top_return, 0);
                    inclde_1.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.text_1:
                if (isChoose1 == false) {
                    isChoose1 = true;
                    text_1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_top_return, 0);
                    inclde_2.setVisibility(View.VISIBLE);
                } else {
                    text_1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_bottm_return, 0);
                    isChoose1 = false;
                    inclde_2.setVisibility(View.GONE);
                }
                break;

            case R.id.text_2:
                if (isChoose2 == false) {
                    isChoose2 = true;
                    text_2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_top_return, 0);
                    inclde_3.setVisibility(View.VISIBLE);
                } else {
                    text_2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_bottm_return, 0);
                    isChoose2 = false;
                    inclde_3.setVisibility(View.GONE);
                }
                break;

            // Each text_sunber_oneN button calls its own method. Only commit_button builds the
            // full request here.
            case R.id.text_sunber_one2:
                BusinessManage();
                break;

            case R.id.text_sunber_one3:
                QualificationsSumber();
                break;

            case R.id.text_3:
                if (isChoose3 == false) {
                    isChoose3 = true;
                    text_3.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_top_return, 0);
                    inclde_4.setVisibility(View.VISIBLE);
                } else {
                    text_3.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_bottm_return, 0);
                    isChoose3 = false;
                    inclde_4.setVisibility(View.GONE);
                }
                break;
            case R.id.text_sunber_one4:
                PlantManage();
                break;

            case R.id.text_4:
                if (isChoose4 == false) {
                    isChoose4 = true;
                    text_4.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_top_return, 0);
                    inclde_5.setVisibility(View.VISIBLE);
                } else {
                    text_4.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_bottm_return, 0);
                    isChoose4 = false;
                    inclde_5.setVisibility(View.GONE);
                }
                break;
            case R.id.text_sunber_one5:
                SupportingManage();
                break;

            case R.id.text_5:
                if (isChoose5 == false) {
                    isChoose5 = true;
                    text_5.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_top_return, 0);
                    inclde_6.setVisibility(View.VISIBLE);
                } else {
                    text_5.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_bottm_return, 0);
                    isChoose5 = false;
                    inclde_6.setVisibility(View.GONE);
                }
                break;
            case R.id.text_sunber_one6:
                KeyEquipment();
                break;

            case R.id.text_6:

                if (isChoose6 == false) {
                    isChoose6 = true;
                    text_6.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_top_return, 0);
                    inclde_7.setVisibility(View.VISIBLE);
                } else {
                    text_6.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_bottm_return, 0);
                    isChoose6 = false;
                    inclde_7.setVisibility(View.GONE);
                }
                break;
            case R.id.text_sunber_one7:
                Partnership();
                break;

            case R.id.text_7:

                if (isChoose7 == false) {
                    isChoose7 = true;
                    text_7.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_top_return, 0);
                    inclde_8.setVisibility(View.VISIBLE);
                } else {
                    text_7.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_bottm_return, 0);
                    isChoose7 = false;
                    inclde_8.setVisibility(View.GONE);
                }
                break;
            case R.id.text_8:

                if (isChoose8 == false) {
                    isChoose8 = true;
                    text_8.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_top_return, 0);
                    inclde_9.setVisibility(View.VISIBLE);
                } else {
                    text_8.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_bottm_return, 0);
                    isChoose8 = false;
                    inclde_9.setVisibility(View.GONE);
                }
                break;
            case R.id.text_sunber_one8:
                Institutional();
                break;

            case R.id.text_9:

                if (isChoose9 == false) {
                    isChoose9 = true;
                    text_9.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_top_return, 0);
                    mLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    text_9.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_bottm_return, 0);
                    isChoose9 = false;
                    mLinearLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.text_sunber_one13:
                RescuePhoto();
                break;

            case R.id.text_10:

                if (isChoose10 == false) {
                    isChoose10 = true;
                    text_10.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_top_return, 0);
                    mLinearLayout1.setVisibility(View.VISIBLE);
                } else {
                    text_10.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_bottm_return, 0);
                    isChoose10 = false;
                    mLinearLayout1.setVisibility(View.GONE);
                }
                break;

            case R.id.text_sumber:
                Rescue();
                break;

            // Taps are matched on the container id mLinearLayout_11 rather than on text_11, which
            // here only carries the arrow for mLinearLayout_12.
            case R.id.mLinearLayout_11:
                if (isChoose11 == true) {
                    isChoose11 = false;
                    text_11.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_bottm_return, 0);
                    mLinearLayout_12.setVisibility(View.GONE);
                } else {
                    text_11.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.titel_tag_icon, 0, R.mipmap.ic_top_return, 0);
                    isChoose11 = true;
                    mLinearLayout_12.setVisibility(View.VISIBLE);
                }
                break;

            // Clicks on any other id are ignored.
            default:
                break;
        }
    }
}
