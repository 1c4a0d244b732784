package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.app.Dialog;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.cn.activity.BaseTakePhotoActivity;
import com.cn.welmevex.beidou.cars.bean.CompanyInfo;
import com.cn.welmevex.beidou.cars.bean.ManageInfo;
import com.cn.welmevex.beidou.cars.bean.MultiselectInfo;
import com.cn.welmevex.beidou.cars.bean.RepairBrandList;
import com.cn.welmevex.beidou.cars.bean.RepairCompanyImage;
import com.cn.welmevex.beidou.cars.bean.StorePhotoBean;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.CompanyType;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.ResuceType;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.CompanyTypeAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.MultiselectAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.StorePhotoAdapter;
import com.cn.zalrovo.NetWorkListener;
import com.cn.renmeto.ACache;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.StatusBarColor;
import com.cn.zalrefen.DateListener;
import com.cn.zalrefen.NoScrollGridView;
import com.jph.takephoto.app.TakePhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 管理信息
 */

public class SetManagerInfoActivity extends BaseTakePhotoActivity implements NetWorkListener, View.OnClickListener, DateListener {

    private TextView titleText = null;
    private TextView backButton = null;

    private ACache aCache;
    private View mLinearLayout_11;
    private View mLinearLayout_12;
    private View inclde_1;
    private View inclde_2;
    private View inclde_3;
    private View inclde_4;
    private View inclde_5;
    private View inclde_6;
    private View inclde_7;
    private View inclde_8;
    private View inclde_9;

    /**
     * Has no initializer and is null until assigned. manageJson, by contrast, starts as an empty
     * list.
     */
    List<MultiselectInfo> multiselectInfos;

    private NoScrollGridView storeBanner = null;
    private NoScrollGridView mGridView;

    private TextView selectAddressTv = null;
    private TextView detail_address_time2;

    private TextView selectOpenTime = null;
    private TextView selectEndTime = null;
    private TextView text_Nature_man2;

    private TextView text_0;
    private TextView text_1;
    private TextView text_2;
    private TextView text_3;
    private TextView text_4;
    private TextView text_5;
    private TextView text_6;
    private TextView text_7;
    private TextView text_8;
    private TextView text_9;
    private TextView text_10;
    private TextView text_11;

    boolean isChoose0;
    boolean isChoose1;
    boolean isChoose2;
    boolean isChoose3;
    boolean isChoose4;
    boolean isChoose5;
    boolean isChoose6;
    boolean isChoose7;
    boolean isChoose8;
    boolean isChoose9;
    boolean isChoose10;
    boolean isChoose11;

    private TextView text_sunber_one;
    private TextView text_sunber_one1;
    private TextView text_sunber_one2;
    private TextView text_sunber_one3;
    private TextView text_sunber_one4;
    private TextView text_sunber_one5;
    private TextView text_sunber_one6;
    private TextView text_sunber_one7;
    private TextView text_sunber_one8;
    private TextView text_sunber_one13;

    /**
     * Created empty here so entries can be added right away without a null check. The same applies
     * to listPhotoUrlData, selectListData, repairBrandList, manageJson and repairCompanyImages.
     */
    private List<File> fileList = new ArrayList<File>();

    private StorePhotoAdapter storePhotoAdapter = null;

    private List<StorePhotoBean> listPhotoUrlData = new ArrayList<StorePhotoBean>();

    /**
     * 企业ID
     */
    private String enterpriseId;
    /**
     * 企业名称
     */
    private String enterpriseName;
    /**
     * 店铺名称
     */
    private EditText mamagerName = null;
    /**
     * 电话
     */
    private EditText phoneTv = null;
    /**
     * 省
     */
    private String provinceStr;
    /**
     * 市
     */
    private String cityStr;
    /**
     * 县
     */
    private String countyStr;
    /**
     * 详细地址
     */
    private EditText detailAddress = null;
    private TextView text_sumber;
    private TextView text_sumber_enterprise;

    /**
     * 联系人
     */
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

    AlertDialog dialog;
    /**
     * Has no initializer and is null until assigned. myJSONArray, by contrast, starts as an empty
     * array.
     */
    JSONArray array;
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
    private EditText bianSuXiangTJShuLiangEdit = null;

