/*
 * Screen for adding one maintenance record for a car, opened with either a MyClientEntity under
 * "DATA" or a ClientDetailsEntity under "DATATWO". initView wires the three lists and the mileage
 * watcher. initData then builds the type lists from the cached "MAIN_TAIN_TYPE" list, or fetches
 * them when the cache is empty, presets both dates and loads employees for the stored login uid.
 * All three network requests report to the shared httpListener, which branches on the request
 * code. The determine button runs getAction, which checks the input and builds the record JSON,
 * and recordAdd posts it with the selected type ids and technician uids; a successful save closes
 * the screen.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.activity.BaseActivity;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.bean.ClientDetailsEntity;
import com.cn.welmevex.beidou.cars.bean.MaintainTypeInfo;
import com.cn.welmevex.beidou.cars.bean.MyClientEntity;
import com.cn.welmevex.beidou.cars.bean.PeopleEntity;
import com.cn.welmevex.beidou.cars.bean.TypeEntity;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainType;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.PeoplesTwoAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.TypeParentAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.TypeParentTwoAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.view.BlueTitleView;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.ACache;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.StringUtil;
import com.cn.zalrefen.DateListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description：保养记录添加的页面
 */


public class AddTenanceActivity extends BaseActivity implements BlueTitleView.TitleBack, View.OnClickListener, DateListener {

    /**
     * Both hold dates as yyyy-MM-dd text; getAction sends them only when they no longer equal the
     * placeholder string resources.
     */
    private TextView timePicker, nextTime;
    /**
     * money is sent as "spend", dangDistance as "currentMile", nextBao as "nextMile" and input as
     * the "other" parameter; nextBao is normally filled by the watcher on dangDistance.
     */
    private EditText money, dangDistance, nextBao, input;
    private RecyclerView listViewTwo, listView, peoples;
    /**
     * adapter gets the two multi-select groups (listDepth) and twoAdapter the single-select group
     * (listBase); recordData reads the isSelect flags from both.
     */
    private TypeParentAdapter adapter;
    private BlueTitleView titleView;
    private ACache aCache;
    private TypeParentTwoAdapter twoAdapter;
    private String TAG = EmployeeListActivity.class.getSimpleName();
    /**
     * Collects the employees whose uid matches the login uid; this list is the first data given to
     * peoplesTwoAdapter.
     */
    private List<PeopleEntity> peopleEntities = new ArrayList<>();
    private PeoplesTwoAdapter peoplesTwoAdapter;

    /**
     * Puts the entity under "DATA"; initData and getAction check "DATA" first and only fall back
     * to "DATATWO" when it is absent.
     */
    public static void start(Activity mActivity, MyClientEntity data) {
        Intent intent = new Intent(mActivity, AddTenanceActivity.class);
        intent.putExtra("DATA", data);
        mActivity.startActivity(intent);
    }

