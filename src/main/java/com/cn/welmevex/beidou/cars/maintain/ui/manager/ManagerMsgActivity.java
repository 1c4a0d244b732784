/*
 * Loads, edits and submits a business's joining profile: query() fetches the saved record on
 * start, onSucceed parses it, and updateView() fills the form and takes a JSON snapshot for later
 * comparison. Tapping the submit text runs checkData(), which validates the fields in a fixed
 * order and then either calls sumberMsg(), opens AccountActoivity unchanged, or asks for
 * confirmation first. The licence photo goes from a tap through checkParams(), the camera
 * permission and the getphoto() chooser to takeSuccess(), uploadPhoto() and imageUpdate(). The
 * address goes from the location permission to LocationActivity and back through onActivityResult.
 * The shared field what records the last action, so the picker, date and confirmation callbacks
 * know which field or step they belong to.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.cn.Glide.GlideUtils;
import com.cn.Interface.JoinManageListener;
import com.cn.activity.BaseTakePhotoActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.ImproveInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.location.LocationActivity;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.NumberPickerListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.Config;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.JsonUtilComm;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.DateListener;
import com.cn.zalrefen.DialogNumber;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity serves as its own listener for clicks, date and number pickers, reverse geocoding,
 * network replies and the confirmation dialog, so all results come back through the callbacks
 * below.
 */
public class ManagerMsgActivity  extends BaseTakePhotoActivity  implements DateListener, NumberPickerListener, GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener, NetWorkListener, JoinManageListener {

    private ImageView make_photo;
    private TextView text_photo_tv;
    private RelativeLayout mRelativeLayout;
    private RelativeLayout rlBack;
    private RelativeLayout rl_qualifications;
    private RelativeLayout rl_account;
    private RelativeLayout rl_photo;
    private EditText et_name_tv;
    private EditText et_ceo_tv;
    private EditText et_ceoPhone_manage;
    private TextView et_qualifications_tv;
    private TextView et_bail_tv;
    private LinearLayout mLinearLayout;
    private TextView et_address_tv;
    private TextView et_agreementStart_manage;
    private TextView et_agreementEnd_manage;
    private TextView text_msg_tv;
    private TextView title_text_tv;

    /**
     * Inflated on the first getphoto() call and reused with mDialog on later calls.
     */
    private View mAvatarView = null;
    private Dialog mDialog = null;
    /**
     * A new file Uri is made on each getphoto() call; the camera option writes the captured image
     * to it.
     */
    Uri imageUri;
    TakePhoto takePhoto = null;

    private DialogNumber mDialogNumber;
    private TextView text_hoursStart;
    private TextView text_hourseEnd;
    /**
     * Holds the last action: 1 and 2 for the opening-hours pickers, 3 and 4 for the agreement
     * dates, 5 for a photo tap. onSucceeNumberPicker, setYearDate and onSucceeJoinListener all
     * read it. The submit tap leaves it unchanged, so the confirmation callback follows whichever
     * value was set last.
     */
    private int what;
    private GeocodeSearch geocodeSearch;
    private PoiItem poiItem;
    /**
     * lat, lon, province, cityName and adName come from the loaded record or from a picked
     * location. sumberMsg appends "" to them, so a null value is sent as the text null.
     */
    private String lat;
    private String lon;
    private String adName;
    private String cityName;
    private String province;
    private ImproveInfo improveInfo;
    /**
     * Server-relative path of the licence image. It is set by updateView or the upload response,
     * it must be non-empty to pass checkData, and Config.getOpenImageApi() is prefixed to it for
     * display.
     */
    private String filePath;
    /**
     * JSON of the record as loaded. checkData compares the edited record with it to find out
     * whether anything changed.
     */
    private String proveInfo;
    /**
     * Comes from the launching intent and defaults to "0". "0" skips the confirmation dialog on
     * both the photo and submit paths.
     */
    private String checkStatus;
    /**
     * Becomes true only after the confirmation dialog is accepted. It is passed on to the child
     * screens.
     */
    private boolean isShow;

