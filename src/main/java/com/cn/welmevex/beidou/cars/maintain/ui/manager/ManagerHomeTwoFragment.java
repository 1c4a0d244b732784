/*
 * Collects a new customer, their car and a first maintenance record in one form, then posts it to
 * the server. On first view creation it wires the views and adapters. It loads maintenance types
 * from an ACache entry, or fetches and caches them over the network. When a login uid is stored,
 * it fetches the employee list so the current user is preselected. Car model, dates and staff
 * arrive through the CarBrandInfoActivity callback, DateListener and onActivityResult. getAction
 * validates and builds the JSON, setCommitCustomer queues the POST, and one shared httpListener
 * handles every response, resetting the form after a successful submit.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.activity.BaseFragment;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.bean.CarBrandSubInfo;
import com.cn.welmevex.beidou.cars.bean.MaintainTypeInfo;
import com.cn.welmevex.beidou.cars.bean.PeopleEntity;
import com.cn.welmevex.beidou.cars.bean.TypeEntity;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainType;
import com.cn.welmevex.beidou.cars.maintain.ui.carinfo.CarBrandInfoActivity;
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
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.RegexUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.DateListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click handler, car-selection callback and date-picker callback, so all three
 * kinds of input end up in this fragment's fields.
 */
public class ManagerHomeTwoFragment extends BaseFragment implements View.OnClickListener, CarBrandInfoActivity.GetInfoListener, DateListener {
    /**
     * Kept across onCreateView calls so the inflated tree, its adapters and any typed values
     * survive when the view is requested again.
     */
    private View rootView;
    private EditText name, phone, carNo, carNumber,distance, dangDistance, nextBao,money;
    private RecyclerView listView, listViewTwo,peoples;
    private TypeParentAdapter adapter;
    private TypeParentTwoAdapter twoAdapter;
    /**
     * Stays null until a car is picked in CarBrandInfoActivity; getAction refuses to submit while
     * it is null, and clealView resets it.
     */
    private CarBrandSubInfo subInfo;
    private TextView timePicker, nextTime, selectCar;
    private ACache aCache;
    /**
     * Created lazily on the first touch of carNo; every other use null-checks it because it may
     * not exist yet.
     */
    private KeyboardUtils keyboardUtil;
    private NestedScrollView mNestedScrollView;
    private RelativeLayout mRelativeLayout,mRelativeLayout1;
    private LinearLayout mLinearLayout2;
    private PeoplesTwoAdapter peoplesTwoAdapter;

