/*
 * Drives a long form where a repair business fills in its company profile section by section and
 * then submits it to the server. On start, initData loads a draft from ACache, or queries the
 * manager-info endpoint when no cached CompanyInfo exists, and it requests metadata in both cases
 * because the company types and the multiselect list only come from there. setUIData copies a
 * CompanyInfo into the widgets and the yes/no int flags. Each section's save button reads its
 * widgets into the shared companyInfo/companyBean draft and rewrites the cache, while photos go
 * through TakePhoto and uploadPhoto into repairCompanyImages and listPhotoUrlData. The commit
 * button validates, builds an info JSON and hands it to doQueryAll, which adds image, selection
 * and brand JSON and posts; all three server replies arrive in onSucceed, keyed by request id.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.TimePicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.cn.activity.BaseTakePhotoActivity;
import com.cn.entity.CommonalityModel;
import com.cn.renmeto.ACache;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.AddressPickTask;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.LogUtils;
import com.cn.renmeto.MeasureWidthUtils;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.StatusBarColor;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;
import com.cn.welmevex.beidou.cars.bean.CompanyInfo;
import com.cn.welmevex.beidou.cars.bean.ManageInfo;
import com.cn.welmevex.beidou.cars.bean.ManagerStoreInfo;
import com.cn.welmevex.beidou.cars.bean.MultiselectInfo;
import com.cn.welmevex.beidou.cars.bean.RepairBrandList;
import com.cn.welmevex.beidou.cars.bean.RepairCompanyImage;
import com.cn.welmevex.beidou.cars.bean.StorePhotoBean;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.CompanyType;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.ResuceType;
import com.cn.welmevex.beidou.cars.maintain.ui.carinfo.CarBrandInfoActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.CompanyTypeAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.MultiselectAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.MultiselectMangerAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.StorePhotoAdapter;
import com.cn.zalrefen.DateListener;
import com.cn.zalrefen.NoScrollGridView;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yolanda.nohttp.BasicBinary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 管理信息
 */

public class SetManagerInfoActivity extends BaseTakePhotoActivity implements NetWorkListener, View.OnClickListener, DateListener {

    /**
     * The title and back views come from the framework ids android.R.id.title and
     * android.R.id.button1 via findViewById, so the layout must use those ids; onClick finishes
     * the activity when button1 is tapped.
     */
    private TextView titleText = null;
    private TextView backButton = null;

    /**
     * Disk cache shared by every section save. The keys "companyInfo", "repairBrandLists",
     * "manageJson" and "repairCompanyImages" are written by the save methods and by onSucceed,
     * read back in initData, and the whole cache is cleared after a successful submit.
     */
    private ACache aCache;
    private View mLinearLayout_11;
    private View mLinearLayout_12;
    /**
     * Collapsible section bodies: inclde_1 to inclde_9 are shown or hidden by taps on text_0 to
     * text_8 in onClick, each paired with the isChoose flag of the same header.
     */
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
     * Multiselect items delivered by the metadata request through setAdatere. The list stays null
     * until that response arrives, and both Rescue and doQueryAll stop with a toast while it is
     * null.
     */
    List<MultiselectInfo> multiselectInfos;

    /**
     * Grid of store photos backed by listPhotoUrlData; tapping any cell starts the store-photo
     * pick with imageType 3, whatever the position tapped.
     */
    private NoScrollGridView storeBanner = null;
    /**
     * Grid that shows multiselectInfos through a MultiselectAdapter once setAdatere has run.
     */
    private NoScrollGridView mGridView;

    /**
     * Shows the picked region as one joined label; the separate parts that get submitted live in
     * provinceStr, cityStr and countyStr.
     */
    private TextView selectAddressTv = null;
    /**
     * Founding date field; tapping it opens the year dialog, and setYearDate writes the chosen
     * date back here as year-month-day text.
     */
    private TextView detail_address_time2;

    /**
     * Opening and closing times, filled by timePicker(1) and timePicker(2) with hour and minute
     * text.
     */
    private TextView selectOpenTime = null;
    private TextView selectEndTime = null;
    /**
     * Company type label; the dialog from platformRedSign writes the chosen type's name here and
     * its id into enterpriseId.
     */
    private TextView text_Nature_man2;

    /**
     * Section headers: text_0 to text_10 each toggle a section body and flip their right-hand
     * arrow icon. text_11 gets no listener; its section toggles when the mLinearLayout_11 row is
     * tapped.
     */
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

    /**
     * Expanded state per header. Each starts false and every tap flips it, so the first tap on any
     * header shows its body and switches the arrow to ic_top_return.
     */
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

    /**
     * Per-section save buttons, routed by onClick: text_sunber_one to sumberEnterprise, one1 to
     * sumberEnterpriseDeils, one2 to BusinessManage, one3 to QualificationsSumber, one4 to
     * PlantManage, one5 to SupportingManage, one6 to KeyEquipment, one7 to Partnership, one8 to
     * Institutional and one13 to RescuePhoto. Each writes into the cached draft, not to the
     * server.
     */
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

    private List<File> fileList = new ArrayList<File>();

    private StorePhotoAdapter storePhotoAdapter = null;

    /**
     * Backing list for the store photo grid. When it holds no real photos it carries one empty
     * StorePhotoBean so the grid still shows a cell to tap; doQueryAll skips entries whose URL is
     * empty, so that placeholder is never submitted.
     */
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
    /**
     * Save button for the multiselect grid; onClick routes it to Rescue.
     */
    private TextView text_sumber;
    /**
     * Looked up with R.id.text_sunber_one in initView, so this refers to the same view as
     * text_sunber_one and its click goes to sumberEnterprise.
     */
    private TextView text_sumber_enterprise;

    /**
     * 联系人
     */
    private EditText cooTv = null;

    /**
     * Business licence id and name; BusinessManage stores them in the draft, and commit sends them
     * trimmed, empty strings included.
     */
    private EditText businessLicenseidTv = null;
    private EditText businessLicenseNameTv = null;
    private EditText ZiZHiLeiBie = null;

    /**
     * Each yes/no RadioGroup below pairs with an int flag declared further down (certificate1-5,
     * build1, supporting2-7, cooperation4, norm9-23). initListener sets the flag from user taps,
     * and setUIData sets both the checked button and the flag from a loaded draft.
     */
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

    /**
     * Company type dialog shown by platformRedSign; kept in a field so the list item listener can
     * dismiss it after a pick.
     */
    AlertDialog dialog;
    /**
     * Image JSON for the submit request. doQueryAll clears and refills it right before posting, so
     * entries added here by Rescue or uploadPhoto are replaced at submit time.
     */
    JSONArray array;
    /**
     * Numeric inputs for the plant section. PlantManage stores them as ints build2 to build12,
     * with an empty field stored as 0; commit sends the trimmed strings under the same keys;
     * setUIData leaves a field blank when the stored value is 0 or less.
     */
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


    /**
     * Supporting-facility yes/no groups; their answers go to supporting2 to supporting7, while the
     * computer count field above becomes supporting1.
     */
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

    /**
     * Equipment counts device1 to device14. KeyEquipment parses each with Integer.parseInt and
     * stores 0 for an empty field, while commit sends the trimmed text without parsing.
     */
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

    /**
     * Yes/no choice for cooperation4, stored as 1 or 0 and left out of the submission while it is
     * still -1.
     */
    private RadioGroup renTaiPingBXXYRadioGroup = null;
    private RadioButton renTaiPingBXXYYes = null;
    private RadioButton renTaiPingBXXYNo = null;

    /**
     * Staff counts norm1 to norm8. Commit and Institutional both turn an empty field into 0 and
     * parse any other text with Integer.parseInt.
     */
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
    /**
     * Inputs of the details section: select_open_manager2 becomes "gm", text_Honor_man2 "honor"
     * and et_legal_man2 "ceo", both in sumberEnterpriseDeils and in the commit JSON.
     */
    private EditText select_open_manager2;
    private EditText text_Honor_man2;
    private EditText et_legal_man2;


    /**
     * Brand logos. A tap opens CarBrandInfoActivity, and the returned id and logo land in
     * mainId/mainLogo (im_import_man) or authorizeId/authorizeLogo (im_car_type) through
     * onActivityResult.
     */
    private ImageView im_import_man;
    private ImageView im_car_type;
    private EditText et_Executive2;
    /**
     * Business photo view. Tapping it starts the pick with imageType 1, and after an upload or a
     * load in setViewData Glide shows the image from IMAGE_ROOT_HOST plus the stored path, with
     * ic_empty on error.
     */
    private ImageView makePhoto;
    MultiselectAdapter multiselectAdapter = null;
    /**
     * Monthly output value text. Commit parses it as an int after trimming and stops on text that
     * does not parse; an empty field is sent as 0.
     */
    private EditText text_Repair_man2;
    /**
     * Submitter phone and name. Commit checks these before any other field; both are trimmed when
     * read and stored in preferences by saveList.
     */
    private EditText commitPhoneEdit = null;

    private EditText commituserNameEdit = null;

    private TextView commitButton = null;


    private CompanyTypeAdapter companyTypeAdapter = null;

    private List<CompanyType> listCompanyTypeData = null;

    private List<CompanyType> listCompanyData = null;

    private List<ResuceType> listResuceTypeData = null;

    private List<ResuceType> selectListData = new ArrayList<ResuceType>();

    private JSONArray myJSONArray = new JSONArray();

    /**
     * Yes/no flags use -1 for no answer yet, 1 for yes and 0 for no. Commit and most section saves
     * skip a flag still at -1, so only answered questions are sent; QualificationsSumber writes
     * all five certificate flags as text, -1 included.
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
     * File URI created fresh by getphoto for each pick; camera capture and single gallery pick
     * crop their output into it.
     */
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
    /**
     * Bodies of the two sections toggled by text_9 (mLinearLayout) and text_10 (mLinearLayout1).
     */
    private LinearLayout mLinearLayout;
    private LinearLayout mLinearLayout1;
    private String moblie = "";

