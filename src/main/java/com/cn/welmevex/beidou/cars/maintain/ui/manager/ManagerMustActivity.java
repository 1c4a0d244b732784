/*
 * Screen for entering and submitting the store's enterprise details. On start it fetches any saved
 * record for BaseApplication.getUserId_2() and prefills the form from it. On submit it validates
 * the fields and posts them as one JSON string. Both requests go through okHttpModel with this
 * activity as listener, and onSucceed tells them apart by request id. Pickers report back through
 * separate callbacks: onSucceeNumberPicker for hours, setYearDate for agreement dates,
 * onActivityResult for the chosen place and onRegeocodeSearched for the geocoded address; the
 * shared what field tells the first two which field to fill.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.ImproveInfo;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.location.LocationActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.MultiselectMangerAdapter;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.NumberPickerListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.KeyBoardUtil;
import com.cn.renmeto.LogUtils;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.RegexUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.DateListener;
import com.cn.zalrefen.DialogNumber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店页面
 *
 */
public class ManagerMustActivity extends BaseActivity implements NetWorkListener, DateListener, NumberPickerListener, GeocodeSearch.OnGeocodeSearchListener {
    private EditText et_name_manage;//门店名称
    private TextView et_address_manage;//门店所在地
    private EditText et_company_man;
    private EditText et_bank_manage;
    private EditText et_region_manage;
    private TextView et_money_manage;//企业保证金
    private EditText et_number_manage;
    private EditText et_elephone_manage;
    private EditText et_id_manage;
    private EditText et_nameManage_phone;
    private RelativeLayout rlBack;
    private TextView title_text_tv;
    private EditText text_contact_manage;//负责人
    private EditText et_phone_manage;//负责人电话
    private EditText et_nameManage;//指定作业人员姓名
    private TextView textSumber;
    private EditText et_account_manage;
    /**
     * These four are filled by pickers rather than typed; checkParamers reads their text back like
     * the edit fields.
     */
    private TextView text_hourseEnd, text_hoursStart, et_agreementEnd_manage, et_agreementStart_manage;
    /**
     * Created on the first hour pick and reused afterwards, so the start and end hour picks share
     * one dialog instance.
     */
    private DialogNumber mDialogNumber;
    /**
     * what records which picker is open: 1 and 2 for the start and end business hours, 3 and 4 for
     * the agreement start and end. It is set before a dialog opens and read when that dialog
     * reports back.
     */
    private int what, requestCode;
    /**
     * Record loaded by doQueryCompany; it stays null until that request succeeds and parses, and
     * while it is null the submitted JSON has no id key.
     */
    private ImproveInfo improveInfo;
    /**
     * Reverse geocoder whose answers arrive in onRegeocodeSearched once the listener is attached
     * in initView.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * Coordinates kept as strings, set either from the loaded record in UpdateView or from a
     * picked place in onActivityResult, and sent as lat and lng.
     */
    private String lon, lat;
    /**
     * Deposit choices listed by platformRedSign; the tapped entry's text is copied into
     * et_money_manage.
     */
    private List<String> arrayList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rescue_must);
        ActivityTaskManager.putActivity("ManagerMustActivity", this);
    }

    @Override
    protected void initView() {
        requestCode = getIntent().getIntExtra("requestCode", 0);
        et_account_manage = (EditText) getView(R.id.et_account_manage);
        et_company_man = (EditText) getView(R.id.et_company_man);
        et_bank_manage = (EditText) getView(R.id.et_bank_manage);
        geocodeSearch = new GeocodeSearch(this);
        textSumber = (TextView) getView(R.id.text_sunber_one);
        et_agreementEnd_manage = (TextView) getView(R.id.et_agreementEnd_manage);
        et_agreementStart_manage = (TextView) getView(R.id.et_agreementStart_manage);
        text_hourseEnd = (TextView) getView(R.id.text_hourseEnd);
        text_hoursStart = (TextView) getView(R.id.text_hoursStart);
        et_name_manage = (EditText) getView(R.id.et_name_manage);
        et_address_manage = (TextView) getView(R.id.et_address_manage);
        text_contact_manage = (EditText) getView(R.id.text_contact_manage);
        et_phone_manage = (EditText) getView(R.id.et_phone_manage);
        et_account_manage = (EditText) getView(R.id.et_account_manage);
        et_company_man = (EditText) getView(R.id.et_company_man);
        et_bank_manage = (EditText) getView(R.id.et_bank_manage);
        et_region_manage = (EditText) getView(R.id.et_region_manage);
        et_money_manage = (TextView) getView(R.id.et_money_manage);
        et_number_manage = (EditText) getView(R.id.et_number_manage);
        et_nameManage = (EditText) getView(R.id.et_nameManage);
        et_elephone_manage = (EditText) getView(R.id.et_elephone_manage);
        et_id_manage = (EditText) getView(R.id.et_id_manage);
        et_nameManage_phone = (EditText) getView(R.id.et_nameManage_phone);

        rlBack = (RelativeLayout) getView(R.id.back);
        title_text_tv = (TextView) getView(R.id.title);
        title_text_tv.setText("完善企业信息");
        // Without this listener the asynchronous query started in onActivityResult would have
        // nowhere to report its address.
        geocodeSearch.setOnGeocodeSearchListener(this);

        // This is the only click listener set in initView; it still routes through onClick like
        // the ones in initListener.
        et_money_manage.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Cleared first so that a repeated initData call does not append the four deposit options
        // a second time.
        arrayList.clear();
        arrayList.add("0");
        arrayList.add("3000");
        arrayList.add("5000");
        arrayList.add("10000");
        // Starts loading the saved record; the form keeps its layout defaults until onSucceed
        // handles IMPROVE_ID.
        doQueryCompany();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_sunber_one://提交
                checkParamers();
                break;
            case R.id.text_hoursStart://开始营业时间
                // what = 1 makes onSucceeNumberPicker write the picked value into the start-hours
                // field; 2 sends it to the end field.
                what = 1;
                showNPVDialog();
                break;
            case R.id.text_hourseEnd://结束营业时间
                what = 2;
                showNPVDialog();
                break;
            case R.id.et_agreementStart_manage://协议开始时间
                what = 3;
                // what = 3 makes setYearDate fill the agreement start; any other value lands in
                // the end field.
                DateUtil.showYearDialog(this, this, et_agreementStart_manage);
                break;
            case R.id.et_agreementEnd_manage://协议结束时间
                what = 4;
                DateUtil.showYearDialog(this, this, et_agreementEnd_manage);
                break;
            case R.id.et_address_manage://所在地
                // Location access is requested first with code 1. permissinSucceed opens the
                // location picker only for that code.
                requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                break;
            case R.id.et_money_manage://企业保证金
                platformRedSign();
                break;
            case R.id.back:
                // The caller gets RESULT_OK here, as it does after a successful submit.
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed by returning true, so the default back handling does not run and the
        // result is RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Toggles the shared hour picker: a call while it is showing just closes it. When opening, the
     * window is pinned to the bottom and stretched to the display width. For example, a
     * 1080-pixel-wide screen gives a 1080-pixel-wide dialog.
     */
    private void showNPVDialog() {
        if (mDialogNumber == null) {
            mDialogNumber = new DialogNumber(this, this);
        }
        if (mDialogNumber.isShowing()) {
            mDialogNumber.dismiss();
        } else {
            mDialogNumber.setCancelable(true);
            mDialogNumber.setCanceledOnTouchOutside(true);
            mDialogNumber.show();
            mDialogNumber.initNPV();
            mDialogNumber.getWindow().setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置为居中,靠左,靠右等
            WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            WindowManager.LayoutParams p = mDialogNumber.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = d.getWidth(); //宽度设置为屏幕宽度
            mDialogNumber.getWindow().setAttributes(p);     //设置生效
        }
    }

    @Override
    public void permissionFailing(int requestCode) {
        super.permissionFailing(requestCode);
    }

    @Override
    public void permissinSucceed(int requestCode) {
        super.permissinSucceed(requestCode);
        // Only request code 1, raised by the address field, has an action here.
        switch (requestCode) {
            case 1:
                LocationActivity.start(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constants.SELECT_LOCATION_CODE://搜索，定位后返回的界面集合
                // The picked place arrives in the DATA extra; a missing intent or extra leaves the
                // address and coordinates unchanged.
                if (data != null) {
                    if (data.getParcelableExtra("DATA") != null) {
                        PoiItem poiItem = data.getParcelableExtra("DATA");
                        if (poiItem != null) {
                            // Reverse geocoding starts around the place's point with a radius of
                            // 200. Its answer later overwrites the snippet shown just below,
                            // through onRegeocodeSearched.
                            RegeocodeQuery query = new RegeocodeQuery(
                                    poiItem.getLatLonPoint(), 200, "autonavi");
                            geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
                            et_address_manage.setText(poiItem.getSnippet());
                            // Coordinates are stored as decimal text; for example, a latitude of
                            // 22.5 becomes "22.5", ready to send as lat.
                            lat = poiItem.getLatLonPoint().getLatitude() + "";
                            lon = poiItem.getLatLonPoint().getLongitude() + "";
                        }
                    }
                }
                break;
        }
    }

    /**
     * Reads every field and checks them in a fixed order, stopping at the first failure with a
     * toast for that field. Only when all checks pass does it build the JSON body and post it. The
     * service area is the one field read here that is sent without any check.
     */
    private void checkParamers() {
        String name = et_name_manage.getText().toString().trim();//门店名称
        String addressDetail = et_address_manage.getText().toString().trim();//门店所在地
        String contactName = text_contact_manage.getText().toString().trim();//负责人
        String contactPhone = et_phone_manage.getText().toString().trim();//负责人电话
        String contact = et_account_manage.getText().toString().trim();//银行卡账号
        String companyMan = et_company_man.getText().toString().trim();//开户名称
        String bankManage = et_bank_manage.getText().toString().trim();//开户银行
        String Region = et_region_manage.getText().toString().trim();//服务区域
        String hoursStart = text_hoursStart.getText().toString().trim();//开始营业时间
        String hourseEnd = text_hourseEnd.getText().toString().trim();//结束营业时间
        String agreementStarte = et_agreementStart_manage.getText().toString().trim();//协议开始时间
        String agreementEnd = et_agreementEnd_manage.getText().toString().trim();//协议结束时间
        String money = et_money_manage.getText().toString().trim();//企业保证金
        String cardNumber = et_number_manage.getText().toString().trim();//身份证证号码
        String userName = et_nameManage.getText().toString().trim();//指定作业人员姓名
        String elePhone = et_elephone_manage.getText().toString().trim();//指定作业人员电话
        String numberId = et_id_manage.getText().toString().trim();//合作伙伴编号
        String phone = et_nameManage_phone.getText().toString().trim(); //合作伙伴电话
        if (Utility.isEmpty(name)) {
            ToastUtil.showToast(this, "请您输入企业名称");
        } else if (Utility.isEmpty(hoursStart)) {
            ToastUtil.showToast(this, "请您选择开始营业时间");
        } else if (Utility.isEmpty(hourseEnd)) {
            ToastUtil.showToast(this, "请您选择结束营业时间");
        } else if (Utility.isEmpty(addressDetail)) {
            ToastUtil.showToast(this, "请您输入门店地址");
        } else if (Utility.isEmpty(contactName)) {
            ToastUtil.showToast(this, "请您输入联系人姓名");
        } else if (Utility.isEmpty(contactPhone)) {
            ToastUtil.showToast(this, "请您输入联系方式");
        } else if (contactPhone.length() < 8 || contactPhone.length() > 12) {
            ToastUtil.showToast(this, "联系方式不合法");
        } else if (Utility.isEmpty(contact)) {
            ToastUtil.showToast(this, "银行账户不能为空");
        } else if (contact.length() < 16) {
            ToastUtil.showToast(this, "银行账户不合法");
        } else if (Utility.isEmpty(companyMan)) {
            ToastUtil.showToast(this, "开户名称不能为空");
        } else if (Utility.isEmpty(bankManage)) {
            ToastUtil.showToast(this, "开户银行不能为空");
        } else if (Utility.isEmpty(agreementStarte)) {
            ToastUtil.showToast(this, "请您选择协议开始时间");
        } else if (Utility.isEmpty(agreementEnd)) {
            ToastUtil.showToast(this, "请您选择协议结束时间");
        } else if (Utility.isEmpty(money)) {
            ToastUtil.showToast(this, "请您选择企业保证金");
        } else if (Utility.isEmpty(cardNumber)) {
            ToastUtil.showToast(this, "请您输入身份证号码");
        } else if (!RegexUtils.cardCodeVerifySimple(cardNumber)) {
            ToastUtil.showToast(this, "身份证号码不合法，请重新输入");
        } else if (Utility.isEmpty(userName)) {
            ToastUtil.showToast(this, "请您输入指定作业人员姓名");
        } else if (Utility.isEmpty(elePhone)) {
            ToastUtil.showToast(this, "请您输入指定作业人员联系电话");
        } else if (elePhone.length() < 8 || elePhone.length() > 12) {
            ToastUtil.showToast(this, "指定作业人员电话号码不合法");
        } else if (DateUtil.isCurrentTime(hoursStart.replaceAll("时", ":").replaceAll("分", ""), hourseEnd.replaceAll("时", ":").replaceAll("分", ""))) {
            ToastUtil.showToast(this, "营业结束时间必须大于开始时间");
        } else if (DateUtil.isCurrentTimeYeal(agreementStarte, agreementEnd)) {
            ToastUtil.showToast(this, "协议期限结束时间必须大于开始时间");
        } else if (Utility.isEmpty(numberId)) {
            ToastUtil.showLongToast(this, "请您输入提交人编号");
        } else if (Utility.isEmpty(phone)) {
            OtherUtilities.showToastText("请您输入提交人联系电话");
        } else if (phone.length() < 8 || phone.length() > 12) {
            ToastUtil.showLongToast(this, "提交人联系电话不合法");
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("accountBank", bankManage);
                jsonObject.put("partnerId", numberId);
                jsonObject.put("partnerPhone", phone);
                jsonObject.put("workerId", cardNumber);
                jsonObject.put("workerName", userName);
                jsonObject.put("workerPhone", elePhone);
                jsonObject.put("bail", money);
                //获取时间中的数字
                jsonObject.put("contractDateStart", DateUtil.formatData(agreementStarte) + "");
                jsonObject.put("contractDateEnd", DateUtil.formatData(agreementEnd) + "");
                jsonObject.put("serviceArea", Region);
                jsonObject.put("accountNo", contact);
                jsonObject.put("accountName", companyMan);
                //地址
                jsonObject.put("address", addressDetail);
                jsonObject.put("name", name);
                // lat and lng carry whichever source last set the coordinate fields.
                jsonObject.put("lat", lat + "");
                jsonObject.put("lng", lon + "");
                jsonObject.put("openTime", hoursStart);
                jsonObject.put("closeTime", hourseEnd);
                jsonObject.put("ceo", contactName);
                jsonObject.put("ceoPhone", contactPhone);
                // When a record was loaded, its id goes along with the body; with no record the id
                // key is left out.
                if (improveInfo != null) {
                    jsonObject.put("id", improveInfo.getId());
                }
                // The progress dialog opens only after the body is built, so a JSONException from
                // put never leaves it showing.
                showProgressDialog(false);
                Map<String, String> params = okHttpModel.getParams();
                // The whole form travels as one string parameter, infoJson, next to userId.
                params.put("infoJson", jsonObject.toString());
                params.put("userId", BaseApplication.getUserId_2());
                // The response arrives in onSucceed under IMPROVEUP_ID, or in onFail or onError.
                okHttpModel.post(HttpApi.GET_IMPROVEUP_URL, params, HttpApi.IMPROVEUP_ID, this, this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(this);
        text_hourseEnd.setOnClickListener(this);
        text_hoursStart.setOnClickListener(this);
        et_agreementEnd_manage.setOnClickListener(this);
        et_agreementStart_manage.setOnClickListener(this);
        textSumber.setOnClickListener(this);
        et_address_manage.setOnClickListener(this);
    }


    /**
     * Requests the current user's saved details; onSucceed handles the result under IMPROVE_ID.
     * The progress dialog opened here is closed by whichever of onSucceed, onFail or onError runs.
     */
    private void doQueryCompany() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        okHttpModel.get(HttpApi.GET_IMPROVE_URL, params, HttpApi.IMPROVE_ID, this, this);
    }

    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
        stopProgressDialog();
        if (null != object) {
            if (commonality != null && !StringUtil.isEmpty(commonality.getStatusCode())) {
                if ("0".equals(commonality.getStatusCode())) {
                    switch (id) {
                        case HttpApi.IMPROVE_ID:
                            // Parsing may give null, and then the form keeps its layout defaults.
                            improveInfo = JsonParse.getProveInfo(object);
                            if (improveInfo != null) {
                                UpdateView();
                            }
                            break;

                        case HttpApi.IMPROVEUP_ID:
                            //保存公司是否存储
                            PreferenceUtils.setPrefString(this, "Company", "Company");
                            OtherUtilities.showToastText("提交信息成功!");
                            KeyBoardUtil.closeKeyboard(this);
                            setResult(Activity.RESULT_OK);
                            finish();
                            break;
                    }

                } else {
                    OtherUtilities.showToastText(commonality.getErrorDesc());
                }
            }
        }
    }

    /**
     * Copies the loaded record into the form, writing each field only when its value is non-empty,
     * so layout defaults survive gaps. Agreement dates are the exception: missing ones default to
     * today and to one year from today. It ends by locking the partner id and phone fields.
     */
    private void UpdateView() {
        // Coordinates are taken even when empty, replacing any earlier value.
        lat = improveInfo.getLat();
        lon = improveInfo.getLng();

        if (!Utility.isEmpty(improveInfo.getName())) {
            et_name_manage.setText(improveInfo.getName());
        }
        if (!Utility.isEmpty(improveInfo.getContractDateStart())) {
            // Stored contract dates must be numeric epoch milliseconds; the else branch passes
            // System.currentTimeMillis to the same formatter. A non-numeric value makes
            // Long.parseLong throw.
            et_agreementStart_manage.setText(DateUtil.formatDate(DateUtil.FORMAT_DATE, Long.parseLong(improveInfo.getContractDateStart())));
        } else {
            et_agreementStart_manage.setText(DateUtil.formatDate(DateUtil.FORMAT_DATE, System.currentTimeMillis()));
        }

        if (!Utility.isEmpty(improveInfo.getContractDateEnd())) {
            et_agreementEnd_manage.setText(DateUtil.formatDate(DateUtil.FORMAT_DATE, Long.parseLong(improveInfo.getContractDateEnd())));
        } else {
            // The default end is the same calendar day one year ahead, computed by adding 1 to
            // Calendar.YEAR on the current time.
            Calendar calendar = new GregorianCalendar();
            Date date = new Date();
            calendar.setTime(date);
            calendar.add(Calendar.YEAR, 1);
            et_agreementEnd_manage.setText(DateUtil.formatDate(DateUtil.FORMAT_DATE, calendar.getTime().getTime()));
        }


        if (!Utility.isEmpty(improveInfo.getOpenTime())) {
            text_hoursStart.setText(improveInfo.getOpenTime() + "");
        }

        if (!Utility.isEmpty(improveInfo.getCloseTime())) {
            text_hourseEnd.setText("" + improveInfo.getCloseTime());
        }

        // The stored address is shown only when the record also has a latitude; an address without
        // coordinates leaves the field as laid out.
        if (!Utility.isEmpty(improveInfo.getAddress()) && !Utility.isEmpty(lat)) {
            et_address_manage.setText(improveInfo.getAddress() + "");
        }

        if (!Utility.isEmpty(improveInfo.getCeo())) {
            text_contact_manage.setText(improveInfo.getCeo() + "");
        }

        if (!Utility.isEmpty(improveInfo.getCeoPhone())) {
            et_phone_manage.setText(improveInfo.getCeoPhone() + "");
        }

        if (!Utility.isEmpty(improveInfo.getAccountNo())) {
            et_account_manage.setText(improveInfo.getAccountNo() + "");
        }

        if (!Utility.isEmpty(improveInfo.getAccountName())) {
            et_company_man.setText(improveInfo.getAccountName());
        }

        if (!Utility.isEmpty(improveInfo.getAccountBank())) {
            et_bank_manage.setText(improveInfo.getAccountBank() + "");
        }
        if (!Utility.isEmpty(improveInfo.getServiceArea())) {
            et_region_manage.setText(improveInfo.getServiceArea() + "");
        }

        if (!Utility.isEmpty(improveInfo.getBail())) {
            et_money_manage.setText(improveInfo.getBail() + "");
        }

        if (!Utility.isEmpty(improveInfo.getWorkerId())) {
            et_number_manage.setText(improveInfo.getWorkerId() + "");
        }

        if (!Utility.isEmpty(improveInfo.getWorkerName())) {
            et_nameManage.setText(improveInfo.getWorkerName());
        }

        if (!Utility.isEmpty(improveInfo.getWorkerPhone())) {
            et_elephone_manage.setText(improveInfo.getWorkerPhone());
        }
        if (!Utility.isEmpty(improveInfo.getPartnerId())) {
            et_id_manage.setText(improveInfo.getPartnerId() + "");
        }
        if (!Utility.isEmpty(improveInfo.getAccountNo())) {
            et_account_manage.setText(improveInfo.getAccountNo() + "");
        }
        if (!Utility.isEmpty(improveInfo.getAccountName())) {
            et_company_man.setText(improveInfo.getAccountName() + "");
        }

        if (!Utility.isEmpty(improveInfo.getAccountBank())) {
            et_bank_manage.setText(improveInfo.getAccountBank());
        }
        if (!Utility.isEmpty(improveInfo.getPartnerPhone())) {
            et_nameManage_phone.setText(improveInfo.getPartnerPhone());
        }
        // Partner id and phone are locked after every successful load, even when the record left
        // them empty.
        et_nameManage_phone.setEnabled(false);
        et_id_manage.setEnabled(false);
    }

    @Override
    public void onFail() {
        // A failed query or submit only closes the progress dialog; nothing else on the form
        // changes.
        stopProgressDialog();
    }

    @Override
    public void onError(Exception e) {
        stopProgressDialog();
    }


    @Override
    public void setMouthDate(String year, String month, TextView v) {

    }

    @Override
    public void setYearDate(String year, String month, String day, TextView v) {
        // A value of 3 in what means the start field; any other value falls through to the end
        // field. The text is assembled as year-month-day from the parts given.
        if (what == 3) {
            et_agreementStart_manage.setText(year + "-" + month + "-" + day);
        } else {
            et_agreementEnd_manage.setText(year + "-" + month + "-" + day);
        }
    }

    @Override
    public void onSucceeNumberPicker(String object) {
        // The picker is closed before the value is routed.
        if (null != mDialogNumber && mDialogNumber.isShowing()) {
            mDialogNumber.dismiss();
        }
        // Only 1 and 2 are set before this picker opens, so those are the only cases handled.
        switch (what) {
            case 1:
                text_hoursStart.setText(object);
                break;
            case 2:
                text_hourseEnd.setText(object);
                break;
        }
    }

    @Override
    public void onFailDiss() {
        // Cancel path of the hour picker: it closes without touching either hour field.
        if (null != mDialogNumber && mDialogNumber.isShowing()) {
            mDialogNumber.dismiss();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {

        // Only result code 1000 is acted on; any other code keeps the POI snippet set in
        // onActivityResult.
        if (resultCode == 1000) {
            if (regeocodeResult != null) {
                // The formatted address replaces the snippet shown in the address field.
                String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                LogUtils.e("address=" + address);
                et_address_manage.setText(address + "");
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {

    }

    /**
     * Dialog from the most recent platformRedSign call. The item-click listener dismisses it, and
     * b.show() assigns it before any row can be tapped.
     */
    AlertDialog dialog;

    /**
     * Builds a fresh deposit dialog on each click, listing arrayList through
     * MultiselectMangerAdapter. Tapping a row copies that option into the deposit field and closes
     * the dialog.
     */
    private void platformRedSign() {
        LayoutInflater inflater1 = getLayoutInflater();
        View view1 = inflater1.inflate(R.layout.dialog_platfrom_redsign, (ViewGroup) findViewById(R.id.dialog));//自定义布局
        final ListView mListView = (ListView) view1.findViewById(R.id.mListView);
        final MultiselectMangerAdapter multiselectMangerAdapter = new MultiselectMangerAdapter(this, arrayList);
        mListView.setAdapter(multiselectMangerAdapter);
        mListView.setFocusable(false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes arrayList; for example, the third row gives 5000.
                et_money_manage.setText(arrayList.get(position) + "");
                dialog.dismiss();
            }
        });
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setView(view1);
        b.setIcon(R.mipmap.ic_launcher);
        dialog = b.show();
    }
}