    private EditText lunTaiChaiZhuangJiEdit = null;
    private EditText daLiangXiaoZhengYiEdit = null;
    private EditText lunTaiDongPHJiEdit = null;
    private EditText qiCheJieMaQiEdit = null;
    private EditText tiaoQiJiEdit = null;
    private EditText faDongJiJianCeYiEdit = null;
    private EditText diaoCheShuLiangEdit = null;
    private EditText dianPenYouZuiJCYEdit = null;
    private EditText faDongJiDiaoZhuangEdit = null;
    private EditText lengMeiHuiShouJiEdit = null;
    private EditText quanGuoPeiJianHeZuoShangEdit = null;
    private EditText quYuPeiJianGongYingShangEdit = null;
    private EditText qiCheXieHui = null;

    private RadioGroup renTaiPingBXXYRadioGroup = null;
    private RadioButton renTaiPingBXXYYes = null;
    private RadioButton renTaiPingBXXYNo = null;

    private EditText weiHuJieDaiYuanEdit = null;
    private EditText banJinGongShuEdit = null;
    private EditText caiGouRenShuEdit = null;
    private EditText penQiGongRenShuEdit = null;
    private EditText cangKuGongLiRenEdit = null;
    private EditText zhiJianYuanEdit = null;
    private EditText dianGongJiXiuGongEdit = null;
    private EditText xiCheGongShuEdit = null;

    private RadioGroup weiXiuZhiLiangGLZdRadioGroup = null;
    private RadioButton weiXiuZhiLiangGLZdYes = null;
    private RadioButton weiXiuZhiLiangGLZdNo = null;


    private RadioGroup weiXiuDangAnRadioGroup = null;
    private RadioButton weiXiuDangAnYes = null;
    private RadioButton weiXiuDangAnNo = null;


    private RadioGroup anAuanShengChanRadioGroup = null;
    private RadioButton anQuanShengChanYes = null;
    private RadioButton anQuanShengChanNo = null;

    private RadioGroup sheBeiPeiJianGuanLiRadiogRoup = null;
    private RadioButton sheBeiPeiJianGuanLiYes = null;
    private RadioButton sheBeiPeiJianGuanLiNo = null;

    private RadioGroup anQuanCaoZuoGuiChengRadioGroup = null;
    private RadioButton anQuanCaoZuoGuiChengYes = null;
    private RadioButton anQuanCaoZuoGuiChengNo = null;

    private RadioGroup banJinAnQuanJiShuCaoZuoGuiChengRadioGroup = null;
    private RadioButton banJinAnQuanJiShuCaoZuoGuiChengYes = null;
    private RadioButton banJinAnQuanJiShuCaoZuoGuiChengNo = null;

    private RadioGroup qiCheDianGongAnQuanCaoZuoGuiChengRadioGroup = null;
    private RadioButton qiCheDianGongAnQuanCaoZuoGuiChengYes = null;
    private RadioButton qiCheDianGongAnQuanCaoZuoGuiChengNo = null;

    private RadioGroup qiGongQnQuanCaoZuoGuiChengRadiogGoup = null;
    private RadioButton qiGongQnQuanCaoZuoGuiChengYes = null;
    private RadioButton qiGongQnQuanCaoZuoGuiChengNo = null;

    private RadioGroup taiGongAnGuanCaoZuoGuiChengRadioGroup = null;
    private RadioButton taiGongAnGuanCaoZuoGuiChengYes = null;
    private RadioButton taiGongAnGuanCaoZuoGuiChengNo = null;


    private RadioGroup tongYiZheZhuangRadioGroup = null;
    private RadioButton tongYiZheZhuangYes = null;
    private RadioButton tongYiZheZhuangNo = null;


    private RadioGroup yuanGongGuanLiZhiDuRadioGroup = null;
    private RadioButton yuanGongGuanLiZhiDuYes = null;
    private RadioButton yuanGongGuanLiZhiDuNo = null;

    private RadioGroup yuanGongKaoQinZhiDuRadioGroup = null;
    private RadioButton yuanGongKaoQinZhiDuYes = null;
    private RadioButton yuanGongKaoQinZhiDuNo = null;

