package com.cn.welmevex.beidou.cars.maintain.ui.manager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.cn.activity.BaseTakePhotoActivity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrefen.DateListener;
import com.cn.zalrefen.NoScrollGridView;

/**
 * Screen for entering the manager and store details. The activity is its own click and date
 * listener, so every view registered below reports to one onClick, which tells the views apart by
 * the view it is given. Photo picking comes from BaseTakePhotoActivity.
 */
public class SetManagerInfoActivity extends BaseTakePhotoActivity implements NetWorkListener, View.OnClickListener, DateListener {

    private NoScrollGridView mGridView;
    private TextView  text_sumber_enterprise,text_sunber_one13;
    private EditText et_Executive2,select_open_manager2,text_Honor_man2,text_Repair_man2;
    private EditText et_legal_man2;

    private TextView titleText = null;
    private TextView backButton = null;
    private NoScrollGridView storeBanner = null;
    private ImageView makePhoto = null;
    private TextView selectAddressTv = null;
    private TextView selectOpenTime = null;
    private TextView text_sumber;
    private TextView text_sunber_one8;
    private TextView text_sunber_one7;
    private TextView text_sunber_one6;
    private TextView text_sunber_one5;
    private TextView text_sunber_one4;
    private TextView text_sunber_one3;
    private TextView text_sunber_one2;
    private TextView text_sunber_one;
    private TextView text_sunber_one1;
    private TextView detail_address_time2;
    private TextView text_Nature_man2;


    private TextView text_9;
    private TextView selectEndTime = null;
    private EditText mamagerName = null;
    private EditText phoneTv = null;
    private EditText detailAddress = null;
    private EditText cooTv = null;
    private EditText businessLicenseidTv = null;
    private EditText businessLicenseNameTv = null;
    private EditText ZiZHiLeiBie = null;
    private RadioGroup peiZhiLeiBieRadiogroup = null;
    private RadioButton peiZhiLeiBieYes = null;
    private RadioButton peiZhiLeiBieNo = null;
    private RadioGroup dengXiangRadiogroup = null;
    private RadioButton dengXiangYes = null;
    private RadioButton dengXiangNo = null;
    private RadioGroup diMianQiRadiogroup = null;
    private RadioButton diMianQiYes = null;
    private RadioButton diMianQiNo = null;
    private RadioGroup feiJiuJianRadiogroup = null;
    private RadioButton feiJiuJianYes = null;
    private RadioButton feijiuJianNo = null;
    private RadioGroup weiShengZhuangKuangRadiogroup = null;
    private RadioButton weiShengZhuangKuangYes = null;
    private RadioButton weiShengZhuangKuangNo = null;
    private RadioGroup changQuDiZhiRadiogroup = null;
    private RadioButton changQuDiZhiYes = null;
    private RadioButton changQuDiZhiNo = null;
    private EditText changQuMianJiEdit = null;
    private EditText gongZuoQuEdit = null;
    private EditText yGShengHuoQuEdit = null;
    private EditText keHuXiuXiQuEdit = null;
    private EditText weiXiuCheJianMianJiEdit = null;
    private EditText weiXiuGongRenShuEdit = null;
    private EditText juShengGongWeiShuEdit = null;
    private EditText banJinCheJianShuEdit = null;
    private EditText kaoQiFangShuEdit = null;
    private EditText tingCheWeiShuEdit = null;
    private EditText xiCheWeiShuEdit = null;
    private EditText keHuKeShiYongDianNaoEdit = null;
    private RadioGroup duLiXiuXiRadioGroup = null;
    private RadioButton duLiXiuXiYes = null;
    private RadioButton duLiXiuXiRNo = null;
    private RadioGroup kongTiaoWifiRadioGroup = null;
    private RadioButton kongTiaoWifiYes = null;
    private RadioButton kongTiaoWifiNo = null;
    private RadioGroup mianFeiChaShuiRadiogroup = null;
    private RadioButton mianFeiChaShuiYes = null;
    private RadioButton mianFeiChaShuiNo = null;
    private RadioGroup duLiShiTangRadioGroup = null;
    private RadioButton duLiShiTangYes = null;
    private RadioButton duLiShiTangNo = null;
    private RadioGroup keHuGongZuoChanRadioGroup = null;
    private RadioButton keHuGongZuoChanYes = null;
    private RadioButton keHuGongZuoChanNo = null;
    private RadioGroup diLiWeiShengJianRadioGroup = null;
    private RadioButton diLiWeiShengJianYes = null;
    private RadioButton diLiWeiShengJianNo = null;
    private EditText tuoCheShuLiangEdit = null;
    private EditText tuoCheSiJiShuLiangEdit = null;
    private EditText siLunDingWeiShuLiangEdit = null;
    private EditText qiCheXieHui = null;

