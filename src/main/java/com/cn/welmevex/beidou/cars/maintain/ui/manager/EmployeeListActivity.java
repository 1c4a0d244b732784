/*
 * Shows the staff list for the logged-in user. initData reads the stored uid and role, sets up the
 * title bar and a vertical list, then requests all employees. onSucceed parses the reply, and
 * setMySelfData moves the user's own record into a header row while the others go to the adapter.
 * Role 1 sees an invite button and may open any employee's details; role 2 may open only its own.
 * Every return from a started screen reloads the list, and tapping the header phone number leads
 * through a dialog and a permission check to a call.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.Glide.GlideUtils;
import com.cn.Interface.PhoneListener;
import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.EmployeeInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.EmployeeListAdapter;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.Config;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.OnItemClickListener;
import com.jcodecraeer.xrecyclerview.SwipeMenuRecyclerView;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/****
 * 员工列表
 */
public class EmployeeListActivity extends BaseActivity implements NetWorkListener, PhoneListener {
    private TextView backButton = null, titleText, rightTopTv;
    private SwipeMenuRecyclerView myListView = null;
    private EmployeeListAdapter employeeListAdapter = null;
    /**
     * Starts at -1 and is replaced in initData by the stored login role, or 0 when none is stored;
     * the click handlers act only on 1 and 2.
     */
    private int role = -1;
    /**
     * currentPersonPhone stays null until a loaded own record carries a mobile number; the
     * phone_tv click reads it.
     */
    private String userId, currentPersonPhone;
    /**
     * onActivityResult does not check which of these codes returned and reloads the list for any
     * of them.
     */
    private static final int ADD_EMPLOYEE_CODE = 100, OK = 120;
    private ImageView userPhoto;
    private TextView userNameTv, roleTv, phoneTv;
    /**
     * Number picked in the dial dialog, kept so permissinSucceed can still dial it after the
     * permission request returns.
     */
    private String phone;
    /**
     * Header row and divider for the user's own record, shown only when setMySelfData finds that
     * record.
     */
    private LinearLayout mySelf;
    private View mySelfDiver;


    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.employee_list_activity);
        ActivityTaskManager.putActivity("EmployeeListActivity", this);
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(android.R.id.title);
        backButton = (TextView) findViewById(android.R.id.button1);
        rightTopTv = (TextView) findViewById(android.R.id.button3);
        // Clicks on this button, on phoneTv and on the back button (wired in initListener) all
        // reach onClick, which switches on the view id.
        rightTopTv.setOnClickListener(this);
        myListView = (SwipeMenuRecyclerView) findViewById(R.id.my_list_view);

        userPhoto = (ImageView) findViewById(R.id.user_photo);
        userNameTv = (TextView) findViewById(R.id.user_name_tv);
        roleTv = (TextView) findViewById(R.id.role_tv);
        phoneTv = (TextView) findViewById(R.id.phone_tv);
        phoneTv.setOnClickListener(this);
        mySelf = (LinearLayout) findViewById(R.id.mySelf);
        mySelfDiver = findViewById(R.id.mySelfDiver);
    }

    @Override
    protected void initData() {
        userId = PreferenceUtils.getPrefString(this, "login.uid", "");
        role = PreferenceUtils.getPrefInt(this, "login.role", 0);
        // Only role 1 gets the invite button; every other role, including the default 0, has it
        // removed from layout.
        rightTopTv.setVisibility(role == 1 ? View.VISIBLE : View.GONE);
        rightTopTv.setText("邀请员工");
        rightTopTv.setTextColor(getResources().getColor(R.color.black_333333));
        titleText.setText("员工列表");
        // 返回按钮样式
        backButton.setVisibility(View.VISIBLE);
        Drawable img = getResources().getDrawable(R.drawable.back_button_selector);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its own minimum size first.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        backButton.setCompoundDrawables(img, null, null, null);
        backButton.setCompoundDrawablePadding(30);
        employeeListAdapter = new EmployeeListAdapter(userId, role, this);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(OrientationHelper.VERTICAL);
        myListView.setLayoutManager(lm);
        myListView.setAdapter(employeeListAdapter);
        // Pull-to-refresh and load-more are off, so the list changes only through getEmployeeData,
        // at start and after each returning screen.
        myListView.setLoadingMoreEnabled(false);
        myListView.setPullRefreshEnabled(false);
        getEmployeeData();
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        // This dereferences employeeListAdapter, so it relies on initData having already created
        // it.
        employeeListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter<?> parent, View view, int position) {
                EmployeeInfo data = employeeListAdapter.getItem(position);
                // Role 1 opens any employee with TYPE 1; role 2 opens only the row whose uid
                // equals its own, with TYPE 2; other roles do nothing on a tap.
                switch (role) {
                    case 1:
                        startActivityForResult(new Intent(EmployeeListActivity.this, EmployeeInfoActivity.class).putExtra("employeeId", data.getUid()).putExtra("TYPE", 1), OK);
                        break;
                    case 2://只能打开自己的资料
                        if (data.getUid().equals(userId)) {
                            startActivityForResult(new Intent(EmployeeListActivity.this, EmployeeInfoActivity.class).putExtra("employeeId", data.getUid()).putExtra("TYPE", 2), OK);
                        } else {
                            OtherUtilities.showToastText("无权修改他人信息");
                        }

                        break;
                }
            }
        });
        mySelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header always opens the user's own details, with the role deciding TYPE;
                // roles other than 1 and 2 ignore the tap.
                switch (role) {
                    case 1:
                        startActivityForResult(new Intent(EmployeeListActivity.this, EmployeeInfoActivity.class).putExtra("employeeId", userId).putExtra("TYPE", 1), OK);
                        break;
                    case 2:
                        startActivityForResult(new Intent(EmployeeListActivity.this, EmployeeInfoActivity.class).putExtra("employeeId", userId).putExtra("TYPE", 2), OK);
                        break;

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.button1:
                finish();
                break;
            case android.R.id.button3:
                startActivityForResult(new Intent(EmployeeListActivity.this, InviteEmployeeActivity.class), ADD_EMPLOYEE_CODE);
                break;
            case R.id.phone_tv:
                // The dialog opens only when the stored number passes StringUtil.isNumber; its
                // choice comes back through onSucceeNumberPhone.
                if (StringUtil.isNumber(currentPersonPhone)) {
                    DialogUtils.showDialog(currentPersonPhone, EmployeeListActivity.this, 0, this);
                }
                break;
        }
    }

    /**
     * 获取员工列表
     */
    private void getEmployeeData() {
        // The progress dialog opened here is closed in onSucceed, onFail and onError.
        showProgressDialog(false);
        Map<String, String> map = okHttpModel.getParams();
        map.put("userId", BaseApplication.getUserId_2());
        // GET_ALL_EMPLOYEE_ID comes back as what in onSucceed, which is how that reply is routed
        // to setMySelfData.
        okHttpModel.get(HttpApi.GET_ALL_EMPLOYEE_URL, map, HttpApi.GET_ALL_EMPLOYEE_ID, this, EmployeeListActivity.this);
    }

    /**
     * Finds the record whose uid equals the logged-in uid, fills the header from it, and gives the
     * remaining records to the adapter. With a null or empty list, or no matching record, the
     * header and its divider are hidden and any non-null list is given to the adapter whole.
     */
    private void setMySelfData(List<EmployeeInfo> dataList) {
        EmployeeInfo data = null;
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                EmployeeInfo info = dataList.get(i);
                // The loop stops at the first record matching the logged-in uid, so any later
                // duplicate stays in the list.
                if (info.getUid().equals(userId)) {
                    data = info;
                    break;
                }
            }

        }
        if (data != null) {
            mySelf.setVisibility(View.VISIBLE);
            mySelfDiver.setVisibility(View.VISIBLE);
            //用户姓名
            if (!TextUtils.isEmpty(data.getName())) {
                // The name, phone and photo are only overwritten when the new record has them, so
                // values from an earlier load stay in the header otherwise.
                userNameTv.setText(data.getName());
            }
            //用户角色
            roleTv.setText(TextUtils.isEmpty(data.getRoleName()) ? "我" : "我|" + data.getRoleName());
            roleTv.setBackgroundResource(data.getRole() == 2 ? R.drawable.blue_shape_30 : R.drawable.orange_shape);
            //用户手机号码
            if (!Utility.isEmpty(data.getMobile())) {
                currentPersonPhone = data.getMobile();
            }

            //用户头像
            if (!TextUtils.isEmpty(data.getHead())) {
                // The photo URL is the Config.getOpenImageApi() prefix joined to the record's head
                // path, with a placeholder image while loading.
                GlideUtils.CreateImageCircular(Config.getOpenImageApi() + data.getHead(), userPhoto, R.mipmap.client_name);
            }
            // Removing the own record from the passed list keeps it from appearing twice, once in
            // the header and once in the list.
            dataList.remove(data);
            employeeListAdapter.setData(dataList);
        } else {
            mySelf.setVisibility(View.GONE);
            mySelfDiver.setVisibility(View.GONE);
            if (dataList != null) {
                employeeListAdapter.setData(dataList);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code, so even a cancelled detail or invite screen
        // triggers a new request.
        getEmployeeData();

    }

    @Override
    public void onSucceed(JSONObject jsonObject, int what, CommonalityModel commonality) {
        stopProgressDialog();
        // A missing body, a missing model or an empty status code ends here with a toast of the
        // error text, or an empty toast when there is no model.
        if (jsonObject == null || commonality == null || StringUtil.isEmpty(commonality.getStatusCode())) {
            OtherUtilities.showToastText(commonality != null ? commonality.getErrorDesc() + "" : "");
            return;
        }
        // Status "0" means success; only the employee-list request is handled, and any other what
        // is ignored.
        if ("0".equals(commonality.getStatusCode())) {
            switch (what) {
                //获取员工列表
                case HttpApi.GET_ALL_EMPLOYEE_ID:
                    List<EmployeeInfo> listInfo = JsonParse.getAppListInfoJson(jsonObject);
                    setMySelfData(listInfo);
                    break;
            }
        } else {
            OtherUtilities.showToastText(commonality.getErrorDesc() + "");
        }
    }

    @Override
    public void onFail() {
        // Failures only close the progress dialog; the list and header keep their previous
        // contents.
        stopProgressDialog();
    }

    @Override
    public void onError(Exception exception) {
        stopProgressDialog();
    }

    @Override
    public void onSucceeNumberPhone(String number, int code) {
        this.phone = number;
        // Without CALL_PHONE a permission request with code 100 is made, and permissinSucceed
        // dials the stored number once it is granted.
        if (!checkPermissions(new String[]{Manifest.permission.CALL_PHONE})) {
            requestPermission(new String[]{Manifest.permission.CALL_PHONE}, 100);
        } else {
            StringUtil.callPhone(this.phone, this);
        }
    }

    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        // 100 is the code used in onSucceeNumberPhone; it travels through the permission callback,
        // not onActivityResult.
        if (code == 100) {
            StringUtil.callPhone(this.phone, this);
        }
    }
}