    /**
     * Staff shown in the grid. The employee response appends the logged-in user, a
     * SelectPeopleActivity result replaces it, and getengineerJson reads it at submit time.
     */
    List<PeopleEntity> peopleEntities = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup run only the first time; later calls return the cached view without
        // re-running initView or initData.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.managerhome_two_fragment, container, false);
            initView();
            //数据处理
            initData();
        }
        return rootView;
    }


    @SuppressLint("NewApi")
    private void initView() {
        mRelativeLayout =  (RelativeLayout) rootView.findViewById(R.id.mRelativeLayout);
        String  model = Build.MODEL;
        // Build.MODEL is compared with one fixed model string; prefixing "" turns a null model
        // into the text "null" instead of throwing. On a match, mRelativeLayout is hidden.
        if("R7c".equals(""+model)){
            mRelativeLayout.setVisibility(View.GONE);
        }
        mLinearLayout2 =  (LinearLayout) rootView.findViewById(R.id.mLinearLayout2);
        mNestedScrollView =  rootView.findViewById(R.id.mNestedScrollView);
        mRelativeLayout1 =  (RelativeLayout) rootView.findViewById(R.id.mLayout1);

        name = (EditText) rootView.findViewById(R.id.name);
        phone = rootView.findViewById(R.id.phone);
        carNo = rootView.findViewById(R.id.et_carNo);
        carNumber = rootView.findViewById(R.id.carNumber);
        distance = rootView.findViewById(R.id.distance);
        money = rootView.findViewById(R.id.money);
        dangDistance = rootView.findViewById(R.id.dangDistance);
        nextBao = rootView.findViewById(R.id.nextBao);
        selectCar = rootView.findViewById(R.id.selectCar);
        timePicker = rootView.findViewById(R.id.timePicker);
        nextTime = rootView.findViewById(R.id.nextTime);
        peoples = rootView.findViewById(R.id.peoples);

        peoplesTwoAdapter = new PeoplesTwoAdapter();
        // Staff are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        peoples.setLayoutManager(gridLayoutManager);
        peoples.setAdapter(peoplesTwoAdapter);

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
        // Registers this fragment with CarBrandInfoActivity through a static setter, so getCarInfo
        // is called when a car is chosen there, not through onActivityResult.
        CarBrandInfoActivity.setListener(this);
        mRelativeLayout1.setOnClickListener(this);
        timePicker.setOnClickListener(this);
        nextTime.setOnClickListener(this);
        selectCar.setOnClickListener(this);
        rootView.findViewById(R.id.select).setOnClickListener(this);
        // The shared title bar's button3 is made visible and reused as the submit button; onClick
        // routes it to getAction.
        rootView.findViewById(android.R.id.button3).setOnClickListener(this);
        rootView.findViewById(android.R.id.button3).setVisibility(View.VISIBLE);
        ((TextView) rootView.findViewById(android.R.id.button3)).setText("提交");
        ((TextView) rootView.findViewById(android.R.id.title)).setText(R.string.new_customer);
        // Touching the plate field hides the system keyboard and shows the custom KeyboardUtils
        // keyboard instead. The first touch creates it; later touches only reopen it when hidden.
        // Returning false lets the EditText still handle the touch itself.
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
                    if (!keyboardUtil.isShow()) {
                        keyboardUtil.showKeyboard();
                    }
                }
                return false;
            }
        });
        // Any scroll of the form closes the custom keyboard so it does not cover fields being
        // scrolled to.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (keyboardUtil != null && keyboardUtil.isShow()) {
                    keyboardUtil.hideKeyboard();
                }
            }
        });
        // Tapping this area closes both the custom keyboard and the system keyboard opened from
        // carNumber.
        mLinearLayout2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (keyboardUtil != null && keyboardUtil.isShow()) {
                    keyboardUtil.hideKeyboard();
                }
                KeyBoardUtil.hide(carNumber);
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
                // Debounce: each edit cancels the pending hide and schedules a new one, so the
                // custom keyboard closes 3500 ms after the last change. Typing every second keeps
                // it open.
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 3500);
            }
        });
    }

    /**
     * Message 100 is the only one handled; it closes the custom keyboard if it is showing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (100 == msg.what) {
                if (keyboardUtil != null && keyboardUtil.isShow()) {
                    keyboardUtil.hideKeyboard();
                }
            }
        }
    };
    /**
     * Posted with a delay by the plate TextWatcher; it only forwards message 100 so the hide runs
     * in handleMessage.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(100);
        }
    };

    /**
     * Renders maintenance types from the cache first, then requests the employee list when a uid
     * is stored. An exception in any step stops the steps after it.
     */
    private void initData() {
        try {
            aCache = ACache.get(getActivity());
            // The cache holds a serialized List<MaintainType> under "MAIN_TAIN_TYPE", written by
            // the type response; it is null when nothing has been stored yet.
            List<MaintainType> maintainTypeList = (List<MaintainType>) aCache.getAsObject("MAIN_TAIN_TYPE");
            dataProcessing(maintainTypeList);
            String userId = PreferenceUtils.getPrefString(getActivity(), "login.uid", "");
            if (!TextUtils.isEmpty(userId)) {
                // The dialog opened here is closed by httpListener in both onSucceed and onFailed.
                showProgressDialog(getActivity(), false);
                employeeAll(userId);
            }
        } catch (Exception e){

        }
    }

    /**
     * Sorts types into adapter groups by id. The single-choice base group gets 301 and 302. The
     * first depth group gets 303 through 308, and any other id, such as 310, goes to the second
     * depth group. The third depth entity is an input box whose type list is left empty, which
     * getOtherInput relies on to find it.
     */
    private void dataProcessing(List<MaintainType> dataList) {
        List<TypeEntity> listBase = new ArrayList<>();
        List<TypeEntity> listDepth = new ArrayList<>();
        listBase.add(new TypeEntity("常规保养", "（单选）"));
        listDepth.add(new TypeEntity("深度保养", "（可多选）"));
        listDepth.add(new TypeEntity("其他保养维修", "（可多选和填写）"));
        listDepth.add(new TypeEntity("输入框", ""));
        // With no cached types, nothing is rendered yet; the network response calls back into this
        // method with a non-empty list.
        if (dataList == null || dataList.size() == 0) {
            getMaintainTypeData();
            return;
        } else {
            for (MaintainType e : dataList) {
                if (e.getId().equals("301") || e.getId().equals("302")) {
                    listBase.get(0).getList().add(e);
                } else if (e.getId().equals("303") || e.getId().equals("304") || e.getId().equals("305")
                        || e.getId().equals("306") || e.getId().equals("307") || e.getId().equals("308")) {
                    listDepth.get(0).getList().add(e);
                } else {
                    listDepth.get(1).getList().add(e);
                }
            }
        }
        // listView shows the multi-select depth groups and listViewTwo the base group; new group
        // objects replace the old ones, so earlier selections are dropped.
        adapter.setData(listDepth);
        twoAdapter.setData(listBase);
    }


    /**
     * Fetches the type list; the response is matched by GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE in
     * httpListener, which caches it and renders it.
     */
    private void getMaintainTypeData() {
        showProgressDialog(getActivity(), false);
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<>(HttpApi.GET_CUSTOMER_CAR_MAINTAIN_TYPE_URL, RequestMethod.GET, BaseBean.class);
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE, beanJsonRequest, httpListener);
    }

    /**
     * peopleEntities is replaced whenever a list comes back, even an empty one. The grid is
     * refreshed only for a non-empty list, so an empty result leaves old names on screen while
     * getengineerJson sends none.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode ==Constants.SELECT_PEOPLE_CODE ){
            if(data != null && data.getSerializableExtra("DATA") != null){
                peopleEntities = (List<PeopleEntity>) data.getSerializableExtra("DATA");
                if(peopleEntities != null && peopleEntities.size() > 0){
                    peoplesTwoAdapter.setData(peopleEntities);
                }
            }
        }
    }

    /**
     * Checks run in order, and the first failing one shows its toast and stops. Name length is
     * checked on the untrimmed text, so five letters plus two spaces is rejected. VIN is optional,
     * but when given it needs at least 17 characters and must pass checkPassWord.
     */
    public void getAction() {
        if (Utility.isEmpty(name.getText().toString().trim())) {
            OtherUtilities.showToastText("请填写客户姓名");
        } else if (name.getText().length() > 6) {
            OtherUtilities.showToastText("客户姓名最大支持6位");
        } else if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            OtherUtilities.showToastText("手机号码不能为空");
        } else if (!RegexUtils.checkMobile(phone.getText().toString().trim())) {
            OtherUtilities.showToastText("请填写有效联系电话");
        } else if (!RegexUtils.checkCarNumber(carNo.getText().toString().trim())) {
            OtherUtilities.showToastText("请填写有效车牌号");
        } else if (!Utility.isEmpty(carNumber.getText().toString().trim()) && (carNumber.getText().length() < 17 || !RegexUtils.checkPassWord(carNumber.getText().toString().trim()))) {
            OtherUtilities.showToastText("请填写有效车辆识别号");
        } else if (subInfo == null) {
            OtherUtilities.showToastText("请选择品牌型号");
        } else {
            // Record fields are added only when filled: dates only when the label differs from its
            // placeholder string, and mileage and spend parsed as doubles.
            JSONObject recordJson = new JSONObject();
            if (!timePicker.getText().toString().equals(getString(R.string.timer_picker))) {
                recordJson.put("currentDate", timePicker.getText().toString());
            }
            if (!Utility.isEmpty(dangDistance.getText().toString())) {
                recordJson.put("currentMile", Double.parseDouble(dangDistance.getText().toString()));
            }
            if (!nextTime.getText().toString().equals(getString(R.string.next_time))) {
                recordJson.put("nextDate", nextTime.getText().toString());
            }
            if (!Utility.isEmpty(nextBao.getText().toString())) {
                recordJson.put("nextMile", Double.parseDouble(nextBao.getText().toString()));
            }
            if (!Utility.isEmpty(money.getText().toString())) {
                // The currency character is stripped before parsing, so "120元" is sent as 120.0.
                recordJson.put("spend", Double.parseDouble(money.getText().toString().replaceAll("元","")));
            }
            // Required customer fields are always sent; vin, modelId and modelName are added only
            // when present.
            JSONObject customerJson = new JSONObject();
            customerJson.put("name", name.getText().toString());
            customerJson.put("mobile", phone.getText().toString());
            customerJson.put("carNo", carNo.getText().toString());
            if (!Utility.isEmpty(carNumber.getText().toString())) {
                customerJson.put("vin", carNumber.getText().toString());
            }
            customerJson.put("brandId", subInfo.getBrandId());//品牌ID
            customerJson.put("brandName", subInfo.getBrandName());//品牌名称
            customerJson.put("seriesId", subInfo.getSubId());//车系ID
            customerJson.put("seriesName", subInfo.getSubName());//车系名称
            if (!Utility.isEmpty(subInfo.getId())) {
                customerJson.put("modelId", subInfo.getId());//车型Id
            }
            if (!Utility.isEmpty(subInfo.getName())) {
                customerJson.put("modelName", subInfo.getName());//车型名称
            }
            // The current mileage goes into both the record (currentMile) and the customer (mile).
            if(!Utility.isEmpty(dangDistance.getText().toString())){
                customerJson.put("mile",Double.parseDouble(dangDistance.getText().toString()));//里程
            }
            // With no stored uid, the form is validated but nothing is sent and no message is
            // shown.
            String userId = PreferenceUtils.getPrefString(getActivity(), "login.uid", "");
            if (!Utility.isEmpty(userId)) {
                showProgressDialog(getActivity(), false);
                setCommitCustomer(userId, customerJson.toString(), recordJson.toJSONString());
            }
        }
    }

    /**
     * Returns the form to its initial state after a successful submit: text fields are emptied,
     * date labels get their placeholders back, the car choice is cleared, the custom keyboard mode
     * is reset, the type lists are rebuilt and the staff grid is emptied.
     */
    private void clealView() {
        name.setText("");
        phone.setText("");
        carNo.setText("");
        carNumber.setText("");
        timePicker.setText("");
        dangDistance.setText("");
        selectCar.setText("");
        distance.setText("");
        money.setText("");
        timePicker.setText(R.string.timer_picker);
        nextTime.setText(R.string.next_time);
        subInfo = null;
        dangDistance.setText("");
        nextBao.setText("");

        if (keyboardUtil != null) {
            keyboardUtil.changeKeyboard(false);
        }
        // Rebuilding from the cache creates fresh group lists, so the adapters stop showing
        // earlier type selections.
        dataProcessing((List<MaintainType>) aCache.getAsObject("MAIN_TAIN_TYPE"));

        if(peoplesTwoAdapter != null){
            peoplesTwoAdapter.clealData();
            peoplesTwoAdapter.notifyDataSetChanged();
        }

    }
    /**
     * Builds the submit POST from the customer JSON, record JSON, selected type ids, engineer uids
     * and optional other text. The request is queued only at the end, so returning early when the
     * other text is not all Chinese drops it; the progress dialog is closed by hand because no
     * response will arrive.
     */
    private void setCommitCustomer(String userId, String customerJson, String recordJson) {
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<>(HttpApi.ADD_CUSTOMER_URL, RequestMethod.POST, BaseBean.class);
        beanJsonRequest.add("customerJson", customerJson);
        beanJsonRequest.add("recordJson", recordJson);
        beanJsonRequest.add("typeJson", recordData().toString());
        beanJsonRequest.add("userId", userId);
        beanJsonRequest.add("engineerJson",getengineerJson());
        if (!TextUtils.isEmpty(getOtherInput(adapter.getList())) ) {
            if (!StringUtil.isChinese(getOtherInput(adapter.getList()))) {
                OtherUtilities.showToastText("输入的其他保养类型只能是中文");
                stopProgressDialog();
                return;
            }
            beanJsonRequest.add("other", getOtherInput(adapter.getList()));
        }
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.COMMIT_CUSROMER_CODE, beanJsonRequest, httpListener);
    }

    /**
     * Returns the other text of the last group whose type list is empty. With the layout from
     * dataProcessing that is the input-box entity at the end of the depth groups, even when
     * another group is also empty.
     */
    private String getOtherInput(List<TypeEntity> list) {
        String s = "";
        if (list != null && list.size() > 0) {
            for (TypeEntity e : list) {
                if (e.getList().size() == 0) {
                    s = e.getOther();
                }
            }
        }
        return s;
    }

    /**
     * Loads all employees for this user; httpListener preselects the logged-in one in the staff
     * grid.
     */
    private void employeeAll(String userId) {
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<>(HttpApi.EMPLOYEE_ALL, RequestMethod.GET, BaseBean.class);
        beanJsonRequest.add("userId", userId);
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.EMPLOYEE_ALL, beanJsonRequest, httpListener);
    }

    /**
     * Collects the ids of every selected type, base group first and then depth groups. With
     * nothing selected it returns an empty array, sent as "[]".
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
     * Serializes the uids of staff marked selected; no staff, or none selected, gives "[]".
     */
    public String getengineerJson() {
        JSONArray jsonArray = new JSONArray();
        if (peopleEntities!= null  && peopleEntities.size() > 0) {
            for (int i = 0;i<peopleEntities.size();i++) {
                if (peopleEntities.get(i).isSelect()) {
                    jsonArray.add(peopleEntities.get(i).getUid());
                }
            }
        }
        return jsonArray.toJSONString();
    }

    /**
     * Both the select button and mLayout1 open SelectPeopleActivity with the grid's current list,
     * so earlier choices come back preselected; the result arrives in onActivityResult under
     * SELECT_PEOPLE_CODE.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
                Intent intent = new Intent(getContext(), SelectPeopleActivity.class);
                intent.putExtra("DATA",(Serializable) peoplesTwoAdapter.getList());
                startActivityForResult(intent,Constants.SELECT_PEOPLE_CODE);
                break;
            case R.id.selectCar:
                // Started without a request code, because the chosen car comes back through the
                // static listener and getCarInfo.
                startActivity(new Intent(getActivity(), CarBrandInfoActivity.class));
                break;
            case R.id.mLayout1:
                Intent  intent1 = new Intent(getContext(), SelectPeopleActivity.class);
                intent1.putExtra("DATA",(Serializable) peoplesTwoAdapter.getList());
                startActivityForResult(intent1,Constants.SELECT_PEOPLE_CODE);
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

    @Override
    public void setYearDate(String year, String month, String day, TextView v) {
        v.setText(year + "-" + month + "-" + day);
    }

    /**
     * Shared by all three requests, so each branch is chosen by its request code. Every result
     * first closes the progress dialog.
     */
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            switch (what) {
                case Constants.COMMIT_CUSROMER_CODE://提交表单
                    // Code 0 means success: a toast is shown, a string event is posted on the
                    // EventBus for other subscribers and the form is cleared. Any other code shows
                    // the server message or a generic error.
                    if (response != null && response.get() != null) {
                        BaseBean bean = response.get();
                        if (bean != null && bean.getCode() == 0) {
                            OtherUtilities.showToastText("添加新客户成功");
                            EventBus.getDefault().post("添加新客户成功");
                            clealView();
                        } else {
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                OtherUtilities.showToastText(bean.getMessage());
                            } else {
                                OtherUtilities.showToastText("服务器异常，请稍后再试！");
                            }
                        }
                    }
                    break;
                case Constants.EMPLOYEE_ALL: //员工列表
                    if (response != null && response.get() != null) {
                        BaseBean bean = response.get();
                        if (bean != null && bean.getCode() == 0 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().toString())) {
                            // Only the employee whose uid equals the stored login uid is kept; it
                            // is marked selected, appended to peopleEntities and the grid
                            // refreshed, and everyone else is ignored.
                            List<PeopleEntity> list = JSON.parseArray(bean.getData().toString(), PeopleEntity.class);
                            if(list !=null && list.size()>0){
                                for(int i= 0;i<list.size();i++){
                                    PeopleEntity peopleEntity = list.get(i);
                                    String id = PreferenceUtils.getPrefString(getActivity(), "login.uid", "");
                                    if(peopleEntity.getUid().equals(id)){
                                        peopleEntity.setSelect(true);
                                        peopleEntities.add(peopleEntity);
                                        peoplesTwoAdapter.setData(peopleEntities);
                                    }
                                }
                            }
                        } else {
                            OtherUtilities.showToastText(bean.getMessage());
                        }
                    }
                    break;
                case Constants.GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE:
                    if (response != null && response.get() != null) {
                        BaseBean bean = response.get();
                        if (bean != null && bean.getCode() == 0 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().toString())) {
                            // A missing maintain list is cached as an empty list. An empty cache
                            // entry sends dataProcessing back to the network on the next load, and
                            // only a non-empty list is rendered now.
                            MaintainTypeInfo typeInfo = JSON.parseObject(bean.getData().toString(), MaintainTypeInfo.class);
                            List<MaintainType> list = typeInfo.getMaintain();
                            if (typeInfo.getMaintain() != null) {
                                aCache.put("MAIN_TAIN_TYPE", (Serializable) list);
                            } else {
                                list = new ArrayList<>();
                                aCache.put("MAIN_TAIN_TYPE", (Serializable) list);
                            }
                            if (list.size() > 0) {
                                dataProcessing(list);
                            }
                        } else {
                            OtherUtilities.showToastText(bean.getMessage());
                        }
                    }
                    break;
            }
        }

        // Failures show the server message when one exists. A failed type fetch with no message
        // shows nothing, and the type lists stay unrendered.
        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            BaseBean bean = response.get();
            switch (what) {
                case Constants.COMMIT_CUSROMER_CODE://提交表单
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        OtherUtilities.showToastText(bean.getMessage());
                    } else {
                        OtherUtilities.showToastText("服务器异常，请稍后再试！");
                    }
                    break;
                case Constants.EMPLOYEE_ALL: //员工列表
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        OtherUtilities.showToastText(bean.getMessage());
                    } else {
                        OtherUtilities.showToastText("数据获取失败，请稍后再试！");
                    }
                    break;
                case Constants.GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE:
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        OtherUtilities.showToastText(bean.getMessage());
                    }
                    break;
            }
        }
    };

}