    private RadioGroup dingQiLieHuiJiJiLuBaoCunZhiDuRadioGroup = null;
    private RadioButton dingQiLieHuiJiJiLuBaoCunZhiDuYes = null;
    private RadioButton dingQiLieHuiJiJiLuBaoCunZhiDuNo = null;

    private RadioGroup jiangLiJiXiaoXinChouFaFangZhiRadioGroup = null;
    private RadioButton jiangLiJiXiaoXinChouFaFangZhiYes = null;
    private RadioButton jiangLiJiXiaoXinChouFaFangZhiNo = null;

    private RadioGroup YuanGongPeiXunZhiDuRadioGroup = null;
    private RadioButton YuanGongPeiXunZhiDuYes = null;
    private RadioButton YuanGongPeiXunZhiDuNo = null;
    private EditText select_open_manager2;
    private EditText text_Honor_man2;
    private EditText et_legal_man2;


    private ImageView im_import_man;
    private ImageView im_car_type;
    private EditText et_Executive2;
    private ImageView makePhoto;
    MultiselectAdapter multiselectAdapter = null;
    private EditText text_Repair_man2;
    private EditText commitPhoneEdit = null;

    private EditText commituserNameEdit = null;

    private TextView commitButton = null;


    private CompanyTypeAdapter companyTypeAdapter = null;

    /**
     * These three lists start null, unlike the lists this class creates with new ArrayList. Each
     * one must be assigned before it is read or iterated.
     */
    private List<CompanyType> listCompanyTypeData = null;

    private List<CompanyType> listCompanyData = null;

    private List<ResuceType> listResuceTypeData = null;

    private List<ResuceType> selectListData = new ArrayList<ResuceType>();

    private JSONArray myJSONArray = new JSONArray();

    /**
     * These ints start at -1 rather than 0, so a field that was never assigned can be told apart
     * from a real 0. The same holds for the build, supporting, cooperation and norm fields below.
     * Code that reads any of them must treat -1 as unset.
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

    private Uri imageUri;

    /**
     * 提交所有信息接口
     */
    private static final int COMMIT_ALL_INFO = 16;

    /**
     * 获取企业详情接口
     */
    private static final int GET_COMPANY_INFO = 17;

    private LinearLayout oneLinearLayout = null;
    private LinearLayout twoLinearLayout = null;
    private LinearLayout threeLinearLayout = null;
    private LinearLayout fourLinearLayout = null;
    private LinearLayout fiveLinearLayout = null;
    private LinearLayout sixLinearLayout = null;
    private LinearLayout sevenLinearLayout = null;
    private LinearLayout eightLinearLayout = null;
    private LinearLayout nineLinearLayout = null;
    private LinearLayout mLinearLayout;
    private LinearLayout mLinearLayout1;
    private String moblie = "";

    private String mainLogo;

    private String businessPhoto;

    private String userId;
    private String companyTypeId;
    private String authorizeId;
    private String companyUserId;
    private String mainId;

    private String authorizeLogo;

    private String addressDetail;

    private String resuceJson = null;
    ManageInfo manageInfo = null;

    private int imageType = 0;
    CompanyInfo companyInfo = null;
    CompanyInfo.CompanyBean companyBean = null;
    List<RepairBrandList> repairBrandLists = new ArrayList<RepairBrandList>();
    List<MultiselectInfo> manageJson = new ArrayList<MultiselectInfo>();
    List<RepairCompanyImage> repairCompanyImages = new ArrayList<RepairCompanyImage>();
    TakePhoto takePhoto = null;
    private View mAvatarView = null;
    private Dialog mDialog = null;
    int size = 0;

    @Override
    protected void init() {
        // The layout must be set first. Views can only be found by ID once setContentView has
        // inflated it, so this call has to stay ahead of initView.
        setContentView(R.layout.set_manager_info_activity);
        // The activity is registered under a fixed string key. Any lookup or removal of it through
        // ActivityTaskManager has to use the same key.
        ActivityTaskManager.putActivity("SetManagerInfoActivity", this);
        StatusBarColor.setImmersiveStatusBar(this, true, R.color.black_f9);
        aCache = ACache.get(this);

        // Order matters. Views are bound before listeners are attached to them, and data is loaded
        // last. aCache is already assigned above, so all three steps can use it.
        initView();
        initListener();
        initData();
    }

}
