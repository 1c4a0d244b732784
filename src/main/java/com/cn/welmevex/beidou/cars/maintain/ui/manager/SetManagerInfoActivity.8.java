package com.cn.welmevex.beidou.cars.maintain.ui.manager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import com.cn.activity.BaseTakePhotoActivity;
import com.cn.welmevex.beidou.cars.bean.CompanyInfo;
import com.cn.zalrovo.NetWorkListener;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.DateListener;

/*
 * 门店信息显示
 * */
public class SetManagerInfoActivity extends BaseTakePhotoActivity implements NetWorkListener, View.OnClickListener, DateListener {

    /**
     * Shows the founding time, filled from getFoundingTime.
     */
    private TextView detail_address_time2;
    private TextView selectAddressTv = null;                            // 所在地区
    private TextView selectOpenTime = null;                            // 营业时间(开始)
    private TextView selectEndTime = null;                            // 营业时间(结束)
    private EditText mamagerName = null;                            // 门店名称
    private EditText phoneTv = null;                                    // 门店电话
    private EditText detailAddress = null;                            // 详细地址
    private EditText et_legal_man2;  //法人
    private EditText cooTv = null;                                    // 经营宗旨
    private EditText businessLicenseidTv = null;              // 营业执照id
    private EditText businessLicenseNameTv = null;            // 营业执照名称
    private EditText ZiZHiLeiBie = null;                              // 资质类别
    private EditText select_open_manager2;// 总经理
    /**
     * This is a TextView, not an EditText. It shows the company type name.
     */
    private TextView text_Nature_man2;// 企业性质
    private EditText text_Honor_man2;// 荣誉
    private EditText text_Repair_man2;//月产值
    private EditText et_Executive2;//执行人
    private RadioButton peiZhiLeiBieYes = null;                    // 资质类别
    private RadioButton peiZhiLeiBieNo = null;
    private RadioButton dengXiangYes = null;                        // 营业执照等相
    private RadioButton dengXiangNo = null;
    private RadioButton diMianQiYes = null;                        // 门头签
    private RadioButton diMianQiNo = null;
    private RadioButton feiJiuJianYes = null;                        // 有无二级或一级维
    private RadioButton feijiuJianNo = null;
    private RadioButton weiShengZhuangKuangYes = null;    // 卫生(消防)安全
    private RadioButton weiShengZhuangKuangNo = null;
    private RadioButton changQuDiZhiYes = null;                    // 场区地址
    private RadioButton changQuDiZhiNo = null;
    private EditText changQuMianJiEdit = null;                  // 场区面积
    private EditText gongZuoQuEdit = null;                        // 工作区(平米)
    private EditText yGShengHuoQuEdit = null;                  // 员工(平米)
    private EditText keHuXiuXiQuEdit = null;                     // 客户休息区(平米)
    private EditText weiXiuCheJianMianJiEdit = null;      // 维修车间面积(平米)
    private EditText weiXiuGongRenShuEdit = null;          // 维修工人数(人)
    private EditText juShengGongWeiShuEdit = null;          // 举升工位数(个)
    private EditText banJinCheJianShuEdit = null;            // 钣金车间数(个)
    private EditText kaoQiFangShuEdit = null;                  // 烤漆房数(个)
    private EditText tingCheWeiShuEdit = null;                  // 停车位数(个)
    private EditText xiCheWeiShuEdit = null;                      //洗车位数
    private EditText keHuKeShiYongDianNaoEdit = null;    // 客户可视电脑(台)
    private RadioButton duLiXiuXiYes = null;                   // 单独休息室
    private RadioButton duLiXiuXiRNo = null;
    private RadioButton kongTiaoWifiYes = null;               // 空调Wifi
    private RadioButton kongTiaoWifiNo = null;
    private RadioButton mianFeiChaShuiYes = null;            // 免费茶水
    private RadioButton mianFeiChaShuiNo = null;
    private RadioButton duLiShiTangYes = null;                 // 独立食堂
    private RadioButton duLiShiTangNo = null;
    private RadioButton keHuGongZuoChanYes = null;        // 客户工作车间
    private RadioButton keHuGongZuoChanNo = null;
    private RadioButton diLiWeiShengJianYes = null;         // 独立卫生间
    private RadioButton diLiWeiShengJianNo = null;
    private EditText tuoCheShuLiangEdit = null;              // 托车数量(台)
    private EditText tuoCheSiJiShuLiangEdit = null;        // 托车司机数量(人)
    private EditText siLunDingWeiShuLiangEdit = null;      // 四轮定位数量(台)
    private EditText bianSuXiangTJShuLiangEdit = null;    // 变速箱拖机数量(台)
    private EditText lunTaiChaiZhuangJiEdit = null;          // 轮胎拆装机数量(台)
    private EditText daLiangXiaoZhengYiEdit = null;          // 大梁校正仪(台)
    private EditText lunTaiDongPHJiEdit = null;                // 轮胎动平衡机(台)
    private EditText qiCheJieMaQiEdit = null;                  // 汽车解码器(台)
    private EditText tiaoQiJiEdit = null;                        // 调漆机(台)
    private EditText faDongJiJianCeYiEdit = null;            // 发动机检测仪(台)
    private EditText diaoCheShuLiangEdit = null;            // 吊车数量
    private EditText dianPenYouZuiJCYEdit = null;          // 电喷油嘴检测仪
    private EditText faDongJiDiaoZhuangEdit = null;          // 发动机吊装
    private EditText lengMeiHuiShouJiEdit = null;            // 冷媒回收机
    private EditText quanGuoPeiJianHeZuoShangEdit = null;     // 全国配件合作商
    private EditText quYuPeiJianGongYingShangEdit = null;   // 区域配件供应商
    private EditText qiCheXieHui = null;    //车协认证
    private RadioButton renTaiPingBXXYYes = null;              // 人泰平保险协议
    private RadioButton renTaiPingBXXYNo = null;
    private EditText weiHuJieDaiYuanEdit = null;               // 维修接待员
    private EditText banJinGongShuEdit = null;                   // 钣金工数
    private EditText caiGouRenShuEdit = null;                   // 配件采购人数
    private EditText penQiGongRenShuEdit = null;               // 喷漆工人数
    private EditText cangKuGongLiRenEdit = null;             // 仓库管理
    private EditText zhiJianYuanEdit = null;                      // 质检员
    private EditText dianGongJiXiuGongEdit = null;            // 机修工
    private EditText xiCheGongShuEdit = null;                  // 洗车工
    private RadioButton weiXiuZhiLiangGLZdYes = null;          // 维修质量管理制度
    private RadioButton weiXiuZhiLiangGLZdNo = null;
    private RadioButton weiXiuDangAnYes = null;                // 维修档案
    private RadioButton weiXiuDangAnNo = null;
    private RadioButton anQuanShengChanYes = null;           // 安全生产制度
    private RadioButton anQuanShengChanNo = null;
    private RadioButton sheBeiPeiJianGuanLiYes = null;     // 设备配件管理制度
    private RadioButton sheBeiPeiJianGuanLiNo = null;
    private RadioButton anQuanCaoZuoGuiChengYes = null; // 安全操作规程
    private RadioButton anQuanCaoZuoGuiChengNo = null;
    private RadioButton tongYiZheZhuangYes = null; // 统一着装
    /**
     * These three parts and addressDetail hold the raw server address. They are not filled from
     * preferences.
     */
    private String provinceStr;//省
    private String cityStr;//市
    private String countyStr;//县
    private String addressDetail;//详细地址
    /**
     * Holds the company type name from the server, the same text shown in text_Nature_man2.
     */
    private String enterpriseName;//企业名称
    /**
     * Holds the company type id from the server. It is not filled from preferences.
     */
    private String enterpriseId;//企业ID

