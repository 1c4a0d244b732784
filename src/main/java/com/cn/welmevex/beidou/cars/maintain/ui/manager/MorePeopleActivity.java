/*
 * Shows employees fetched from the server so the user can mark several of them, then returns the
 * adapter's list to the caller. A caller starts it through start with the people already chosen.
 * initData reads the stored login uid and requests the employee list, and the response is matched
 * against that earlier list so those entries come up marked. The back key and the confirm button
 * both set RESULT_OK with the adapter's list, and confirm also notifies the static listener when a
 * car id extra is present.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.activity.BaseActivity;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.bean.PeopleEntity;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.MorePeoplesAdapter;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.zalrefen.OnItemClickListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.io.Serializable;
import java.util.List;

public class MorePeopleActivity extends BaseActivity implements OnItemClickListener,View.OnClickListener{

    /**
     * Static, so one listener is shared by every instance and stays set until setListener replaces
     * it; only the confirm button reads it.
     */
    private static selectPeopleListener listener;
    private String TAG = EmployeeListActivity.class.getSimpleName();
    private RecyclerView listView;
    private MorePeoplesAdapter adapter;
    private TextView num;


    /**
     * Launches for a result under Constants.SELECT_PEOPLE_CODE with the list in the "DATA" extra,
     * so the list must be serializable at runtime; the success handler later reads this same extra
     * to pre-mark entries.
     */
    public static void start(Activity activity, List<PeopleEntity> list) {
        activity.startActivityForResult(new Intent(activity, MorePeopleActivity.class)
                .putExtra("DATA", (Serializable) list), Constants.SELECT_PEOPLE_CODE);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.more_people_activity);
        ActivityTaskManager.putActivity("MorePeopleActivity", this);
    }


    @Override
    protected void initView() {
        listView = (RecyclerView) findViewById(R.id.listView);
        num = (TextView) findViewById(R.id.num);
        adapter = new MorePeoplesAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adapter);
        // Item taps come back to onItemClick, which refreshes the count label.
        adapter.setOnItemClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);

    }
    public static void setListener(selectPeopleListener listener) {
        MorePeopleActivity.listener = listener;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键时回传已选数据
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            Intent intent = new Intent();
            intent.putExtra("DATA", (Serializable) adapter.getList());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        // The back event still reaches the default handling after finish has been requested.
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.title)).setText(getTitle().toString());
        // Without a stored login uid no request is sent, no progress dialog is shown and the list
        // stays empty.
        String uuid = PreferenceUtils.getPrefString(MorePeopleActivity.this, "login.uid", "");
        if (!TextUtils.isEmpty(uuid)) {
            showProgressDialog(false);
            employeeAll(uuid);
        }
    }
    /**
     * Marks, in place, each entry of the fetched list whose uid equals the uid of any entry in the
     * earlier list, comparing every pair; for earlier {A} and fetched [A, B], A gets select true
     * and B is left as it was. If either list is null or empty, the fetched list comes back
     * untouched.
     */
    private List<PeopleEntity> haveSelect(List<PeopleEntity> dataList, List<PeopleEntity> list) {
        if (dataList != null && list != null && dataList.size() > 0 && list.size() > 0) {
            for (PeopleEntity data : dataList) {
                for (PeopleEntity entity : list) {
                    if (data.getUid().equals(entity.getUid())) {
                        entity.setSelect(true);
                    }
                }
            }
        }
        return list;
    }
    /**
     * 获取员工列表
     */
    private void employeeAll(String userId) {
        // GET to HttpApi.EMPLOYEE_ALL, parsed into BaseBean; the what code Constants.EMPLOYEE_ALL
        // is how the listener tells this response apart.
        BeanJsonRequest<BaseBean> jsonObjectRequest = new BeanJsonRequest<>(HttpApi.EMPLOYEE_ALL, RequestMethod.GET, BaseBean.class);
        jsonObjectRequest.add("userId", userId);
        jsonObjectRequest.setTag(this);
        jsonObjectRequest.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.EMPLOYEE_ALL, jsonObjectRequest, httpListener);
    }

    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            switch (what) {
                case Constants.EMPLOYEE_ALL:
                    if (response != null && response.get() != null) {
                        BaseBean bean = response.get();
                        // Only code 0 with a non-empty data string is parsed: data is turned to
                        // text, parsed as a JSON array of PeopleEntity and marked against the
                        // "DATA" extra the activity was started with before it reaches the
                        // adapter.
                        if (bean != null && bean.getCode() == 0 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().toString())) {
                            adapter.setData(haveSelect((List<PeopleEntity>) getIntent().getSerializableExtra("DATA"), JSON.parseArray(bean.getData().toString(), PeopleEntity.class)));
                        } else {
                            // Any other code, or empty data, shows the server message instead.
                            OtherUtilities.showToastText(bean.getMessage());
                        }
                    }
                    break;
            }

        }

        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            // A failed reply may carry no usable body, so a generic message is shown when there is
            // no bean or its message is empty.
            BaseBean bean = response.get();
            switch (what) {
                case Constants.EMPLOYEE_ALL:
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        OtherUtilities.showToastText(bean.getMessage());
                    } else {
                        OtherUtilities.showToastText("数据获取失败，请稍后再试！");
                    }
                    break;
            }
        }
    };
    @Override
    protected void initListener() {

    }
    @Override
    public void onItemClick(RecyclerView.Adapter<?> parent, View view, int position) {
        // The adapter updates the selection at this position and returns a number, which the label
        // shows followed by the people unit.
        int num1 = adapter.setSelectedItem(position);
        num.setText(String.format("%s个人", String.valueOf(num1)));
    }

    /**
     * Callback for the confirm button, given the adapter's list and the "carId" extra.
     */
    public interface selectPeopleListener {
        void getData(List<PeopleEntity> data, String carId);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // The back button closes without calling setResult, unlike the back key and
                // confirm.
                finish();
                break;
            case R.id.confirm:
                if (listener != null) {
                    // The listener is called only when the intent carries a "carId" extra; the
                    // result below is set either way.
                    if (getIntent().getStringExtra("carId") != null) {
                        listener.getData(adapter.getList(),getIntent().getStringExtra("carId"));
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("DATA", (Serializable) adapter.getList());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