    /**
     * Logo URL of the main brand, set from UpdateView or a CarBrandInfoActivity result; used when
     * sumberEnterpriseDeils rebuilds repairBrandLists.
     */
    private String mainLogo;

    /**
     * Server path of the business photo, set after an upload or from loaded images. doQueryAll
     * sends it as an imageType "2" entry, and Glide displays it with IMAGE_ROOT_HOST in front.
     */
    private String businessPhoto;

    /**
     * Login id read from preferences in initData; sent with the manager-info query, the submit and
     * every upload.
     */
    private String userId;
    private String companyTypeId;
    /**
     * Brand id of the second brand slot, brandType 2; sent as repairBrandJson when set.
     */
    private String authorizeId;
    private String companyUserId;
    /**
     * Brand id of the main brand slot, brandType 1; sent as repairBrandJson when set.
     */
    private String mainId;

    private String authorizeLogo;

    private String addressDetail;

    private String resuceJson = null;
    /**
     * Metadata from the MetaData request; supplies the company types for platformRedSign and the
     * multiselect list for setAdatere. It is null until that reply succeeds.
     */
    ManageInfo manageInfo = null;

    /**
     * Which picker started the current photo flow: 1 for the business photo, 3 for store photos.
     * takeSuccess passes it to uploadPhoto, and the gallery button in getphoto uses it to choose
     * single or multiple pick.
     */
    private int imageType = 0;
    /**
     * The draft profile shared by all section saves. initData fills it from the cache, onSucceed
     * from the server, initDataInfo creates an empty one when none exists, and setCacheModelInfo
     * writes it back to ACache.
     */
    CompanyInfo companyInfo = null;
    /**
     * Points at companyInfo's CompanyBean. The writers re-read it with getCompany before writing,
     * so it follows whichever CompanyInfo is current.
     */
    CompanyInfo.CompanyBean companyBean = null;
    /**
     * Brand entries with brandType 1 or 2. sumberEnterpriseDeils rebuilds it so each rebuilt type
     * holds exactly one entry built from the current id and logo.
     */
    List<RepairBrandList> repairBrandLists = new ArrayList<RepairBrandList>();
    /**
     * Ids of the selected multiselect items, restored from cache or server; setAdatere uses them
     * to pre-check items, and Rescue rewrites them from the current checks.
     */
    List<MultiselectInfo> manageJson = new ArrayList<MultiselectInfo>();
    /**
     * Every company image known to the form: imageType 2 for the business photo, 1 for store
     * photos. uploadPhoto caches it after a business photo upload, and RescuePhoto caches it on
     * demand.
     */
    List<RepairCompanyImage> repairCompanyImages = new ArrayList<RepairCompanyImage>();
    /**
     * TakePhoto instance fetched in getphoto; the chooser buttons read this field when tapped.
     */
    TakePhoto takePhoto = null;
    /**
     * Chooser view and dialog, built on the first getphoto call and then reused; takeCancel,
     * takeFail and takeSuccess dismiss mDialog.
     */
    private View mAvatarView = null;
    private Dialog mDialog = null;
    /**
     * Store photo count used by getphoto to limit a multiple pick to 11 minus this value; it keeps
     * its previous value when the list is empty.
     */
    int size = 0;

    /**
     * Sets the layout, registers this activity with ActivityTaskManager under its class name,
     * colours the status bar and opens the ACache instance; aCache must exist before initData
     * reads the draft from it.
     */
    @Override
    protected void init() {
        setContentView(R.layout.set_manager_info_activity);
        ActivityTaskManager.putActivity("SetManagerInfoActivity", this);
        StatusBarColor.setImmersiveStatusBar(this, true, R.color.black_f9);
        aCache = ACache.get(this);
    }