    private ImageView im_car_type,im_import_man;
    private View inclde_1,inclde_2,inclde_3,inclde_4,inclde_5,inclde_6,inclde_7,inclde_8,inclde_9;

    private LinearLayout mLinearLayout,mLinearLayout1;
    private View mLinearLayout_12,mLinearLayout_11;
    private TextView text_0,text_1,text_2,text_3,text_4,text_5,text_6,text_7,text_8,text_10,text_11;
    /**
     * Looks up every view and wires the listeners. Each id must exist in the inflated layout with
     * a compatible widget type. A missing id leaves the field null and fails at its
     * setOnClickListener call. A different widget type fails at the cast.
     */
    @Override
    protected void initView() {

        // The numbered tab texts. Each cast requires the view behind the id to be a TextView or a
        // subclass.
        text_0= (TextView) getView(R.id.text_0);
        text_1= (TextView) getView(R.id.text_1);
        text_2= (TextView) getView(R.id.text_2);
        text_3= (TextView) getView(R.id.text_3);
        text_4= (TextView) getView(R.id.text_4);
        text_5= (TextView) getView(R.id.text_5);
        text_6= (TextView) getView(R.id.text_6);
        text_7= (TextView) getView(R.id.text_7);
        text_8= (TextView) getView(R.id.text_8);
        text_9= (TextView) getView(R.id.text_9);
        text_10= (TextView) getView(R.id.text_10);
        text_11= (TextView) getView(R.id.text_11);


        // These two are kept as plain View because only a click listener is attached, so the
        // layout may use any view type for them.
        mLinearLayout_12 = getView(R.id.mLinearLayout_12);
        mLinearLayout_11 = getView(R.id.mLinearLayout_11);
        // Registration follows the lookups above so that no field is still null here. All of these
        // share this activity as the listener.
        text_0.setOnClickListener(this);
        text_1.setOnClickListener(this);
        text_2.setOnClickListener(this);
        text_3.setOnClickListener(this);
        text_4.setOnClickListener(this);
        text_5.setOnClickListener(this);
        text_6.setOnClickListener(this);
        text_7.setOnClickListener(this);
        text_8.setOnClickListener(this);
        text_9.setOnClickListener(this);
        text_10.setOnClickListener(this);
        mLinearLayout_11.setOnClickListener(this);
        mLinearLayout_12.setOnClickListener(this);
        // Unlike mLinearLayout_11 and mLinearLayout_12, these are cast to LinearLayout, so the
        // layout must declare them as LinearLayout or a subclass.
        mLinearLayout= (LinearLayout) getView(R.id.mLinearLayout);

        mLinearLayout1 = (LinearLayout) getView(R.id.mLinearLayout1);

        // The included sections are held as plain View, so the root type of each included layout
        // does not matter here.
        inclde_1= getView(R.id.inclde_1);
        inclde_2= getView(R.id.inclde_2);
        inclde_3= getView(R.id.inclde_3);
        inclde_4= getView(R.id.inclde_4);
        inclde_5= getView(R.id.inclde_5);
        inclde_6= getView(R.id.inclde_6);
        inclde_7= getView(R.id.inclde_7);
        inclde_8  = getView(R.id.inclde_8);
        inclde_9 = getView(R.id.inclde_9);

        // Numbered row texts that receive click listeners further down. Each must still be a
        // TextView in the layout.
        text_sumber= (TextView) getView(R.id.text_sumber);
        text_sunber_one8= (TextView) getView(R.id.text_sunber_one8);
        text_sunber_one7= (TextView) getView(R.id.text_sunber_one7);
        text_sunber_one6= (TextView) getView(R.id.text_sunber_one6);
        text_sunber_one5= (TextView) getView(R.id.text_sunber_one5);
        text_sunber_one4= (TextView) getView(R.id.text_sunber_one4);
        text_sunber_one3= (TextView) getView(R.id.text_sunber_one3);
        text_sunber_one2= (TextView) getView(R.id.text_sunber_one2);
        text_sunber_one= (TextView) getView(R.id.text_sunber_one);
        text_sunber_one13= (TextView) getView(R.id.text_sunber_one13);
        // The EditText casts below require the layout to use EditText or a subclass for these ids,
        // not a plain TextView.
        et_legal_man2= (EditText) getView(R.id.et_legal_man2);
        select_open_manager2= (EditText) getView(R.id.select_open_manager2);
        text_Nature_man2= (TextView) getView(R.id.text_Nature_man2);
        text_Honor_man2= (EditText) getView(R.id.text_Honor_man2);
        detail_address_time2= (TextView) getView(R.id.detail_address_time2);
        text_Repair_man2= (EditText) getView(R.id.text_Repair_man2);
        et_Executive2= (EditText) getView(R.id.et_Executive2);
        im_car_type = (ImageView) getView(R.id.im_car_type);
        im_import_man = (ImageView) getView(R.id.im_import_man);
        text_sunber_one1= (TextView) getView(R.id.text_sunber_one1);
        text_sumber_enterprise= (TextView) getView(R.id.text_sunber_one);
        mGridView = (NoScrollGridView) getView(R.id.mGridView);

        // These two use framework ids. The layout must declare them with the android id namespace,
        // and both must be TextViews for the casts to hold.
        titleText=(TextView)findViewById(android.R.id.title);
        backButton=(TextView)findViewById(android.R.id.button1);
        // The banner grid gets an item click listener at the end of this method, not a plain click
        // listener.
        storeBanner = (NoScrollGridView) findViewById(R.id.store_banner);
        selectAddressTv = (TextView) findViewById(R.id.select_address_tv);
        selectOpenTime = (TextView) findViewById(R.id.select_open_time);
        selectEndTime = (TextView) findViewById(R.id.select_end_time);
        mamagerName = (EditText) findViewById(R.id.mamager_name);
        phoneTv = (EditText) findViewById(R.id.phone_tv);
        detailAddress = (EditText) findViewById(R.id.detail_address);
        cooTv = (EditText) findViewById(R.id.coo_tv);
        businessLicenseidTv = (EditText) findViewById(R.id.business_licenseid_tv);
        businessLicenseNameTv = (EditText) findViewById(R.id.business_license_name_tv);
        makePhoto= (ImageView) findViewById(R.id.make_photo);
        // From here on the views are looked up with findViewById directly. Each id still has to be
        // in the same content view, or the field stays null.
        ZiZHiLeiBie = (EditText) findViewById(R.id.zi_zhi_lei_bie);

        // Yes/no questions come in threes: a RadioGroup and its two RadioButtons. A renamed or
        // removed button id leaves that field null.
        peiZhiLeiBieRadiogroup = (RadioGroup) findViewById(R.id.pei_zhi_lei_bie_radiogroup);
        peiZhiLeiBieYes = (RadioButton) findViewById(R.id.pei_zhi_lei_bie_yes);
        peiZhiLeiBieNo = (RadioButton) findViewById(R.id.pei_zhi_lei_bie_no);
        dengXiangRadiogroup = (RadioGroup) findViewById(R.id.zheng_gui_deng_xiang_radiogroup);
        dengXiangYes = (RadioButton) findViewById(R.id.zheng_gui_deng_xiang_yes);
        dengXiangNo = (RadioButton) findViewById(R.id.zheng_gui_deng_xiang_no);
        diMianQiRadiogroup = (RadioGroup) findViewById(R.id.di_mian_qi_radiogroup);
        diMianQiYes = (RadioButton) findViewById(R.id.di_mian_qi_yes);
        diMianQiNo = (RadioButton) findViewById(R.id.di_mian_qi_no);
        feiJiuJianRadiogroup = (RadioGroup) findViewById(R.id.fei_jiu_jian_radiogroup);
        feiJiuJianYes = (RadioButton) findViewById(R.id.fei_jiu_jian_yes);
        feijiuJianNo = (RadioButton) findViewById(R.id.fei_jiu_jian_no);
        weiShengZhuangKuangRadiogroup = (RadioGroup) findViewById(R.id.wei_sheng_zhuang_kuang_radiogroup);
        weiShengZhuangKuangYes = (RadioButton) findViewById(R.id.wei_sheng_zhuang_kuang_yes);
        weiShengZhuangKuangNo = (RadioButton) findViewById(R.id.wei_sheng_zhuang_kuang_no);

        changQuDiZhiRadiogroup = (RadioGroup) findViewById(R.id.chang_qu_di_zhi_radiogroup);
        changQuDiZhiYes = (RadioButton) findViewById(R.id.chang_qu_di_zhi_yes);
        changQuDiZhiNo = (RadioButton) findViewById(R.id.chang_qu_di_zhi_no);
        // Free-text entries for areas and counts. Nothing here restricts the input. The EditText
        // only holds whatever the layout's input settings allow.
        changQuMianJiEdit = (EditText) findViewById(R.id.chang_qu_mian_ji_edit);
        gongZuoQuEdit = (EditText) findViewById(R.id.yuan_gong_gong_zuo_qu_edit);
        yGShengHuoQuEdit = (EditText) findViewById(R.id.yuan_gong_sheng_huo_qu_edit);
        keHuXiuXiQuEdit = (EditText) findViewById(R.id.ke_hu_xiu_xi_qu_edit);
        weiXiuCheJianMianJiEdit = (EditText) findViewById(R.id.wei_xiu_che_jian_mian_ji_edit);
        weiXiuGongRenShuEdit = (EditText) findViewById(R.id.wei_xiu_gong_ren_shu_edit);
        juShengGongWeiShuEdit = (EditText) findViewById(R.id.ju_sheng_gong_wei_shu_edit);
        banJinCheJianShuEdit = (EditText) findViewById(R.id.ban_jin_che_jian_shu_edit);
        kaoQiFangShuEdit = (EditText) findViewById(R.id.kao_qi_fang_shu_edit);
        tingCheWeiShuEdit = (EditText) findViewById(R.id.ting_che_wei_shu_edit);
        xiCheWeiShuEdit = (EditText) findViewById(R.id.xi_che_wei_shu_edit);
        keHuKeShiYongDianNaoEdit = (EditText) findViewById(R.id.ke_hu_ke_shi_yong_dian_nao_edit);
        duLiXiuXiRadioGroup = (RadioGroup) findViewById(R.id.du_li_xiu_xi_qu_radiogroup);
        duLiXiuXiYes = (RadioButton) findViewById(R.id.du_li_xiu_xi_qu_yes);
        duLiXiuXiRNo = (RadioButton) findViewById(R.id.du_li_xiu_xi_qu_no);
        kongTiaoWifiRadioGroup = (RadioGroup) findViewById(R.id.kong_tiao_wifi_radiogroup);
        kongTiaoWifiYes = (RadioButton) findViewById(R.id.kong_tiao_wifi_yes);
        kongTiaoWifiNo = (RadioButton) findViewById(R.id.kong_tiao_wifi_no);
        mianFeiChaShuiRadiogroup = (RadioGroup) findViewById(R.id.mian_fei_cha_shui_radiogroup);
        mianFeiChaShuiYes = (RadioButton) findViewById(R.id.mian_fei_cha_shui_yes);
        mianFeiChaShuiNo = (RadioButton) findViewById(R.id.mian_fei_cha_shui_no);
        duLiShiTangRadioGroup = (RadioGroup) findViewById(R.id.du_li_shi_tang_radiogroup);
        duLiShiTangYes = (RadioButton) findViewById(R.id.du_li_shi_tang_yes);
        duLiShiTangNo = (RadioButton) findViewById(R.id.du_li_shi_tang_no);
        keHuGongZuoChanRadioGroup = (RadioGroup) findViewById(R.id.ke_hu_gong_zuo_chan_radiogroup);
        keHuGongZuoChanYes = (RadioButton) findViewById(R.id.ke_hu_gong_zuo_chan_yes);
        keHuGongZuoChanNo = (RadioButton) findViewById(R.id.ke_hu_gong_zuo_chan_no);
        diLiWeiShengJianRadioGroup = (RadioGroup) findViewById(R.id.di_li_wei_sheng_jian_radiogroup);
        diLiWeiShengJianYes = (RadioButton) findViewById(R.id.di_li_wei_sheng_jian_yes);
        diLiWeiShengJianNo = (RadioButton) findViewById(R.id.di_li_wei_sheng_jian_no);
        tuoCheShuLiangEdit = (EditText) findViewById(R.id.tuo_che_shu_liang_edit);
        tuoCheSiJiShuLiangEdit = (EditText) findViewById(R.id.tuo_che_si_ji_shu_liang_edit);
        siLunDingWeiShuLiangEdit = (EditText) findViewById(R.id.si_lun_ding_wei_shu_liang_edit);
        // Equipment counts. Each is an EditText, so the layout ids must point at editable fields.
        bianSuXiangTJShuLiangEdit = (EditText) findViewById(R.id.bian_su_xiang_shu_t_j_liang_edit);

        lunTaiChaiZhuangJiEdit = (EditText) findViewById(R.id.lun_tai_chai_zhuang_ji_edit);
        daLiangXiaoZhengYiEdit = (EditText) findViewById(R.id.da_liang_xiao_zheng_yi_edit);
        lunTaiDongPHJiEdit = (EditText) findViewById(R.id.lun_tai_dong_p_h_ji_edit);
        qiCheJieMaQiEdit = (EditText) findViewById(R.id.qi_che_jie_ma_qi_edit);
        tiaoQiJiEdit = (EditText) findViewById(R.id.tiao_qi_ji_edit);
        faDongJiJianCeYiEdit = (EditText) findViewById(R.id.fa_dong_ji_jian_ce_yi_edit);
        diaoCheShuLiangEdit = (EditText) findViewById(R.id.diao_che_shu_liang_edit);
        dianPenYouZuiJCYEdit = (EditText) findViewById(R.id.dian_pen_you_zui_jcy_edit);
        faDongJiDiaoZhuangEdit = (EditText) findViewById(R.id.fa_dong_ji_diao_zhuang_edit);
        lengMeiHuiShouJiEdit = (EditText) findViewById(R.id.leng_mei_hui_shou_ji_edit);
        quanGuoPeiJianHeZuoShangEdit = (EditText) findViewById(R.id.quan_guo_pei_jian_he_zuo_shang_edit);
        quYuPeiJianGongYingShangEdit = (EditText) findViewById(R.id.qu_yu_pei_jian_gong_ying_shang_edit);
        qiCheXieHui = (EditText) findViewById(R.id.qi_che_xie_hui1);

        // Another RadioGroup and its yes and no buttons, following the same three-view pattern.
        renTaiPingBXXYRadioGroup = (RadioGroup) findViewById(R.id.ren_tai_ping_bx_xy_radiogroup);
        renTaiPingBXXYYes = (RadioButton) findViewById(R.id.ren_tai_ping_bx_xy_yes);
        renTaiPingBXXYNo = (RadioButton) findViewById(R.id.ren_tai_ping_bx_xy_no);
        // Staff counts by role, entered as free text.
        weiHuJieDaiYuanEdit = (EditText) findViewById(R.id.wei_hu_jie_dai_yuan_edit);
        banJinGongShuEdit = (EditText) findViewById(R.id.ban_jin_gong_shu_edit);
        caiGouRenShuEdit = (EditText) findViewById(R.id.cai_gou_ren_shu_edit);

        penQiGongRenShuEdit = (EditText) findViewById(R.id.pen_qi_gong_ren_shu_edit);
        cangKuGongLiRenEdit = (EditText) findViewById(R.id.cang_ku_gong_li_ren_edit);
        zhiJianYuanEdit = (EditText) findViewById(R.id.zhi_jian_yuan_edit);
        dianGongJiXiuGongEdit = (EditText) findViewById(R.id.dian_gong_ji_xiu_gong_edit);
        xiCheGongShuEdit = (EditText) findViewById(R.id.xi_che_gong_shu_edit);

        // Management-rule questions, each with a RadioGroup and its yes and no buttons.
        weiXiuZhiLiangGLZdRadioGroup = (RadioGroup) findViewById(R.id.wei_xiu_zhi_liang_gl_zd_radiogroup);
        weiXiuZhiLiangGLZdYes = (RadioButton) findViewById(R.id.wei_xiu_zhi_liang_gl_zd_yes);
        weiXiuZhiLiangGLZdNo = (RadioButton) findViewById(R.id.wei_xiu_zhi_liang_gl_zd_no);
        weiXiuDangAnRadioGroup = (RadioGroup) findViewById(R.id.wei_xiu_dang_an_radiogroup);
        weiXiuDangAnYes = (RadioButton) findViewById(R.id.wei_xiu_dang_an_yes);
        weiXiuDangAnNo = (RadioButton) findViewById(R.id.wei_xiu_dang_an_no);

        anAuanShengChanRadioGroup = (RadioGroup) findViewById(R.id.an_quan_sheng_chan_g_l_radiogroup);
        anQuanShengChanYes = (RadioButton) findViewById(R.id.an_quan_sheng_chan_g_l_yes);
        anQuanShengChanNo = (RadioButton) findViewById(R.id.an_quan_sheng_chan_g_l_no);
        sheBeiPeiJianGuanLiRadiogRoup = (RadioGroup) findViewById(R.id.shebei_peijian_guan_li_radiogroup);
        sheBeiPeiJianGuanLiYes = (RadioButton) findViewById(R.id.shebei_peijian_guan_li_yes);
        sheBeiPeiJianGuanLiNo = (RadioButton) findViewById(R.id.shebei_peijian_guan_li_no);

        anQuanCaoZuoGuiChengRadioGroup = (RadioGroup) findViewById(R.id.an_quan_cao_zuo_gui_cheng_radiogroup);
        anQuanCaoZuoGuiChengYes = (RadioButton) findViewById(R.id.an_quan_cao_zuo_gui_cheng_yes);
        anQuanCaoZuoGuiChengNo = (RadioButton) findViewById(R.id.an_quan_cao_zuo_gui_cheng_no);
        banJinAnQuanJiShuCaoZuoGuiChengRadioGroup = (RadioGroup) findViewById(R.id.ban_jin_an_quan_ji_shu_cao_zuo_gui_cheng_radiogroup);
        banJinAnQuanJiShuCaoZuoGuiChengYes = (RadioButton) findViewById(R.id.ban_jin_an_quan_ji_shu_cao_zuo_gui_cheng_yes);
        banJinAnQuanJiShuCaoZuoGuiChengNo = (RadioButton) findViewById(R.id.ban_jin_an_quan_ji_shu_cao_zuo_gui_cheng_no);
        qiCheDianGongAnQuanCaoZuoGuiChengRadioGroup = (RadioGroup) findViewById(R.id.qi_che_dian_gong_an_quan_cao_zuo_gui_cheng_radiogroup);
        qiCheDianGongAnQuanCaoZuoGuiChengYes = (RadioButton) findViewById(R.id.qi_che_dian_gong_an_quan_cao_zuo_gui_cheng_yes);
        qiCheDianGongAnQuanCaoZuoGuiChengNo = (RadioButton) findViewById(R.id.qi_che_dian_gong_an_quan_cao_zuo_gui_cheng_no);
        qiGongQnQuanCaoZuoGuiChengRadiogGoup = (RadioGroup) findViewById(R.id.qi_gong_an_quan_cao_zuo_gui_cheng_radiogroup);
        qiGongQnQuanCaoZuoGuiChengYes = (RadioButton) findViewById(R.id.qi_gong_an_quan_cao_zuo_gui_cheng_yes);
        qiGongQnQuanCaoZuoGuiChengNo = (RadioButton) findViewById(R.id.qi_gong_an_quan_cao_zuo_gui_cheng_no);
        taiGongAnGuanCaoZuoGuiChengRadioGroup = (RadioGroup) findViewById(R.id.tai_gong_an_quan_cao_zuo_gui_cheng_radiogroup);
        taiGongAnGuanCaoZuoGuiChengYes = (RadioButton) findViewById(R.id.tai_gong_an_quan_cao_zuo_gui_cheng_yes);
        taiGongAnGuanCaoZuoGuiChengNo = (RadioButton) findViewById(R.id.tai_gong_an_quan_cao_zuo_gui_cheng_no);
        tongYiZheZhuangRadioGroup = (RadioGroup) findViewById(R.id.tong_yi_zhe_zhuang_radiogroup);
        tongYiZheZhuangYes = (RadioButton) findViewById(R.id.tong_yi_zhe_zhuang_yes);
        tongYiZheZhuangNo = (RadioButton) findViewById(R.id.tong_yi_zhe_zhuang_no);
        yuanGongKaoQinZhiDuRadioGroup = (RadioGroup) findViewById(R.id.yuan_gong_kao_qin_zhi_du_radiogroup);
        yuanGongKaoQinZhiDuYes = (RadioButton) findViewById(R.id.yuan_gong_kao_qin_zhi_du_yes);
        yuanGongKaoQinZhiDuNo = (RadioButton) findViewById(R.id.yuan_gong_kao_qin_zhi_du_no);
        dingQiLieHuiJiJiLuBaoCunZhiDuRadioGroup = (RadioGroup) findViewById(R.id.ding_qi_lie_hui_ji_ji_lu_bao_cun_zhi_du_radiogroup);
        dingQiLieHuiJiJiLuBaoCunZhiDuYes = (RadioButton) findViewById(R.id.ding_qi_lie_hui_ji_ji_lu_bao_cun_zhi_du_yes);
        dingQiLieHuiJiJiLuBaoCunZhiDuNo = (RadioButton) findViewById(R.id.ding_qi_lie_hui_ji_ji_lu_bao_cun_zhi_du_no);
        jiangLiJiXiaoXinChouFaFangZhiRadioGroup = (RadioGroup) findViewById(R.id.jiang_li_ji_xiao_xin_chou_fa_fang_zhi_radiogroup);
        jiangLiJiXiaoXinChouFaFangZhiYes = (RadioButton) findViewById(R.id.jiang_li_ji_xiao_xin_chou_fa_fang_zhi_yes);
        jiangLiJiXiaoXinChouFaFangZhiNo = (RadioButton) findViewById(R.id.jiang_li_ji_xiao_xin_chou_fa_fang_zhi_no);

        YuanGongPeiXunZhiDuRadioGroup = (RadioGroup) findViewById(R.id.yuan_gong_pei_xun_zhi_du_radiogroup);
        YuanGongPeiXunZhiDuYes = (RadioButton) findViewById(R.id.yuan_gong_pei_xun_zhi_du_yes);
        YuanGongPeiXunZhiDuNo = (RadioButton) findViewById(R.id.yuan_gong_pei_xun_zhi_du_no);

        yuanGongGuanLiZhiDuRadioGroup = (RadioGroup) findViewById(R.id.yuan_gong_guan_li_zhi_du_radiogroup);
        yuanGongGuanLiZhiDuYes = (RadioButton) findViewById(R.id.yuan_gong_guan_li_zhi_du_yes);
        yuanGongGuanLiZhiDuNo = (RadioButton) findViewById(R.id.yuan_gong_guan_li_zhi_du_no);
        // The submitter's phone and name, and the commit button. commitButton gets this activity
        // as its click listener below.
        commitPhoneEdit = (EditText) findViewById(R.id.commit_userPhone_edit);
        commituserNameEdit = (EditText) findViewById(R.id.commit_name_edit);
        commitButton = (TextView) findViewById(R.id.commit_button);
        // The nine section containers. They are kept as LinearLayout fields so the layout must use
        // LinearLayout for each.
        oneLinearLayout = (LinearLayout) findViewById(R.id.manager_info_one_layout);
        twoLinearLayout = (LinearLayout) findViewById(R.id.manager_info_two_layout);
        threeLinearLayout = (LinearLayout) findViewById(R.id.manager_info_three_layout);
        fourLinearLayout = (LinearLayout) findViewById(R.id.manager_info_four_layout);
        fiveLinearLayout = (LinearLayout) findViewById(R.id.manager_info_five_layout);
        sixLinearLayout = (LinearLayout) findViewById(R.id.manager_info_six_layout);
        sevenLinearLayout = (LinearLayout) findViewById(R.id.manager_info_seven_layout);
        eightLinearLayout = (LinearLayout) findViewById(R.id.manager_info_eight_layout);
        nineLinearLayout = (LinearLayout) findViewById(R.id.manager_info_nine_layout);
        // Listeners are attached only after every lookup above has run. Because all of them share
        // this one handler, the order of registration has no effect.
        text_Nature_man2.setOnClickListener(this);
        detail_address_time2.setOnClickListener(this);
        im_import_man.setOnClickListener(this);
        im_import_man.setOnClickListener(this);
        im_car_type.setOnClickListener(this);
        // backButton and the address and time pickers route through the same onClick as the rest.
        // Opening and closing times come back through the DateListener side of this class.
        backButton.setOnClickListener(this);
        selectAddressTv.setOnClickListener(this);
        selectOpenTime.setOnClickListener(this);
        selectEndTime.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        // Row texts that open further entry. Each needs its own id branch in onClick to do
        // anything on a click.
        text_sumber_enterprise.setOnClickListener(this);
        text_sunber_one1.setOnClickListener(this);
        text_sunber_one2.setOnClickListener(this);
        text_sunber_one3.setOnClickListener(this);
        text_sunber_one4.setOnClickListener(this);
        text_sunber_one5.setOnClickListener(this);
        text_sunber_one6.setOnClickListener(this);
        text_sunber_one7.setOnClickListener(this);
        text_sunber_one8.setOnClickListener(this);
        text_sumber.setOnClickListener(this);

        text_sunber_one13.setOnClickListener(this);
        text_sunber_one.setOnClickListener(this);
        // imageType tells the photo picker which image the result belongs to
        makePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value 1 marks the single make-photo image. It is set before
                // checkSelfPermission so it is already in place when the picking flow starts.
                imageType = 1;
                checkSelfPermission();
            }
        });
        // An item listener is used because the banner is a grid of cells, and a plain click
        // listener would not report per-item taps.
        storeBanner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The value 3 marks a banner image. The position and id are ignored, so every cell
                // in the grid starts the same request and only imageType tells this request apart.
                imageType = 3;
                checkSelfPermission();
            }
        });
    }
}