    //设置相关数据
    private void setUIData(CompanyInfo info) {
        // Fills every view from the server's company bean. If the company is null, nothing
        // changes: views and stored values keep what they had. Name, business hours, hotline,
        // address, coo and partner mobile and name fall back to the preference saved under the
        // matching key when the server value is empty. Most other text fields are cleared to ""
        // instead, so text from an earlier call does not linger.
        if (info.getCompany() != null) {
            CompanyInfo.CompanyBean beanInfo = info.getCompany();
            if (!TextUtils.isEmpty(beanInfo.getName())) {
                mamagerName.setText(beanInfo.getName());
            } else {
                // The preference key "name" supplies the store name when the server sends none.
                String name = PreferenceUtils.getPrefString(SetManagerInfoActivity.this, "name", "");
                mamagerName.setText(name);
            }
            // These fields take the server values as they are, with no preference fallback. They
            // can be null or empty even while the views show values restored from preferences.
            // enterpriseName and enterpriseId hold the company type, not the company name.
            enterpriseName = info.getCompany().getCompanyTypeName();
            enterpriseId = info.getCompany().getCompanyTypeId();
            provinceStr = info.getCompany().getAddressProvince();
            cityStr = info.getCompany().getAddressCity();
            countyStr = info.getCompany().getAddressCounty();
            addressDetail = info.getCompany().getAddressDetail();
            //获取具体时间
            if (!Utility.isEmpty(beanInfo.getBusinessHoursStart())) {
                selectOpenTime.setText(beanInfo.getBusinessHoursStart());
            } else {
                String businessHoursStart = PreferenceUtils.getPrefString(SetManagerInfoActivity.this, "businessHoursStart", "");
                selectOpenTime.setText(businessHoursStart);
            }
            if (!Utility.isEmpty(beanInfo.getBusinessHoursEnd())) {
                selectEndTime.setText(beanInfo.getBusinessHoursEnd());
            } else {
                String businessHoursEnd = PreferenceUtils.getPrefString(SetManagerInfoActivity.this, "businessHoursEnd", "");
                selectEndTime.setText(businessHoursEnd);
            }
            // The empty check here and below is Utility.isEmpty, while the name above uses
            // TextUtils.isEmpty. Keep this in mind when changing which values count as empty.
            if (!Utility.isEmpty(beanInfo.getServiceHotline())) {
                phoneTv.setText(beanInfo.getServiceHotline());
            } else {
                String serviceHotline = PreferenceUtils.getPrefString(SetManagerInfoActivity.this, "serviceHotline", "");
                phoneTv.setText(serviceHotline);
            }
            //获取城市数据,判断省与市是否相同
            if (!Utility.isEmpty(beanInfo.getAddressProvince()) && !Utility.isEmpty(beanInfo.getAddressCity()) && !Utility.isEmpty(beanInfo.getAddressCounty())) {
                //地址省的值与市一样，则只存在市的值,否则就是存在省，市的值
                if (beanInfo.getAddressProvince().equals(beanInfo.getAddressCity())) {
                    selectAddressTv.setText(beanInfo.getAddressCity() + beanInfo.getAddressCounty());
                } else {
                    selectAddressTv.setText(beanInfo.getAddressProvince() + beanInfo.getAddressCity() + beanInfo.getAddressCounty());
                }
            } else if (!Utility.isEmpty(beanInfo.getAddressProvince()) && !Utility.isEmpty(beanInfo.getAddressCity())) {
                selectAddressTv.setText(beanInfo.getAddressProvince() + beanInfo.getAddressCity());
            }
            // With the province missing but city and county present, the text is city plus county.
            // For example, "", "杭州市", "西湖区" shows "杭州市西湖区".
            if (Utility.isEmpty(beanInfo.getAddressProvince()) && !Utility.isEmpty(beanInfo.getAddressCity()) && !Utility.isEmpty(beanInfo.getAddressCounty())) {
                selectAddressTv.setText(beanInfo.getAddressCity() + beanInfo.getAddressCounty());
            }
            // The saved address is read only when the server sent none of the three parts. Partial
            // cases that match no branch above leave selectAddressTv unchanged. For example, a
            // province with no city, or a city with no county and no province.
            if (Utility.isEmpty(beanInfo.getAddressProvince()) && Utility.isEmpty(beanInfo.getAddressCity()) && Utility.isEmpty(beanInfo.getAddressCounty())) {
                //地址为空时，取本地保存的地址
                String addressProvince = PreferenceUtils.getPrefString(SetManagerInfoActivity.this, "addressProvince", "");
                String addressCity = PreferenceUtils.getPrefString(SetManagerInfoActivity.this, "addressCity", "");
                String addressCounty = PreferenceUtils.getPrefString(SetManagerInfoActivity.this, "addressCounty", "");
                if (!Utility.isEmpty(addressProvince)) {
                    if (addressProvince.equals(addressCity)) {
                        selectAddressTv.setText(addressCity + addressCounty);
                    } else {
                        selectAddressTv.setText(addressCity + addressCounty);
                    }
                } else if (!Utility.isEmpty(addressCity) && !Utility.isEmpty(addressCounty)) {
                    selectAddressTv.setText(addressCity + addressCounty);
                }
                selectAddressTv.setText(addressProvince + addressCity + addressCounty);

            }
            if (!Utility.isEmpty(beanInfo.getAddressDetail())) {
                detailAddress.setText(beanInfo.getAddressDetail());
            } else {
                // This local addressDetail hides the field of the same name. The saved value only
                // reaches the view, and the field keeps the server value assigned earlier, which
                // may be null or empty.
                String addressDetail = PreferenceUtils.getPrefString(SetManagerInfoActivity.this, "addressDetail", "");
                // Prefixing "" forces a String argument for setText.
                detailAddress.setText("" + addressDetail);
            }
            if (!Utility.isEmpty(beanInfo.getCoo())) {
                cooTv.setText(beanInfo.getCoo());
            } else {
                String coo = PreferenceUtils.getPrefString(SetManagerInfoActivity.this, "coo", "");
                cooTv.setText("" + coo);
            }
            if (!Utility.isEmpty(beanInfo.getPartnerMobile())) {
                commitPhoneEdit.setText(beanInfo.getPartnerMobile());
            } else {
                String partnerMobile = PreferenceUtils.getPrefString(SetManagerInfoActivity.this, "partnerMobile", "");
                commitPhoneEdit.setText(partnerMobile);
            }
            if (!Utility.isEmpty(beanInfo.getPartnerName())) {
                commituserNameEdit.setText(beanInfo.getPartnerName());

            } else {
                String partnerName = PreferenceUtils.getPrefString(SetManagerInfoActivity.this, "partnerName", "");
                commituserNameEdit.setText(partnerName);
            }
            // From here on, an empty server value clears the field. Unlike the fields above, there
            // is no preference fallback.
            if (!Utility.isEmpty(beanInfo.getCeo())) {
                et_legal_man2.setText(beanInfo.getCeo());
            } else {
                et_legal_man2.setText("");
            }
            if (!Utility.isEmpty(beanInfo.getGm())) {
                select_open_manager2.setText(beanInfo.getGm());
            } else {
                select_open_manager2.setText("");
            }
            // The company type name fills both this view and enterpriseName. The view is a
            // TextView, so the user cannot type into it.
            if (!Utility.isEmpty(beanInfo.getCompanyTypeName())) {
                text_Nature_man2.setText(beanInfo.getCompanyTypeName());
            } else {
                text_Nature_man2.setText("");
            }
            if (!Utility.isEmpty(beanInfo.getHonor())) {
                text_Honor_man2.setText(beanInfo.getHonor());
            } else {
                text_Honor_man2.setText("");
            }
            if (!Utility.isEmpty(beanInfo.getFoundingTime())) {
                detail_address_time2.setText(beanInfo.getFoundingTime());
            } else {
                detail_address_time2.setText("");
            }
            // Unlike the other fields, an empty month output value has no else branch, so the
            // field keeps the text it already had. A value of "0" is shown as blank rather than
            // "0".
            if (!Utility.isEmpty(beanInfo.getMonthOutputValue())) {
                if (!("0".equals(beanInfo.getMonthOutputValue()))) {
                    text_Repair_man2.setText("" + beanInfo.getMonthOutputValue());
                } else {
                    text_Repair_man2.setText("");
                }
            }
            if (!Utility.isEmpty(beanInfo.getMd())) {
                et_Executive2.setText(beanInfo.getMd());
            } else {
                et_Executive2.setText("");
            }
            if (!Utility.isEmpty(beanInfo.getBusinessLicenseId())) {
                businessLicenseidTv.setText(beanInfo.getBusinessLicenseId());
            } else {
                businessLicenseidTv.setText("");
            }
            if (!Utility.isEmpty(beanInfo.getBusinessLicenseName())) {
                businessLicenseNameTv.setText(beanInfo.getBusinessLicenseName());
            } else {
                businessLicenseNameTv.setText("");
            }
            if (!Utility.isEmpty(beanInfo.getCertificateContent())) {
                ZiZHiLeiBie.setText(beanInfo.getCertificateContent());
            } else {
                ZiZHiLeiBie.setText("");
            }
            if (!Utility.isEmpty(beanInfo.getCertificate1())) {
                if ("1".equals(beanInfo.getCertificate1())) {
                    peiZhiLeiBieYes.setChecked(true);
                } else if ("0".equals(beanInfo.getCertificate1())) {
                    peiZhiLeiBieNo.setChecked(true);
                }
                // This runs after the buttons are set. A value other than "1" or "0", such as "2",
                // checks neither button but still stores 2. A non-numeric value makes parseInt
                // throw NumberFormatException, which ends setUIData and leaves every later field
                // unfilled.
                certificate1 = Integer.parseInt(beanInfo.getCertificate1());
            }
            if (!Utility.isEmpty(beanInfo.getCertificate2())) {
                if ("1".equals(beanInfo.getCertificate2())) {
                    dengXiangYes.setChecked(true);
                } else {
                    // From certificate2 onward, any non-empty value other than "1" checks No.
                    // certificate1 is different: it checks No only for exactly "0".
                    dengXiangNo.setChecked(true);
                }
                certificate2 = Integer.parseInt(beanInfo.getCertificate2());
            }
            if (!Utility.isEmpty(beanInfo.getCertificate3())) {
                if ("1".equals(beanInfo.getCertificate3())) {
                    diMianQiYes.setChecked(true);
                } else {
                    diMianQiNo.setChecked(true);
                }
                certificate3 = Integer.parseInt(beanInfo.getCertificate3());
            }
            if (!Utility.isEmpty(beanInfo.getCertificate4())) {
                if ("1".equals(beanInfo.getCertificate4())) {
                    feiJiuJianYes.setChecked(true);
                } else {
                    feijiuJianNo.setChecked(true);
                }
                certificate4 = Integer.parseInt(beanInfo.getCertificate4());
            }
            if (!Utility.isEmpty(beanInfo.getCertificate5())) {
                if ("1".equals(beanInfo.getCertificate5())) {
                    weiShengZhuangKuangYes.setChecked(true);
                } else {
                    weiShengZhuangKuangNo.setChecked(true);
                }
                certificate5 = Integer.parseInt(beanInfo.getCertificate5());
            }
            if (!Utility.isEmpty(beanInfo.getBuild1())) {
                if ("1".equals(beanInfo.getBuild1())) {
                    changQuDiZhiYes.setChecked(true);
                } else {
                    changQuDiZhiNo.setChecked(true);
                }
                build1 = Integer.parseInt(beanInfo.getBuild1());
            }
            // Counts are shown only when above zero. A zero or negative count clears the field, so
            // the form never displays 0. For example, a build2 of 120 shows "120", and 0 shows "".
            if (beanInfo.getBuild2() > 0) {
                changQuMianJiEdit.setText("" + beanInfo.getBuild2());
            } else {
                changQuMianJiEdit.setText("");
            }
            if (beanInfo.getBuild3() > 0) {
                gongZuoQuEdit.setText("" + beanInfo.getBuild3());
            } else {
                gongZuoQuEdit.setText("");
            }
            if (beanInfo.getBuild4() > 0) {
                yGShengHuoQuEdit.setText("" + beanInfo.getBuild4());
            } else {
                yGShengHuoQuEdit.setText("");
            }
            if (beanInfo.getBuild5() > 0) {
                keHuXiuXiQuEdit.setText("" + beanInfo.getBuild5());
            } else {
                keHuXiuXiQuEdit.setText("");
            }
            if (beanInfo.getBuild6() > 0) {
                weiXiuCheJianMianJiEdit.setText("" + beanInfo.getBuild6());
            } else {
                weiXiuCheJianMianJiEdit.setText("");
            }
            if (beanInfo.getBuild7() > 0) {
                weiXiuGongRenShuEdit.setText("" + beanInfo.getBuild7());
            } else {
                weiXiuGongRenShuEdit.setText("");
            }
            if (beanInfo.getBuild8() > 0) {
                juShengGongWeiShuEdit.setText("" + beanInfo.getBuild8());
            } else {
                juShengGongWeiShuEdit.setText("");
            }
            if (beanInfo.getBuild9() > 0) {
                banJinCheJianShuEdit.setText("" + beanInfo.getBuild9());
            } else {
                banJinCheJianShuEdit.setText("");
            }
            if (beanInfo.getBuild10() > 0) {
                kaoQiFangShuEdit.setText("" + beanInfo.getBuild10());
            } else {
                kaoQiFangShuEdit.setText("");
            }
            if (beanInfo.getBuild11() > 0) {
                tingCheWeiShuEdit.setText("" + beanInfo.getBuild11());
            } else {
                tingCheWeiShuEdit.setText("");
            }
            if (beanInfo.getBuild12() > 0) {
                xiCheWeiShuEdit.setText("" + beanInfo.getBuild12());
            } else {
                xiCheWeiShuEdit.setText("");
            }
            // supporting1 is a numeric count with the same above-zero rule as the build fields.
            // supporting2 to supporting7 below are "1" or other flags.
            if (beanInfo.getSupporting1() > 0) {
                keHuKeShiYongDianNaoEdit.setText("" + beanInfo.getSupporting1());
            } else {
                keHuKeShiYongDianNaoEdit.setText("");
            }
            // The flag is stored as an int only when the server value is non-empty. Otherwise the
            // int field keeps its previous value and neither button is checked here.
            if (!Utility.isEmpty(beanInfo.getSupporting2())) {
                if ("1".equals(beanInfo.getSupporting2())) {
                    duLiXiuXiYes.setChecked(true);
                } else {
                    duLiXiuXiRNo.setChecked(true);
                }
                supporting2 = Integer.parseInt(beanInfo.getSupporting2());
            }
            if (!Utility.isEmpty(beanInfo.getSupporting3())) {
                if ("1".equals(beanInfo.getSupporting3())) {
                    kongTiaoWifiYes.setChecked(true);
                } else {
                    kongTiaoWifiNo.setChecked(true);
                }
                supporting3 = Integer.parseInt(beanInfo.getSupporting3());
            }
            if (!Utility.isEmpty(beanInfo.getSupporting4())) {
                if ("1".equals(beanInfo.getSupporting4())) {
                    mianFeiChaShuiYes.setChecked(true);
                } else {
                    mianFeiChaShuiNo.setChecked(true);
                }
                supporting4 = Integer.parseInt(beanInfo.getSupporting4());
            }
            if (!Utility.isEmpty(beanInfo.getSupporting5())) {
                if ("1".equals(beanInfo.getSupporting5())) {
                    duLiShiTangYes.setChecked(true);
                } else {
                    duLiShiTangNo.setChecked(true);
                }
                supporting5 = Integer.parseInt(beanInfo.getSupporting5());
            }
            if (!Utility.isEmpty(beanInfo.getSupporting6())) {
                if ("1".equals(beanInfo.getSupporting6())) {
                    keHuGongZuoChanYes.setChecked(true);
                } else {
                    keHuGongZuoChanNo.setChecked(true);
                }
                supporting6 = Integer.parseInt(beanInfo.getSupporting6());
            }
            if (!Utility.isEmpty(beanInfo.getSupporting7())) {
                if ("1".equals(beanInfo.getSupporting7())) {
                    diLiWeiShengJianYes.setChecked(true);
                } else {
                    diLiWeiShengJianNo.setChecked(true);
                }
                supporting7 = Integer.parseInt(beanInfo.getSupporting7());
            }
            if (beanInfo.getDevice1() > 0) {
                tuoCheShuLiangEdit.setText("" + beanInfo.getDevice1());
            } else {
                tuoCheShuLiangEdit.setText("");
            }
            if (beanInfo.getDevice2() > 0) {
                tuoCheSiJiShuLiangEdit.setText("" + beanInfo.getDevice2());
            } else {
                tuoCheSiJiShuLiangEdit.setText("");
            }
            if (beanInfo.getDevice3() > 0) {
                siLunDingWeiShuLiangEdit.setText("" + beanInfo.getDevice3());
            } else {
                siLunDingWeiShuLiangEdit.setText("");
            }
            if (beanInfo.getDevice4() > 0) {
                bianSuXiangTJShuLiangEdit.setText("" + beanInfo.getDevice4());
            } else {
                bianSuXiangTJShuLiangEdit.setText("");
            }
            if (beanInfo.getDevice5() > 0) {
                lunTaiChaiZhuangJiEdit.setText("" + beanInfo.getDevice5());
            } else {
                lunTaiChaiZhuangJiEdit.setText("");
            }
            if (beanInfo.getDevice6() > 0) {
                daLiangXiaoZhengYiEdit.setText("" + beanInfo.getDevice6());
            } else {
                daLiangXiaoZhengYiEdit.setText("");
            }
            if (beanInfo.getDevice7() > 0) {
                lunTaiDongPHJiEdit.setText("" + beanInfo.getDevice7());
            } else {
                lunTaiDongPHJiEdit.setText("");
            }
            if (beanInfo.getDevice8() > 0) {
                qiCheJieMaQiEdit.setText("" + beanInfo.getDevice8());
            } else {
                qiCheJieMaQiEdit.setText("");
            }
            if (beanInfo.getDevice9() > 0) {
                tiaoQiJiEdit.setText("" + beanInfo.getDevice9());
            } else {
                tiaoQiJiEdit.setText("");
            }
            if (beanInfo.getDevice10() > 0) {
                faDongJiJianCeYiEdit.setText("" + beanInfo.getDevice10());
            } else {
                faDongJiJianCeYiEdit.setText("");
            }
            if (beanInfo.getDevice11() > 0) {
                diaoCheShuLiangEdit.setText("" + beanInfo.getDevice11());
            } else {
                diaoCheShuLiangEdit.setText("");
            }
            if (beanInfo.getDevice12() > 0) {
                dianPenYouZuiJCYEdit.setText("" + beanInfo.getDevice12());
            } else {
                dianPenYouZuiJCYEdit.setText("");
            }
            if (beanInfo.getDevice13() > 0) {
                faDongJiDiaoZhuangEdit.setText("" + beanInfo.getDevice13());
            } else {
                faDongJiDiaoZhuangEdit.setText("");
            }
            if (beanInfo.getDevice14() > 0) {
                lengMeiHuiShouJiEdit.setText("" + beanInfo.getDevice14());
            } else {
                lengMeiHuiShouJiEdit.setText("");
            }
            // The cooperation 1 to 3 values are free text shown as sent, and empty or null clears
            // the field.
            if (!TextUtils.isEmpty(beanInfo.getCooperation1())) {
                quanGuoPeiJianHeZuoShangEdit.setText(beanInfo.getCooperation1());
            } else {
                quanGuoPeiJianHeZuoShangEdit.setText("");
            }
            if (!TextUtils.isEmpty(beanInfo.getCooperation2())) {
                quYuPeiJianGongYingShangEdit.setText(beanInfo.getCooperation2());
            } else {
                quYuPeiJianGongYingShangEdit.setText("");
            }
            if (!TextUtils.isEmpty(beanInfo.getCooperation3())) {
                qiCheXieHui.setText(beanInfo.getCooperation3());
            } else {
                qiCheXieHui.setText("");
            }
            // cooperation4 follows the flag rule: "1" checks Yes and any other non-empty value
            // checks No before parsing.
            if (!Utility.isEmpty(beanInfo.getCooperation4())) {
                //有无保险协议 0代表无，1代表有
                if ("1".equals(beanInfo.getCooperation4())) {
                    renTaiPingBXXYYes.setChecked(true);
                } else {
                    renTaiPingBXXYNo.setChecked(true);
                }
                cooperation4 = Integer.parseInt(beanInfo.getCooperation4());

            }
            // norm1 to norm8 are head counts shown only when above zero. norm9 onward are "1" or
            // other flags.
            if (beanInfo.getNorm1() > 0) {
                weiHuJieDaiYuanEdit.setText("" + beanInfo.getNorm1());
            } else {
                weiHuJieDaiYuanEdit.setText("");
            }
            if (beanInfo.getNorm2() > 0) {
                banJinGongShuEdit.setText("" + beanInfo.getNorm2());
            } else {
                banJinGongShuEdit.setText("");
            }
            if (beanInfo.getNorm3() > 0) {
                caiGouRenShuEdit.setText("" + beanInfo.getNorm3());
            } else {
                caiGouRenShuEdit.setText("");
            }
            if (beanInfo.getNorm4() > 0) {
                penQiGongRenShuEdit.setText("" + beanInfo.getNorm4());
            } else {
                penQiGongRenShuEdit.setText("");
            }
            if (beanInfo.getNorm5() > 0) {
                cangKuGongLiRenEdit.setText("" + beanInfo.getNorm5());
            } else {
                cangKuGongLiRenEdit.setText("");
            }
            if (beanInfo.getNorm6() > 0) {
                zhiJianYuanEdit.setText("" + beanInfo.getNorm6());
            } else {
                zhiJianYuanEdit.setText("");
            }
            if (beanInfo.getNorm7() > 0) {
                dianGongJiXiuGongEdit.setText("" + beanInfo.getNorm7());
            } else {
                dianGongJiXiuGongEdit.setText("");
            }
            if (beanInfo.getNorm8() > 0) {
                xiCheGongShuEdit.setText("" + beanInfo.getNorm8());
            } else {
                xiCheGongShuEdit.setText("");
            }
            // Each flag from norm9 to norm23 checks Yes for "1" and No for anything else. The
            // parse that follows throws on non-numeric text, so one bad value stops all flags
            // after it.
            if (!Utility.isEmpty(beanInfo.getNorm9())) {
                if ("1".equals(beanInfo.getNorm9())) {
                    weiXiuZhiLiangGLZdYes.setChecked(true);
                } else {
                    weiXiuZhiLiangGLZdNo.setChecked(true);
                }
                norm9 = Integer.parseInt(beanInfo.getNorm9());
            }
            if (!Utility.isEmpty(beanInfo.getNorm10())) {
                if ("1".equals(beanInfo.getNorm10())) {
                    weiXiuDangAnYes.setChecked(true);
                } else {
                    weiXiuDangAnNo.setChecked(true);
                }
                norm10 = Integer.parseInt(beanInfo.getNorm10());
            }
            if (!Utility.isEmpty(beanInfo.getNorm11())) {
                if ("1".equals(beanInfo.getNorm11())) {
                    anQuanShengChanYes.setChecked(true);
                } else {
                    anQuanShengChanNo.setChecked(true);
                }
                norm11 = Integer.parseInt(beanInfo.getNorm11());
            }
            if (!Utility.isEmpty(beanInfo.getNorm12())) {
                if ("1".equals(beanInfo.getNorm12())) {
                    sheBeiPeiJianGuanLiYes.setChecked(true);
                } else {
                    sheBeiPeiJianGuanLiNo.setChecked(true);
                }
                norm12 = Integer.parseInt(beanInfo.getNorm12());
            }
            if (!Utility.isEmpty(beanInfo.getNorm13())) {
                if ("1".equals(beanInfo.getNorm13())) {
                    anQuanCaoZuoGuiChengYes.setChecked(true);
                } else {
                    anQuanCaoZuoGuiChengNo.setChecked(true);
                }
                norm13 = Integer.parseInt(beanInfo.getNorm13());
            }
            if (!Utility.isEmpty(beanInfo.getNorm14())) {
                if ("1".equals(beanInfo.getNorm14())) {
                    banJinAnQuanJiShuCaoZuoGuiChengYes.setChecked(true);
                } else {
                    banJinAnQuanJiShuCaoZuoGuiChengNo.setChecked(true);
                }
                norm14 = Integer.parseInt(beanInfo.getNorm14());
            }
            if (!Utility.isEmpty(beanInfo.getNorm15())) {
                if ("1".equals(beanInfo.getNorm15())) {
                    qiCheDianGongAnQuanCaoZuoGuiChengYes.setChecked(true);
                } else {
                    qiCheDianGongAnQuanCaoZuoGuiChengNo.setChecked(true);
                }
                norm15 = Integer.parseInt(beanInfo.getNorm15());
            }
            if (!Utility.isEmpty(beanInfo.getNorm16())) {
                if ("1".equals(beanInfo.getNorm16())) {
                    qiGongQnQuanCaoZuoGuiChengYes.setChecked(true);
                } else {
                    qiGongQnQuanCaoZuoGuiChengNo.setChecked(true);
                }
                norm16 = Integer.parseInt(beanInfo.getNorm16());
            }
            if (!Utility.isEmpty(beanInfo.getNorm17())) {
                if ("1".equals(beanInfo.getNorm17())) {
                    taiGongAnGuanCaoZuoGuiChengYes.setChecked(true);
                } else {
                    taiGongAnGuanCaoZuoGuiChengNo.setChecked(true);
                }
                norm17 = Integer.parseInt(beanInfo.getNorm17());
            }
            if (!Utility.isEmpty(beanInfo.getNorm18())) {
                if ("1".equals(beanInfo.getNorm18())) {
                    tongYiZheZhuangYes.setChecked(true);
                } else {
                    tongYiZheZhuangNo.setChecked(true);
                }
                norm18 = Integer.parseInt(beanInfo.getNorm18());
            }
            if (!Utility.isEmpty(beanInfo.getNorm19())) {
                if ("1".equals(beanInfo.getNorm19())) {
                    yuanGongGuanLiZhiDuYes.setChecked(true);
                } else {
                    yuanGongGuanLiZhiDuNo.setChecked(true);
                }
                norm19 = Integer.parseInt(beanInfo.getNorm19());
            }
            if (!Utility.isEmpty(beanInfo.getNorm20())) {
                if ("1".equals(beanInfo.getNorm20())) {
                    yuanGongKaoQinZhiDuYes.setChecked(true);
                } else {
                    yuanGongKaoQinZhiDuNo.setChecked(true);
                }
                norm20 = Integer.parseInt(beanInfo.getNorm20());
            }
            if (!Utility.isEmpty(beanInfo.getNorm21())) {
                if ("1".equals(beanInfo.getNorm21())) {
                    dingQiLieHuiJiJiLuBaoCunZhiDuYes.setChecked(true);
                } else {
                    dingQiLieHuiJiJiLuBaoCunZhiDuNo.setChecked(true);
                }
                norm21 = Integer.parseInt(beanInfo.getNorm21());
            }
            if (!Utility.isEmpty(beanInfo.getNorm22())) {
                if ("1".equals(beanInfo.getNorm22())) {
                    jiangLiJiXiaoXinChouFaFangZhiYes.setChecked(true);
                } else {
                    jiangLiJiXiaoXinChouFaFangZhiNo.setChecked(true);
                }
                norm22 = Integer.parseInt(beanInfo.getNorm22());
            }
            if (!Utility.isEmpty(beanInfo.getNorm23())) {
                if ("1".equals(beanInfo.getNorm23())) {
                    YuanGongPeiXunZhiDuYes.setChecked(true);
                } else {
                    YuanGongPeiXunZhiDuNo.setChecked(true);
                }
                norm23 = Integer.parseInt(beanInfo.getNorm23());
            }
        }
    }

}