    /**
     * Binds every widget and registers this activity as the click listener for the headers, save
     * buttons, pickers and commit button. The two photo views get their own listeners that set
     * imageType before asking for the camera permission.
     */
    @Override
    protected void initView() {

        // Section headers text_0 to text_11; text_11 is bound here but only its icon changes, from
        // the mLinearLayout_11 case.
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


        // The mLinearLayout_11 row is the tap target of the eleventh section and mLinearLayout_12
        // is the body it shows or hides.
        mLinearLayout_12 = getView(R.id.mLinearLayout_12);
        mLinearLayout_11 = getView(R.id.mLinearLayout_11);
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
        mLinearLayout= (LinearLayout) getView(R.id.mLinearLayout);

        mLinearLayout1 = (LinearLayout) getView(R.id.mLinearLayout1);

        // Bodies of the first nine sections, in the same order as headers text_0 to text_8.
        inclde_1= getView(R.id.inclde_1);
        inclde_2= getView(R.id.inclde_2);
        inclde_3= getView(R.id.inclde_3);
        inclde_4= getView(R.id.inclde_4);
        inclde_5= getView(R.id.inclde_5);
        inclde_6= getView(R.id.inclde_6);
        inclde_7= getView(R.id.inclde_7);
        inclde_8  = getView(R.id.inclde_8);
        inclde_9 = getView(R.id.inclde_9);

        // Save buttons and detail inputs are bound through getView, which infers the type and is
        // then cast as before.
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
        // Grid for the multiselect items, filled once metadata arrives.
        mGridView = (NoScrollGridView) getView(R.id.mGridView);

        titleText=(TextView)findViewById(android.R.id.title);
        backButton=(TextView)findViewById(android.R.id.button1);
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
        ZiZHiLeiBie = (EditText) findViewById(R.id.zi_zhi_lei_bie);

        // Each group below is bound with its Yes and No buttons; setUIData checks those buttons
        // directly, and initListener listens on the group.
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
        // Equipment count inputs read by KeyEquipment and commit.
        tuoCheShuLiangEdit = (EditText) findViewById(R.id.tuo_che_shu_liang_edit);
        tuoCheSiJiShuLiangEdit = (EditText) findViewById(R.id.tuo_che_si_ji_shu_liang_edit);
        siLunDingWeiShuLiangEdit = (EditText) findViewById(R.id.si_lun_ding_wei_shu_liang_edit);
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

        // Cooperation yes/no group and the staff count inputs that follow.
        renTaiPingBXXYRadioGroup = (RadioGroup) findViewById(R.id.ren_tai_ping_bx_xy_radiogroup);
        renTaiPingBXXYYes = (RadioButton) findViewById(R.id.ren_tai_ping_bx_xy_yes);
        renTaiPingBXXYNo = (RadioButton) findViewById(R.id.ren_tai_ping_bx_xy_no);
        weiHuJieDaiYuanEdit = (EditText) findViewById(R.id.wei_hu_jie_dai_yuan_edit);
        banJinGongShuEdit = (EditText) findViewById(R.id.ban_jin_gong_shu_edit);
        caiGouRenShuEdit = (EditText) findViewById(R.id.cai_gou_ren_shu_edit);

        penQiGongRenShuEdit = (EditText) findViewById(R.id.pen_qi_gong_ren_shu_edit);
        cangKuGongLiRenEdit = (EditText) findViewById(R.id.cang_ku_gong_li_ren_edit);
        zhiJianYuanEdit = (EditText) findViewById(R.id.zhi_jian_yuan_edit);
        dianGongJiXiuGongEdit = (EditText) findViewById(R.id.dian_gong_ji_xiu_gong_edit);
        xiCheGongShuEdit = (EditText) findViewById(R.id.xi_che_gong_shu_edit);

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
        // Submitter fields and the commit button, which starts the full submission in onClick.
        commitPhoneEdit = (EditText) findViewById(R.id.commit_userPhone_edit);
        commituserNameEdit = (EditText) findViewById(R.id.commit_name_edit);
        commitButton = (TextView) findViewById(R.id.commit_button);
        // Section layouts bound for later reference; onClick toggles the inclde views and the two
        // mLinearLayout bodies rather than these.
        oneLinearLayout = (LinearLayout) findViewById(R.id.manager_info_one_layout);
        twoLinearLayout = (LinearLayout) findViewById(R.id.manager_info_two_layout);
        threeLinearLayout = (LinearLayout) findViewById(R.id.manager_info_three_layout);
        fourLinearLayout = (LinearLayout) findViewById(R.id.manager_info_four_layout);
        fiveLinearLayout = (LinearLayout) findViewById(R.id.manager_info_five_layout);
        sixLinearLayout = (LinearLayout) findViewById(R.id.manager_info_six_layout);
        sevenLinearLayout = (LinearLayout) findViewById(R.id.manager_info_seven_layout);
        eightLinearLayout = (LinearLayout) findViewById(R.id.manager_info_eight_layout);
        nineLinearLayout = (LinearLayout) findViewById(R.id.manager_info_nine_layout);
        // Picker triggers: the company type dialog, the founding date dialog, the two brand
        // pickers, the region picker and the two time pickers.
        text_Nature_man2.setOnClickListener(this);
        detail_address_time2.setOnClickListener(this);
        im_import_man.setOnClickListener(this);
        im_import_man.setOnClickListener(this);
        im_car_type.setOnClickListener(this);
        backButton.setOnClickListener(this);
        selectAddressTv.setOnClickListener(this);
        selectOpenTime.setOnClickListener(this);
        selectEndTime.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        // Section save buttons; see the field comment on text_sunber_one for which save method
        // each one runs.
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
                // 1 selects the business photo flow: a single pick, uploaded with business "2" and
                // stored as imageType 2.
                imageType = 1;
                // The camera permission is checked before the chooser opens; if it is not yet
                // granted, onRequestPermissionsResult decides whether getphoto runs.
                checkSelfPermission();
            }
        });
        storeBanner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 3 selects the store photo flow: a multiple gallery pick, uploaded with business
                // "1" and appended to the grid.
                imageType = 3;
                checkSelfPermission();
            }
        });
    }

    /**
     * Prepares the header, the store photo grid and the draft. When ACache holds no CompanyInfo
     * the manager info is queried from the server; otherwise the cached info, brands and images
     * fill the form at once. The metadata request runs in both cases.
     */
    @Override
    protected void initData() {
        array= new JSONArray();
        // userId feeds every request; when no login id is stored the empty default is sent.
        userId = PreferenceUtils.getPrefString(this, "login.uid", "");
        moblie =PreferenceUtils.getPrefString(this, "phone.Number", "");
        titleText.setText("完善企业信息");
        backButton.setVisibility(View.VISIBLE);
        // setBounds gives the drawable its intrinsic size, which setCompoundDrawables needs;
        // unlike the WithIntrinsicBounds variant it does not size the drawable itself.
        Drawable drawable = this.getResources().getDrawable(R.drawable.back_button_selector);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backButton.setCompoundDrawables(drawable, null, null, null);
        backButton.setCompoundDrawablePadding(30);
        // A freshly created list is empty, so the check adds the placeholder bean that gives the
        // grid one tappable cell.
        listPhotoUrlData=new ArrayList<>();
        if (listPhotoUrlData.size() == 0) {
            listPhotoUrlData.add(new StorePhotoBean());
        }
        // The adapter holds this same list object, which setViewData and uploadPhoto later change
        // and then rebind with a new adapter.
        storePhotoAdapter = new StorePhotoAdapter(this, listPhotoUrlData);
        storeBanner.setAdapter(storePhotoAdapter);

        // Unchecked casts from the cache; the code below treats a null companyInfo as no saved
        // draft and null lists as nothing to show.
        companyInfo= (CompanyInfo) aCache.getAsObject("companyInfo");
        repairBrandLists= (List<RepairBrandList>) aCache.getAsObject("repairBrandLists");
        manageJson=(List<MultiselectInfo>) aCache.getAsObject("manageJson");

        repairCompanyImages= (List<RepairCompanyImage>) aCache.getAsObject("repairCompanyImages");


        // Without a cached draft the server copy is fetched, and onSucceed fills the same widgets
        // from it.
        if(companyInfo==null){
            doQuery();
        }else{
            // companyBean must point into the cached draft before any section save writes to it.
            companyBean=companyInfo.getCompany();
            /**
             * 获取缓存基本信息
             */
            setUIData(companyInfo);
            // Brand logos and images are applied only when their cached lists are non-empty;
            // otherwise the layout defaults and the placeholder grid stay.
            if(repairBrandLists!=null&&repairBrandLists.size()>0){
                UpdateView(repairBrandLists);
            }
            if(repairCompanyImages!=null&&repairCompanyImages.size()>0){
                setViewData(repairCompanyImages);
            }
        }

        // Loads company types and the multiselect list; both this call and doQuery show the
        // progress dialog, and each reply path calls stopProgressDialog.
        doQueryCompany();
    }

    /*
     *    配置分类审核
     *    是 否
     * */

    @Override
    protected void initListener() {
        // Every listener in this method follows one pattern: find the checked button and act only
        // when isPressed() is true, so a user tap updates the flag but a setChecked call from
        // setUIData does not. That is why setUIData assigns the flag itself. Yes stores 1 and No
        // stores 0.
        peiZhiLeiBieRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = peiZhiLeiBieRadiogroup.findViewById(checkedId);
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.pei_zhi_lei_bie_yes:
                            // certificate1 is read by the commit JSON and by QualificationsSumber.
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
                            // certificate2 to certificate5 are read in the same two places as
                            // certificate1.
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
                            // build1 is the only flag in the plant section; PlantManage stores it
                            // as text and commit sends the int.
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
                            // supporting2 to supporting7 are read by commit and by
                            // SupportingManage, and both skip a value of -1.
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
                            // cooperation4 is read by commit and by Partnership, and both skip -1.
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
                            // norm9 to norm23 are read by commit and by Institutional, and both
                            // skip a flag still at -1.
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

    /**
     * Routes every click registered to this activity. Headers toggle sections, save buttons write
     * one section into the cached draft, picker views open dialogs or activities, and
     * commit_button validates and submits.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // button1 is the back arrow set up in initData.
            case android.R.id.button1:
                finish();
                break;

            // Saves the basic info section after its own checks.
            case R.id.text_sunber_one:
                sumberEnterprise();
                break;

            // Opens the company type dialog; its list stays empty until the metadata request has
            // filled manageInfo.
            case R.id.text_Nature_man2:
                platformRedSign();
                break;

            // Founding date; the chosen date arrives in setYearDate.
            case R.id.detail_address_time2:
                onYearMonthDayPicker();
                break;

            // The argument picks the target field: 1 the opening time, 2 the closing time.
            case R.id.select_open_time:
                timePicker(1);
                break;

            case R.id.select_end_time:
                timePicker(2);
                break;

            // Region picker; it sets provinceStr, cityStr, countyStr and the address label.
            case R.id.select_address_tv:
                onAddressPicker();
                break;

            // Opens the brand picker for the main brand slot. onActivityResult tells the replies
            // apart by result code, not by request code 100 or 101.
            case R.id.im_import_man:
                Intent intent = new Intent(this, CarBrandInfoActivity.class);
                intent.putExtra("manage", "1");
                startActivityForResult(intent, 100);
                break;
            // Same picker for the second brand slot, with "manage" set to "2".
            case R.id.im_car_type:
                Intent intent1 = new Intent(this, CarBrandInfoActivity.class);
                intent1.putExtra("manage", "2");
                startActivityForResult(intent1, 101);
                break;
            // Saves the details section and rebuilds the brand list.
            case R.id.text_sunber_one1:
                sumberEnterpriseDeils();
                break;
            // Builds infoJson for submission. The submitter fields are checked first, then each
            // required field in turn; the first failure shows a toast and returns before anything
            // is sent. Optional answers are added only when present, and yes/no flags still at -1
            // are left out.
            case R.id.commit_button:
                // These six fields are read without trim, unlike the ones below, so surrounding
                // spaces are sent as typed. monthOutputValue is trimmed only where it is
                // parsed.
                final String name = et_legal_man2.getText().toString();
                final String manage = select_open_manager2.getText().toString();

                text_Nature_man2.getText().toString();
                final String honor = text_Honor_man2.getText().toString();
                final String foundingTime = detail_address_time2.getText().toString();
                final String monthOutputValue = text_Repair_man2.getText().toString();
                final String Executive = et_Executive2.getText().toString();


                // From here on the fields are trimmed, so a value of only spaces counts as empty
                // in the checks below.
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
                // Checked in order: name, phone, then phone format; OtherUtilities.checkMobile
                // decides which numbers pass.
                if (TextUtils.isEmpty(partnerName)) {
                    OtherUtilities.showToastText("提交人姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(partnerMobile)) {
                    OtherUtilities.showToastText("提交人电话不能为空");
                    return;
                }
                if (!OtherUtilities.checkMobile(partnerMobile)) {
                    OtherUtilities.showToastText("手机号码不合法");
                    return;
                }
                // Keys follow the names of the CompanyBean fields that the section saves write
                // (ceo, gm, build2, device1, norm1 and so on).
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("ceo", name);
                    jsonObject.put("gm", manage);
                    jsonObject.put("foundingTime", foundingTime);
                    jsonObject.put("honor", honor);
                    // Company type from the type dialog or the loaded draft; sent, together with
                    // its name, only when one has been chosen.
                    if (!Utility.isEmpty(enterpriseId)) {
                        jsonObject.put("companyTypeId", enterpriseId);
                        jsonObject.put("companyTypeName", enterpriseName);
                    }

                    // Example: "25 " trims to "25" and is sent as the int 25; "25k" fails to
                    // parse, shows the format toast and ends the submit; an empty field sends 0.
                    if (!Utility.isEmpty(monthOutputValue)) {
                        try {
                            jsonObject.put("monthOutputValue", Integer.parseInt(monthOutputValue.trim()));
                        } catch (NumberFormatException e) {
                            ToastUtil.showLongToast(this, "月产值格式不正确");
                            return;
                        }
                    }else {
                        jsonObject.put("monthOutputValue",0);
                    }
                    jsonObject.put("md", Executive);
                    // Required from here: company name, opening time, closing time, service
                    // hotline, city, county, detailed address and person in charge, each with its
                    // own toast.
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
                    // addressProvince falls back to the city when no province is set. Example:
                    // provinceStr empty and cityStr "B" sends addressProvince "B". With both empty
                    // the key is left out and the city check below stops the submit.
                    if (!Utility.isEmpty(provinceStr)) {
                        jsonObject.put("addressProvince", provinceStr);
                    } else {
                        if (!Utility.isEmpty(cityStr))
                            jsonObject.put("addressProvince", cityStr);
                    }
                    // City and county must both be set, by the region picker or by setUIData from
                    // a loaded draft; each absent part shows the same address toast.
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
                    // put replaces the value under the same key, so a non-empty companyTypeId here
                    // takes the place of the enterpriseId added above.
                    if (!Utility.isEmpty(companyTypeId)) {
                        jsonObject.put("companyTypeId", companyTypeId);
                    }
                    if (Utility.isEmpty(coo)) {
                        ToastUtil.showLongToast(this, "负责人姓名不能为空");
                        return;
                    } else {
                        jsonObject.put("coo", coo);
                    }

                    // Sent as typed after trimming, empty strings included.
                    jsonObject.put("businessLicenseId", businessLicenseid);
                    jsonObject.put("businessLicenseName", businessLicenseName);

                    jsonObject.put("certificateContent", certificateContent);
                    // Each certificate flag is added only when answered, that is, not -1.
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

                    // Plant figures are sent as trimmed strings, not parsed.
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

                    if (build1 != -1) {
                        jsonObject.put("build1", build1);
                    }
                    // supporting1 is a count, sent as text and only when non-empty.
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


                    // Equipment counts are sent as trimmed strings, empty ones included.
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
                    if (cooperation4 != -1) {
                        jsonObject.put("cooperation4", cooperation4);
                    }


                    // Staff counts are sent as ints; an empty field sends 0. Example: "3" in norm1
                    // sends 3.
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

                    // Yes/no norms 9 to 23 are included only once answered.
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
                    // Stores the basic fields in preferences before sending, so setUIData can
                    // refill them later when a draft has them empty.
                    saveList();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // doQueryAll adds images, selected items and brands, and can still stop with a
                // toast when metadata has not loaded.
                doQueryAll(jsonObject.toString());
                break;


            // Section toggles: each flips its isChoose flag, shows or hides the paired body and
            // swaps the arrow between ic_top_return (open) and ic_bottm_return (closed).
            case R.id.text_0:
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

            // text_1 toggles inclde_2; for text_0 to text_8 the body number is one above the
            // header number.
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

            // text_2 toggles inclde_3 in the same way.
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

            // Business licence save; this one writes ACache directly instead of going through
            // setCacheModelInfo.
            case R.id.text_sunber_one2:
                BusinessManage();
                break;

            // Qualification save: certificate text and the five certificate flags.
            case R.id.text_sunber_one3:
                QualificationsSumber();
                break;

            // text_3 toggles inclde_4.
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
            // Plant section save.
            case R.id.text_sunber_one4:
                PlantManage();
                break;

            // text_4 toggles inclde_5.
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
            // Supporting facilities save.
            case R.id.text_sunber_one5:
                SupportingManage();
                break;

            // text_5 toggles inclde_6.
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
            // Equipment counts save.
            case R.id.text_sunber_one6:
                KeyEquipment();
                break;

            // text_6 toggles inclde_7.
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
            // Cooperation section save.
            case R.id.text_sunber_one7:
                Partnership();
                break;

            // text_7 toggles inclde_8.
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
            // text_8 toggles inclde_9.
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
            // Staff counts and norm flags save.
            case R.id.text_sunber_one8:
                Institutional();
                break;

            // text_9 and text_10 toggle the LinearLayouts mLinearLayout and mLinearLayout1 instead
            // of an inclde view.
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

            // Caches the current repairCompanyImages list.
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

            // Saves the checked multiselect items.
            case R.id.text_sumber:
                Rescue();
                break;

            // The whole mLinearLayout_11 row is the tap target of the eleventh section; text_11
            // only shows the arrow.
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

            default:
                break;
        }
    }

    /**
     * Removes from repairCompanyImages every entry whose URL equals url, and also every entry with
     * an empty URL. Both sides are prefixed with "" so a null url or a null image URL compares as
     * the text "null" rather than throwing. Example: [a, empty, b] with url b leaves [a].
     */
    public void removeData(String url) {
        for (int i = 0; i < repairCompanyImages.size(); i++) {
            String imageUrl = repairCompanyImages.get(i).getImageUrl();
            if (Utility.isEmpty(imageUrl)) {
                // i-- after remove keeps the index on the element that slid into this slot;
                // without it, of two adjacent matches the second would be skipped.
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
        // A null list is replaced by an empty one, so the key is written in every case; the toast
        // confirms only the local save.
        if (repairCompanyImages == null)
            repairCompanyImages = new ArrayList<>();
        aCache.put("repairCompanyImages", (Serializable) repairCompanyImages);//保存对象，默认缓存时间
        ToastUtil.showLongToast(SetManagerInfoActivity.this, "信息缓存成功");
    }

    /**
     * Saves the checked multiselect items as the selection draft. Each checked id goes to three
     * places: the array field, a fresh JSON array for preferences, and manageJson for ACache.
     * Nothing is saved and no toast appears when no item is checked.
     */
    private void Rescue() {
        if (multiselectInfos == null) {
            ToastUtil.showLongToast(this, "数据加载失败，请重试");
            return;
        }
        // A null list is replaced and a non-empty one is cleared below, so the saved selection
        // holds only the current checks.
        if (manageJson == null || manageJson.size() == 0)
            manageJson = new ArrayList<>();
        manageJson.clear();
         JSONArray jsonArray = new JSONArray();
        //获取人员性质信息
        for (MultiselectInfo entry : multiselectInfos) {
            if (entry.isCheck()) {
                // array also receives the ids, but doQueryAll clears it before building the
                // submit, so these entries are not sent from here.
                array.add(entry.getId());
                jsonArray.add(entry.getId());
                MultiselectInfo multiselectInfo=new MultiselectInfo();
                multiselectInfo.setId(entry.getId());
                manageJson.add(multiselectInfo);
            }
        }
        if(manageJson!=null&&manageJson.size()>0){
            aCache.put("manageJson", (Serializable) manageJson);
            // The preference copy is a JSON array string of ids; setAdatere reads it back when no
            // manageJson is available.
            PreferenceUtils.setPrefString(SetManagerInfoActivity.this, "manageJson", jsonArray.toJSONString());
            ToastUtil.showLongToast(SetManagerInfoActivity.this, "信息缓存成功");
        }
    }

    //机构
    private void Institutional() {
        // Saves the staff section. Counts norm1 to norm8 are read trimmed and parsed, the yes/no
        // norms are copied when answered, and setCacheModelInfo then adds the basic fields and
        // writes the cache.
        String norm1 = weiHuJieDaiYuanEdit.getText().toString().trim();
        String norm2 = banJinGongShuEdit.getText().toString().trim();
        String norm3 = caiGouRenShuEdit.getText().toString().trim();
        String norm4 = penQiGongRenShuEdit.getText().toString().trim();
        String norm5 = cangKuGongLiRenEdit.getText().toString().trim();
        String norm6 = zhiJianYuanEdit.getText().toString().trim();
        String norm7 = dianGongJiXiuGongEdit.getText().toString().trim();
        String norm8 = xiCheGongShuEdit.getText().toString().trim();
        // initDataInfo creates an empty draft when none is loaded, so a section can be saved
        // before any server data arrives.
        initDataInfo();
        if (companyInfo != null) {
            companyBean = companyInfo.getCompany();
            if (companyBean != null) {
                // Example: "12" stores 12 and an empty field stores 0; commit uses the same rule,
                // and setUIData shows a stored 0 as an empty field.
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
                    // The bean keeps yes/no norms as text, so the int flag becomes "1" or "0".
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
                // Writes this section plus the basic fields to ACache and shows the saved toast.
                setCacheModelInfo();
            }
        }
    }

    //合作
    private void Partnership() {
        // Saves the cooperation section. The text fields are copied only when non-empty, so
        // clearing a field keeps the older value in the draft.
        String cooperation1 = quanGuoPeiJianHeZuoShangEdit.getText().toString().trim();//全国配件合作商
        String cooperation2 = quYuPeiJianGongYingShangEdit.getText().toString().trim();//区域配件供应商
        String cooperation3 = qiCheXieHui.getText().toString().trim();//汽车协会
        // Ensures a draft exists before writing.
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
                // cooperation4 goes in as "1" or "0" once answered.
                if (cooperation4 != -1) {
                    companyBean.setCooperation4("" + cooperation4);
                }
                setCacheModelInfo();
            }
        }
    }

    //基本信息部分
    public void mustMsg() {
        // Copies the basic fields into companyBean. setCacheModelInfo calls this before every
        // cache write, so each section save also refreshes them. The submitter fields are trimmed,
        // the other basic fields are copied as typed.
        String partnerMobile = commitPhoneEdit.getText().toString().trim();//联系电话
        String partnerName = commituserNameEdit.getText().toString().trim();//联系人名称
        // With no draft there is nothing to update; companyBean is re-read so it follows the
        // current companyInfo.
        if (companyInfo != null) {
            companyBean = companyInfo.getCompany();
            companyBean.setName(mamagerName.getText().toString());//企业名称
            companyBean.setBusinessHoursStart(selectOpenTime.getText().toString());//营业时间
            companyBean.setBusinessHoursEnd(selectEndTime.getText().toString());//营业结束时间
            companyBean.setServiceHotline(phoneTv.getText().toString());//服务热线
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
        // Saves the equipment section: each of the 14 counts is trimmed and parsed with
        // Integer.parseInt, or stored as 0 when empty, and the cache is then rewritten.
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
        // Saves the supporting facilities section. The computer count is read untrimmed and stored
        // only when non-empty; the six yes/no flags go in as text once answered.
        String supporting1 = keHuKeShiYongDianNaoEdit.getText().toString();
        initDataInfo();
        if (companyInfo != null) {
            companyBean = companyInfo.getCompany();
            if (companyBean != null) {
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
        // Saves the plant section. The eleven figures are read untrimmed; an empty one stores 0
        // and any other is parsed with Integer.parseInt into build2 to build12, while build1 is
        // stored as text once answered.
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
                // String.valueOf gives "1" or "0", the same text setUIData compares build1 with.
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
        // Saves the qualification section: the certificate text as typed and the five certificate
        // flags as text.
        String parameter = ZiZHiLeiBie.getText().toString();
        initDataInfo();
        if (companyInfo != null) {
            companyBean = companyInfo.getCompany();
            if (companyBean != null) {
                companyBean.setCertificateContent(parameter);
                // The five flags are written without the -1 check the other sections use, so an
                // unanswered one is stored as "-1".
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
        // Saves the business licence id and name, both trimmed.
        String bus = businessLicenseidTv.getText().toString().trim();
        String bus1 = businessLicenseNameTv.getText().toString().trim();
        initDataInfo();
        if (companyInfo != null) {
            companyBean = companyInfo.getCompany();
            if (companyBean != null) {
                companyBean.setBusinessLicenseId(bus);
                companyBean.setBusinessLicenseName(bus1);
                // Written straight to ACache, so mustMsg does not run on this path and the basic
                // fields in the draft are not refreshed here.
                aCache.put("companyInfo", companyInfo);
            }
        }
        // The toast is shown after the draft checks, outside them.
        ToastUtil.showLongToast(SetManagerInfoActivity.this, "信息缓存成功");
    }

    /**
     * Saves the details section and the brand choice. Text fields go into the draft as typed, the
     * company type comes from enterpriseId and enterpriseName, and repairBrandLists is rebuilt to
     * hold the current main and second brand. The brand list is cached on its own key before
     * setCacheModelInfo writes the draft.
     */
    private void sumberEnterpriseDeils() {

        String ceo = et_legal_man2.getText().toString();
        String gm = select_open_manager2.getText().toString();
        text_Nature_man2.getText().toString();
        String honor = text_Honor_man2.getText().toString();
        String foundingTime = detail_address_time2.getText().toString();
        String monthOutputValue = text_Repair_man2.getText().toString();
        String Executive = et_Executive2.getText().toString();
        // Submitter fields are trimmed, as in commit.
        String partnerMobile = commitPhoneEdit.getText().toString().trim();
        String partnerName = commituserNameEdit.getText().toString().trim();

        // Ensures a draft exists, so the bean writes below have a target.
        initDataInfo();

        if (companyInfo != null) {
            companyBean = companyInfo.getCompany();
            if (companyBean != null) {
                companyBean.setCeo(ceo);
                companyBean.setGm(gm);
                companyBean.setFoundingTime(foundingTime);
                companyBean.setHonor(honor);
                // Type id and name are copied even when null, replacing any earlier type in the
                // draft.
                companyBean.setCompanyTypeId(enterpriseId);
                companyBean.setCompanyTypeName(enterpriseName);
                // Stored as the raw text; setUIData shows it back unless it is "0".
                companyBean.setMonthOutputValue(monthOutputValue);
                companyBean.setMd(Executive);
                companyBean.setMd(Executive);
                companyBean.setPartnerName(partnerName);
                companyBean.setPartnerMobile(partnerMobile);

            }
        }

        // A null or empty list is replaced by a fresh one before the rebuild.
        if (repairBrandLists == null || repairBrandLists.size() == 0) {
            repairBrandLists = new ArrayList<>();
        }

        // Main brand rebuild: keep every entry whose brandType is not 1, then append one entry
        // built from mainId and mainLogo. Example: [type1 A, type2 B] with mainId C becomes [type2
        // B, type1 C].
        if (!Utility.isEmpty(mainId)) {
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
            // clear and addAll refill the existing list object instead of assigning a new one.
            repairBrandLists.clear();
            repairBrandLists.addAll(obj);
        }

        // Same rebuild for the second brand slot, brandType 2, from authorizeId and authorizeLogo.
        if (!Utility.isEmpty(authorizeId)) {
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

        // Only a non-empty list is cached, so with no brands chosen the previously cached list
        // stays.
        if (repairBrandLists != null && repairBrandLists.size() > 0) {
            aCache.put("repairBrandLists", (Serializable) repairBrandLists);
        }

        // Caches the draft with the details just written and shows the toast.
        setCacheModelInfo();

    }

    /**
     * Saves the basic info section. The checks form an else-if chain, so only the first failure is
     * reported: name, opening time, closing time, hotline, region label, detailed address, person
     * in charge, then hotline format. Only when all pass are the values stored in preferences and
     * in the draft.
     */
    private void sumberEnterprise() {

        String managerName = mamagerName.getText().toString();
        String OpenTime = selectOpenTime.getText().toString();
        String EndTime = selectEndTime.getText().toString();
        String phone = phoneTv.getText().toString();
        // The region check uses the label text rather than provinceStr, cityStr or countyStr.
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

            // The hotline passes as either a fixed-line or a mobile number, as Utility defines
            // them.
            ToastUtil.showLongToast(this, "客服电话不合法");

        } else {
            // saveList keeps a preference copy that setUIData falls back to.
            saveList();
            initDataInfo();
            if (companyInfo != null) {
                companyBean = companyInfo.getCompany();
                if (companyBean != null) {
                    // These writes match mustMsg, which setCacheModelInfo runs again before
                    // caching.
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
     * Stores the basic and submitter fields in preferences under their JSON key names; setUIData
     * reads them back whenever the loaded draft has that field empty. Values are stored untrimmed,
     * and provinceStr, cityStr and countyStr are passed as they are, null included.
     */
    public void saveList() {
        PreferenceUtils.setPrefString(this, "name", mamagerName.getText().toString());
        PreferenceUtils.setPrefString(this, "businessHoursStart", selectOpenTime.getText().toString());
        PreferenceUtils.setPrefString(this, "businessHoursEnd", selectEndTime.getText().toString());
        PreferenceUtils.setPrefString(this, "serviceHotline", phoneTv.getText().toString());
        PreferenceUtils.setPrefString(this, "addressProvince", provinceStr);
        PreferenceUtils.setPrefString(this, "addressCity", cityStr);
        PreferenceUtils.setPrefString(this, "addressCounty", countyStr);
        PreferenceUtils.setPrefString(this, "coo", cooTv.getText().toString());

        PreferenceUtils.setPrefString(this, "addressDetail", detailAddress.getText().toString());
        PreferenceUtils.setPrefString(this, "partnerMobile", commitPhoneEdit.getText().toString());
        PreferenceUtils.setPrefString(this, "partnerName", commituserNameEdit.getText().toString());
    }

    /**
     * Creates an empty CompanyInfo holding an empty CompanyBean only when no draft exists, so
     * section saves have something to write into; an existing draft is left as it is.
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
     * Refreshes the basic fields through mustMsg, then writes the whole draft to ACache under
     * "companyInfo" and confirms with a toast. With no draft it does nothing and shows no toast.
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
        // Requests the metadata; the reply comes back to onSucceed under HttpApi.MetaDataId.
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        okHttpModel.get(HttpApi.MetaData, params, HttpApi.MetaDataId, this, this);
    }

    /**
     * Assembles and posts the full submission. infoJson carries the form fields; this adds
     * imageJson from the business photo and store photos, resuceJson from the checked multiselect
     * items and repairBrandJson from the two brand ids. It stops with a toast when the multiselect
     * list has not loaded; otherwise it posts to COMMIT_COMPANY_ALL_URL, answered in onSucceed.
     */
    private void doQueryAll(String infoJson) {
        // array is rebuilt from scratch so entries left by Rescue or uploadPhoto are not sent
        // twice.
        array.clear();
        JSONArray arrayList = new JSONArray();
        // Without metadata the selection cannot be read, so nothing is sent.
        if (multiselectInfos == null || multiselectInfos.size() == 0) {
            ToastUtil.showLongToast(this, "数据加载失败，请重试");
            return;
        }
        for (MultiselectInfo entry : multiselectInfos) {
            if (entry.isCheck()) {
                arrayList.add(entry.getId());
            }
        }
        // Business photo first, as imageType "2"; store photos follow as imageType "1". Example:
        // one business photo and two store photos give three objects.
        if (!Utility.isEmpty(businessPhoto)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("imageType", "2");
            jsonObject.put("imageUrl", "" + businessPhoto);
            array.add(jsonObject);
        }

        // The empty placeholder bean has no URL and is skipped.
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
        // Brand entries: the main brand as brandType "1", the second as "2", each only when its id
        // is set.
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

        // Each JSON parameter is added only when its array has entries, so an empty image list
        // sends no imageJson key at all.
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", "" + userId);
        params.put("infoJson", "" + infoJson);


        if (array != null && array.size() > 0) {
            params.put("imageJson", "" + array.toJSONString());
        }

        if (arrayList != null && arrayList.size() > 0) {
            params.put("resuceJson", "" + arrayList.toJSONString());
        }

        if (jsonArray != null && jsonArray.size() > 0) {
            params.put("repairBrandJson", "" + jsonArray.toString());
        }

        okHttpModel.post(HttpApi.COMMIT_COMPANY_ALL_URL, params, HttpApi.COMMIT_COMPANY_ALL_URL_ID, this, this);
    }

    /**
     * 查询基础数据
     */
    private void doQuery() {
        // Loads the saved profile from the server when no cached draft exists; the reply is
        // handled under GET_MANAGER_INFO_URL_ID in onSucceed.
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", "" + userId);
        params.put("employeeNo", "0");
        okHttpModel.get(HttpApi.GET_MANAGER_INFO_URL, params, HttpApi.GET_MANAGER_INFO_URL_ID, this, this);
    }


    /**
     * Handles the replies of all three requests. A reply counts only when the response and model
     * exist and the status code is non-empty; "0" means success and dispatches on code, any other
     * status shows the server's error text. The progress dialog is stopped at the end in every
     * case.
     */
    @Override
    public void onSucceed(org.json.JSONObject response, int code, CommonalityModel commonalityModel) {

        if (response != null && commonalityModel != null && !StringUtil.isEmpty(commonalityModel.getStatusCode())) {

            if ("0".equals(commonalityModel.getStatusCode())) {
                switch (code) {
                    // Server draft: company, brands, selection and images are parsed, cached under
                    // the same keys initData reads, then pushed into the widgets.
                    case HttpApi.GET_MANAGER_INFO_URL_ID:
                        companyInfo = JsonParse.getJsonInfo(response);
                        repairBrandLists = JsonParse.getJsonRepai(response);
                        manageJson = JsonParse.getMultiselectInfo(response);
                        repairCompanyImages = JsonParse.getRepairCompanyImage(response);
                        aCache.put("companyInfo", companyInfo);
                        aCache.put("repairBrandLists", (Serializable) repairBrandLists);
                        aCache.put("manageJson", (Serializable) manageJson);
                        aCache.put("repairCompanyImages", (Serializable) repairCompanyImages);
                        // A null parse result gets an empty draft from initDataInfo, so later
                        // section saves still have a target.
                        if (this.companyInfo != null) {
                            companyBean = this.companyInfo.getCompany();
                        } else {
                            initDataInfo();
                        }
                        if (companyInfo != null) {
                            setUIData(companyInfo);
                        }
                        // Logos and images are applied only when their lists have entries.
                        if (repairBrandLists != null && repairBrandLists.size() > 0) {
                            UpdateView(repairBrandLists);
                        }

                        if (repairCompanyImages != null && repairCompanyImages.size() > 0) {
                            setViewData(repairCompanyImages);
                        }

                        break;
                    // Metadata: setAdatere builds the multiselect grid only when company types
                    // arrived as well.
                    case HttpApi.MetaDataId:
                        manageInfo = JsonParse.getManageJson(response);
                        if (manageInfo != null && manageInfo.getCompanyType() != null && manageInfo.getCompanyType().size() > 0) {
                            setAdatere();
                        }
                        break;
                    // Successful submit: the whole cache, draft included, is dropped and the
                    // screen closes, so the next visit loads from the server. Preferences written
                    // by saveList and Rescue are kept.
                    case HttpApi.COMMIT_COMPANY_ALL_URL_ID:
                        ToastUtil.showLongToast(this, "提交信息成功!");
                        aCache.remove("repairCompanyImages");
                        aCache.clear();
                        finish();
                        break;
                }
            } else

            {
                // Non-zero status: the server's error description is shown as a toast and nothing
                // changes.
                ToastUtil.showLongToast(this, "" + commonalityModel.getErrorDesc());

            }

        }
        // Reached for success, for a failure status and when the reply or its model is absent.
        stopProgressDialog();
    }

    /**
     * Picker cancelled; the base class is notified and the chooser dialog is closed.
     */
    @Override
    public void takeCancel() {

        super.takeCancel();
        mDialog.dismiss();
    }

    /**
     * Pick failed; handled like a cancel.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        mDialog.dismiss();
    }

    /**
     * Runs after a pick or capture. The picked paths are collected into StorePhotoBeans, at most
     * 11 of them, and uploaded as the business photo or as store photos according to imageType.
     */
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
                // The size check runs before the add, so sizes 0 to 10 pass and at most 11 beans
                // are kept. Example: 12 images give 11 beans and the twelfth is dropped.
                if (listUrlData.size() <= 10)
                    listUrlData.add(storePhotoBean);
            }
            // The dialog shown here is stopped in uploadPhoto's success or failure callback.
            showProgressDialog(false);
            uploadPhoto(imageType, listUrlData);
        }


    }

    /**
     * Applies a brand list to the logo views: brandType 1 sets mainId and mainLogo and shows
     * im_import_man, brandType 2 sets authorizeId and authorizeLogo and shows im_car_type. When
     * one type appears several times, the last entry wins.
     */
    private void UpdateView(List<RepairBrandList> repairBrandList) {
        for (int i = 0; i < repairBrandList.size(); i++) {
            RepairBrandList brandList = repairBrandList.get(i);
            // The type is compared as text through "" + value, so the check does not depend on
            // whether RepairBrandList returns a number or a string.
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
        // Builds the multiselect grid from metadata and pre-checks the saved selection. When no
        // manageJson is loaded, the id list that Rescue stored in preferences is used instead;
        // manageJson ids are then matched too. Matching compares each saved id with each item id.
        multiselectInfos = manageInfo.getResuceType();
        if (manageJson == null || manageJson.size() == 0) {
            manageJson = new ArrayList<>();
            // Preferences hold a JSON array string of ids written by Rescue.
            String prefString = PreferenceUtils.getPrefString(this, "manageJson", "");
            if (!Utility.isEmpty(prefString)) {
                org.json.JSONArray jsonArray = null;
                try {
                    jsonArray = new org.json.JSONArray(prefString);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        for (int j = 0; j < multiselectInfos.size(); j++) {
                            // get returns the stored element as an Object, and equals with the
                            // item id decides the match.
                            if (jsonArray.get(i).equals(multiselectInfos.get(j).getId())) {
                                multiselectInfos.get(j).setCheck(true);
                            }
                        }
                    }
                } catch (org.json.JSONException e) {
                    // An unparsable preference string is only logged and leaves the items
                    // unchecked.
                    e.printStackTrace();
                }


            }
        }
        if (manageJson != null && manageJson.size() > 0) {

            for (int i = 0; i < manageJson.size(); i++) {
                for (int j = 0; j < multiselectInfos.size(); j++) {
                    if (manageJson.get(i).getId().equals(multiselectInfos.get(j).getId())) {
                        multiselectInfos.get(j).setCheck(true);
                    }
                }
            }
        }
        // A new adapter replaces any earlier one on the grid at each call.
        if (multiselectInfos != null && multiselectInfos.size() > 0) {

            multiselectAdapter = new MultiselectAdapter(this, multiselectInfos);
            mGridView.setAdapter(multiselectAdapter);
        }


    }

    /**
     * Network failure callbacks only hide the progress dialog; no message is shown.
     */
    @Override
    public void onFail() {
        stopProgressDialog();
    }

    /**
     * Request errors are handled the same way: the dialog is hidden, nothing else.
     */
    @Override
    public void onError(Exception error) {

        stopProgressDialog();
    }

    /**
     * Receives the brand pick from CarBrandInfoActivity. Only the result code and non-null data
     * are checked, not the request code; a reply without data changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is called first so the base class receives every result too.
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

    //设置相关数据
    private void setUIData(CompanyInfo info) {
        // Fills every widget from a CompanyInfo. Basic and submitter fields that are empty fall
        // back to the preference copy from saveList; other text fields are cleared when empty.
        // Number fields show blank for 0 or less. Yes/no answers check the matching button and
        // also load the int flag, since the tap listeners ignore checks made from code.
        if (info.getCompany() != null) {
            CompanyInfo.CompanyBean beanInfo = info.getCompany();
            // Company name from the draft, or the saveList copy when the draft has none.
            if (!TextUtils.isEmpty(beanInfo.getName())) {
                mamagerName.setText(beanInfo.getName());
            } else {
                String name = PreferenceUtils.getPrefString(SetManagerInfoActivity.this, "name", "");
                mamagerName.setText(name);
            }
            // Type and region are copied into the fields commit reads, so a loaded draft can be
            // submitted without picking them again.
            enterpriseName = info.getCompany().getCompanyTypeName();
            enterpriseId = info.getCompany().getCompanyTypeId();
            provinceStr = info.getCompany().getAddressProvince();
            cityStr = info.getCompany().getAddressCity();
            countyStr = info.getCompany().getAddressCounty();
            addressDetail = info.getCompany().getAddressDetail();
            //获取具体时间
            if (!Utility.isEmpty(beanInfo.getBusinessHoursStart())) {
                // Times come from the bean, or from preferences when the bean has none.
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
            if (!Utility.isEmpty(beanInfo.getServiceHotline())) {
                // Hotline follows the same bean-then-preferences rule.
                phoneTv.setText(beanInfo.getServiceHotline());
            } else {
                String serviceHotline = PreferenceUtils.getPrefString(SetManagerInfoActivity.this, "serviceHotline", "");
                phoneTv.setText(serviceHotline);
            }
            //获取城市数据,判断省与市是否相同
            if (!Utility.isEmpty(beanInfo.getAddressProvince()) && !Utility.isEmpty(beanInfo.getAddressCity()) && !Utility.isEmpty(beanInfo.getAddressCounty())) {
                //地址省的值与市一样，则只存在市的值,否则就是存在省，市的值
                if (beanInfo.getAddressProvince().equals(beanInfo.getAddressCity())) {
                    // When province and city match only the city is shown: province A, city A,
                    // county C shows "AC", while A, B, C shows "ABC".
                    selectAddressTv.setText(beanInfo.getAddressCity() + beanInfo.getAddressCounty());
                } else {
                    selectAddressTv.setText(beanInfo.getAddressProvince() + beanInfo.getAddressCity() + beanInfo.getAddressCounty());
                }
            } else if (!Utility.isEmpty(beanInfo.getAddressProvince()) && !Utility.isEmpty(beanInfo.getAddressCity())) {
                // Province and city without a county show the two joined.
                selectAddressTv.setText(beanInfo.getAddressProvince() + beanInfo.getAddressCity());
            }
            if (Utility.isEmpty(beanInfo.getAddressProvince()) && !Utility.isEmpty(beanInfo.getAddressCity()) && !Utility.isEmpty(beanInfo.getAddressCounty())) {
                // No province but a city and county show city plus county.
                selectAddressTv.setText(beanInfo.getAddressCity() + beanInfo.getAddressCounty());
            }
            // All three empty: the label comes from preferences with the same province-equals-city
            // rule. Only the label is set here; provinceStr, cityStr and countyStr keep the bean
            // values read above.
            if (Utility.isEmpty(beanInfo.getAddressProvince()) && Utility.isEmpty(beanInfo.getAddressCity()) && Utility.isEmpty(beanInfo.getAddressCounty())) {
                //地址为空时，取本地保存的地址
                String addressProvince = PreferenceUtils.getPrefString(SetManagerInfoActivity.this, "addressProvince", "");
                String addressCity = PreferenceUtils.getPrefString(SetManagerInfoActivity.this, "addressCity", "");
                String addressCounty = PreferenceUtils.getPrefString(SetManagerInfoActivity.this, "addressCounty", "");
                if (!Utility.isEmpty(addressProvince)) {
                    if (addressProvince.equals(addressCity)) {
                        selectAddressTv.setText(addressCity + addressCounty);
                    } else {
                        selectAddressTv.setText(addressProvince + addressCity + addressCounty);
                    }
                } else if (!Utility.isEmpty(addressCity) && !Utility.isEmpty(addressCounty)) {
                    selectAddressTv.setText(addressCity + addressCounty);
                }

            }
            if (!Utility.isEmpty(beanInfo.getAddressDetail())) {
                // Detailed address, person in charge and submitter fields use the bean value or
                // the saveList copy.
                detailAddress.setText(beanInfo.getAddressDetail());
            } else {
                String addressDetail = PreferenceUtils.getPrefString(SetManagerInfoActivity.this, "addressDetail", "");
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
            if (!Utility.isEmpty(beanInfo.getCeo())) {
                // From here text fields without a preference copy are cleared when the draft has
                // them empty.
                et_legal_man2.setText(beanInfo.getCeo());
            } else {
                et_legal_man2.setText("");
            }
            if (!Utility.isEmpty(beanInfo.getGm())) {
                select_open_manager2.setText(beanInfo.getGm());
            } else {
                select_open_manager2.setText("");
            }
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
            // An empty value leaves the field untouched, and "0" clears it, since commit sends an
            // empty monthly output as 0.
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
            // certificate1 checks Yes for "1" and No only for "0"; the later flags check No for
            // any value other than "1".
            if (!Utility.isEmpty(beanInfo.getCertificate1())) {
                if ("1".equals(beanInfo.getCertificate1())) {
                    peiZhiLeiBieYes.setChecked(true);
                } else if ("0".equals(beanInfo.getCertificate1())) {
                    peiZhiLeiBieNo.setChecked(true);
                }
                // The flag is parsed so commit sends the loaded answer even if the user never taps
                // the group.
                certificate1 = Integer.parseInt(beanInfo.getCertificate1());
            }
            if (!Utility.isEmpty(beanInfo.getCertificate2())) {
                if ("1".equals(beanInfo.getCertificate2())) {
                    dengXiangYes.setChecked(true);
                } else {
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
            // Counts of 0 or less are shown blank, matching how the section saves store an empty
            // field as 0.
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
            // supporting1 is a count and follows the same blank-for-0 rule.
            if (beanInfo.getSupporting1() > 0) {
                keHuKeShiYongDianNaoEdit.setText("" + beanInfo.getSupporting1());
            } else {
                keHuKeShiYongDianNaoEdit.setText("");
            }
            // Supporting flags: Yes for "1", No otherwise, then the int flag is loaded.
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
            // Equipment counts show blank for 0 or less.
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
            // Cooperation texts are shown as stored, or cleared when empty.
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
            if (!Utility.isEmpty(beanInfo.getCooperation4())) {
                //有无保险协议 0代表无，1代表有
                if ("1".equals(beanInfo.getCooperation4())) {
                    renTaiPingBXXYYes.setChecked(true);
                } else {
                    renTaiPingBXXYNo.setChecked(true);
                }
                // Loaded like the other flags so commit sends it untouched.
                cooperation4 = Integer.parseInt(beanInfo.getCooperation4());

            }
            // Staff counts show blank for 0 or less.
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
            // Norm flags 9 to 23 use the same rule: Yes for "1", No otherwise, then the flag is
            // parsed.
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

    /**
     * Uploads the picked images as one multipart POST with NoHttp and applies the reply. Each
     * existing non-empty file is added under its own file name. For the business photo (type 1)
     * the returned path replaces any imageType 2 entry, is cached and shown; for store photos
     * (type 3) the returned paths are appended to the grid and to repairCompanyImages.
     */
    private void uploadPhoto(final int imageUploadType, final List<StorePhotoBean> myListPhotoUrlData) {
        Request<String> request = NoHttp.createStringRequest(HttpApi.UP_LOAD_IMAGEURL, RequestMethod.POST);
        try {
            for (StorePhotoBean bean : myListPhotoUrlData) {
                if (!TextUtils.isEmpty(bean.getPhotoUrl())) {
                    File myFile = new File(bean.getPhotoUrl());
                    // Paths that are not regular files are skipped here, and empty files are
                    // skipped below.
                    if (!myFile.isFile()) continue;
                    if (myFile.exists() && myFile.length() > 0) {
                        BasicBinary binary = new FileBinary(new File(bean.getPhotoUrl()));
                        request.add(binary.getFileName(), binary);
                    }
                }
            }
        } catch (Exception e) {
            // An exception while adding files is only logged, and the request is still sent with
            // whatever was added.
            e.printStackTrace();
        }
        request.add("userId", userId);
        // The business parameter marks the kind of image: "1" for store photos, "2" for the
        // business photo; any other type sends none.
        if (imageUploadType == 3) {
            request.add("business", "1");
        } else if (imageUploadType == 1) {
            request.add("business", "2");
        }
        // Fixed upload options, sent as given with every upload.
        request.add("fileType", "image");
        request.add("compress", "yes");
        request.add("width", "0.5");
        request.add("height", "0.5");
        request.add("system", "repair");
        // The reply arrives in the HttpListener below; both callbacks stop the progress dialog
        // first.
        CallServer.getRequestInstance().uplodFlies(0, request, new HttpListener<String>() {
            // Gson parses the reply text into ManagerStoreInfo.
            Gson myGson = new Gson();

            @Override
            public void onSucceed(int what, Response<String> response) {
                stopProgressDialog();
                ManagerStoreInfo managerStoreInfo = myGson.fromJson(response.get(), ManagerStoreInfo.class);
                // Only code 0 with at least one returned file changes anything.
                if (managerStoreInfo.getCode() == 0 && managerStoreInfo.getData() != null && managerStoreInfo.getData().getFileList() != null && managerStoreInfo.getData().getFileList().size() > 0) {
                    if (imageUploadType == 1) {//营业照片
                        if (managerStoreInfo != null && managerStoreInfo.getCode() == 0 && managerStoreInfo.getData() != null && managerStoreInfo.getData().getFileList() != null && managerStoreInfo.getData().getFileList().size() > 0) {
                            List<ManagerStoreInfo.DataBean.FileListBean> listData = managerStoreInfo.getData().getFileList();
                            for (ManagerStoreInfo.DataBean.FileListBean bean : listData) {
                                // With several returned files each pass replaces the previous one,
                                // so the last path becomes the business photo.
                                businessPhoto = bean.getFilePath();
                                //利用集合的方式，先删除原先的数据，在增加
                                if (repairCompanyImages != null && repairCompanyImages.size() > 0) {
                                    // Every imageType "2" entry is removed before the new one is
                                    // added, so the list keeps a single business photo; i-- keeps
                                    // the index on the element that shifted down.
                                    for (int i = 0; i < repairCompanyImages.size(); i++) {
                                        if ("2".equals("" + repairCompanyImages.get(i).getImageType())) {
                                            repairCompanyImages.remove(i);
                                            i--;
                                        }
                                    }
                                }
                                RepairCompanyImage repairCompanyImage = new RepairCompanyImage();
                                repairCompanyImage.setImageType(2);
                                repairCompanyImage.setImageUrl("" + businessPhoto);
                                if (repairCompanyImages == null || repairCompanyImages.size() == 0) {
                                    repairCompanyImages = new ArrayList<>();
                                }
                                repairCompanyImages.add(repairCompanyImage);
                                // The business photo list is cached right away; store photos added
                                // below are cached later, by RescuePhoto.
                                aCache.put("repairCompanyImages", (Serializable) repairCompanyImages);

                                // The host prefix is added only for display; the bare path is what
                                // gets stored and submitted.
                                Glide.with(SetManagerInfoActivity.this).load(HttpApi.IMAGE_ROOT_HOST + businessPhoto).error(R.mipmap.ic_empty).into(makePhoto);
                            }
                        }
                    } else if (imageUploadType == 3) {//门店照片
                        // A broadcast with ManagerHomeThreeFragment.FINISH_TAG goes out after
                        // every successful store photo upload.
                        Intent mIntent = new Intent(ManagerHomeThreeFragment.FINISH_TAG);
                        sendBroadcast(mIntent);
                        if (managerStoreInfo != null && managerStoreInfo.getCode() == 0 && managerStoreInfo.getData() != null && managerStoreInfo.getData().getFileList() != null && managerStoreInfo.getData().getFileList().size() > 0) {
                            List<ManagerStoreInfo.DataBean.FileListBean> listData = managerStoreInfo.getData().getFileList();
                            // array gets the new store photos, though doQueryAll rebuilds it from
                            // listPhotoUrlData before submitting.
                            array = new JSONArray();
                            if (repairCompanyImages == null || repairCompanyImages.size() == 0) {
                                repairCompanyImages = new ArrayList<>();
                            }
                            //先删除空的元素
                            for (int i = 0; i < listPhotoUrlData.size(); i++) {
                                // The empty placeholder is removed before appending, so it never
                                // sits among real photos. Example: [placeholder] plus two uploads
                                // becomes [p1, p2].
                                if (Utility.isEmpty(listPhotoUrlData.get(i).getPhotoUrl())) {
                                    listPhotoUrlData.remove(i);
                                    i--;
                                }
                            }
                            for (ManagerStoreInfo.DataBean.FileListBean bean : listData) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("imageType", "1");
                                jsonObject.put("imageUrl", "" + bean.getFilePath());
                                array.add(jsonObject);

                                StorePhotoBean beanInfo = new StorePhotoBean();
                                beanInfo.setPhotoUrl(bean.getFilePath());
                                listPhotoUrlData.add(beanInfo);
                                RepairCompanyImage repairCompanyImage = new RepairCompanyImage();
                                repairCompanyImage.setImageType(1);
                                repairCompanyImage.setImageUrl("" + bean.getFilePath());
                                repairCompanyImages.add(repairCompanyImage);
                            }
                            // A new adapter is set so the grid shows the grown list.
                            storePhotoAdapter = new StorePhotoAdapter(SetManagerInfoActivity.this, listPhotoUrlData);
                            storeBanner.setAdapter(storePhotoAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed upload shows one toast and adds nothing to the lists.
                stopProgressDialog();
                OtherUtilities.showToastText("企业照片上传失败！");
            }
        });
    }

    /**
     * Splits a list of company images between the business photo and the store grid. imageType "2"
     * sets businessPhoto and loads it into makePhoto; any other type becomes a store photo bean
     * carrying its id. With no store photos the placeholder bean is added so the grid still shows
     * a cell.
     */
    public void setViewData(List<RepairCompanyImage> repairCompanyImages1) {
        // The grid list is cleared first, which drops the placeholder added in initData.
        listPhotoUrlData.clear();
        for (int i = 0; i < repairCompanyImages1.size(); i++) {
            RepairCompanyImage repairCompanyImage = repairCompanyImages1.get(i);
            // With several type "2" entries, the last one wins.
            if ("2".equals("" + repairCompanyImage.getImageType())) {
                businessPhoto = repairCompanyImage.getImageUrl();
                MeasureWidthUtils.measure(this);
                Glide.with(this).load(HttpApi.IMAGE_ROOT_HOST + businessPhoto).error(R.mipmap.ic_empty).into(makePhoto);
            } else {
                StorePhotoBean storePhotoBean = new StorePhotoBean();
                storePhotoBean.setPhotoUrl(repairCompanyImage.getImageUrl());
                storePhotoBean.setId(repairCompanyImage.getId());
                listPhotoUrlData.add(storePhotoBean);
            }
        }
        if (listPhotoUrlData != null && listPhotoUrlData.size() > 0) {
            storePhotoAdapter = new StorePhotoAdapter(this, listPhotoUrlData);
            storeBanner.setAdapter(storePhotoAdapter);
        } else {
            listPhotoUrlData.add(new StorePhotoBean());
            storePhotoAdapter = new StorePhotoAdapter(this, listPhotoUrlData);
            storeBanner.setAdapter(storePhotoAdapter);
        }
    }

    /**
     * Shows a list dialog of company types from metadata. Picking one sets enterpriseId,
     * enterpriseName and the type label, then closes the dialog. Without metadata the dialog opens
     * with an empty list.
     */
    private void platformRedSign() {
        LayoutInflater inflater = getLayoutInflater();
        // A fresh view is inflated on every call, with the view found by R.id.dialog as the
        // parent.
        View view1 = inflater.inflate(R.layout.dialog_platfrom_redsign,
                (ViewGroup) findViewById(R.id.dialog));
        ListView mListView = (ListView) view1.findViewById(R.id.mListView);
        if (manageInfo != null && manageInfo.getCompanyType() != null && manageInfo.getCompanyType().size() > 0) {
            MultiselectMangerAdapter multiselectMangerAdapter = new MultiselectMangerAdapter(this, manageInfo.getCompanyType());
            mListView.setAdapter(multiselectMangerAdapter);
            mListView.setFocusable(false);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Items are read back by position from the same list the adapter shows, cast
                    // to MultiselectInfo.
                    enterpriseId = ((MultiselectInfo) manageInfo.getCompanyType().get(position)).getId();
                    enterpriseName = ((MultiselectInfo) manageInfo.getCompanyType().get(position)).getName();
                    text_Nature_man2.setText(((MultiselectInfo) manageInfo.getCompanyType().get(position)).getName());
                    dialog.dismiss();
                }
            });
        }
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setView(view1);
        builder.setIcon(R.mipmap.ic_launcher);
        // show returns the dialog, stored in dialog so the item listener can close it.
        dialog = builder.show();
    }

    /**
     * Prepares a camera or gallery pick. A new output file under temp on external storage is named
     * after the current time in milliseconds, compression is configured, and the three-button
     * chooser is built once and then reused.
     */
    private void getphoto() {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // The temp folder is created when it does not exist yet, so the capture has somewhere to
        // write.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
        takePhoto = getTakePhoto();
        // Compression is configured on every call because takePhoto is fetched again each time.
        configCompress(takePhoto);
        // The chooser's listeners read the fields imageUri, takePhoto and imageType when tapped,
        // so the reused dialog uses the values set by the latest call.
        if (mAvatarView == null) {
            mAvatarView = LayoutInflater.from(SetManagerInfoActivity.this).inflate(R.layout.choose_avatar,
                    (ViewGroup) findViewById(R.id.dialog));
            mDialog = new Dialog(SetManagerInfoActivity.this, R.style.CustomDialog);
            mDialog.setContentView(mAvatarView);
            TextView choose_cam = (TextView) mAvatarView.findViewById(R.id.choose_cam);
            TextView choose_album = (TextView) mAvatarView.findViewById(R.id.choose_album);
            TextView choose_cancel = (TextView) mAvatarView.findViewById(R.id.choose_cancel);
            choose_cam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Camera capture cropped into imageUri, used for both photo types.
                    takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                    mDialog.dismiss();
                }
            });
            choose_album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageType == 3) {
                        if (listPhotoUrlData != null && listPhotoUrlData.size() > 0) {
                            size = listPhotoUrlData.size();
                        }
                        // Multiple gallery pick for store photos, limited to 11 minus the current
                        // list size. Example: only the placeholder gives size 1, so up to 10; four
                        // real photos allow 7.
                        takePhoto.onPickMultipleWithCrop(11 - size, getCropOptions());
                    } else {
                        // Business photo: one image from the gallery, cropped into imageUri.
                        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                    }
                    mDialog.dismiss();
                }
            });
            choose_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }
        mDialog.show();
    }

    /**
     * Turns on TakePhoto compression with a size limit and a pixel limit taken from the measured
     * width.
     */
    private void configCompress(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(null, true);
        int maxSize = 102400;
        int width = MeasureWidthUtils.measure(this);
        // height is half of width, so the larger of the two is width for any non-negative width;
        // e.g. 1080 gives height 540 and a pixel limit of 1080.
        int height = MeasureWidthUtils.measure(this) / 2;
        boolean showProgressBar = true;
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(width >= height ? width : height).create();
        takePhoto.onEnableCompress(config, showProgressBar);
    }

    /**
     * Crop settings: output width by width*2/3 with integer division, the same ratio as the
     * aspect, and the library's own crop tool turned off. Example: width 1080 gives 1080 by 720;
     * width 1000 gives 1000 by 666.
     */
    private CropOptions getCropOptions() {
        int width = MeasureWidthUtils.measure(this);
        boolean withWonCrop = false;
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(width).setOutputY(width * 2 / 3);
        builder.setAspectX(width).setAspectY(width * 2 / 3);
        builder.setWithOwnCrop(withWonCrop);
        return builder.create();
    }

    /**
     * Generic lookup used by initView; the return type is inferred from the call site, and
     * initView casts each result as well.
     */
    @Override
    public <T extends View> T getView(int resId) {
        return findViewById(resId);
    }

    /**
     * Launches this screen from another activity with an intent that carries no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SetManagerInfoActivity.class));
    }

    /**
     * Opens the region picker with province and county columns shown. A pick without a county sets
     * the label to province plus city and leaves countyStr unchanged; a full pick sets all three
     * fields and shows only city plus county when the province and city names match.
     */
    public void onAddressPicker() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                if (county == null) {
                    // The word "其他" is stripped from the province name for both the label and
                    // provinceStr.
                    selectAddressTv.setText(province.getAreaName().replaceAll("其他", "") + city.getAreaName());
                    provinceStr = province.getAreaName().replaceAll("其他", "");
                    cityStr = city.getAreaName();
                } else {
                    // This comparison uses the province name as picked, before the strip.
                    if (province.getAreaName().equals(city.getAreaName())) {
                        selectAddressTv.setText(city.getAreaName() + county.getAreaName());
                    } else {
                        selectAddressTv.setText(province.getAreaName().replaceAll("其他", "") + city.getAreaName() + county.getAreaName());
                    }
                    provinceStr = province.getAreaName().replaceAll("其他", "");
                    cityStr = city.getAreaName();
                    countyStr = county.getAreaName();
                }
            }
        });
        // The task is run with a fixed province, city and county name as its arguments.
        task.execute("陕西省", "西安市", "雁塔区");
    }

    /**
     * Opens a time picker over 00:00 to 23:59 that starts at the current time, and writes the pick
     * as hour 时 minute 分 text into the field chosen by s: 1 the opening time, 2 the closing time;
     * any other value writes nothing.
     */
    private void timePicker(final int s) {
        TimePicker picker = new TimePicker(this, 3);
        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        picker.setRangeStart(0, 0);//00:00
        picker.setRangeEnd(23, 59);//23:59
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
        picker.setSelectedItem(currentHour, currentMinute);
        picker.setTopLineVisible(false);
        picker.setTextSize(16);
        picker.setTitleTextSize(16);
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                if (s == 1) {
                    // The text ends in a space; commit trims it, while sumberEnterprise stores it
                    // untrimmed.
                    selectOpenTime.setText(hour + " 时 " + minute + " 分 ");
                } else if (s == 2) {
                    selectEndTime.setText(hour + " 时 " + minute + " 分 ");
                }

            }
        });
        picker.show();
    }

    /**
     * Opens the date dialog with this activity as the DateListener; the chosen date arrives in
     * setYearDate.
     */
    public void onYearMonthDayPicker() {
        DateUtil.showYearDialog(SetManagerInfoActivity.this, SetManagerInfoActivity.this, detail_address_time2);
    }

    /**
     * Month-only results are ignored.
     */
    @Override
    public void setMouthDate(String year, String month, TextView v) {

    }

    /**
     * Writes into detail_address_time2 regardless of the view passed in, joining the parts with
     * hyphens as given: year Y, month M and day D give "Y-M-D".
     */
    @Override
    public void setYearDate(String year, String month, String day, TextView v) {
        detail_address_time2.setText(year + "-" + month
                + "-" + day
        );
    }

    /**
     * Opens the chooser at once when CAMERA is granted; otherwise asks for it with request code
     * 100, answered in onRequestPermissionsResult.
     */
    public void checkSelfPermission() {
        if (ContextCompat.checkSelfPermission(SetManagerInfoActivity.this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    SetManagerInfoActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    100);
        } else {
            getphoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 100 here is the camera request; the brand picker's request code 100 comes
        // back through onActivityResult, a separate callback.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getphoto();
            } else {
                // Denied, or cancelled with empty results, opens the explanation dialog.
                showFaiingDialog();
            }
        } else {
            // Other request codes go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Explains that the permission is absent; Cancel only closes the dialog, and OK opens the
     * app's settings page.
     */
    @Override
    public void showFaiingDialog() {
        new android.app.AlertDialog.Builder(SetManagerInfoActivity.this).setTitle("消息").setMessage("当前应用无此权限，该功能暂时无法使用。如若需要，请单击确定按钮进行权限授权！").setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startSettings();
            }
        }).show();
    }

    /**
     * 跳转到权限设置界面
     */
    @Override
    public void startSettings() {
        // Opens this app's details page in system settings, where the permission can be granted by
        // hand; the package URI selects the app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

}