    /**
     * Puts the entity under "DATATWO", read only when no "DATA" extra is present.
     */
    public static void start(Activity mActivity, ClientDetailsEntity data) {
        Intent intent = new Intent(mActivity, AddTenanceActivity.class);
        intent.putExtra("DATATWO", data);
        mActivity.startActivity(intent);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.add_tenance_activity);
        ActivityTaskManager.putActivity("AddTenanceActivity", this);
        // The cache must be set here because initData reads the cached type list from it.
        aCache = ACache.get(this);
    }

    @Override
    protected void initView() {

        titleView = findViewById(R.id.titleLayout);
        dangDistance = findViewById(R.id.dangDistance);
        nextBao = findViewById(R.id.nextBao);
        timePicker = findViewById(R.id.timePicker);
        nextTime = findViewById(R.id.nextTime);
        money = findViewById(R.id.money);
        input = findViewById(R.id.input);
        listViewTwo = findViewById(R.id.listViewTwo);               //常规保养
        twoAdapter = new TypeParentTwoAdapter();
        LinearLayoutManager layoutManagerTwo = new LinearLayoutManager(this);
        layoutManagerTwo.setOrientation(LinearLayoutManager.VERTICAL);
        listViewTwo.setLayoutManager(layoutManagerTwo);
        listViewTwo.setAdapter(twoAdapter);

        listView = findViewById(R.id.listView);          // 深度保养
        adapter = new TypeParentAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);

        peoples = findViewById(R.id.peoples);
        peoplesTwoAdapter = new PeoplesTwoAdapter();
        // Technicians are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        peoples.setLayoutManager(gridLayoutManager);
        peoples.setAdapter(peoplesTwoAdapter);

        timePicker.setOnClickListener(this);
        nextTime.setOnClickListener(this);
        findViewById(R.id.determine).setOnClickListener(this);

        findViewById(R.id.select).setOnClickListener(this);
        dangDistance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every keystroke: typing 12000 sets nextBao to 17000 (12000 +
                // 5000); clearing the field clears nextBao.
                if (!TextUtils.isEmpty(s)) {
                    nextBao.setText(String.valueOf(Long.parseLong(s.toString()) + 5000));
                } else {
                    nextBao.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initData() {
        if (null != getIntent()) {
            // The title is set from whichever entity is present; if neither extra exists, the
            // title is left alone but the rest of the setup still runs.
            MyClientEntity myClient = (MyClientEntity) getIntent().getSerializableExtra("DATA");
            if (null != myClient) {
                titleView.setData(getTitle().toString(), myClient, this, 3, this);
            } else {
                ClientDetailsEntity clientDetailsEntity = (ClientDetailsEntity) getIntent().getSerializableExtra("DATATWO");
                if (null != clientDetailsEntity) {
                    titleView.setData(getTitle().toString(), clientDetailsEntity, this, 3, this);
                }
            }
            // A null or empty cached list makes dataProcessing fetch the types from the server
            // instead.
            List<MaintainType> dataList = (List<MaintainType>) aCache.getAsObject("MAIN_TAIN_TYPE");
            dataProcessing(dataList);              // 进行数据处理


            // Presets the current date to today and the next date to six months later; the user
            // can change both through the date dialogs.
            setSixMonth();

            // Employees are loaded only when a uid is stored; the progress dialog shown here is
            // closed by httpListener.
            String uid = PreferenceUtils.getPrefString(this, "login.uid", null);
            if (!TextUtils.isEmpty(uid)) {
                showProgressDialog(false);
                employeeAll(uid);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The list returned by SelectPeopleActivity replaces the technician grid; a missing intent
        // or extra keeps the current selection.
        if (requestCode == Constants.SELECT_PEOPLE_CODE) {
            if (null != data && null != data.getSerializableExtra("DATA")) {
                peoplesTwoAdapter.setData((List<PeopleEntity>) data.getSerializableExtra("DATA"));
            }
        }
    }


    /**
     * Calendar.add clamps the day to the target month, so a day 31 whose month six months later is
     * shorter becomes that month's last day.
     */
    private void setSixMonth() {    // 更新时间
        Date date = new Date();
        // The quoted hyphens are literal, so the text is a zero-padded year-month-day with hyphens
        // between.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy'-'MM'-'dd");
        String dateNowStr = formatter.format(date);//格式化getTime()方法获取的时间date
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 6);
        String dateTwo = formatter.format(calendar.getTime());

        timePicker.setText(dateNowStr);
        nextTime.setText(dateTwo);

    }


    /**
     * Sorts the types into three groups: ids 301 and 302 form the single group in listBase, ids
     * 303 to 308 the first group in listDepth, and every other id the second group. The adapters
     * are filled only for a non-empty list; null or empty starts a server fetch, whose result
     * comes back here.
     */
    private void dataProcessing(List<MaintainType> dataList) {        // 进行数据处理

        List<TypeEntity> listBase = new ArrayList<>();
        List<TypeEntity> listDepth = new ArrayList<>();
        listBase.add(new TypeEntity("常规保养", "（单选）"));
        listDepth.add(new TypeEntity("深度保养", "（可多选）"));
        listDepth.add(new TypeEntity("其他保养维修", "（可多选和填写）"));

        if (null != dataList) {
            if (dataList.size() != 0) {
                for (MaintainType item : dataList) {
                    // For example an item with id "305" lands in the first depth group, and one
                    // with id "309" falls through to the second.
                    if (item.getId().equals("301") || item.getId().equals("302")) {
                        listBase.get(0).getList().add(item);
                    } else if (item.getId().equals("303") || item.getId().equals("304") || item.getId().equals("305")
                            || item.getId().equals("306") || item.getId().equals("307") || item.getId().equals("308")) {
                        listDepth.get(0).getList().add(item);
                    } else {
                        listDepth.get(1).getList().add(item);
                    }
                }

                adapter.setData(listDepth);
                twoAdapter.setData(listBase);

            } else {
                getMaintainTypeData();
            }
        } else {
            getMaintainTypeData();
        }
    }


    /**
     * The response is handled in the GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE branch of httpListener,
     * which caches the list and calls dataProcessing again.
     */
    private void getMaintainTypeData() {      // 再次获取保养数据

        showProgressDialog(false);

        BeanJsonRequest<BaseBean> request = new BeanJsonRequest<>(HttpApi.GET_CUSTOMER_CAR_MAINTAIN_TYPE_URL, RequestMethod.GET, BaseBean.class);
        request.setTag(this);
        request.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE, request, httpListener);
    }


    /**
     * Gathers the ids of every item whose isSelect is true, from the single-select groups first
     * and then the multi-select ones; selecting 301 and 304 gives ["301","304"]. With nothing
     * selected the array is empty and is still sent as typeJson.
     */
    private JSONArray recordData() {       // 每次保养的记录ID

        JSONArray strings = new JSONArray();
        if (null != twoAdapter.getList() && twoAdapter.getList().size() > 0) {
            for (TypeEntity entity : twoAdapter.getList()) {
                if (null != entity.getList() && entity.getList().size() > 0) {
                    for (MaintainType item : entity.getList()) {
                        if (item.getIsSelect())
                            strings.add(item.getId());
                    }
                }
            }
        }
        if (null != adapter.getList() && adapter.getList().size() > 0) {
            for (TypeEntity entity : adapter.getList()) {
                if (null != entity.getList() && entity.getList().size() > 0) {
                    for (MaintainType item : entity.getList()) {
                        if (item.getIsSelect())
                            strings.add(item.getId());
                    }
                }
            }
        }
        return strings;
    }


    /**
     * With exactly one technician shown, that uid is sent whatever its select flag; with two or
     * more, only the selected uids are sent. An empty grid gives an empty array, though getAction
     * stops before that.
     */
    private JSONArray engineerData() {     // 技师列表

        JSONArray strings = new JSONArray();
        if (null != peoplesTwoAdapter.getList() && peoplesTwoAdapter.getList().size() > 0) {
            if (peoplesTwoAdapter.getList().size() == 1) {
                strings.add(peoplesTwoAdapter.getList().get(0).getUid());
            } else {
                for (PeopleEntity entity : peoplesTwoAdapter.getList()) {
                    if (entity.isSelect())
                        strings.add(entity.getUid());
                }
            }
        }
        return strings;
    }

    /**
     * 添加保养记录
     */
    private void recordAdd(String jsonObject) {                   // 保养记录添加

        // The caller has already shown the progress dialog, so any return before the request is
        // queued must close it here.
        BeanJsonRequest<BaseBean> request = new BeanJsonRequest<>(HttpApi.RECORD_ADD, RequestMethod.POST, BaseBean.class);
        request.add("engineerJson", engineerData().toString());
        request.add("recordJson", jsonObject);
        request.add("typeJson", recordData().toString());

        // The "other" text is sent only when StringUtil.isChinese accepts it; otherwise a toast is
        // shown and the request is dropped without being queued.
        if (!TextUtils.isEmpty(input.getText().toString())) {
            if (!StringUtil.isChinese(input.getText().toString())) {
                OtherUtilities.showToastText("输入的其他保养类型只能是中文");
                stopProgressDialog();
                return;
            } else {
                request.add("other", input.getText().toString());
            }
        }

        request.setTag(this);
        request.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.RECORD_ADD, request, httpListener);

    }

    private void employeeAll(String uid) {

        // Asks for all employees of the logged-in user; the answer is handled in the EMPLOYEE_ALL
        // branch of httpListener.
        BeanJsonRequest<BaseBean> request = new BeanJsonRequest<>(HttpApi.EMPLOYEE_ALL, RequestMethod.GET, BaseBean.class);
        request.add("userId", uid);
        request.setTag(this);
        request.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.EMPLOYEE_ALL, request, httpListener);

    }


    /**
     * Shared by all three requests; the what code tells which request answered.
     */
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(int what, Response<BaseBean> response) {

            // Each answer closes the progress dialog before anything else.
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);

            switch (what) {
                case Constants.EMPLOYEE_ALL:      // 获取员工列表

                    if (null != response && null != response.get()) {
                        BaseBean bean = response.get();
                        if (null != bean && bean.getCode() == 0 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().toString())) {

                            // Only the employee whose uid equals the stored login uid is marked
                            // selected and shown, so the grid starts with the current user as
                            // technician.
                            List<PeopleEntity> entities = JSON.parseArray(bean.getData().toString(), PeopleEntity.class);

                            if (null != entities && entities.size() > 0) {
                                if (null != entities && entities.size() > 0) {
                                    for (PeopleEntity peopleEntity : entities) {
                                        if (peopleEntity.getUid().equals(PreferenceUtils.getPrefString(AddTenanceActivity.this, "login.uid", ""))) {
                                            peopleEntity.setSelect(true);
                                            peopleEntities.add(peopleEntity);
                                            peoplesTwoAdapter.setData(peopleEntities);
                                        }
                                    }
                                }
                            }

                        } else {
                            OtherUtilities.showToastText(bean.getMessage());
                        }
                    }

                    break;
                case Constants.RECORD_ADD:

                    if (null != response && null != response.get()) {
                        BaseBean bean = response.get();
                        if (null != bean && bean.getCode() == 0) {
                            OtherUtilities.showToastText("添加记录成功");
                            // A code of 0 counts as saved; the screen closes and returns to the
                            // one that opened it.
                            finish();

                        } else if (!TextUtils.isEmpty(bean.getMessage())) {
                            OtherUtilities.showToastText(bean.getMessage());
                        } else {
                            OtherUtilities.showToastText("添加失败请稍后重试");
                        }
                    }
                    break;
                case Constants.GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE:        // 获取保养类型
                    if (null != response && null != response.get()) {
                        BaseBean bean = response.get();
                        if (null != bean && bean.getCode() == 0 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().toString())) {

                            // A null maintain list is replaced by an empty one, so after a
                            // successful answer the cache always holds a list before
                            // dataProcessing runs.
                            MaintainTypeInfo typeInfo = JSON.parseObject(bean.getData().toString(), MaintainTypeInfo.class);
                            List<MaintainType> maintainType = typeInfo.getMaintain();
                            if (null != typeInfo.getMaintain()) {
                                aCache.put("MAIN_TAIN_TYPE", (Serializable) maintainType);
                            } else {
                                maintainType = new ArrayList<>();
                                aCache.put("MAIN_TAIN_TYPE", (Serializable) maintainType);
                            }
                            dataProcessing(maintainType);

                        } else {
                            OtherUtilities.showToastText(bean.getMessage());
                        }
                    }
                    break;

            }
        }

        // Shows the server message when there is one; the employee and record requests fall back
        // to a fixed text, while a failed type fetch with no message shows nothing.
        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            BaseBean bean = response.get();
            switch (what) {
                case Constants.EMPLOYEE_ALL:
                    if (null != bean && !TextUtils.isEmpty(bean.getMessage())) {
                        OtherUtilities.showToastText(bean.getMessage());
                    } else {
                        OtherUtilities.showToastText("数据获取失败，请稍后再试！");
                    }
                    break;
                case Constants.RECORD_ADD:

                    if (null != bean && !TextUtils.isEmpty(bean.getMessage())) {
                        OtherUtilities.showToastText(bean.getMessage());
                    } else {
                        OtherUtilities.showToastText("服务器异常，请稍后再试！");
                    }
                    break;
                case Constants.GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE:
                    if (null != bean && !TextUtils.isEmpty(bean.getMessage())) {
                        OtherUtilities.showToastText(bean.getMessage());
                    }
                    break;
            }


        }
    };


    @Override
    protected void initListener() {

    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timePicker:
                // This activity is the DateListener, and the chosen date comes back through
                // setYearDate with the same TextView.
                DateUtil.showYearDialog(this, this, timePicker);
                break;
            case R.id.nextTime:
                DateUtil.showYearDialog(this, this, nextTime);
                break;
            case R.id.select:
                // Passes the current technicians to the selection screen; the returned list is
                // read in onActivityResult under Constants.SELECT_PEOPLE_CODE.
                SelectPeopleActivity.start(AddTenanceActivity.this, peoplesTwoAdapter.getList());             //人员的选择
                break;
            case R.id.determine:          // 添加保养记录

                getAction();

                break;
        }
    }

    /**
     * Requires at least one technician row and a non-empty spend before anything is built. The
     * other fields are optional, and blank or placeholder values are left out of the record JSON.
     */
    private void getAction() {       // 去添加保养记录

        String carId = "";
        if (null != getIntent()) {

            if (peoplesTwoAdapter.getItemCount() == 0) {
                OtherUtilities.showToastText("请选择技师");
                return;
            }
            if (TextUtils.isEmpty(money.getText().toString())) {
                OtherUtilities.showToastText("消费金额不能为空");
                return;
            }
            JSONObject jsonObject = new JSONObject();
            // Comparing with the placeholder strings keeps unset dates out of the JSON; after
            // setSixMonth both fields hold real dates.
            if (!timePicker.getText().toString().equals(getString(R.string.timer_picker))) {
                jsonObject.put("currentDate", timePicker.getText().toString());
            }
            if (!TextUtils.isEmpty(dangDistance.getText().toString())) {
                // Mileage and spend are sent as numbers, not text.
                jsonObject.put("currentMile", Double.parseDouble(dangDistance.getText().toString()));
            }
            if (!nextTime.getText().toString().equals(getString(R.string.next_time))) {
                jsonObject.put("nextDate", nextTime.getText().toString());
            }
            if (!TextUtils.isEmpty(nextBao.getText().toString())) {
                jsonObject.put("nextMile", Double.parseDouble(nextBao.getText().toString()));
            }

            if (!TextUtils.isEmpty(money.getText().toString())) {
                jsonObject.put("spend", Double.parseDouble(money.getText().toString()));
            }


            // The car id comes from the same extra that set the title, "DATA" taking precedence.
            if (null != getIntent().getSerializableExtra("DATA")) {
                MyClientEntity entity = (MyClientEntity) getIntent().getSerializableExtra("DATA");
                carId = entity.getCarId();
            } else {
                ClientDetailsEntity clientDetailsEntity = (ClientDetailsEntity) getIntent().getSerializableExtra("DATATWO");
                carId = clientDetailsEntity.getCar().getId();
            }

            jsonObject.put("carId", carId);

            // The dialog is closed by httpListener, or by recordAdd when the other text is
            // rejected.
            showProgressDialog(false);
            recordAdd(jsonObject.toJSONString());

        }
    }



    @Override
    public void setMouthDate(String year, String month, TextView v) {

    }

    /**
     * A new current date also resets the next date through DateUtil.setSixDate; if that throws
     * ParseException, the current date is already set and the next date stays as it was.
     */
    @Override
    public void setYearDate(String year, String month, String day, TextView v) {


        switch (v.getId()) {
            case R.id.timePicker:
                try {
                    timePicker.setText(year + "-" + month + "-" + day);
                    nextTime.setText(DateUtil.setSixDate(year + "-" + month + "-" + day));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.nextTime:
                // With no current date to compare against, any next date is accepted.
                if (TextUtils.isEmpty(timePicker.getText().toString())) {
                    nextTime.setText(year + "-" + month + "-" + day);
                } else {
                    // The next date is taken only when DateUtil.formatData ranks it strictly after
                    // the current date; an equal or earlier choice shows a toast and keeps the old
                    // value.
                    if (DateUtil.formatData(timePicker.getText().toString()) >= DateUtil.formatData(year + "-" + month + "-" + day)) {
                        OtherUtilities.showToastText("下次保养时间不能小于等于本次保养时间");
                    } else {
                        nextTime.setText(year + "-" + month + "-" + day);
                    }
                }
                break;
        }
    }
}
