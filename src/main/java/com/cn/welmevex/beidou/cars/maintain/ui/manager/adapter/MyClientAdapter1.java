/*
 * Shows a list of client records in a RecyclerView and lets each row be deleted or have its
 * contacted flag toggled through POST requests. onMyBindViewHolder fills each row's custom view
 * and wires its two buttons. A click stores the row position in mPosition and queues a request
 * that reports to the shared httpListener, which tells the two requests apart by the Constants
 * code they were queued with. On a success code the listener edits the list at mPosition and
 * refreshes every row; otherwise it shows the server message or a fixed fallback text.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.activity.BaseRecyclerAdapter;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.bean.MyClientEntity;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerHomeTabActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.view.MyClientView1;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.OtherUtilities;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MyClientView1.LikeListener for every row view, so a change reported by any row
 * triggers a full refresh here.
 */
public class MyClientAdapter1 extends BaseRecyclerAdapter<MyClientAdapter1.MyViewHolder> implements MyClientView1.LikeListener {
    /**
     * Starts empty, so getItemCount is 0 before setData. setData can replace it with the caller's
     * own list, which deletions then change in place.
     */
    private List<MyClientEntity> list = new ArrayList<>();
    private Activity activity;
    // Position of the item whose delete/notify request is pending
    private int mPosition;

    public MyClientAdapter1(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null argument clears the current list rather than storing null, so getItem and
     * getItemCount never see a null list. A non-null list is kept by reference, not copied.
     */
    public void setData(List<MyClientEntity> list) {
        if (null == list) {
            this.list.clear();
            notifyDataSetChanged();
        } else {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onMyBindViewHolder(MyViewHolder holder, final int position) {
        final MyClientEntity data = list.get(position);
        holder.itemView.setData(data, (ManagerHomeTabActivity) activity);
        holder.itemView.setListener(this);
        // The label depends on notifyStatus: 0 shows the first text, and any other value shows the
        // second.
        holder.contact.setText(data.getNotifyStatus() == 0 ? "标为联系" : "标为未联系");
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The response callback has no other way to learn which row a reply belongs to, so
                // this shared field holds the position of the most recent click.
                mPosition = position;
                customerDelete(data.getCustomerId());
            }
        });
        holder.contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPosition = position;
                // Sends the opposite status: 0 becomes 1, and any other value becomes 0.
                customerNotify(data.getCarId(), data.getNotifyStatus() == 0 ? 1 : 0);
            }
        });
    }

    private void customerDelete(String customerId) {
        BeanJsonRequest<BaseBean> baseBeanRequest = new BeanJsonRequest<>(HttpApi.CUSTOMER_DELETE, RequestMethod.POST, BaseBean.class);
        baseBeanRequest.add("customerId", customerId);
        baseBeanRequest.setTag(this);
        baseBeanRequest.setCancelSign(this);
        // The what code given here is the value that onSucceed and onFailed switch on.
        CallServer.getRequestInstance().add(Constants.CUSTOMER_DELETE, baseBeanRequest, httpListener);
    }

    private void customerNotify(String carId, int status) {
        BeanJsonRequest<BaseBean> baseBeanRequest = new BeanJsonRequest<>(HttpApi.CUSTOMER_NOTIFY, RequestMethod.POST, BaseBean.class);
        baseBeanRequest.add("carId", carId);
        baseBeanRequest.add("status", status);
        baseBeanRequest.setTag(this);
        baseBeanRequest.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.CUSTOMER_NOTIFY, baseBeanRequest, httpListener);
    }

    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {

        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            CallServer.getRequestInstance().cancelBySign(this);
            switch (what) {
                case Constants.CUSTOMER_DELETE:
                    if (null != response && null != response.get()) {
                        BaseBean bean = response.get();
                        // A code of 0 means success. The row at mPosition is removed, and setData
                        // is then called with the same list object, which only refreshes the rows.
                        if (null != bean && bean.getCode() == 0) {
                            list.remove(mPosition);
                            setData(list);
                        } else {
                            OtherUtilities.showToastText(bean.getMessage());
                        }
                    }
                    break;
                case Constants.CUSTOMER_NOTIFY:
                    if (null != response && null != response.get()) {
                        BaseBean bean = response.get();
                        if (null != bean && bean.getCode() == 0) {
                            // Flips the local status the same way the request did. For example, a
                            // status of 0 becomes 1, so after the refresh the row's button shows
                            // the second label.
                            getItem(mPosition).setNotifyStatus(getItem(mPosition).getNotifyStatus() == 0 ? 1 : 0);
                            notifyDataSetChanged();
                            // Reads the status after the flip, so a new value of 1 shows the first
                            // message and 0 shows the second.
                            OtherUtilities.showToastText(getItem(mPosition).getNotifyStatus() == 1 ? "标记联系成功" : "取消联系标志");
                        } else {
                            OtherUtilities.showToastText(bean.getMessage());
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            CallServer.getRequestInstance().cancelBySign(this);
            BaseBean bean = response.get();
            switch (what) {
                case Constants.CUSTOMER_DELETE:
                    // Falls back to a fixed text when there is no parsed body or its message is
                    // empty.
                    if (null == bean || TextUtils.isEmpty(bean.getMessage())) {
                        OtherUtilities.showToastText("访问失败，请稍后再试！");
                    } else {
                        OtherUtilities.showToastText(bean.getMessage());
                    }
                    break;
                case Constants.CUSTOMER_NOTIFY:
                    if (null == bean || TextUtils.isEmpty(bean.getMessage())) {
                        OtherUtilities.showToastText("访问失败，请稍后再试！");
                    } else {
                        OtherUtilities.showToastText(bean.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context; attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(BaseApplication.myContext).inflate(R.layout.my_client_item, parent, false));
    }

    @Override
    public MyClientEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void likeChange() {
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * This private field hides the inherited ViewHolder.itemView, so holder.itemView in the
         * adapter refers to the MyClientView1 found by id.
         */
        private MyClientView1 itemView;
        private TextView contact;
        private TextView delete;

        public MyViewHolder(View view) {
            super(view);
            itemView = view.findViewById(R.id.itemView);
            contact = view.findViewById(R.id.contact);
            delete = view.findViewById(R.id.delete);

        }

    }
}
