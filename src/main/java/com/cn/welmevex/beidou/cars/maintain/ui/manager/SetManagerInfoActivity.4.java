package com.cn.welmevex.beidou.cars.maintain.ui.manager;
import android.view.View;
import android.widget.RadioGroup;
import com.cn.activity.BaseTakePhotoActivity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrefen.DateListener;

/**
 * Screen where each audit item is answered yes or no through its own RadioGroup. Every group
 * writes to exactly one int field, and those fields are the only record of the answers kept in
 * this class.
 */
public class SetManagerInfoActivity extends BaseTakePhotoActivity implements NetWorkListener, View.OnClickListener, DateListener {
    /**
     * Every group must be bound to its view before initListener runs. initListener calls
     * setOnCheckedChangeListener on each one without a null check, so an unbound group throws
     * NullPointerException there.
     */
    private RadioGroup peiZhiLeiBieRadiogroup = null;//配置类别审核
    private RadioGroup dengXiangRadiogroup = null;//等响级审核
    private RadioGroup diMianQiRadiogroup = null;//地面起审核
    private RadioGroup feiJiuJianRadiogroup = null;//废旧件审核
    private RadioGroup weiShengZhuangKuangRadiogroup = null;//卫生状况审核
    private RadioGroup changQuDiZhiRadiogroup = null;//厂区地址审核

    private RadioGroup duLiXiuXiRadioGroup = null;//独立休息区审核

    private RadioGroup kongTiaoWifiRadioGroup = null;//空调&wifi审核

    private RadioGroup mianFeiChaShuiRadiogroup = null;//免费茶水审核

    private RadioGroup duLiShiTangRadioGroup = null;//独立食堂审核

    private RadioGroup keHuGongZuoChanRadioGroup = null;//客户工作产审核

    private RadioGroup diLiWeiShengJianRadioGroup = null;//地理卫生间审核

    private RadioGroup renTaiPingBXXYRadioGroup = null;//人台平BX XY审核

    private RadioGroup weiXiuZhiLiangGLZdRadioGroup = null;//维修质量管理制度等审核

    private RadioGroup weiXiuDangAnRadioGroup = null;//维修档案审核

    private RadioGroup anAuanShengChanRadioGroup = null;//安全生产审核

    private RadioGroup sheBeiPeiJianGuanLiRadiogRoup = null;//设备配件管理审核

    private RadioGroup anQuanCaoZuoGuiChengRadioGroup = null;//安全操作规程审核

    private RadioGroup banJinAnQuanJiShuCaoZuoGuiChengRadioGroup = null;//钣金安全技术操作规程审核

    private RadioGroup qiCheDianGongAnQuanCaoZuoGuiChengRadioGroup = null;//汽车电工安全操作规程审核

    private RadioGroup qiGongQnQuanCaoZuoGuiChengRadiogGoup = null;//汽工安全操作规程审核

    private RadioGroup taiGongAnGuanCaoZuoGuiChengRadioGroup = null;//胎工安全操作规程审核

    private RadioGroup tongYiZheZhuangRadioGroup = null;//统一着装审核

    private RadioGroup yuanGongGuanLiZhiDuRadioGroup = null;//员工管理制度审核

    private RadioGroup yuanGongKaoQinZhiDuRadioGroup = null;//员工考勤制度审核

    private RadioGroup dingQiLieHuiJiJiLuBaoCunZhiDuRadioGroup = null;//定期例会及记录保存审核

    private RadioGroup jiangLiJiXiaoXinChouFaFangZhiRadioGroup = null;//奖励及效薪酬发放审核

