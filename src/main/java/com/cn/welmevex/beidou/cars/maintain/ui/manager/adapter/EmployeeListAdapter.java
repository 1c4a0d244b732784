/*
 * Lists employees in a RecyclerView with a name, a role badge, a round avatar and a tap-to-call
 * phone. When the viewer's role is 1, every employee except the viewer gets a delete action.
 * Deleting runs in order: the click opens a confirmation dialog, confirming posts an
 * EMPLOYEE_CANCEL request, and on success the row is removed locally. The adapter positions used
 * for notifications are one more than the indices in listData. The state shared across these steps
 * is listData, mPosition, and infoId, which is sent as the userId and hides the viewer's own
 * delete button.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.Glide.GlideUtils;
import com.cn.activity.BaseRecyclerAdapter;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.bean.EmployeeInfo;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.EmployeeListActivity;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.Config;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.LogUtils;
import com.cn.renmeto.OtherUtilities;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工列表适配器
 */
public class EmployeeListAdapter extends BaseRecyclerAdapter<EmployeeListAdapter.MyViewHolder> {

    /**
     * Compared with each employee's uid to hide the viewer's own delete button, and sent as the
     * userId of the delete request.
     */
    private String infoId;
    /**
     * Only the value 1 shows the delete menu; any other value hides it.
     */
    private int role;
    /**
     * Holds the position of the delete whose response is being handled; it is looked up from
     * that request's employee id when the response arrives.
     */
    private int mPosition;
    private EmployeeListActivity activity;
    /**
     * Starts empty, so getItemCount is 0 until setData supplies a list.
     */
    private List<EmployeeInfo> listData = new ArrayList<>();

    public EmployeeListAdapter(String infoId, int role, EmployeeListActivity activity) {
        this.infoId = infoId;
        this.role = role;
        this.activity = activity;
    }