    @Override
    protected void init() {
        setContentView(R.layout.activity_masage_msg);
        // Registers this instance with ActivityTaskManager under a fixed key.
        ActivityTaskManager.putActivity("ManagerMsgActivity", this);
        // Starts loading the saved record. The reply comes back in onSucceed with the id
        // POST_COMPANY_ID.
        query();
    }

    @Override
    protected void initView() {
        rl_account = getView(R.id.rl_account);
        rl_qualifications = getView(R.id.rl_qualifications);
        rl_photo = getView(R.id.rl_photo);
        mLinearLayout = getView(R.id.mLinearLayout);

        et_ceoPhone_manage = getView(R.id.et_ceoPhone_manage);
        et_ceo_tv = getView(R.id.et_ceo_tv);
        et_name_tv = getView(R.id.et_name_tv);
        mRelativeLayout = getView(R.id.mRelativeLayout);
        make_photo = getView(R.id.make_photo);
        text_photo_tv = getView(R.id.text_photo_tv);
        rlBack = getView(R.id.back);
        et_name_tv = getView(R.id.et_name_tv);
        title_text_tv = getView(R.id.title);
        text_msg_tv = getView(R.id.text_msg_tv);
        et_address_tv = getView(R.id.et_address_tv);
        et_agreementEnd_manage = getView(R.id.et_agreementEnd_manage);
        et_agreementStart_manage = getView(R.id.et_agreementStart_manage);
        et_bail_tv = getView(R.id.et_bail_tv);
        et_qualifications_tv = getView(R.id.et_qualifications_tv);
        text_hoursStart = getView(R.id.text_hoursStart);
        text_hourseEnd = getView(R.id.text_hourseEnd);
        // Reverse geocoding is started in onActivityResult. Its result arrives in
        // onRegeocodeSearched because the listener is set here.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Both the photo area and text_photo_tv go through the same what = 5 and checkParams()
        // path.
        mRelativeLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // 获取当前的年、月、日
        et_agreementStart_manage.setText(DateUtil.currentDate());
        et_agreementEnd_manage.setText(DateUtil.currentYear());

        title_text_tv.setText("加入示例平台");
        // A missing or empty extra is treated as "0", so a fresh profile needs no confirmation.
        checkStatus = getIntent().getStringExtra("checkStatus");
        if(Utility.isEmpty(checkStatus)){
            checkStatus = "0";
        }
        if("0".equals(checkStatus)){
            mLinearLayout.setVisibility(View.GONE);
        }else{
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {

        et_bail_tv.setOnClickListener(this);
        et_qualifications_tv.setOnClickListener(this);
        text_hoursStart.setOnClickListener(this);
        text_hourseEnd.setOnClickListener(this);
        et_agreementEnd_manage.setOnClickListener(this);
        et_agreementStart_manage.setOnClickListener(this);
        et_address_tv.setOnClickListener(this);
        text_msg_tv.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        text_photo_tv.setOnClickListener(this);

        rl_account.setOnClickListener(this);
        rl_qualifications.setOnClickListener(this);
        rl_photo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRelativeLayout:
                // what = 5 makes onSucceeJoinListener ask for the camera, not submit, if the
                // confirmation dialog is accepted.
                what = 5;
                checkParams();
                break;
            case R.id.text_photo_tv:
                what = 5;
                checkParams();
                break;
            case R.id.text_msg_tv:

                checkData();
                break;

            case R.id.rl_account: {
                Intent  intent	=	new Intent(ManagerMsgActivity.this,AccountActoivity.class);
                // improveInfo may still be null if the load has not finished or returned no
                // record.
                intent.putExtra("improveInfo",improveInfo);
                startActivity(intent);
                break;
            }

            case R.id.rl_photo: {
                Intent intent = new Intent(ManagerMsgActivity.this, ManagerPhotoActivity.class);
                intent.putExtra("improveInfo", improveInfo);
                intent.putExtra("checkStatus", checkStatus);
                intent.putExtra("isShow", isShow);
                startActivity(intent);
                break;
            }
            case R.id.text_hoursStart:
                what = 1;
                showNPVDialog();
                break;
            case R.id.text_hourseEnd:
                what = 2;
                showNPVDialog();
                break;
            case R.id.et_address_tv:
                // Request code 1 tells permissinSucceed to open LocationActivity; any other
                // granted code opens the photo chooser.
                requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);

                break;
            case R.id.et_agreementStart_manage:
                // what = 3 makes setYearDate write to the start field. Any value other than 3
                // writes to the end field.
                what = 3;
                DateUtil.showYearDialog(this, this, et_agreementStart_manage);
                break;
            case R.id.et_agreementEnd_manage:
                what = 4;
                DateUtil.showYearDialog(this, this, et_agreementEnd_manage);
                break;
            case R.id.et_bail_tv:
                // DialogUtils.platformRedSign receives the bail view. This screen only reads that
                // view's text when it checks the form.
                DialogUtils.platformRedSign(ManagerMsgActivity.this, et_bail_tv);
                break;
            case R.id.rl_qualifications:

                Intent  mIntent = new Intent(this,QualificationsActoivity.class) ;
                mIntent.putExtra("improveInfo",improveInfo);
                mIntent.putExtra("checkStatus", checkStatus);
                mIntent.putExtra("isShow", isShow);
                startActivity(mIntent);
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Goes straight to the camera permission (code 100) when checkStatus is "0" or the edit is
     * already confirmed. Otherwise it shows the confirmation dialog, and accepting that dialog
     * reaches onSucceeJoinListener with what still 5.
     */
    private void checkParams() {
        if("0".equals(checkStatus)){
            requestPermission(new String[]{Manifest.permission.CAMERA}, 100);
        }else{
            if(isShow){
                requestPermission(new String[]{Manifest.permission.CAMERA}, 100);
            }else{
                // Once confirmed, isShow is set and the next photo tap goes straight to the camera
                // permission.
                DialogUtils.showDialogMsg("温馨提示", "您确认要修改企业资料\n并重新提交审核吗？", ManagerMsgActivity.this,ManagerMsgActivity.this);
            }
        }
    }

    /**
     * Checks run in order, and only the first failing check shows a message. A licence image path
     * must exist before any text field is checked.
     */
    private void checkData() {
        String name = et_name_tv.getText().toString().trim();
        String ceo = et_ceo_tv.getText().toString().trim();
        String ceoPhone = et_ceoPhone_manage.getText().toString().trim();
        String hoursStart = text_hoursStart.getText().toString().trim();
        String hourseEnd = text_hourseEnd.getText().toString().trim();
        String address = et_address_tv.getText().toString().trim();
        String startTime = et_agreementStart_manage.getText().toString().trim();
        String endTime = et_agreementEnd_manage.getText().toString().trim();
        String bail = et_bail_tv.getText().toString().trim();

        if(Utility.isEmpty(filePath)){
            OtherUtilities.showToastText("营业执照不能为空");
        }else if(Utility.isEmpty(name)){
            OtherUtilities.showToastText("企业名称不能为空");
        }else if(Utility.isEmpty(ceo)){
            OtherUtilities.showToastText("联系人不能为空");
        }else if(Utility.isEmpty(ceoPhone)){
            OtherUtilities.showToastText("联系电话不能为空");
        }else if(ceoPhone.length()<6 || ceoPhone.length()>12){
            OtherUtilities.showToastText("联系电话不合法");
        }else if(Utility.isEmpty(hoursStart)){
            OtherUtilities.showToastText("开始时间不能为空");
        }else if(Utility.isEmpty(hourseEnd)){
            OtherUtilities.showToastText("结束时间不能为空");
        }else if(DateUtil.isCurrentTime(hoursStart.replaceAll("时", ":").replaceAll("分", ""), hourseEnd.replaceAll("时", ":").replaceAll("分", ""))){
            ToastUtil.showToast(ManagerMsgActivity.this, "营业结束时间必须大于开始时间");
        }else if(Utility.isEmpty(address)){
            OtherUtilities.showToastText("门店地址不能为空");
        }else if(Utility.isEmpty(startTime)){
            OtherUtilities.showToastText("协议开始时间不能为空");
        }else if(Utility.isEmpty(endTime)){
            OtherUtilities.showToastText("协议结束时间不能为空");
        }else if(DateUtil.isCurrentTimeYeal(startTime, endTime)){
            ToastUtil.showToast(ManagerMsgActivity.this, "协议期限结束时间必须大于开始时间");
        }else{
            // improveInfo is assigned by the 100051 response. When that load produced no record,
            // an empty one is created here.
            if(improveInfo == null){
                improveInfo = new ImproveInfo();
            }
            // Only these eight form values are written into the record. Its other fields keep what
            // the load returned, and the record then becomes the JSON that is compared with
            // proveInfo.
            improveInfo.setCompanyName(name);
            improveInfo.setCeo(ceo);
            improveInfo.setCeoPhone(ceoPhone);
            improveInfo.setOpenTime(hoursStart.trim());
            improveInfo.setCloseTime(hourseEnd.trim());
            improveInfo.setAddress(address);
            // Contract dates are stored as the string form of DateUtil.formatData's result.
            // updateView later reads them back with Long.parseLong.
            improveInfo.setContractDateStart((DateUtil.formatData(startTime)) + "");
            improveInfo.setContractDateEnd((DateUtil.formatData(endTime)) + "");
            String goodsJson = JsonUtilComm.objectToJson(improveInfo);
            String perfect = goodsJson + "";
            // For a fresh profile the form is submitted with no change check.
            if("0".equals(checkStatus)){
                sumberMsg();
            }else{
                // An unchanged record skips the server and opens the account step directly,
                // passing on the current flags.
                if(perfect.equals(proveInfo + "")){
                    Intent intent = new Intent(ManagerMsgActivity.this, AccountActoivity.class);
                    intent.putExtra("improveInfo", improveInfo);
                    intent.putExtra("checkStatus", checkStatus);
                    intent.putExtra("isShow", isShow);
                    startActivity(intent);
                }else{
                    if(isShow){
                        sumberMsg();
                    }else{
                        // isShow is set once the dialog is confirmed. After that, later submits
                        // go straight to sumberMsg(), and the child pages receive the flag.
                        DialogUtils.showDialogMsg("温馨提示", "您确认要修改企业资料\n并重新提交审核吗？", ManagerMsgActivity.this,ManagerMsgActivity.this);
                    }
                }
            }
        }

    }

    /**
     * Reads the form views again rather than improveInfo, so the request matches what is on
     * screen. The bail is always sent as "0", the step as "1", and the location fields come from
     * the activity fields. The reply arrives in onSucceed as POST_EXPECT_INFO_ID.
     */
    public void sumberMsg(){
        String name = et_name_tv.getText().toString().trim();
        String ceo = et_ceo_tv.getText().toString().trim();
        String ceoPhone = et_ceoPhone_manage.getText().toString().trim();
        String hoursStart = text_hoursStart.getText().toString().trim();
        String hourseEnd = text_hourseEnd.getText().toString().trim();
        String address = et_address_tv.getText().toString().trim();
        String startTime = et_agreementStart_manage.getText().toString().trim();
        String endTime = et_agreementEnd_manage.getText().toString().trim();
        // The progress dialog opened here is closed in onSucceed, onFail or onError.
        showProgressDialog(false);
        Map<String, String> map = okHttpModel.getParams();
        map.put("companyName", name);
        map.put("ceo", ceo);
        map.put("ceoPhone", ceoPhone);
        map.put("openTime", hoursStart.trim());
        map.put("closeTime", hourseEnd.trim());
        map.put("address", address);
        map.put("contractDateStart", (DateUtil.formatData(startTime)) + "");
        map.put("contractDateEnd", (DateUtil.formatData(endTime)) + "");
        map.put("bail", 0 + "");
        map.put("lat", lat + "");
        map.put("lng", lon + "");
        map.put("addressProvince", province + "");
        map.put("addressCity", cityName + "");
        map.put("addressCounty", adName + "");
        map.put("userId", BaseApplication.getUserId_2());
        map.put("step", "1");
        okHttpModel.post(HttpApi.POST_EXPECT_INFO, map, HttpApi.POST_EXPECT_INFO_ID, this, ManagerMsgActivity.this);
    }

    private void uploadPhoto(String filePath) {
        showProgressDialog(false);
        File file = new File(filePath);
        HttpParams params=	okHttpModel.getHttpParams();
        // The multipart part is keyed by the file's own path. The reply comes back as
        // UP_LOAD_IMAGEURL_ID.
        params.put(file.getPath(), file);
        okHttpModel.upload(params, HttpApi.UP_LOAD_IMAGEURL,HttpApi.UP_LOAD_IMAGEURL_ID, this, ManagerMsgActivity.this);

    }

    private void query(){
        showProgressDialog(false);
        Map<String, String> map = okHttpModel.getParams();
        map.put("userId", BaseApplication.getUserId_2());
        map.put("step", "1");
        okHttpModel.post(HttpApi.POST_COMPANY_INFO, map, HttpApi.POST_COMPANY_ID, this, ManagerMsgActivity.this);
    }

    /**图片单独处理*/
    private void imageUpdate(){
        // Saves the uploaded licence path to the profile on its own, as imageType "2", apart from
        // the form submit. Its reply (POST_UPDATE_ID) has no case in onSucceed.
        showProgressDialog(false);
        Map<String, String> map = okHttpModel.getParams();
        map.put("userId", BaseApplication.getUserId_2());
        map.put("url", filePath);
        map.put("imageType", "2");
        okHttpModel.post(HttpApi.POST_UPDATE_INFO, map, HttpApi.POST_UPDATE_ID, this, ManagerMsgActivity.this);
    }

    @Override
    public void onSucceed(JSONObject object, int what, CommonalityModel commonality) {
        // A null body or a missing status code shows the error text when one exists and then still
        // reaches stopProgressDialog below.
        if(object == null || commonality == null || StringUtil.isEmpty(commonality.getStatusCode())){
            if(commonality != null){
                OtherUtilities.showToastText(commonality.getErrorDesc());
            }
        }else{
        if("0".equals(commonality.getStatusCode())){
            // This what is the request id parameter, which shadows the field of the same name; the
            // field is not touched here.
            switch (what){
                case HttpApi.POST_EXPECT_INFO_ID:
                    // The submit succeeded, so the record built in checkData is handed to the
                    // account step.
                    Intent intent = new Intent(ManagerMsgActivity.this, AccountActoivity.class);
                    intent.putExtra("improveInfo", improveInfo);
                    intent.putExtra("checkStatus", checkStatus);
                    intent.putExtra("isShow", isShow);
                    startActivity(intent);
                    break;
                case HttpApi.UP_LOAD_IMAGEURL_ID:

                    // The server-relative path is taken from the first entry of data.fileList and
                    // replaces any earlier licence path.
                    filePath = object.optJSONObject("data").optJSONArray("fileList").optJSONObject(0).optString("filePath");
                    GlideUtils.setImageUrl(Config.getOpenImageApi() + filePath, make_photo, R.mipmap.ic_card);
                    text_photo_tv.setVisibility(View.GONE);
                    imageUpdate();

                    break;
                case HttpApi.POST_COMPANY_ID:
                    // The snapshot is taken right after parsing and before the user edits
                    // anything, so checkData can detect changes.
                    improveInfo = JsonParse.getManageImprove(object);
                    if(improveInfo != null){
                        String goodsJson = JsonUtilComm.objectToJson(improveInfo);
                        proveInfo = goodsJson + "";
                        updateView();
                    }

                    break;
            }
        }else{
            OtherUtilities.showToastText(commonality.getErrorDesc());
        }}
        // Runs after every reply, success or not.
        stopProgressDialog();
    }

    private void updateView(){
        // Copying the stored location means a resubmit without picking a new address still sends
        // the saved coordinates and region.
        lat = improveInfo.getLat();
        lon = improveInfo.getLng();
        province = improveInfo.getAddressProvince();
        cityName = improveInfo.getAddressCity();
        adName = improveInfo.getAddressCounty();

        et_name_tv.setText("" + improveInfo.getCompanyName());
        et_ceo_tv.setText("" + improveInfo.getCeo());
        et_ceoPhone_manage.setText(improveInfo.getCeoPhone() + "");
        text_hoursStart.setText(improveInfo.getOpenTime() + "");
        text_hourseEnd.setText(improveInfo.getCloseTime() + "");
        et_address_tv.setText(improveInfo.getAddress() + "");

        // Stored contract dates are millisecond strings. They are formatted with FORMAT_DATE and
        // replace the default dates set in initData.
        if(!Utility.isEmpty(improveInfo.getContractDateStart())){
            et_agreementStart_manage.setText(DateUtil.formatDate(DateUtil.FORMAT_DATE, Long.parseLong(improveInfo.getContractDateStart())) + "");
        }
        if(!Utility.isEmpty(improveInfo.getContractDateEnd())){
            et_agreementEnd_manage.setText(DateUtil.formatDate(DateUtil.FORMAT_DATE, Long.parseLong(improveInfo.getContractDateEnd())) + "");
        }
        // An empty bail is shown as "0元".
        if(!Utility.isEmpty(improveInfo.getBail())){
            et_bail_tv.setText(improveInfo.getBail() + "");
        }else{
            et_bail_tv.setText("0元");
        }


        // Taking the stored image path lets an existing profile pass the licence check without a
        // new upload.
        filePath = improveInfo.getImgUrl();
        text_hoursStart.setHint("");
        text_hourseEnd.setHint("");

        if(!Utility.isEmpty(filePath)){
            GlideUtils.setImageUrl(Config.getOpenImageApi() + filePath, make_photo, R.mipmap.ic_card);
            text_photo_tv.setVisibility(View.GONE);
        }

    }

    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        // Code 1 is the location request from the address tap. Every other granted code, in
        // practice 100, opens the photo chooser.
        if (code == 1) {
            LocationActivity.start(ManagerMsgActivity.this);
        }else{
            getphoto();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only result code 1000 with a non-null result updates the address.
        if (i == 1000) {
            if (regeocodeResult != null) {//坐标转化的时候返回地址
                String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                // This arrives asynchronously after onActivityResult and replaces the POI snippet
                // shown there with the formatted address.
                et_address_tv.setText("" + address);

            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void setYearDate(String year, String month, String day, TextView view) {
        // Relies on what being 3 or 4 from the matching date tap. The view parameter is not used.
        if (what == 3) {
            et_agreementStart_manage.setText(year + "-" + month + "-" + day);
        } else {
            et_agreementEnd_manage.setText(year + "-" + month + "-" + day);
        }
    }

    @Override
    public void onSucceeNumberPicker(String monut) {
        // The picker dialog is closed before the value is applied, whichever field it belongs to.
        if (null != mDialogNumber && mDialogNumber.isShowing()) {
            mDialogNumber.dismiss();
        }
        // Values of what other than 1 and 2 leave both hour fields unchanged.
        switch (what) {
            case 1:
                text_hoursStart.setText(monut.trim());
                text_hoursStart.setHint("");
                break;
            case 2:
                text_hourseEnd.setText(monut.trim());
                text_hourseEnd.setHint("");
                break;
        }
    }

    @Override
    public void onFailDiss() {
        if (null != mDialogNumber && mDialogNumber.isShowing()) {
            mDialogNumber.dismiss();
        }
    }

    @Override
    public void setMouthDate(String start, String last, TextView view) {

    }

    private void showNPVDialog() {
        // Created lazily and reused, so each tap either shows it or closes it if it is already
        // open.
        if (mDialogNumber == null) {
            mDialogNumber = new DialogNumber(ManagerMsgActivity.this, this);
        }
        if (mDialogNumber.isShowing()) {
            mDialogNumber.dismiss();
        } else {
            mDialogNumber.setCancelable(true);
            mDialogNumber.setCanceledOnTouchOutside(true);
            mDialogNumber.show();
            mDialogNumber.initNPV();
            // The gravity and width are applied after show(), which pins the dialog to the bottom
            // at full display width.
            mDialogNumber.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = mDialogNumber.getWindow().getAttributes();
            p.width = d.getWidth();
            mDialogNumber.getWindow().setAttributes(p);
        }
    }

    /**
     * 接收定位页面选中的地址，结果码为 101
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 from the location screen is handled. requestCode is not checked,
        // and a missing "DATA" extra is ignored.
        if (resultCode == 101) {
            if (data != null) {
                if (data != null && data.getParcelableExtra("DATA") != null) {
                    poiItem = data.getParcelableExtra("DATA");
                    if (poiItem != null) {

                        // Starts a reverse geocode within 200 around the picked point. The snippet
                        // is shown at once, and the coordinates and region names are stored for
                        // sumberMsg.
                        RegeocodeQuery query = new RegeocodeQuery(poiItem.getLatLonPoint(), 200, GeocodeSearch.AMAP);
                        geocodeSearch.getFromLocationAsyn(query);
                        et_address_tv.setText(poiItem.getSnippet());
                        lat = poiItem.getLatLonPoint().getLatitude() + "";
                        lon = poiItem.getLatLonPoint().getLongitude() + "";
                        province = poiItem.getProvinceName();
                        cityName = poiItem.getCityName();
                        adName = poiItem.getAdName();
                    }
                }
            }
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // An upload starts only when the result has an image with a non-empty path. Otherwise
        // nothing happens and no progress dialog is shown.
        if (result != null) {
            if(result.getImage() != null) {
                if (!Utility.isEmpty(result.getImage().getPath())) {
                    uploadPhoto(result.getImage().getPath());
                }
            }
        }
    }

    @Override
    public void onSucceeJoinListener() {
        isShow = true;
        if(what == 5){
            requestPermission(new String[]{Manifest.permission.CAMERA}, 100);
        }else{
            sumberMsg();
        }
    }

/**
 * Network failure only closes the progress dialog and shows no message here.
 */
@Override
public void onFail() {
        stopProgressDialog();
        }

@Override
public void onError(Exception e) {
        stopProgressDialog();
        }

    private void getphoto() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // A timestamp file name gives each capture its own file under temp on external storage.
        // The parent directory is created on first use.
        String name = System.currentTimeMillis() + ".jpg";
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + name);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();//先得到文件的上级目录，并创建上级目录，在创建文件
        }
        imageUri = Uri.fromFile(file);
        // takePhoto and imageUri are fields refreshed on each call, so the reused dialog's
        // listeners always use the latest values.
        takePhoto = getTakePhoto();

        configCompress(takePhoto);
        // The chooser view and dialog are built only once. Later calls just show the existing
        // dialog.
        if (mAvatarView == null) {
            mAvatarView = inflater.inflate(R.layout.choose_avatar, (ViewGroup) findViewById(R.id.dialog));
            mDialog = new Dialog(this, R.style.CustomDialog);
            mDialog.setContentView(mAvatarView);
            TextView choose_cam = (TextView) mAvatarView.findViewById(R.id.choose_cam);
            TextView choose_album = (TextView) mAvatarView.findViewById(R.id.choose_album);
            TextView choose_cancel = (TextView) mAvatarView.findViewById(R.id.choose_cancel);
            choose_cam.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    takePhoto.onPickFromCapture(imageUri);//获取相机图片

                }
            });
            choose_album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    takePhoto.onPickFromGallery();//从相册获取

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
    private void configCompress(TakePhoto takePhoto) {
        // Compression is switched on first and then configured below with a max size of 202400 and
        // a max pixel side equal to the larger of 1080 and 800, which is 1080.
        takePhoto.onEnableCompress(null,true);//是否压缩
        //压缩配置相关代码：
        int maxSize = 202400;
        int width = 1080;
        int height = 800;
        boolean showProgressBar = true;//压缩时进度条
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height).create();
        takePhoto.onEnableCompress(config,showProgressBar);
    }
}