    private RadioGroup YuanGongPeiXunZhiDuRadioGroup = null;//员工培训制度审核
    /**
     * Each answer field holds -1 when no answer has been chosen, 1 for yes and 0 for no. The
     * listeners only ever write 1 or 0, so once an item is answered it cannot go back to -1
     * through them.
     */
    private int certificate1 = -1;//配置类别
    private int certificate2 = -1;//等响级
    private int certificate3 = -1;//地面起
    private int certificate4 = -1;//废旧件
    private int certificate5 = -1;//卫生状况
    /**
     * build1, supporting2 to supporting7, cooperation4 and norm9 to norm23 follow the same -1/1/0
     * rule. Each is written by exactly one group below, and they pair up with the groups in the
     * order both lists are declared.
     */
    private int build1 = -1;//厂区地址
    private int supporting2 = -1;//独立休息区
    private int supporting3 = -1;//空调&wifi
    private int supporting4 = -1;//免费茶水
    private int supporting5 = -1;//独立食堂
    private int supporting6 = -1;//客户工作产
    private int supporting7 = -1;//地理卫生间
    private int cooperation4 = -1;//人台平
    private int norm9 = -1;//维修质量管理制度
    private int norm10 = -1;//维修档案
    private int norm11 = -1;//安全生产
    private int norm12 = -1;//设备配件管理
    private int norm13 = -1;//安全操作规程
    private int norm14 = -1;//钣金
    private int norm15 = -1;//汽车电工
    private int norm16 = -1;//汽工安全操作规程
    private int norm17 = -1;//胎工安全操作规程
    private int norm18 = -1;//员工统一着装
    private int norm19 = -1;//员工管理制度
    private int norm20 = -1;//员工考勤制度
    private int norm21 = -1;//定期例会及记录保存制度
    private int norm22 = -1;//奖励及效薪酬发放制度
    private int norm23 = -1;//员工培训制度

    /*
     *    配置分类审核
     *    是 否
     * */

