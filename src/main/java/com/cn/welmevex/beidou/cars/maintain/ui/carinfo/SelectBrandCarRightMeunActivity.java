/*
 * Shows the series list for one car brand and hands the chosen series back through a static
 * callback. initView must run before initData, which writes the brand name and logo into the views
 * found there. initData reads the brand from the launching intent, binds an empty list to the
 * inner adapter and starts the request. The request's listener fills that shared list and
 * refreshes the adapter. A row click fills in the chosen item, saves it to preferences, calls the
 * callback and removes this screen and the brand screen by name.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.carinfo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.Glide.GlideUtils;
import com.cn.activity.BaseActivity;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.bean.CarBrandSubInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.ToastUtil;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车系界面
 */

public class SelectBrandCarRightMeunActivity extends BaseActivity {
    private ImageView carPhoto = null;
    private TextView carBrandNameTV = null;
    private ListView myListView = null;
    private String carBrandName = null;
    private String carBrandLogo = null;

    /**
     * Shared by reference with the adapter: the success callback appends to this list and then
     * notifies the adapter, and the click handler reads rows from it by position.
     */
    private List<CarBrandSubInfo> listData = null;
    private BrandSubAdapter brandSubAdapter = null;

    public static String CAR_BRAND_SUB_ID = "car_brand_sub_id";
    public static String CAR_BRAND_SUB_NAME = "car_brand_sub_name";

