/*
 * Lists a company's rescue staff, showing each person's icon as a circular image and their name.
 * The data is supplied only through setData, and getItem and getItemCount both read that one list.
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
import com.cn.welmevex.beidou.cars.bean.CompanyResuce;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.renmeto.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业救援人员列表
 */

public class ResuceAdapter extends BaseRecyclerAdapter<ResuceAdapter.MyViewHolder> {

    private List<CompanyResuce> list = new ArrayList<>();

    /**
     * A null argument empties the current list. Otherwise the caller's list is adopted by
     * reference, so later changes to it affect the adapter before the next refresh.
     */
    public void setData(List<CompanyResuce> list) {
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
        CompanyResuce bean = getItem(position);

        // The icon path is appended to the open-image API base, and client_name is handed to
        // GlideUtils as the default image.
        GlideUtils.CreateImageCircular(Config.getOpenImageApi() + bean.getIcon(), holder.itemView, R.mipmap.client_name);
        // An empty name shows as blank text.
        holder.name.setText(TextUtils.isEmpty(bean.getResuceName()) ? "" : bean.getResuceName());

    }

    @Override
    public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(View.inflate(parent.getContext(), R.layout.people_item_view, null));
    }

    @Override
    public CompanyResuce getItem(int position) {
        return list.get(position);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        /**
         * This field hides RecyclerView.ViewHolder.itemView, so holder.itemView in this adapter
         * refers to the ImageView and not the row root.
         */
        private ImageView itemView;
        private TextView name;

        public MyViewHolder(View view) {
            super(view);
            itemView = (ImageView) view.findViewById(R.id.itemView);
            name = (TextView) view.findViewById(R.id.name);
        }
    }
}
