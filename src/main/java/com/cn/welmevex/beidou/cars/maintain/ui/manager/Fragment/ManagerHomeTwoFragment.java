/*
 * Collects a new customer's details, car model, maintenance record, chosen maintenance types,
 * assigned engineers and insurance dates, then posts them to the server in one request. Building
 * the view fills the two maintenance-type lists from the ACache entry "MAIN_TAIN_TYPE", or fetches
 * that list when the cache is empty, and loads the employee list so the logged-in user starts out
 * selected. Pickers started from onClick return their values through onActivityResult, the static
 * CarBrandInfoActivity listener and setYearDate. All three network calls share httpListener, which
 * tells them apart by request code. A successful submit clears the form and restores its defaults.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.activity.BaseFragment;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.bean.CarBrandSubInfo;
import com.cn.welmevex.beidou.cars.bean.InsuranceEntity;
import com.cn.welmevex.beidou.cars.bean.MaintainTypeInfo;
import com.cn.welmevex.beidou.cars.bean.PeopleEntity;
import com.cn.welmevex.beidou.cars.bean.TypeEntity;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainType;
import com.cn.welmevex.beidou.cars.maintain.ui.carinfo.CarBrandInfoActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.InsuranceActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.SelectPeopleActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.PeoplesTwoAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.TypeParentAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.TypeParentTwoAdapter;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.ACache;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.KeyBoardUtil;
import com.cn.renmeto.KeyboardUtils;
import com.cn.renmeto.LogUtils;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.RegexUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.DateListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 业务管理--首页--新客户
 */

public class ManagerHomeTwoFragment extends BaseFragment implements View.OnClickListener, CarBrandInfoActivity.GetInfoListener, DateListener {