    public void setData(List<EmployeeInfo> list) {
        if (null == list) {
            listData.clear();
            notifyDataSetChanged();
        } else {
            listData = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onMyBindViewHolder(MyViewHolder holder, int position) {

        final EmployeeInfo userInfo = getItem(position);

        if (userInfo != null) {

            if (!TextUtils.isEmpty(userInfo.getName())) {
                holder.userNameTv.setText(userInfo.getName());
            }

            // Role 2 gets the blue badge and any other role gets the orange one.
            holder.roleTv.setBackgroundResource(userInfo.getRole() == 2 ? R.drawable.blue_shape_30 : R.drawable.orange_shape);

            if (!TextUtils.isEmpty(userInfo.getRoleName())) {
                holder.roleTv.setText(userInfo.getRoleName());
                holder.roleTv.setVisibility(View.VISIBLE);
            } else {
                holder.roleTv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(userInfo.getHead())) {
                GlideUtils.CreateImageCircular(Config.getOpenImageApi() + userInfo.getHead(),
                        holder.userPhoto, R.mipmap.client_name);
            } else {
                holder.userPhoto.setImageResource(R.mipmap.client_name);
            }

            // The phone text is hidden when there is no mobile number, but its listener is still
            // attached.
            holder.phoneTv.setVisibility(TextUtils.isEmpty(userInfo.getMobile()) ? View.GONE : View.VISIBLE);

            holder.phoneTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is passed both as the listener and as the Context, with mode 0.
                    DialogUtils.showDialog(userInfo.getMobile(),activity, 0,activity);
                }
            });

            // Non-admin viewers lose the whole swipe menu, not just the delete button.
            if (role != 1) {
                holder.smMenuView.setVisibility(View.GONE);//隐藏删除按钮
            } else {
                // The uid must not be null here, because equals is called on it.
                if (userInfo.getUid().equals(infoId)) {
                    holder.delete.setVisibility(View.GONE);//隐藏自己的删除按钮
                } else {
                    holder.delete.setVisibility(View.VISIBLE);
                }

                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This value is only provisional: when the response arrives, mPosition is
                        // recomputed from the employee id, so the removal uses where the employee
                        // sits at that moment.
                        mPosition = holder.getAdapterPosition();
                        showDialog("删除数据后不可恢复", "确定删除？", userInfo.getUid());
                    }
                });
            }

        }

    }

    /**
     * Shared handler for the delete response. It relies on mPosition being set by the wrapper
     * listener in employeeCancel just before onSucceed is called.
     */
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {

        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            // Cancels any requests that were registered with this listener as their cancel sign.
            CallServer.getRequestInstance().cancelBySign(this);
            switch (what) {
                case Constants.EMPLOYEE_CANCEL:
                    if (response != null && response.get() != null) {
                        BaseBean bean = response.get();
                        if (bean != null && bean.getCode() == 0) {
                            // mPosition is the list index plus one. For example, with three
                            // employees and the target at index 1, mPosition is 2: index 1 is
                            // removed, item 2 is reported removed, and the range change covers 2 -
                            // 2 = 0 items. When the id is not found, mPosition is size + 1, so the
                            // check fails and nothing is removed.
                            if (mPosition - 1 < listData.size()) {
                                listData.remove(mPosition - 1);
                                notifyItemRemoved(mPosition);
                                notifyItemRangeChanged(mPosition, listData.size() - mPosition);
                            }
                        } else {
                            // A non-zero code means the server refused the delete, and its message
                            // is shown as a toast.
                            OtherUtilities.showToastText(bean.getMessage());
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            CallServer.getRequestInstance().cancelBySign(this);
            // Read before the switch; the message toast depends on whether this body and its
            // message are present.
            BaseBean bean = response.get();
            switch (what) {
                case Constants.EMPLOYEE_CANCEL:
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        OtherUtilities.showToastText(bean.getMessage());
                    } else {
                        // Generic toast used when the failure carries no message.
                        OtherUtilities.showToastText("访问失败，请稍后再试！");
                    }
                    break;
            }
        }
    };

    /**
     * Posts the viewer's id and the target employee's id. The adapter is set as both the tag and
     * the cancel sign of the request.
     */
    private void employeeCancel(String userId, String employeeId) {

        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<>(
                HttpApi.EMPLOYEE_CANCEL,
                RequestMethod.POST, BaseBean.class);
        beanJsonRequest.add("userId", userId);
        beanJsonRequest.add("employeeId", employeeId);
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        // The id is captured so the response can find the row by employee id, even if the list
        // shifted after the click.
        final String pendingId = employeeId;
        CallServer.getRequestInstance().add(Constants.EMPLOYEE_CANCEL, beanJsonRequest, new HttpListener<BaseBean>() {
            @Override
            public void onSucceed(int what, Response<BaseBean> response) {
                mPosition = positionOf(pendingId);
                httpListener.onSucceed(what, response);
            }

            @Override
            public void onFailed(int what, Response<BaseBean> response) {
                httpListener.onFailed(what, response);
            }
        });

    }

    /**
     * Returns the matching index plus one, so the result lines up with the adapter positions used
     * in onSucceed. When nothing matches it returns size + 1, which the removal guard rejects.
     */
    private int positionOf(String employeeId) {
        for (int i = 0; i < listData.size(); i++) {
            if (employeeId.equals(listData.get(i).getUid())) {
                return i + 1;
            }
        }
        return listData.size() + 1;
    }

    /**
     * Builds a borderless confirmation dialog from dialog_layout1. Cancel only dismisses it, while
     * confirm sends the delete for Uid and then dismisses. An exception while building the dialog
     * is logged, and no dialog is shown.
     */
    private void showDialog(String content, String title, final String Uid) {
        try {
            final Dialog dialog = new Dialog(activity);
            View viewResult = LayoutInflater.from(activity).inflate(R.layout.dialog_layout1, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(viewResult);
            ((TextView) viewResult.findViewById(R.id.message)).setText(content);
            ((TextView) viewResult.findViewById(R.id.title)).setText(title);
            ((TextView) viewResult.findViewById(R.id.cancel)).setText("取消");
            ((TextView) viewResult.findViewById(R.id.confirm)).setText("确定");
            viewResult.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            viewResult.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    employeeCancel(infoId, Uid);
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            LogUtils.e("mey", "e: " + e.getMessage());
        }

    }

    @Override
    public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching to it, as RecyclerView requires, using the
        // application Context instead of the activity.
        return new MyViewHolder(LayoutInflater.from(BaseApplication.myContext).
                inflate(R.layout.employee_list_adapter, parent, false));
    }

    @Override
    public EmployeeInfo getItem(int position) {
        return listData.get(position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }


    /**
     * Caches the row's views. delete and smMenuView make up the swipe menu that onMyBindViewHolder
     * shows or hides by role.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView userPhoto = null;
        private TextView userNameTv = null;
        private TextView roleTv = null;
        private TextView phoneTv = null;
        private TextView delete;
        private LinearLayout smMenuView;

        public MyViewHolder(View view) {
            super(view);
            userPhoto = (ImageView) view.findViewById(R.id.user_photo);
            userNameTv = (TextView) view.findViewById(R.id.user_name_tv);
            roleTv = (TextView) view.findViewById(R.id.role_tv);
            phoneTv = (TextView) view.findViewById(R.id.phone_tv);
            delete = (TextView) view.findViewById(R.id.delete);
            smMenuView = (LinearLayout) view.findViewById(R.id.smMenuView);
        }
    }


}
