/*
 * Shows one company's record fetched from the server, fills text fields and two horizontal photo
 * strips from it, and lets the user submit an audit result or a join request. initView binds views
 * and reads checkStatus; initData attaches adapters and sets the first button visibility;
 * initListener starts the detail request. Every network reply comes back through onSucceed, which
 * dispatches on the request id. The shared type field links the three action buttons, the confirm
 * dialog and the reply handling: it is set on click, read when the dialog is confirmed, and read
 * again when the audit reply arrives. A successful audit or join writes "complte" = "1" to
 * preferences and closes the screen.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.ManagerCompanyStoreBean;
import com.cn.welmevex.beidou.cars.bean.StorePhotoBean;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.ReviewContentAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.ReviewContentAdapter1;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as its own click listener and as the network listener for all three posts; the `what`
 * request id passed to each post tells the replies apart.
 */
public class ManageCarInfosActivity extends BaseActivity implements NetWorkListener, View.OnClickListener {


    private RelativeLayout rlBack, rl_right_photo, rl_left_photo
            , rl_left_photoOther
            , rl_right_photoOther;
    private TextView titleTv, tv_businessName, tv_businessPersons, tv_businessPhone, tv_businessAddrName, tv_businessTimes
            , tv_agreementPeriod, tv_accountName, tv_bankName, tv_accountNums, tv_qualificationsType, tv_type, tv_margin;
    private RecyclerView recyclerGarage;
    private RecyclerView recyclerGarageOther;
    private ReviewContentAdapter reviewContentAdapter;
    private ReviewContentAdapter1 contentAdapter1;
    /**
     * Photos for recyclerGarage; the adapter gets this same list in initData, and updataUI appends
     * to it.
     */
    private List<StorePhotoBean> storePhotoBeanList = new ArrayList<StorePhotoBean>();
    /**
     * Photos for recyclerGarageOther, filled the same way as storePhotoBeanList but from other
     * image types.
     */
    private List<StorePhotoBean> beanList = new ArrayList<StorePhotoBean>();
    private ManagerCompanyStoreBean managerCompanyStoreBean;
    private Button btn_join_in, btn_complete_audited, btn_complete_un;
    private LinearLayout mLinearLayout;
    public static final int DEFAULT_PIC_PADDING = 12;
    public static final String ISHIDEAUDIENDBTN = "ISHIDEAUDIENDBTN";
    /**
     * Raw intent extra; it is always compared as "" + checkStatus, so a missing extra becomes
     * "null" and matches neither "1" nor "2".
     */
    private String checkStatus;
    /**
     * Action code picked by the buttons: 1 for join, 2 for audit, 3 for the not-passed audit. The
     * confirm dialog and the audit reply both read it later.
     */
    public int type;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.business_license_info);
        ActivityTaskManager.putActivity("ManageCarInfosActivity", this);

    }

    @Override
    protected void initView() {

        tv_type = (TextView) getView(R.id.tv_type);
        btn_complete_un = (Button) getView(R.id.btn_complete_un);
        mLinearLayout = (LinearLayout) getView(R.id.mLinearLayout);

        checkStatus = this.getIntent().getStringExtra("checkStatus");
        // Reset to "0" on every open; only a successful audit or join reply sets it to "1", so a
        // "0" after this screen closes means nothing was submitted.
        PreferenceUtils.setPrefString(this, "complte", "0");
        rlBack = (RelativeLayout) getView(R.id.back);
        titleTv = (TextView) getView(R.id.title);
        titleTv.setText(getString(R.string.audit_content));
        rlBack.setOnClickListener(this);

        rl_left_photo = (RelativeLayout) getView(R.id.rl_left_photo);
        rl_right_photo = (RelativeLayout) getView(R.id.rl_right_photo);
        rl_left_photoOther = (RelativeLayout) getView(R.id.rl_left_photoOther);
        rl_right_photoOther = (RelativeLayout) getView(R.id.rl_right_photoOther);

        recyclerGarage = (RecyclerView) getView(R.id.recyclerGarage);
        recyclerGarageOther = (RecyclerView) getView(R.id.recyclerGarageOther);

        tv_businessName = (TextView) getView(R.id.tv_businessName);
        tv_businessPersons = (TextView) getView(R.id.tv_businessPersons);
        tv_businessPhone = (TextView) getView(R.id.tv_businessPhone);
        tv_businessTimes = (TextView) getView(R.id.tv_businessTimes);
        tv_businessAddrName = (TextView) getView(R.id.tv_businessAddrName);
        tv_agreementPeriod = (TextView) getView(R.id.tv_agreementPeriod);
        tv_margin = (TextView) getView(R.id.tv_margin);
        tv_accountName = (TextView) getView(R.id.tv_accountName);
        tv_bankName = (TextView) getView(R.id.tv_bankName);
        tv_accountNums = (TextView) getView(R.id.tv_accountNums);
        tv_qualificationsType = (TextView) getView(R.id.tv_qualificationsType);
        btn_join_in = (Button) getView(R.id.btn_join_in);
        btn_complete_audited = (Button) getView(R.id.btn_complete_audited);

        rl_left_photo.setOnClickListener(this);
        rl_right_photo.setOnClickListener(this);
        rl_left_photoOther.setOnClickListener(this);
        rl_right_photoOther.setOnClickListener(this);

        btn_join_in.setOnClickListener(this);
        btn_complete_audited.setOnClickListener(this);
        btn_complete_un.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Each RecyclerView gets its own LayoutManager, because one LayoutManager can be attached
        // to only one RecyclerView at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerGarage.setLayoutManager(layoutManager);
        // Both adapters start over empty lists and show nothing until the detail reply fills them
        // in updataUI.
        reviewContentAdapter = new ReviewContentAdapter(this, storePhotoBeanList);
        recyclerGarage.setAdapter(reviewContentAdapter);


        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerGarageOther.setLayoutManager(layoutManager1);
        contentAdapter1 = new ReviewContentAdapter1(this, beanList);
        recyclerGarageOther.setAdapter(contentAdapter1);

        // Example: with checkStatus "1", audit and not-passed are shown, join is hidden and the
        // container is shown. With "2", only the audit button is hidden here, and updataUI decides
        // the rest. Any other value keeps the layout defaults.
        if (("2").equals("" + checkStatus)) {
            btn_complete_audited.setVisibility(View.GONE);
        } else if (("1").equals("" + checkStatus)) {
            btn_complete_audited.setVisibility(View.VISIBLE);
            btn_complete_un.setVisibility(View.VISIBLE);
            btn_join_in.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener() {

        // Runs after views and adapters exist, which updataUI needs when the reply arrives.
        queryDetail();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_left_photo:
                // Arrow areas step the matching strip by one item in either direction.
                moveToPosition(recyclerGarage, false, reviewContentAdapter);

                break;

            case R.id.rl_right_photo:
                moveToPosition(recyclerGarage, true, reviewContentAdapter);

                break;

            case R.id.rl_left_photoOther:
                moveToPosition1(recyclerGarageOther, false, contentAdapter1);

                break;

            case R.id.rl_right_photoOther:
                moveToPosition1(recyclerGarageOther, true, contentAdapter1);

                break;
            case R.id.btn_complete_audited:
                // type must be set before the dialog opens, because the confirm handler reads it
                // only when pressed.
                type = 2;
                showDialogPay("确认审核?");
                break;
            case R.id.btn_complete_un:
                type = 3;
                showDialogPay("确认审核不通过?");

                break;
            case R.id.btn_join_in:
                type = 1;
                showDialogPay("确认加盟?");

                break;
            default:
                break;
        }

    }


    /**
     * The company id comes from the "id" extra; + "" turns a missing extra into the text "null".
     * The reply is handled in onSucceed under POST_COMPANYINFO_ID.
     */
    private void queryDetail() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("companyId", this.getIntent().getStringExtra("id") + "");
        okHttpModel.post(HttpApi.POST_COMPANYINFO_INFO, params, HttpApi.POST_COMPANYINFO_ID, this, this);
    }

    private void completeAudited() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("companyId", this.getIntent().getStringExtra("id") + "");
        // Sends the current action code, 2 or 3 when reached from the dialog, as "operate".
        params.put("operate", type + "");
        okHttpModel.post(HttpApi.POST_COMPLETE_AUDIT, params, HttpApi.POST_COMPLETE_AUDIT_ID, this, this);
    }

    private void completeJoin() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("companyId", this.getIntent().getStringExtra("id") + "");
        // The join endpoint always gets operate "1", whatever type holds.
        params.put("operate", "1");
        okHttpModel.post(HttpApi.POST_JOIN_INFO, params, HttpApi.POST_JOIN_INFO_ID, this, this);
    }


    @Override
    public void onSucceed(JSONObject result, int what, CommonalityModel commonality) {
        // A null result or a missing status code only closes the progress dialog; no message is
        // shown.
        if (result == null || commonality == null || StringUtil.isEmpty(commonality.getStatusCode())) {
            stopProgressDialog();
            return;
        }
        // Status "0" means success; any other code shows the server's error description instead.
        if ("0".equals(commonality.getStatusCode())) {
            switch (what) {
                case HttpApi.POST_COMPLETE_AUDIT_ID:
                    // Join status comes from the last loaded detail; it is null if no detail reply
                    // has been handled yet.
                    String join = managerCompanyStoreBean != null && managerCompanyStoreBean.getCompany() != null
                            ? managerCompanyStoreBean.getCompany().getCompanyJoinStatus() : null;
                    // For type 2 the audit buttons are hidden and join shows unless the join
                    // status is "1". Any other type closes the screen. Both paths then show a
                    // toast and call finish, so these visibility changes last only until the
                    // activity closes.
                    if (type == 2) {
                        btn_complete_un.setVisibility(View.GONE);
                        btn_complete_audited.setVisibility(View.GONE);
                        if (("1").equals("" + join)) {
                            btn_join_in.setVisibility(View.GONE);

                        } else {
                            btn_join_in.setVisibility(View.VISIBLE);
                        }
                    } else {
                        this.finish();
                        mLinearLayout.setVisibility(View.GONE);

                    }

                    ToastUtil.showToast(this, "审核已提交");
                    finish();
                    PreferenceUtils.setPrefString(this, "complte", "1");
                    break;
                case HttpApi.POST_JOIN_INFO_ID:
                    ToastUtil.showToast(this, "加盟已提交");
                    PreferenceUtils.setPrefString(this, "complte", "1");
                    finish();
                    break;
                case HttpApi.POST_COMPANYINFO_ID:
                    // The bean is replaced on each detail reply before the UI is refilled from it.
                    managerCompanyStoreBean = JsonParse.getManagerCompanyStoreBean(result);
                    updataUI();
                    break;
                default:
                    break;
            }
        } else {

            ToastUtil.showToast(this, commonality.getErrorDesc());
        }
        // Reached after both success and error codes, so the progress dialog opened by the request
        // always closes here.
        stopProgressDialog();
    }

    /**
     * Assumes managerCompanyStoreBean is non-null, since getCompany is called without a check. The
     * text fields and buttons are updated only when a company object is present, but both photo
     * strips are always rebuilt.
     */
    private void updataUI() {
        if (managerCompanyStoreBean.getCompany() != null) {
            tv_businessName.setText(managerCompanyStoreBean.getCompany().getCompanyName());
            tv_businessPersons.setText(managerCompanyStoreBean.getCompany().getCeo());
            tv_businessPhone.setText(managerCompanyStoreBean.getCompany().getCeoPhone());
            tv_businessTimes.setText(managerCompanyStoreBean.getCompany().getOpenTime() + " 至 " +
                    managerCompanyStoreBean.getCompany().getCloseTime());
            tv_businessAddrName.setText(managerCompanyStoreBean.getCompany().getAddress());
            // Contract dates are passed to Long.parseLong, so a non-empty value must be a decimal
            // long, or NumberFormatException escapes. An empty value gives "", so the label can
            // read just " 至 ".
            String dateStart = StringUtil.isEmpty(managerCompanyStoreBean.getCompany().getContractDateStart()) ? ""
                    : DateUtil.formatDate(DateUtil.FORMAT_DATE, Long.parseLong(managerCompanyStoreBean.getCompany().getContractDateStart()));
            String dateEnd = StringUtil.isEmpty(managerCompanyStoreBean.getCompany().getContractDateEnd()) ? ""
                    : DateUtil.formatDate(DateUtil.FORMAT_DATE, Long.parseLong(managerCompanyStoreBean.getCompany().getContractDateEnd()));
            tv_agreementPeriod.setText(dateStart + " 至 " + dateEnd);
            tv_accountName.setText(managerCompanyStoreBean.getCompany().getAccountName());
            tv_bankName.setText(managerCompanyStoreBean.getCompany().getAccountBank());
            tv_accountNums.setText(managerCompanyStoreBean.getCompany().getAccountNo());
            tv_qualificationsType.setText(managerCompanyStoreBean.getCompany().getRoadQualificationType());
            String join = managerCompanyStoreBean.getCompany().getCompanyJoinStatus();

            String repairType = managerCompanyStoreBean.getCompany().getRepairType();
            // "0" and "1" each pick their own label, and any other non-empty value gets the third.
            // An empty repairType leaves tv_type as it was.
            if (!Utility.isEmpty(repairType)) {
                if (("0").equals(repairType)) {
                    tv_type.setText("维修厂");
                } else if (("1").equals(repairType)) {
                    tv_type.setText("4S店");
                } else {
                    tv_type.setText("快修店");

                }
            }
            // Only for checkStatus "2": an empty or "0" join status shows the join button and
            // container, and hides the audit buttons. Any other status hides the join button and
            // the container.
            if (("2").equals("" + checkStatus)) {
                if (Utility.isEmpty(join) || ("0").equals("" + join)) {
                    btn_join_in.setVisibility(View.VISIBLE);
                    btn_complete_un.setVisibility(View.GONE);
                    btn_complete_audited.setVisibility(View.GONE);
                    mLinearLayout.setVisibility(View.VISIBLE);

                } else {
                    btn_join_in.setVisibility(View.GONE);
                    mLinearLayout.setVisibility(View.GONE);

                }
            }


        }


        List<StorePhotoBean> arrays = managerCompanyStoreBean.getImages();
        // Store photos, grouped by image type in display order
        if (arrays != null && arrays.size() > 0) {
            // Each pass scans the whole list for one type, so items are grouped in the order 2,
            // 13, 5, 6, 7 and keep server order within a type. Example: types [5, 2, 13, 2] give
            // [2, 2, 13, 5]. Other types are left out of this strip.
            for (int i = 0; i < arrays.size(); i++) {

                StorePhotoBean storePhotoBean = arrays.get(i);
                if (storePhotoBean.getImageType() == 2) {
                    storePhotoBeanList.add(storePhotoBean);
                }
            }

            for (int i = 0; i < arrays.size(); i++) {

                StorePhotoBean storePhotoBean = arrays.get(i);
                if (storePhotoBean.getImageType() == 13) {
                    storePhotoBeanList.add(storePhotoBean);
                }
            }

            for (int i = 0; i < arrays.size(); i++) {

                StorePhotoBean storePhotoBean = arrays.get(i);
                if (storePhotoBean.getImageType() == 5) {
                    storePhotoBeanList.add(storePhotoBean);
                }
            }
            for (int i = 0; i < arrays.size(); i++) {

                StorePhotoBean storePhotoBean = arrays.get(i);
                if (storePhotoBean.getImageType() == 6) {
                    storePhotoBeanList.add(storePhotoBean);
                }
            }
            for (int i = 0; i < arrays.size(); i++) {

                StorePhotoBean storePhotoBean = arrays.get(i);
                if (storePhotoBean.getImageType() == 7) {
                    storePhotoBeanList.add(storePhotoBean);
                }
            }
            // If no image matched, two empty beans are added so the strip still shows two slots.
            if (storePhotoBeanList == null || storePhotoBeanList.size() == 0) {
                storePhotoBeanList.add(new StorePhotoBean());
                storePhotoBeanList.add(new StorePhotoBean());
            }
            // The lists are appended to, not cleared, so they keep entries from every detail reply
            // this instance has handled.
            reviewContentAdapter.setStorePhotoBeanList(storePhotoBeanList);
        } else {
            // No images at all gives the same two empty slots.
            storePhotoBeanList.add(new StorePhotoBean());
            storePhotoBeanList.add(new StorePhotoBean());

            reviewContentAdapter.setStorePhotoBeanList(storePhotoBeanList);
        }


        if (arrays != null && arrays.size() > 0) {

            // Second strip order: type 1 first, then 8 and 9 mixed in server order, then 10 and 12
            // mixed. Example: [9, 1, 8] gives [1, 9, 8].
            for (int i = 0; i < arrays.size(); i++) {

                StorePhotoBean storePhotoBean = arrays.get(i);
                if (storePhotoBean.getImageType() == 1) {
                    beanList.add(storePhotoBean);
                }
            }
            for (int i = 0; i < arrays.size(); i++) {

                StorePhotoBean storePhotoBean = arrays.get(i);
                // This local shadows the type field, so the action code stays unchanged.
                int type = storePhotoBean.getImageType();
                if (type == 8 || type == 9) {
                    beanList.add(storePhotoBean);
                }
            }
            for (int i = 0; i < arrays.size(); i++) {

                StorePhotoBean storePhotoBean = arrays.get(i);
                int type = storePhotoBean.getImageType();
                if (type == 10 || type == 12) {
                    beanList.add(storePhotoBean);
                }
            }
            // Same two-slot fallback as the first strip.
            if (beanList == null || beanList.size() == 0) {
                beanList.add(new StorePhotoBean());
                beanList.add(new StorePhotoBean());
            }
            contentAdapter1.setStorePhotoBeanList(beanList);
        } else {
            beanList.add(new StorePhotoBean());
            beanList.add(new StorePhotoBean());

            contentAdapter1.setStorePhotoBeanList(beanList);
        }
    }

    @Override
    public void onFail() {
        // A failure or error only closes the progress dialog; the user gets no message.
        stopProgressDialog();
    }

    @Override
    public void onError(Exception e) {
        stopProgressDialog();
    }

    public void showDialogPay(String str) {
        final Dialog dialog = new Dialog(this);
        View datelayout = LayoutInflater.from(this).inflate(R.layout.dialog_layout1, null);
        // The title feature must be requested before setContentView, or Android rejects the call.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(datelayout);

        TextView tvTitle = (TextView) datelayout.findViewById(R.id.title);
        tvTitle.setText("温馨提示");
        TextView tvMessage = (TextView) datelayout.findViewById(R.id.message);
        tvMessage.setText("" + str);

        datelayout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        datelayout.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Type 1 sends a join request; any other value goes to the audit endpoint with
                // type as "operate".
                if (type == 1) {
                    completeJoin();

                } else {
                    completeAudited();
                }
                // The dialog closes right after the request is sent; the result arrives later in
                // onSucceed.
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Scrolls one item past the visible range. Next uses the last visible position + 1, capped at
     * the item count; previous uses the first visible position − 1, floored at 0. Example: with 5
     * items and 1–3 visible, next scrolls to 4 and previous to 0. An empty list reports −1, which
     * gives 0 either way.
     */
    private void moveToPosition(RecyclerView mRecyclerView, boolean isNext, ReviewContentAdapter adapter) {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
            int n;
            if (isNext == true) {
                n = layoutManager.findLastVisibleItemPosition() + 1;
                if (n > adapter.getItemCount()) {
                    n = adapter.getItemCount();
                }
            } else {
                n = layoutManager.findFirstVisibleItemPosition() - 1;
                if (n < 0) {
                    n = 0;
                }
            }
            mRecyclerView.scrollToPosition(n);
        }
    }


    /**
     * Same stepping logic as moveToPosition, written again because the second strip uses a
     * different adapter type.
     */
    private void moveToPosition1(RecyclerView mRecyclerView, boolean isNext, ReviewContentAdapter1 adapter) {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
            int n;
            if (isNext == true) {
                n = layoutManager.findLastVisibleItemPosition() + 1;
                if (n > adapter.getItemCount()) {
                    n = adapter.getItemCount();
                }
            } else {
                n = layoutManager.findFirstVisibleItemPosition() - 1;
                if (n < 0) {
                    n = 0;
                }
            }
            mRecyclerView.scrollToPosition(n);
        }
    }





}
