/*
 * Feeds a RecyclerView with one row per employee bean: setData swaps in the list,
 * onMyCreateViewHolder inflates people_item_view, and onMyBindViewHolder loads a circular head
 * image and the real name into that row. The list field is never null, so getItemCount and getItem
 * can index it directly.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.Glide.GlideUtils;
import com.cn.activity.BaseRecyclerAdapter;
import com.cn.welmevex.beidou.cars.bean.CompanyInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.renmeto.Config;

import java.util.ArrayList;
import java.util.List;

public class EmpolyeeAdapter extends BaseRecyclerAdapter<EmpolyeeAdapter.MyViewHolder> {

    public EmpolyeeAdapter() {

    }

    /**
     * Starts empty, so getItemCount returns 0 before setData is first called.
     */
    private List<CompanyInfo.EmployeeListBean> list = new ArrayList<CompanyInfo.EmployeeListBean>();

    /**
     * Keeps the caller's list by reference, without copying it. A null argument is replaced by a
     * fresh empty list, so the adapter always has a list to count.
     */
    public void setData(List<CompanyInfo.EmployeeListBean> list) {
        if (list == null){
            this.list = new ArrayList<CompanyInfo.EmployeeListBean>();
            notifyDataSetChanged();
        }else{
            this.list = list;
            notifyDataSetChanged();
        }
    }


    @Override
    public void onMyBindViewHolder(MyViewHolder holder, int position) {
        CompanyInfo.EmployeeListBean item = getItem(position);
        // The head path is appended to the image API base from Config, and R.mipmap.client_name is
        // passed to GlideUtils along with it.
        GlideUtils.CreateImageCircular(Config.getOpenImageApi() + item.getHead(), holder.itemView, R.mipmap.client_name);
        // A null or empty real name shows as blank text.
        holder.name.setText(TextUtils.isEmpty(item.getRealName()) ? "" : item.getRealName());
    }

    @Override
    public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params of the XML root are not applied.
        return new EmpolyeeAdapter.MyViewHolder(View.inflate(parent.getContext(), R.layout.people_item_view, null));
    }

    @Override
    public CompanyInfo.EmployeeListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemView;
        private TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Shadows the ViewHolder's own itemView with the ImageView found by id.
            // onMyBindViewHolder loads the head image into this field.
            this.itemView = itemView.findViewById(R.id.itemView);
            this.name = itemView.findViewById(R.id.name);
        }
    }
}
