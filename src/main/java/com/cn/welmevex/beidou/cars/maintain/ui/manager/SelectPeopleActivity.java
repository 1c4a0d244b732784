/*
 * Shows the logged-in user's employee list so people can be picked, and hands the picks back to
 * the caller. A caller opens it with start and passes the people already chosen under the "DATA"
 * extra. initData reads the stored login uid and, when one is present, sends a single GET request.
 * Its listener parses the reply into PeopleEntity objects, marks the people already chosen through
 * haveSelect and passes the list to the adapter. Leaving through the back view or the back key
 * returns the adapter's list as the "DATA" result with RESULT_OK; the back view can also notify
 * the static listener.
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
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.SelectPeoplesAdapter;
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

public class SelectPeopleActivity extends BaseActivity implements OnItemClickListener {
    private String TAG = EmployeeListActivity.class.getSimpleName();
    private RecyclerView listView;
    private SelectPeoplesAdapter adapter;
    /**
     * Callback that receives the whole adapter list together with the carId extra when the user
     * leaves through the back view.
     */
    public interface selectPeopleListener{
        void getData(List<PeopleEntity> strings,String carId);
    }

    /**
     * This field is static, so one listener is shared by every instance of this screen and stays
     * set until setListener is called again.
     */
    private static selectPeopleListener listener;

    /**
     * Opens the screen for a result with request code SELECT_PEOPLE_CODE. The list must be
     * Serializable at runtime because of the cast, and it is read back in the success handler to
     * pre-mark people.
     */
    public static void start(Activity activity,List<PeopleEntity> selectData){
        activity.startActivityForResult(new Intent(activity,SelectPeopleActivity.class).putExtra("DATA", (Serializable) selectData),Constants.SELECT_PEOPLE_CODE);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.select_people_activity);
        // Registers this instance under the fixed key "SelectPeopleActivity".
        ActivityTaskManager.putActivity("SelectPeopleActivity", this);
    }

    @Override
    protected void initView() {
        listView=findViewById(R.id.listView);
        adapter=new SelectPeoplesAdapter();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adapter);
        // Item taps come back to onItemClick in this class, which forwards the position to the
        // adapter.
        adapter.setOnItemClickListener(this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified only when one is set and the intent carries a carId;
                // otherwise only the activity result below carries the data.
                if(null!=listener&&null!=getIntent().getStringExtra("carId")){
                    listener.getData(adapter.getList(),getIntent().getStringExtra("carId"));
                }
                Intent intent = new Intent();
                // The whole adapter list is returned, selected and unselected entries alike.
                intent.putExtra("DATA",(Serializable)adapter.getList());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public static void setListener(selectPeopleListener listener) {
        SelectPeopleActivity.listener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same result as the back view but never calls the static
        // listener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("DATA",(Serializable)adapter.getList());
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.title)).setText(getTitle().toString());
        // Without a stored uid no request is sent, so the list stays empty and no progress dialog
        // appears.
        String userId = PreferenceUtils.getPrefString(this,"login.uid","");
        if(!TextUtils.isEmpty(userId)){
            showProgressDialog(false);
            employeeAll(userId);
        }

    }

    @Override
    public void onItemClick(RecyclerView.Adapter<?> parent, View view, int position) {
        adapter.setSelectedItem(position);
    }

    /**
     * Sets the select flag to true on each fetched person whose uid equals a uid in selectData,
     * and returns the same data list changed in place. No flag is cleared, so people not in
     * selectData keep the flag they were parsed with. Example: selectData with uids A and C and
     * data with A, B and C leaves A and C selected and B as parsed.
     */
    private List<PeopleEntity> haveSelect(List<PeopleEntity> selectData,List<PeopleEntity> data){
        // When either list is empty the loops are skipped and data is returned unchanged.
        if(selectData.size()>0&&data.size()>0) {
            for (PeopleEntity selected : selectData) {
                for (PeopleEntity item : data) {
                    if(selected.getUid().equals(item.getUid())){
                        item.setSelect(true);
                    }
                }
            }
        }
        return data;
    }



    private void employeeAll(String userId) {
        // Asks for all employees tied to userId. Tag and cancel sign are this activity, and
        // Constants.EMPLOYEE_ALL is the what code the listener switches on.
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<>(HttpApi.EMPLOYEE_ALL, RequestMethod.GET,BaseBean.class);
        beanJsonRequest.add("userId",userId);
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.EMPLOYEE_ALL, beanJsonRequest, httpListener);

    }

    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(int what, Response<BaseBean>  response) {
            // Both callbacks close the progress dialog first, so it never stays open after a
            // reply.
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            switch (what) {
                case Constants.EMPLOYEE_ALL:
                    if(response == null || response.get() == null){
                        return;
                    }
                    BaseBean bean = response.get();
                    // A non-zero code, null data or data whose text is empty counts as failure;
                    // the server message is shown only when a bean exists.
                    if(bean == null || bean.getCode() != 0 || bean.getData() == null ||  TextUtils.isEmpty(bean.getData().toString())){
                        if(bean != null){OtherUtilities.showToastText( bean.getMessage());}
                        return;
                    }

                    // The data field is turned back into text and parsed as a JSON array of
                    // PeopleEntity.
                    List<PeopleEntity> people = JSON.parseArray(bean.getData().toString(), PeopleEntity.class);
                    // The previously chosen list from the launching intent is merged in before the
                    // adapter gets the data.
                    adapter.setData(haveSelect((List<PeopleEntity>) getIntent().getSerializableExtra("DATA"),people));
                    break;
                default: break;
            }
        }

        @Override
        public void onFailed(int what, Response<BaseBean>  response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            BaseBean bean = response.get();
            switch (what) {
                case Constants.EMPLOYEE_ALL:
                    // Falls back to a fixed failure message when the reply has no bean or its
                    // message is empty.
                    if(bean != null && !TextUtils.isEmpty(bean.getMessage())){
                        OtherUtilities.showToastText(bean.getMessage());
                    }else{
                        OtherUtilities.showToastText("数据获取失败，请稍后再试！");
                    }
                    break;
                default: break;
            }
        }
    };
}
