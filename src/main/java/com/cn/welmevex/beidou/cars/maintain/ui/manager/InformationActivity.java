/*
 * Shows a company's saved registration data so the user can confirm it. init fetches the data
 * (step "6") and onSucceed fills the read-only fields through updateView. Confirming either
 * submits the data with a second request or goes straight back to ManagerHomeTabActivity without
 * sending anything. The isShow and checkStatus intent extras decide which path is taken, and a
 * successful submit also ends at ManagerHomeTabActivity.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.ImproveInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.Utility;

import java.util.Map;

import org.json.JSONObject;

/**
 * 确认企业信息
 *
 */

public class InformationActivity extends BaseActivity implements NetWorkListener {

    private RelativeLayout rlBack;
    private TextView title_text_tv;
    private ImproveInfo improveInfo;
    private TextView et_name_tv, et_ceo_tv, et_ceoPhone_manage, text_hoursStart, text_hourseEnd, et_agreementStart_manage, et_address_tv;
    private TextView et_agreementEnd_manage, et_bail_tv, text_qualifications, et_name, et_bank, et_bankName;
    private TextView text_uncertain_tv, text_determine_tv;
    /**
     * Taken from the isShow extra, default false. For a record that is not a first-time entry, it
     * decides whether confirming resends the data.
     */
    private boolean isShow;
    /**
     * Empty or "0" marks a first-time entry, which always submits when confirmed.
     */
    private String checkStatus;
    private TextView text_types;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_information);
        ActivityTaskManager.putActivity("InformationActivity", this);
        // Loads the saved data; the result arrives in onSucceed under POST_COMPANY_ID.
        query();
    }

    @Override
    protected void initView() {
        text_types = getView(R.id.text_types);
        text_uncertain_tv = getView(R.id.text_uncertain_tv);
        text_determine_tv = getView(R.id.text_Determine_tv);
        rlBack = getView(R.id.back);
        title_text_tv = getView(R.id.title);

        et_name_tv = getView(R.id.et_name_tv);
        et_ceo_tv = getView(R.id.et_ceo_tv);
        et_ceoPhone_manage = getView(R.id.et_ceoPhone_manage);
        text_hoursStart = getView(R.id.text_hoursStart);
        text_hourseEnd = getView(R.id.text_hourseEnd);
        et_address_tv = getView(R.id.et_address_tv);
        et_agreementStart_manage = getView(R.id.et_agreementStart_manage);
        et_agreementEnd_manage = getView(R.id.et_agreementEnd_manage);
        et_bail_tv = getView(R.id.et_bail_tv);
        text_qualifications = getView(R.id.text_qualifications);

        et_name = getView(R.id.et_name);
        et_bank = getView(R.id.et_bank);
        et_bankName = getView(R.id.et_bankName);
    }

    @Override
    protected void initData() {
        title_text_tv.setText("企业信息确认");
        isShow = getIntent().getBooleanExtra("isShow", false);
        checkStatus = getIntent().getStringExtra("checkStatus");
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(this);
        text_uncertain_tv.setOnClickListener(this);
        text_determine_tv.setOnClickListener(this);
    }

    /**
     * 返回本身信息
     */
    private void query() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        // Both requests send the same userId and step "6"; only the endpoint and request code
        // differ.
        params.put("step", "6");
        okHttpModel.post(HttpApi.POST_COMPANY_INFO, params, HttpApi.POST_COMPANY_ID, this, this);
    }

    /**
     * 确认跳到主页面
     */
    private void queryCompany() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("step", "6");
        okHttpModel.post(HttpApi.POST_EXPECT_INFO, params, HttpApi.POST_EXPECT_INFO_ID, this, this);
    }

    @Override
    public void onSucceed(JSONObject jsonObject, int code, CommonalityModel commonalityModel) {
        // The dialog closes before the response is examined, so it is already closed even if
        // parsing or updateView throws.
        stopProgressDialog();
        if (jsonObject != null && commonalityModel != null && !StringUtil.isEmpty(commonalityModel.getStatusCode())) {
            if ("0".equals(commonalityModel.getStatusCode())) {
                switch (code) {
                    case HttpApi.POST_COMPANY_ID:
                        improveInfo = JsonParse.getManageImprove(jsonObject);
                        if (improveInfo != null) {
                            updateView();
                        }
                        break;
                    case HttpApi.POST_EXPECT_INFO_ID:
                        OtherUtilities.showToastText("提交成功!");
                        // After a successful submit the firstData preference is set, and
                        // ActivityTaskManager is asked to close registered screens except
                        // ManagerHomeTabActivity before this one finishes.
                        PreferenceUtils.setPrefString(this, "firstData", "firstData");
                        ActivityTaskManager.closeAllActivityExceptOne("ManagerHomeTabActivity");
                        finish();
                        break;
                }
            } else {
                OtherUtilities.showToastText(commonalityModel.getErrorDesc());
            }
        } else if (commonalityModel != null) {
            OtherUtilities.showToastText(commonalityModel.getErrorDesc());
        }
    }

    private void updateView() {
        // Values are concatenated with "", so a null getter shows the text "null" rather than a
        // blank field.
        et_name_tv.setText(improveInfo.getCompanyName() + "");
        et_ceo_tv.setText(improveInfo.getCeo() + "");
        et_ceoPhone_manage.setText(improveInfo.getCeoPhone() + "");
        text_hoursStart.setText(improveInfo.getOpenTime() + "");
        text_hourseEnd.setText(improveInfo.getCloseTime() + "");
        et_address_tv.setText(improveInfo.getAddress() + "");
        // Contract dates are numeric strings parsed to long and formatted with FORMAT_DATE; empty
        // ones keep the layout's text.
        if (!Utility.isEmpty(improveInfo.getContractDateStart())) {
            long startTime = Long.parseLong(improveInfo.getContractDateStart());
            et_agreementStart_manage.setText(DateUtil.formatDate(DateUtil.FORMAT_DATE, startTime) + "");
        }

        if (!Utility.isEmpty(improveInfo.getContractDateEnd())) {
            long endTime = Long.parseLong(improveInfo.getContractDateEnd());
            et_agreementEnd_manage.setText(DateUtil.formatDate(DateUtil.FORMAT_DATE, endTime) + "");
        }
        et_bail_tv.setText(improveInfo.getBail() + "");
        // Clears the hour hints so that an empty time shows blank instead of the hint.
        text_hoursStart.setHint("");
        text_hourseEnd.setHint("");
        text_qualifications.setText(improveInfo.getRoadQualificationType() + "");
        et_name.setText(improveInfo.getAccountName() + "");
        et_bank.setText(improveInfo.getAccountBank() + "");
        et_bankName.setText(improveInfo.getAccountNo() + "");
        String repairType = improveInfo.getRepairType();
        if (!Utility.isEmpty(repairType)) {
            // Repair type "0" is a repair shop, "1" a 4S store, and any other non-empty value a
            // quick-repair shop. An empty value leaves the label as laid out.
            if ("0".equals(repairType)) {
                text_types.setText("维修厂");
            } else if ("1".equals(repairType)) {
                text_types.setText("4S店");
            } else {
                text_types.setText("快修店");
            }
        }
    }

    @Override
    public void onFail() {
        stopProgressDialog();
    }

    @Override
    public void onError(Exception e) {
        stopProgressDialog();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.text_uncertain_tv:
                // Cancel calls removeActivity by name for the four earlier step screens, then
                // finishes this one.
                ActivityTaskManager.removeActivity("AccountActoivity");
                ActivityTaskManager.removeActivity("CardNameActivity");
                ActivityTaskManager.removeActivity("QualificationsActoivity");
                ActivityTaskManager.removeActivity("ManagerPhotoActivity");

                finish();
                break;
            case R.id.text_Determine_tv:

                // For a first-time entry, the "ONE" preference is cleared to "" and the data
                // submitted. Otherwise a true isShow resubmits the data, while a false one skips
                // the request and closes back to ManagerHomeTabActivity.
                if (Utility.isEmpty(checkStatus) || "0".equals(checkStatus)) {//第一次填写信息
                    PreferenceUtils.setPrefString(InformationActivity.this, "ONE", "");
                    queryCompany();
                } else {
                    if (isShow) {
                        queryCompany();
                    } else {
                        ActivityTaskManager.closeAllActivityExceptOne("ManagerHomeTabActivity");
                        finish();
                    }
                }
                break;
        }
    }
}