    @Override
    protected void initListener() {
        // Registers one listener per group, and all of them share this shape. Adding an item means
        // adding a group field, an answer field starting at -1 and a listener like this one that
        // writes only that field.
        peiZhiLeiBieRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the newly checked button inside its own group. The group field and the
                // group argument refer to the same object here.
                View checkView = peiZhiLeiBieRadiogroup.findViewById(checkedId);
                // Only a change made by a touch updates the answer. A button checked from code,
                // for example through RadioGroup.check(), is not in the pressed state, so the
                // field keeps its previous value and has to be set directly.
                if (checkView.isPressed()) {
                    // Any id other than this group's yes and no buttons matches no case and leaves
                    // the answer unchanged.
                    switch (checkedId) {
                        case R.id.pei_zhi_lei_bie_yes:
                            certificate1 = 1;
                            break;
                        case R.id.pei_zhi_lei_bie_no:
                            certificate1 = 0;
                            break;
                    }
                }
            }
        });

        /*
         *  等响级审核
         *  是 否
         * */
        dengXiangRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = dengXiangRadiogroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.zheng_gui_deng_xiang_yes:
                            certificate2 = 1;
                            break;
                        case R.id.zheng_gui_deng_xiang_no:
                            certificate2 = 0;
                            break;
                    }
                }
            }
        });

        /*
         *  地面起审核
         *  是 否
         * */
        diMianQiRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = diMianQiRadiogroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.di_mian_qi_yes:
                            certificate3 = 1;
                            break;
                        case R.id.di_mian_qi_no:
                            certificate3 = 0;
                            break;
                    }
                }
            }
        });

        /*
         *  废旧件审核
         *  是 否
         * */
        feiJiuJianRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = feiJiuJianRadiogroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.fei_jiu_jian_yes:
                            certificate4 = 1;
                            break;
                        case R.id.fei_jiu_jian_no:
                            certificate4 = 0;
                            break;
                    }
                }
            }
        });

        /*
         *  卫生状况审核
         *  是 否
         * */
        weiShengZhuangKuangRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = weiShengZhuangKuangRadiogroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.wei_sheng_zhuang_kuang_yes:
                            certificate5 = 1;
                            break;
                        case R.id.wei_sheng_zhuang_kuang_no:
                            certificate5 = 0;
                            break;
                    }
                }
            }
        });

        /*
         * 厂区地址审核
         * 是 否
         * */

        changQuDiZhiRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = changQuDiZhiRadiogroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.chang_qu_di_zhi_yes:
                            build1 = 1;
                            break;
                        case R.id.chang_qu_di_zhi_no:
                            build1 = 0;
                            break;
                    }
                }
            }
        });

        /*
         * 独立休息区审核
         * 是 否
         * */

        duLiXiuXiRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = duLiXiuXiRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.du_li_xiu_xi_qu_yes:
                            supporting2 = 1;
                            break;
                        case R.id.du_li_xiu_xi_qu_no:
                            supporting2 = 0;
                            break;
                    }
                }
            }
        });

        /*
         *  空调&wifi审核
         *  是 否
         * */
        kongTiaoWifiRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = kongTiaoWifiRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.kong_tiao_wifi_yes:
                            supporting3 = 1;
                            break;
                        case R.id.kong_tiao_wifi_no:
                            supporting3 = 0;
                            break;
                    }
                }
            }
        });

        /*
         *  免费茶水审核
         *  是 否
         *
         * */
        mianFeiChaShuiRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = mianFeiChaShuiRadiogroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.mian_fei_cha_shui_yes:
                            supporting4 = 1;
                            break;
                        case R.id.mian_fei_cha_shui_no:
                            supporting4 = 0;
                            break;
                    }
                }
            }
        });

        /*
         *  独立食堂审核
         * 是 否
         * */

        duLiShiTangRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = duLiShiTangRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.du_li_shi_tang_yes:
                            supporting5 = 1;
                            break;
                        case R.id.du_li_shi_tang_no:
                            supporting5 = 0;
                            break;
                    }
                }
            }
        });

        /*
         *  客户工作产审核
         * 是 否
         * */
        keHuGongZuoChanRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = keHuGongZuoChanRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.ke_hu_gong_zuo_chan_yes:
                            supporting6 = 1;
                            break;
                        case R.id.ke_hu_gong_zuo_chan_no:
                            supporting6 = 0;
                            break;
                    }
                }
            }
        });

        /*
         *  地理卫生间审核
         * 是 否
         * */
        diLiWeiShengJianRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = diLiWeiShengJianRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.di_li_wei_sheng_jian_yes:
                            supporting7 = 1;
                            break;
                        case R.id.di_li_wei_sheng_jian_no:
                            supporting7 = 0;
                            break;
                    }
                }
            }
        });

        /*
         * 人台平BX XY审核
         * 是 否
         * */

        renTaiPingBXXYRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = renTaiPingBXXYRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.ren_tai_ping_bx_xy_yes:
                            cooperation4 = 1;
                            break;
                        case R.id.ren_tai_ping_bx_xy_no:
                            cooperation4 = 0;
                            break;
                    }
                }
            }
        });

        /*
         * 维修质量管理制度等审核
         * 是 否
         * */
        weiXiuZhiLiangGLZdRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = weiXiuZhiLiangGLZdRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.wei_xiu_zhi_liang_gl_zd_yes:
                            norm9 = 1;
                            break;
                        case R.id.wei_xiu_zhi_liang_gl_zd_no:
                            norm9 = 0;
                            break;
                    }
                }
            }
        });

        /*
         * 维修档案审核
         * 是 否
         * */

        weiXiuDangAnRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = weiXiuDangAnRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.wei_xiu_dang_an_yes:
                            norm10 = 1;
                            break;
                        case R.id.wei_xiu_dang_an_no:
                            norm10 = 0;
                            break;
                    }
                }
            }
        });

        /*
         * 安全生产审核
         * 是 否
         * */
        anAuanShengChanRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = anAuanShengChanRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.an_quan_sheng_chan_g_l_yes:
                            norm11 = 1;
                            break;
                        case R.id.an_quan_sheng_chan_g_l_no:
                            norm11 = 0;
                            break;
                    }
                }
            }
        });

        /*
         * 设备配件管理审核
         * 是 否
         * */

        sheBeiPeiJianGuanLiRadiogRoup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = sheBeiPeiJianGuanLiRadiogRoup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.shebei_peijian_guan_li_yes:
                            norm12 = 1;
                            break;
                        case R.id.shebei_peijian_guan_li_no:
                            norm12 = 0;
                            break;
                    }
                }
            }
        });

        /*
         * 安全操作规程审核
         * 是 否
         * */
        anQuanCaoZuoGuiChengRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = anQuanCaoZuoGuiChengRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.an_quan_cao_zuo_gui_cheng_yes:
                            norm13 = 1;
                            break;
                        case R.id.an_quan_cao_zuo_gui_cheng_no:
                            norm13 = 0;
                            break;
                    }
                }
            }
        });

        /*
         * 钣金安全技术操作规程审核
         * 是 否
         * */
        banJinAnQuanJiShuCaoZuoGuiChengRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = banJinAnQuanJiShuCaoZuoGuiChengRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.ban_jin_an_quan_ji_shu_cao_zuo_gui_cheng_yes:
                            norm14 = 1;
                            break;
                        case R.id.ban_jin_an_quan_ji_shu_cao_zuo_gui_cheng_no:
                            norm14 = 0;
                            break;
                    }
                }
            }
        });

        /*
         *  汽车电工安全操作规程审核
         *  是 否
         * */
        qiCheDianGongAnQuanCaoZuoGuiChengRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = qiCheDianGongAnQuanCaoZuoGuiChengRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.qi_che_dian_gong_an_quan_cao_zuo_gui_cheng_yes:
                            norm15 = 1;
                            break;
                        case R.id.qi_che_dian_gong_an_quan_cao_zuo_gui_cheng_no:
                            norm15 = 0;
                            break;
                    }
                }
            }
        });

        /*
         *  汽工安全操作规程审核
         *  是 否
         * */
        qiGongQnQuanCaoZuoGuiChengRadiogGoup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = qiGongQnQuanCaoZuoGuiChengRadiogGoup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.qi_gong_an_quan_cao_zuo_gui_cheng_yes:
                            norm16 = 1;
                            break;
                        case R.id.qi_gong_an_quan_cao_zuo_gui_cheng_no:
                            norm16 = 0;
                            break;
                    }
                }
            }
        });

        /*
         *  胎工安全操作规程审核
         *  是 否
         * */
        taiGongAnGuanCaoZuoGuiChengRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = taiGongAnGuanCaoZuoGuiChengRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.tai_gong_an_quan_cao_zuo_gui_cheng_yes:
                            norm17 = 1;
                            break;
                        case R.id.tai_gong_an_quan_cao_zuo_gui_cheng_no:
                            norm17 = 0;
                            break;
                    }
                }
            }
        });

        /*
         * 统一着装审核
         *  是 否
         * */
        tongYiZheZhuangRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = tongYiZheZhuangRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.tong_yi_zhe_zhuang_yes:
                            norm18 = 1;
                            break;
                        case R.id.tong_yi_zhe_zhuang_no:
                            norm18 = 0;
                            break;
                    }
                }
            }
        });


        /*
         *员工管理制度审核
         *是 否
         * */
        yuanGongGuanLiZhiDuRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = yuanGongGuanLiZhiDuRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.yuan_gong_guan_li_zhi_du_yes:
                            norm19 = 1;
                            break;
                        case R.id.yuan_gong_guan_li_zhi_du_no:
                            norm19 = 0;
                            break;
                    }
                }
            }
        });


        /*
         *  员工考勤制度审核
         *  是 否
         * */
        yuanGongKaoQinZhiDuRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = yuanGongKaoQinZhiDuRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.yuan_gong_kao_qin_zhi_du_yes:
                            norm20 = 1;
                            break;
                        case R.id.yuan_gong_kao_qin_zhi_du_no:
                            norm20 = 0;
                            break;
                    }
                }
            }
        });

        /*
         *   定期例会及记录保存制度审核
         *   是  否
         * */
        dingQiLieHuiJiJiLuBaoCunZhiDuRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = dingQiLieHuiJiJiLuBaoCunZhiDuRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.ding_qi_lie_hui_ji_ji_lu_bao_cun_zhi_du_yes:
                            norm21 = 1;
                            break;
                        case R.id.ding_qi_lie_hui_ji_ji_lu_bao_cun_zhi_du_no:
                            norm21 = 0;
                            break;
                    }
                }
            }
        });

        /*
         *  奖励及效薪酬发放制度
         *是  否
         * */
        jiangLiJiXiaoXinChouFaFangZhiRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = jiangLiJiXiaoXinChouFaFangZhiRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.jiang_li_ji_xiao_xin_chou_fa_fang_zhi_yes:
                            norm22 = 1;
                            break;
                        case R.id.jiang_li_ji_xiao_xin_chou_fa_fang_zhi_no:
                            norm22 = 0;
                            break;
                    }
                }
            }
        });


        /*
         * 员工培训制度审核
         * 是  否
         * */
        YuanGongPeiXunZhiDuRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = YuanGongPeiXunZhiDuRadioGroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.yuan_gong_pei_xun_zhi_du_yes:
                            norm23 = 1;
                            break;
                        case R.id.yuan_gong_pei_xun_zhi_du_no:
                            norm23 = 0;
                            break;
                    }
                }
            }
        });

    }
}
