/*
 * Shows the manager's client rows, each with a detail view, a contact toggle and a delete button.
 * Row actions go back to the owning fragment: customerNotify sets the contact status, and
 * customerDelete runs after a confirmation dialog. The activity passed to the constructor is used
 * to render each detail view and as the dialog's context.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.cn.activity.BaseRecyclerAdapter;
import com.cn.welmevex.beidou.cars.bean.MyClientEntity;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.ManagerHomeFirstFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerHomeTabActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.view.MyClientView1;
import com.cn.zalrovo.DeleteSucceedListener;
import com.cn.renmeto.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyClientAdapter extends BaseRecyclerAdapter<MyClientAdapter.MyViewHolder> {
    private List<MyClientEntity> list = new ArrayList<>();
    private ManagerHomeTabActivity activity;
    private ManagerHomeFirstFragment managerHomeFirstFragment;
    DeleteSucceedListener deleteListener;

    public MyClientAdapter(ManagerHomeTabActivity activity, ManagerHomeFirstFragment managerHomeFirstFragment) {
        this.activity = activity;
        this.managerHomeFirstFragment = managerHomeFirstFragment;
    }

    /**
     * Set on each contact or delete click to the row's current adapter position.
     */
    private int mPosition;

    public void setData(List<MyClientEntity> list) {
        if (list == null) {
            this.list.clear();
            notifyDataSetChanged();
        } else {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onMyBindViewHolder(MyViewHolder holder, int position) {
        MyClientEntity data = getItem(position);

        // The detail view gets the entry and the activity, and its like callback flips the entry's
        // close value.
        holder.itemView.setData((MyClientEntity) data, activity);
        holder.itemView.setListener(new MyClientView1.LikeListener() {
            @Override
            public void likeChange() {
                // 0 becomes 1, and any other value becomes 0.
                data.setCloseValue(data.getCloseValue() == 0 ? 1 : 0);
                notifyItemChanged(position + 1);
            }
        });

        holder.text_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so it reflects moves made after the
                // row was bound.
                mPosition = holder.getAdapterPosition();
                showDialog("删除数据后不可恢复", "确认删除？", data.getCustomerId());
            }
        });

        holder.contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPosition = holder.getAdapterPosition();
                // Sends the car id and the opposite notify status: 1 when the current status is 0,
                // otherwise 0.
                managerHomeFirstFragment.customerNotify(data.getCarId(), data.getNotifyStatus() == 0 ? 1 : 0);
            }
        });
        // The label follows the same test as the click, so it describes the change the next click
        // will make.
        holder.contact.setText(data.getNotifyStatus() == 0 ? "标为联系" : "标为未联系");

    }

    /**
     * 信息 删除
     */
    private void showDialog(String content, String title, String customerId) {
        // Any exception while building or showing the dialog is logged, and no dialog appears.
        try {
            final Dialog dialog = new Dialog(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout1, null);
            // Android requires window features to be requested before setContentView, so these two
            // calls must stay in this order.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);

            ((TextView) view.findViewById(R.id.message)).setText(content);
            ((TextView) view.findViewById(R.id.title)).setText(title);
            ((TextView) view.findViewById(R.id.cancel)).setText("取消");
            ((TextView) view.findViewById(R.id.confirm)).setText("确定");

            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The deletion itself is left to the fragment. The adapter's list is not
                    // changed here.
                    managerHomeFirstFragment.customerDelete(customerId);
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

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up by id, so the layout must contain a MyClientView1 with id itemView.
         */
        private MyClientView1 itemView;
        private TextView contact;
        private TextView text_delete;


        @SuppressLint("WrongViewCast")
        public MyViewHolder(View view) {
            super(view);
            itemView = view.findViewById(R.id.itemView);
            contact = view.findViewById(R.id.contact);
            text_delete = view.findViewById(R.id.text_delete);
        }

    }

    public void setDeleteListener(DeleteSucceedListener deleteListener) {
        this.deleteListener = deleteListener;
    }

}
