/*
 * Shows insurance entries as single-line name rows in a RecyclerView, inflating
 * insurance_item_view with the application context from BaseApplication. setData either replaces
 * the backing list with the caller's list or, on null, clears the current one; both paths request
 * a full redraw.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.activity.BaseRecyclerAdapter;
import com.cn.welmevex.beidou.cars.bean.InsuranceEntity;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;

import java.util.ArrayList;
import java.util.List;

public class InsuranceAdapter extends BaseRecyclerAdapter<InsuranceAdapter.MyViewHolder> {


    /**
     * Empty at start, so the adapter reports zero rows until data arrives.
     */
    private List<InsuranceEntity> list = new ArrayList<>();

    /**
     * The list passed in is held by reference, and a later call with null clears that same list
     * object.
     */
    public void setData(List<InsuranceEntity> list) {
        if (null == list) {
            this.list.clear();
            notifyDataSetChanged();
        } else {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onMyBindViewHolder(MyViewHolder vh, int position) {
        InsuranceEntity data = getItem(position);
        // A null or empty name is shown as an empty string.
        vh.name.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
    }

    @Override
    public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(BaseApplication.myContext).inflate(R.layout.insurance_item_view, parent, false));
    }

    @Override
    public InsuranceEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
        }
    }
}