    /**
     * Inflated once and kept, so onCreateView hands back the same tree, with its entered values,
     * when the view is rebuilt.
     */
    private View rootView;
    private EditText name, phone, carNo, distance, money, input, dangDistance, nextBao;
    private TextView carefulTime, strongRiskTime, businessTime, businessBao, strongBao, selectCar, timePicker, nextTime;
    private TypeParentAdapter adapter;
    private TypeParentTwoAdapter twoAdapter;
    private PeoplesTwoAdapter peoplesTwoAdapter;
    private CarBrandSubInfo subInfo;
    private RelativeLayout mRelativeLayout, mRelativeLayout1;
    private RecyclerView peoples;
    private RecyclerView listViewTwo, listView;
    /**
     * Engineers currently shown in the people grid and sent as engineerJson; replaced by the
     * picker result or reset to just the logged-in user.
     */
    private List<PeopleEntity> peopleEntities = new ArrayList<>();
    /**
     * Set by onClick before opening InsuranceActivity: 1 means the result goes to businessBao, 2
     * to strongBao.
     */
    private int type;
    /**
     * Full employee list from the EMPLOYEE_ALL response; clealView scans it again to reselect the
     * logged-in user.
     */
    private List<PeopleEntity> list = new ArrayList<>();
    private ACache aCache;
    /**
     * On-screen keyboard for the plate field, created on the first touch of carNo; every other
     * handler checks it for null first.
     */
    private KeyboardUtils keyboardUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Setup runs only on first inflation. initView must come first because initData feeds the
        // adapters it creates, and setSixMonth writes into timePicker and nextTime.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.managerhome_two_fragment,
                    container, false);
            initView();
            initData();
            setSixMonth();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment as the static receiver of the chosen car model; onClick
        // registers it again before opening the picker.
        CarBrandInfoActivity.setListener(this);
        mRelativeLayout1.setOnClickListener(this);
        timePicker.setOnClickListener(this);
        nextTime.setOnClickListener(this);
        selectCar.setOnClickListener(this);
        carefulTime.setOnClickListener(this);
        businessTime.setOnClickListener(this);
        strongRiskTime.setOnClickListener(this);
        businessBao.setOnClickListener(this);
        strongBao.setOnClickListener(this);
    }

    private void initView() {
        mRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.mRelativeLayout);
        // On devices whose Build.MODEL contains this marker, mRelativeLayout is hidden.
        boolean isExistence = Build.MODEL.contains("vivo");
        if (isExistence) {
            mRelativeLayout.setVisibility(View.GONE);
        }
        mNestedScrollView = (NestedScrollView) rootView.findViewById(R.id.mNestedScrollView);

        mRelativeLayout1 = (RelativeLayout) rootView.findViewById(R.id.mLayout1);
        name = (EditText) rootView.findViewById(R.id.name);
        phone = (EditText) rootView.findViewById(R.id.phone);
        carNo = (EditText) rootView.findViewById(R.id.et_carNo);
        distance = (EditText) rootView.findViewById(R.id.distance);
        money = (EditText) rootView.findViewById(R.id.money);
        dangDistance = (EditText) rootView.findViewById(R.id.dangDistance);
        nextBao = (EditText) rootView.findViewById(R.id.nextBao);
        selectCar = (TextView) rootView.findViewById(R.id.selectCar);
        timePicker = (TextView) rootView.findViewById(R.id.timePicker);
        nextTime = (TextView) rootView.findViewById(R.id.nextTime);
        carefulTime = (TextView) rootView.findViewById(R.id.carefulTime);
        strongRiskTime = (TextView) rootView.findViewById(R.id.strongRiskTime);
        strongBao = (TextView) rootView.findViewById(R.id.strongBao);
        businessTime = (TextView) rootView.findViewById(R.id.businessTime);
        businessBao = (TextView) rootView.findViewById(R.id.businessBao);
        input = (EditText) rootView.findViewById(R.id.input);
        peoples = (RecyclerView) rootView.findViewById(R.id.peoples);
        peoplesTwoAdapter = new PeoplesTwoAdapter();
        // People grid shows four engineers per row and scrolls vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        peoples.setLayoutManager(gridLayoutManager);
        peoples.setAdapter(peoplesTwoAdapter);
        // listViewTwo holds the routine group and listView the deep and other groups;
        // dataProcessing fills both.
        listViewTwo = (RecyclerView) rootView.findViewById(R.id.listViewTwo);
        twoAdapter = new TypeParentTwoAdapter();
        LinearLayoutManager layoutManagerTwo = new LinearLayoutManager(getActivity());
        layoutManagerTwo.setOrientation(LinearLayoutManager.VERTICAL);
        listViewTwo.setLayoutManager(layoutManagerTwo);
        listViewTwo.setAdapter(twoAdapter);
        listView = (RecyclerView) rootView.findViewById(R.id.listView);
        adapter = new TypeParentAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);

        rootView.findViewById(R.id.select).setOnClickListener(this);
        rootView.findViewById(android.R.id.button3).setOnClickListener(this);
        rootView.findViewById(android.R.id.button3).setVisibility(View.VISIBLE);
        ((TextView) rootView.findViewById(android.R.id.button3)).setText("提交");
        ((TextView) rootView.findViewById(android.R.id.title)).setText(R.string.new_customer);

        // Touching the plate field hides the system soft keyboard and shows the custom keyboard
        // instead. It is built on the first touch and shown again later only if hidden. Returning
        // false lets the EditText still handle the touch.
        carNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                carNo.setVisibility(View.VISIBLE);
                KeyBoardUtil.hide(carNo);
                if (keyboardUtil == null) {
                    keyboardUtil = new KeyboardUtils(getActivity(), carNo);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();
                } else {
                    if (keyboardUtil.isShow()) {
                    } else {
                        keyboardUtil.showKeyboard();
                    }
                }
                return false;
            }
        });
        // Name and phone use the system keyboard, so touching them closes the custom plate
        // keyboard.
        name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardUtil != null && keyboardUtil.isShow()) {
                    keyboardUtil.hideKeyboard();
                }
                return false;
            }
        });
        phone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardUtil != null && keyboardUtil.isShow()) {
                    keyboardUtil.hideKeyboard();
                }
                return false;
            }
        });
        // Any scroll of the form closes the custom keyboard.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (keyboardUtil != null && keyboardUtil.isShow()) {
                    keyboardUtil.hideKeyboard();
                }
            }
        });
        carNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts a 3.5 second timer, so the keyboard closes only after typing
                // pauses. Example: keys pressed 1 s apart keep pushing it back, and it closes 3.5
                // s after the last key.
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 3500);
            }
        });
        dangDistance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Suggests the next service mileage as the current mileage plus 5000, e.g. 12000
                // gives 17000. Clearing the field clears the suggestion.
                if (!TextUtils.isEmpty(s)) {
                    nextBao.setText(String.valueOf(Long.parseLong(s.toString()) + 5000L));
                } else {
                    nextBao.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        // Any exception while reading the cache or starting the requests is caught without action,
        // so the form still opens with whatever lists were filled.
        try {
            aCache = ACache.get(getActivity());
            // The cache entry is written by the maintain-type response handler as a serialized
            // List<MaintainType>. A null or empty value here makes dataProcessing fetch it.
            dataProcessing((List<MaintainType>) aCache.getAsObject("MAIN_TAIN_TYPE"));
            employeeAll();
        } catch (Exception e) {
        }
    }

    /**
     * Fills today's date into timePicker and the date six months later into nextTime, both as
     * yyyy-MM-dd. Calendar.add clamps to the end of a shorter month, so the 31st of a month whose
     * target month has 30 days lands on the 30th.
     */
    private void setSixMonth() {
        Date date = new Date();
        SimpleDateFormat s = new SimpleDateFormat("yyyy'-'MM'-'dd");
        String str1 = s.format(date);

        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 6);
        String str2 = s.format(c.getTime());
        timePicker.setText(str1);
        nextTime.setText(str2);
    }

    /**
     * Sorts maintenance types into three titled groups by id: 301 and 302 into the single-choice
     * routine group, 303 to 308 into the deep group, and any other id into the "other" group. For
     * example, 305 goes to deep and 310 to other.
     */
    private void dataProcessing(List<MaintainType> dataList) {
        List<TypeEntity> listBase = new ArrayList<>();
        List<TypeEntity> listDepth = new ArrayList<>();
        listBase.add(new TypeEntity("常规保养", "（单选）"));
        listDepth.add(new TypeEntity("深度保养", "（可多选）"));
        listDepth.add(new TypeEntity("其他保养维修", "（可多选和填写）"));
        // With no cached data, the lists are left as they are and a fetch starts. Its handler
        // calls this method again only with a non-empty list, so the two never loop.
        if (dataList == null || dataList.size() == 0) {
            getMaintainTypeData();
        } else {
            for (MaintainType e : dataList) {
                if (e.getId().equals("301") || e.getId().equals("302")) {
                    listBase.get(0).getList().add(e);
                } else if (e.getId().equals("303") || e.getId().equals("304") || e.getId().equals("305") || e.getId().equals("306") || e.getId().equals("307") || e.getId().equals("308")) {
                    listDepth.get(0).getList().add(e);
                } else {
                    listDepth.get(1).getList().add(e);
                }
            }
            // The deep and other groups go to listView, while the routine group goes to
            // listViewTwo.
            adapter.setData(listDepth);
            twoAdapter.setData(listBase);
        }
    }

    private void getMaintainTypeData() {
        // The dialog is closed in httpListener on success or failure.
        showProgressDialog(getActivity(), false);
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<BaseBean>(HttpApi.GET_CUSTOMER_CAR_MAINTAIN_TYPE_URL, RequestMethod.GET, BaseBean.class);
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        // The request code lets the shared httpListener route the response to the maintain-type
        // branch.
        CallServer.getRequestInstance().add(Constants.GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE, beanJsonRequest, httpListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.SELECT_PEOPLE_CODE) {
            // The picker result is used whenever the intent carries "DATA", whatever the result
            // code is.
            if (data != null && data.getSerializableExtra("DATA") != null) {
                List<PeopleEntity> picked = (List<PeopleEntity>) data.getSerializableExtra("DATA");
                // An empty selection is ignored, so the grid keeps the engineers it already had.
                if (picked != null && picked.size() > 0) {
                    peopleEntities = picked;
                    peoplesTwoAdapter.setData(peopleEntities);
                }
            }
        } else if (requestCode == Constants.SELECT_INSURANCE_CODE) {
            if (data != null && data.getSerializableExtra("DATA") != null) {
                InsuranceEntity entity = (InsuranceEntity) data.getSerializableExtra("DATA");
                // type tells which insurance field opened InsuranceActivity; any other value drops
                // the result.
                switch (type) {
                    case 1:
                        businessBao.setText(entity.getName());
                        break;
                    case 2:
                        strongBao.setText(entity.getName());
                        break;
                }
            }
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast. The name must be
     * present and at most 6 characters, checked on the untrimmed text. The phone must be present
     * and pass RegexUtils.checkMobile. The trimmed plate must have at least 6 characters, and a
     * car model must have been chosen. Only after all of these pass are the three JSON payloads
     * built and sent.
     */
    public void getAction() {
        if (Utility.isEmpty(name.getText().toString().trim())) {
            ToastUtil.showToast(getContext(), "请填写客户姓名");
            return;
        } else if (name.getText().length() > 6) {
            ToastUtil.showToast(getContext(), "客户姓名最大支持6位");
            return;
        } else if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            ToastUtil.showToast(getContext(), "手机号码不能为空");
            return;
        } else if (!RegexUtils.checkMobile(phone.getText().toString().trim())) {
            ToastUtil.showToast(getContext(), "请填写有效联系电话");
            return;
        } else if (carNo.getText().toString().trim().length() < 6) {
            ToastUtil.showToast(getContext(), "请输入有效车牌号");
            return;
        } else if (subInfo == null) {
            ToastUtil.showToast(getContext(), "请选择品牌型号");
            return;
        }

        JSONObject recordJson = new JSONObject();
        // Dates still showing the placeholder string are left out of the record. Empty text is not
        // the placeholder, so it is sent as is.
        if (!timePicker.getText().toString().trim().equals(getString(R.string.timer_picker))) {
            recordJson.put("currentDate", timePicker.getText().toString());
        }
        if (!Utility.isEmpty(dangDistance.getText().toString())) {
            recordJson.put("currentMile", Double.parseDouble(dangDistance.getText().toString()));
        }
        if (!nextTime.getText().toString().trim().equals(getString(R.string.next_time))) {
            recordJson.put("nextDate", nextTime.getText().toString());
        }
        if (!Utility.isEmpty(nextBao.getText().toString())) {
            recordJson.put("nextMile", Double.parseDouble(nextBao.getText().toString()));
        }
        if (!Utility.isEmpty(money.getText().toString())) {
            // The currency suffix is stripped before parsing, so "300元" is sent as 300.0.
            recordJson.put("spend", Double.parseDouble(money.getText().toString().replaceAll("元", "")));
        }

        JSONObject customerJson = new JSONObject();
        customerJson.put("name", name.getText().toString());
        customerJson.put("mobile", phone.getText().toString());
        customerJson.put("carNo", carNo.getText().toString());
        customerJson.put("brandId", subInfo.getBrandId());
        customerJson.put("brandName", subInfo.getBrandName());
        customerJson.put("seriesId", subInfo.getSubId());
        customerJson.put("seriesName", subInfo.getSubName());
        // Model id and name are optional, because the picker may stop at brand and series.
        if (!Utility.isEmpty(subInfo.getId())) {
            customerJson.put("modelId", subInfo.getId());
        }
        if (!Utility.isEmpty(subInfo.getName())) {
            customerJson.put("modelName", subInfo.getName());
        }
        if (!Utility.isEmpty(dangDistance.getText().toString())) {
            customerJson.put("mile", Double.parseDouble(dangDistance.getText().toString()));
        }
        JSONObject insure = new JSONObject();
        if (!Utility.isEmpty(carefulTime.getText().toString())) {
            // Insurance dates are sent as the values DateUtil.formatData gives for the yyyy-MM-dd
            // text, not as the text itself.
            insure.put("yearCheckTime", DateUtil.formatData(carefulTime.getText().toString()));
            LogUtils.e(Long.valueOf(DateUtil.formatData(carefulTime.getText().toString())));
        }
        if (!Utility.isEmpty(strongRiskTime.getText().toString())) {
            insure.put("trafficInsTime", DateUtil.formatData(strongRiskTime.getText().toString()));
        }
        if (!Utility.isEmpty(strongBao.getText().toString())) {
            insure.put("trafficInsCompany", strongBao.getText().toString());
        }
        if (!Utility.isEmpty(businessTime.getText().toString())) {
            insure.put("businessInsTime", DateUtil.formatData(businessTime.getText().toString()));
        }
        if (!Utility.isEmpty(businessBao.getText().toString())) {
            insure.put("businessInsCompany", businessBao.getText().toString());
        }
        // Without a stored login uid nothing is sent and no message is shown.
        String userId = PreferenceUtils.getPrefString(getActivity(), "login.uid", "");
        if (!Utility.isEmpty(userId)) {
            // The dialog is opened here, but setCommitCustomer or httpListener closes it.
            showProgressDialog(getActivity(), false);
            setCommitCustomer(userId, customerJson.toJSONString(), recordJson.toJSONString(), insure.toJSONString());
        }

    }

    /**
     * Resets the form after a successful submit. Clearing timePicker is undone by setSixMonth,
     * which writes today and six months ahead again. The type lists are rebuilt from the cache
     * into fresh groups. The engineer grid is reset to only the logged-in user, taken from the
     * full employee list.
     */
    private void clealView() {
        name.setText("");
        phone.setText("");
        carNo.setText("");
        timePicker.setText("");
        dangDistance.setText("");
        selectCar.setText("");
        subInfo = null;
        distance.setText("");
        money.setText("");
        carefulTime.setText("");
        businessBao.setText("");
        strongBao.setText("");
        businessTime.setText("");
        strongRiskTime.setText("");
        setSixMonth();
        dangDistance.setText("");
        nextBao.setText("");
        input.setText("");
        if (keyboardUtil != null) {
            // Puts the custom plate keyboard back into the mode that changeKeyboard(false)
            // selects.
            keyboardUtil.changeKeyboard(false);
        }
        dataProcessing((List<MaintainType>) aCache.getAsObject("MAIN_TAIN_TYPE"));
        if (peoplesTwoAdapter != null) {
            if (list != null && list.size() > 0) {
                peopleEntities.clear();
                for (PeopleEntity peopleEntity : list) {
                    // Each employee whose uid equals the stored login uid is marked selected and
                    // added. The grid is refreshed on every match.
                    if (peopleEntity.getUid().equals(PreferenceUtils.getPrefString(getActivity(), "login.uid", ""))) {
                        peopleEntity.setSelect(true);
                        peopleEntities.add(peopleEntity);
                        peoplesTwoAdapter.setData(peopleEntities);
                    }
                }
            }
        }
    }

    /**
     * Adds six form fields to one POST: customer, record and insurance JSON passed in, the
     * selected type ids from recordData, the selected engineers from getengineerJson, and the user
     * id.
     */
    private void setCommitCustomer(String userId, String customerJson, String recordJson, String insureJson) {
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<BaseBean>(HttpApi.ADD_CUSTOMER_URL, RequestMethod.POST, BaseBean.class);
        beanJsonRequest.add("customerJson", customerJson);
        beanJsonRequest.add("recordJson", recordJson);
        beanJsonRequest.add("typeJson", recordData().toString());
        beanJsonRequest.add("userId", userId);
        beanJsonRequest.add("engineerJson", getengineerJson());
        beanJsonRequest.add("insureJson", insureJson);
        // The optional free-text type is sent only when StringUtil.isChinese accepts it. Otherwise
        // the toast appears, the dialog opened by getAction is closed, and nothing is sent.
        if (!TextUtils.isEmpty(input.getText().toString())) {
            if (StringUtil.isChinese(input.getText().toString())) {
                beanJsonRequest.add("other", input.getText().toString());
            } else {
                ToastUtil.showToast(getContext(), "输入的其他保养类型只能是中文");
                stopProgressDialog();
                return;
            }
        }
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.COMMIT_CUSROMER_CODE, beanJsonRequest, httpListener);
    }

    /**
     * Loads the employees linked to the logged-in user. The EMPLOYEE_ALL branch of httpListener
     * stores them in list and preselects that user. With no stored uid nothing happens.
     */
    public void employeeAll() {

        String userId = PreferenceUtils.getPrefString(getActivity(), "login.uid", "");
        if (!TextUtils.isEmpty(userId)) {
            showProgressDialog(getActivity(), false);
            BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<BaseBean>(HttpApi.EMPLOYEE_ALL, RequestMethod.GET, BaseBean.class);
            beanJsonRequest.add("userId", userId);
            beanJsonRequest.setTag(this);
            beanJsonRequest.setCancelSign(this);
            CallServer.getRequestInstance().add(Constants.EMPLOYEE_ALL, beanJsonRequest, httpListener);
        }
    }

    /**
     * Gathers the ids of every selected maintenance type, routine group first and then deep and
     * other. Example: routine 301 and deep 305 selected give ["301","305"]. With nothing selected
     * it returns an empty array, sent as "[]".
     */
    private JSONArray recordData() {
        JSONArray strings = new JSONArray();
        if (twoAdapter.getList() != null && twoAdapter.getList().size() > 0) {
            for (TypeEntity entity : twoAdapter.getList()) {
                if (entity.getList() != null && entity.getList().size() > 0) {
                    for (MaintainType e : entity.getList()) {
                        if (e.getIsSelect()) {
                            strings.add(e.getId());
                        }
                    }
                }
            }
        }
        if (adapter.getList() != null && adapter.getList().size() > 0) {
            for (TypeEntity entity : adapter.getList()) {
                if (entity.getList() != null && entity.getList().size() > 0) {
                    for (MaintainType e : entity.getList()) {
                        if (e.getIsSelect()) {
                            strings.add(e.getId());
                        }
                    }
                }
            }
        }
        return strings;
    }

    /**
     * Returns the uids of the engineers still marked selected, as a JSON array string. An empty or
     * null list gives "[]".
     */
    public String getengineerJson() {
        JSONArray jsonArray = new JSONArray();
        if (peopleEntities != null && peopleEntities.size() > 0) {
            for (int i = 0; i < peopleEntities.size(); i++) {
                if (peopleEntities.get(i).isSelect()) {
                    jsonArray.add(peopleEntities.get(i).getUid());
                }
            }
        }
        return jsonArray.toJSONString();
    }

    /**
     * Runs on the main thread, so the delayed hide from mRunnable can touch the keyboard view
     * safely.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 100 is sent only by mRunnable, after typing in the plate field pauses.
            if (100 == msg.what) {
                if (keyboardUtil != null && keyboardUtil.isShow()) {
                    // 隐藏键盘
                    keyboardUtil.hideKeyboard();
                }
            }
        }

    };
    /**
     * Posted with a delay by the plate field's TextWatcher and removed again on each edit.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(100);
        }
    };
    private NestedScrollView mNestedScrollView;

    @Override
    public void onClick(View v) {
        // Every click first closes the custom plate keyboard so it does not cover the picker or
        // dialog that opens.
        if (keyboardUtil != null && keyboardUtil.isShow()) {
            keyboardUtil.hideKeyboard();
        }
        switch (v.getId()) {
            // The title bar's button3 is the submit button set up in initView.
            case android.R.id.button3:
                getAction();
                break;
            case R.id.timePicker:
                DateUtil.showYearDialog(getActivity(), this, timePicker);
                break;
            case R.id.nextTime:
                DateUtil.showYearDialog(getActivity(), this, nextTime);
                break;
            case R.id.select:
            case R.id.mLayout1:
                Intent intent = new Intent(getContext(), SelectPeopleActivity.class);
                // The current grid list is passed so the picker can show who is already chosen.
                // The result comes back under SELECT_PEOPLE_CODE.
                intent.putExtra("DATA", (Serializable) peoplesTwoAdapter.getList());
                startActivityForResult(intent, Constants.SELECT_PEOPLE_CODE);
                break;
            case R.id.strongBao:
                // type must be set before the activity starts, because onActivityResult reads it
                // to pick the target field.
                type = 2;
                Intent intent1 = new Intent(getContext(), InsuranceActivity.class);
                startActivityForResult(intent1, Constants.SELECT_INSURANCE_CODE);
                break;
            case R.id.businessTime:
                DateUtil.showYearDialog(getActivity(), this, businessTime);
                break;
            case R.id.businessBao:
                type = 1;
                Intent intent2 = new Intent(getContext(), InsuranceActivity.class);
                startActivityForResult(intent2, Constants.SELECT_INSURANCE_CODE);
                break;
            case R.id.selectCar:
                // Registers again in case another screen replaced the static listener since
                // onActivityCreated.
                CarBrandInfoActivity.setListener(this);
                startActivity(new Intent(getActivity(), CarBrandInfoActivity.class));
                break;
            case R.id.carefulTime:
                DateUtil.showYearDialog(getActivity(), this, carefulTime);
                break;
            case R.id.strongRiskTime:
                DateUtil.showYearDialog(getActivity(), this, strongRiskTime);
                break;
        }
    }

    @Override
    public void getCarInfo(CarBrandSubInfo subInfo) {
        this.subInfo = subInfo;
        if (subInfo != null) {
            selectCar.setText((TextUtils.isEmpty(subInfo.getBrandName()) ? "" : subInfo.getBrandName()) + (TextUtils.isEmpty(subInfo.getSubName()) ? "" : subInfo.getSubName()));
        }
    }

    @Override
    public void setMouthDate(String year, String month, TextView v) {

    }

    /**
     * Gets the date picked in the dialog that v opened. The current date must come strictly before
     * nextTime and nextTime strictly after the current date, both compared as DateUtil.formatData
     * values. A pick that breaks this is refused with a toast and the old text stays. A check is
     * skipped when the other field is empty, and other fields take the date with no check.
     */
    @Override
    public void setYearDate(String year, String month, String day, TextView v) {
        if (v == timePicker) {
            if (TextUtils.isEmpty(nextTime.getText().toString())) {
                timePicker.setText(year + "-" + month + "-" + day);
            } else {
                // Equal dates are refused too, so the current and next service can never fall on
                // the same day.
                if (DateUtil.formatData(year + "-" + month + "-" + day) >= DateUtil.formatData(nextTime.getText().toString())) {
                    ToastUtil.showToast(getContext(), "本次保养不能大于等于下次保养时间");
                } else {
                    timePicker.setText(year + "-" + month + "-" + day);
                }
            }
        } else if (v == nextTime) {
            if (TextUtils.isEmpty(timePicker.getText().toString())) {
                nextTime.setText(year + "-" + month + "-" + day);
            } else {
                if (DateUtil.formatData(timePicker.getText().toString()) >= DateUtil.formatData(year + "-" + month + "-" + day)) {
                    ToastUtil.showToast(getContext(), "下次保养时间不能小于等于本次保养时间");
                } else {
                    nextTime.setText(year + "-" + month + "-" + day);
                }
            }
        } else {
            v.setText(year + "-" + month + "-" + day);
        }
    }

    @Override
    public void initLoading() {

    }

    /**
     * Shared by all three requests and routed by their request code. Each callback closes the
     * progress dialog before handling the result.
     */
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            switch (what) {
                case Constants.COMMIT_CUSROMER_CODE:
                    if (response != null && response.get() != null) {
                        BaseBean bean = response.get();
                        // Code 0 means success. The string event tells other EventBus subscribers
                        // that a customer was added, and the form is then cleared for the next
                        // entry.
                        if (bean != null && bean.getCode() == 0) {
                            ToastUtil.showToast(getContext(), "添加新客户成功");
                            EventBus.getDefault().post("添加新客户成功");
                            clealView();
                        } else {
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(getContext(), bean.getMessage());
                            } else {
                                ToastUtil.showToast(getContext(), "服务器异常，请稍后再试！");
                            }
                        }
                    }
                    break;
                case Constants.EMPLOYEE_ALL:
                    if (response != null && response.get() != null) {
                        BaseBean bean = response.get();
                        if (bean != null && bean.getCode() == 0 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().toString())) {
                            // Replaces the employee list that clealView later scans to reselect
                            // the logged-in user.
                            list = JSON.parseArray(bean.getData().toString(), PeopleEntity.class);
                            if (list != null && list.size() > 0) {
                                for (PeopleEntity peopleEntity : list) {
                                    // The uid is read through the application context, since this
                                    // callback may run when the fragment has no activity.
                                    if (peopleEntity.getUid().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), "login.uid", ""))) {
                                        peopleEntity.setSelect(true);
                                        peopleEntities.clear();
                                        peopleEntities.add(peopleEntity);
                                        peoplesTwoAdapter.setData(peopleEntities);
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showToast(getContext(), bean.getMessage());
                        }
                    }
                    break;
                case Constants.GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE:
                    if (response != null && response.get() != null) {
                        BaseBean bean = response.get();
                        if (bean != null && bean.getCode() == 0 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().toString())) {
                            MaintainTypeInfo maintainTypeInfo = JSON.parseObject(bean.getData().toString(), MaintainTypeInfo.class);
                            List<MaintainType> list = maintainTypeInfo.getMaintain();
                            if (maintainTypeInfo.getMaintain() != null) {
                                // An absent maintain list is cached as an empty list. A non-empty
                                // result is then passed on to dataProcessing.
                                aCache.put("MAIN_TAIN_TYPE", (Serializable) list);
                            } else {
                                list = new ArrayList<>();
                                aCache.put("MAIN_TAIN_TYPE", (Serializable) list);
                            }
                            // Calls dataProcessing only with a non-empty list. An empty list would
                            // make dataProcessing start another fetch.
                            if (list.size() > 0) {
                                dataProcessing(list);
                            }
                        } else {
                            ToastUtil.showToast(getContext(), bean.getMessage());
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            // Each branch checks bean for null before reading its message, falling back to a fixed
            // text for the submit and employee requests.
            BaseBean bean = response.get();
            switch (what) {
                case Constants.COMMIT_CUSROMER_CODE:
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtil.showToast(getContext(), bean.getMessage());
                    } else {
                        ToastUtil.showToast(getContext(), "服务器异常，请稍后再试！");
                    }
                    break;
                case Constants.EMPLOYEE_ALL:
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtil.showToast(getContext(), bean.getMessage());
                    } else {
                        ToastUtil.showToast(getContext(), "数据获取失败，请稍后再试！");
                    }
                    break;
                // A failed maintain-type fetch shows a toast only when the server sent a message,
                // and the type lists stay empty.
                case Constants.GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE:
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtil.showToast(getContext(), bean.getMessage());
                    }
                    break;
            }
        }
    };

}