    /**
     * Request code sent with the request and matched in both listener callbacks to pick out this
     * response.
     */
    private static final int GET_CAR_BRAND_SUB_CODE = 15;
    private String brandId;
    public interface GetInfoListener{
        void  getCarInfo(CarBrandSubInfo carBrandSubInfo);
    }
    /**
     * Static, so one callback serves every instance; it must be set through setListener before a
     * row is clicked, or clicks do nothing.
     */
    private static GetInfoListener listener;
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.select_brand_car_right_meun_activity);
        // Registered under this name so the click handler can remove the screen later with the
        // same string key.
        ActivityTaskManager.putActivity("SelectBrandCarRightMeunActivity",this);

    }

    @Override
    protected void initView() {
        carPhoto = (ImageView) findViewById(R.id.car_photo);
        carBrandNameTV = (TextView) findViewById(R.id.car_brand_name);
        myListView = (ListView) findViewById(R.id.my_list_view);
    }

    @Override
    protected void initData() {
        // Brand name, logo and id come from extras written under the brand screen's keys; brandId
        // becomes the request's parentId and is later copied into the chosen item.
        carBrandName = getIntent().getStringExtra(CarBrandInfoActivity.CAR_BRAND_NAME);
        carBrandLogo = getIntent().getStringExtra(CarBrandInfoActivity.CAR_BRAND_LOGO);
        brandId =  getIntent().getStringExtra(CarBrandInfoActivity.CAR_BRAND_ID);
        carBrandNameTV.setText(carBrandName);
        GlideUtils.setImageUrl(carBrandLogo, carPhoto);

        // The adapter gets an empty list here, so the list is blank until a successful response
        // fills it.
        listData = new ArrayList<>();
        brandSubAdapter = new BrandSubAdapter(this,listData);
        myListView.setAdapter(brandSubAdapter);

        // The progress dialog opened here is closed at the start of both the success and the
        // failure callback.
        showProgressDialog(false);
        getCarBrandSubInfo();
    }

    @Override
    protected void initListener() {
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sub fields are filled from the item's own id and name, and brand fields from the
                // intent; e.g. series id 12 under brand 3 ends with subId 12 and brandId 3. The
                // series id and name are saved to preferences before the callback runs, then both
                // screens are removed by name.
                CarBrandSubInfo subInfo = listData.get(position);
               if(listener != null&&subInfo!=null){
                   subInfo.setBrandId(brandId);
                   subInfo.setBrandName(carBrandName);
                   subInfo.setSubId(subInfo.getId());
                   subInfo.setSubName(subInfo.getName());
                   PreferenceUtils.setPrefString(BaseApplication.getContext(),"series.Id",subInfo.getId());
                   PreferenceUtils.setPrefString(BaseApplication.getContext(),"series.name",subInfo.getName());
                   listener.getCarInfo(subInfo);
                   ActivityTaskManager.removeActivity("SelectBrandCarRightMeunActivity");
                   ActivityTaskManager.removeActivity("CarBrandInfoActivity");
               }
            }
        });
    }



    public static void setListener(GetInfoListener listener2) {
        // Replaces any earlier callback, so only the last one set is called.
        listener = listener2;
    }

    /**
     * Inner list adapter that reads the activity's list by reference, so appending there and
     * notifying is enough to redraw the rows.
     */
    private class BrandSubAdapter extends BaseAdapter{
        private List<CarBrandSubInfo> listInfo = null;
        private Context myContext = null;
        public BrandSubAdapter(SelectBrandCarRightMeunActivity activity, List<CarBrandSubInfo> listData) {
            listInfo = listData;
            myContext = activity;
        }

        @Override
        public int getCount() {
            return listInfo.size();
        }

        @Override
        public Object getItem(int position) {
            return listInfo.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Model model = null;
            CarBrandSubInfo info = listInfo.get(position);
            // Rows are recycled: a new row is inflated and its text view cached in the tag only
            // when no view is passed in.
            if(convertView==null){
                model = new Model();
                convertView = LayoutInflater.from(myContext).inflate(R.layout.car_brand_sub_adapter,null);
                model.carName = (TextView) convertView.findViewById(R.id.car_name);
                convertView.setTag(model);
            }else{
                model = (Model) convertView.getTag();
            }

            // A null item or an empty name writes an empty string, so a recycled row does not keep
            // the previous series name.
            if(info!=null&&!TextUtils.isEmpty(info.getName())){
                model.carName.setText(info.getName());
            }else{
                model.carName.setText("");
            }

            return convertView;
        }
    }

    private class Model{
        TextView carName = null;
    }

    /**
     * 获取车系信息
     *
     */
    private void getCarBrandSubInfo() {
        // Builds a GET request for the series under brandId with type brand; the activity is the
        // tag and the cancel sign, and the request is queued with the request code so the listener
        // can match it.
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<>(HttpApi.GET_CAR_BRAND_SUB_URL, RequestMethod.GET, BaseBean.class);
        beanJsonRequest.add("parentId", brandId);
        beanJsonRequest.add("type", "brand");
        beanJsonRequest.setTag(this);
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        CallServer.getRequestInstance().add(GET_CAR_BRAND_SUB_CODE, beanJsonRequest, httpListener);
    }

    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {

        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            // Inside this anonymous class, this is the listener object, so the cancel sign passed
            // here is the listener and not the activity.
            CallServer.getRequestInstance().cancelBySign(this);
            switch (what){
                case GET_CAR_BRAND_SUB_CODE:
                    if(response!=null&&response.get()!=null){
                        BaseBean bean = response.get();
                        // Accepted when code is 0 and data is either null or has non-empty text;
                        // with null data nothing is parsed or shown. Any other code shows the
                        // server message, or the fixed fallback text when there is none.
                        if (bean != null && bean.getCode() == 0 && (bean.getData() == null || !TextUtils.isEmpty(bean.getData().toString()))) {
                            List<CarBrandSubInfo> listInfo = bean.getData() == null ? null : JSON.parseArray(bean.getData().toString(), CarBrandSubInfo.class);
                            if(listInfo!=null&&listInfo.size()>0){
                                // Parsed items are appended, not swapped in, so the list grows
                                // with each successful response.
                                for(CarBrandSubInfo info: listInfo){
                                   listData.add(info);
                                }
                                brandSubAdapter.notifyDataSetChanged();

                            }
                        } else {
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(SelectBrandCarRightMeunActivity.this, bean.getMessage());
                            } else {
                                ToastUtil.showToast(SelectBrandCarRightMeunActivity.this, "服务器异常，请稍后再试！");
                            }
                        }
                    }
                    break;
            }
        }
        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            // Failure closes the dialog and shows the server message when the body has one, or
            // else the fixed fallback text.
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            BaseBean bean = response.get();
            switch (what){
                case GET_CAR_BRAND_SUB_CODE:
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtil.showToast(SelectBrandCarRightMeunActivity.this, bean.getMessage());
                    } else {
                        ToastUtil.showToast(SelectBrandCarRightMeunActivity.this, "服务器异常，请稍后再试！");
                    }
                    break;
            }

        }
    };


}
