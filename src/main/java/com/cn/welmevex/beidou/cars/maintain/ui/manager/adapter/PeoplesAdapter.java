/*
 * Shows engineer entries as rows with a circular avatar and a real name. setData supplies the list
 * and onMyBindViewHolder fills each row.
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
import com.cn.welmevex.beidou.cars.bean.ClientDetailsEntity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.renmeto.Config;

import java.util.ArrayList;
import java.util.List;

public class PeoplesAdapter extends BaseRecyclerAdapter<PeoplesAdapter.MyViewHolder> {
    private List<ClientDetailsEntity.EngineerBean> list = new ArrayList<>();

    /**
     * A non-null list is stored by reference. A null list clears the held one.
     */
    public void setData(List<ClientDetailsEntity.EngineerBean> list) {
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
        ClientDetailsEntity.EngineerBean data = getItem(position);
        holder.name.setText(TextUtils.isEmpty(data.getRealName()) ? "" : data.getRealName());
        // The avatar address is the configured image base plus the head path, and
        // R.mipmap.client_name is passed to the loader with it.
        GlideUtils.CreateImageCircular(Config.getOpenImageApi() + data.getHead(), holder.itemView, R.mipmap.client_name);

    }

    @Override
    public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so layout_ attributes on the row's root are not
        // applied.
        return new MyViewHolder(View.inflate(parent.getContext(),
                R.layout.people_item_view, null));
    }

    @Override
    public ClientDetailsEntity.EngineerBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemView;
        private TextView name;

        public MyViewHolder(View view) {
            super(view);
            itemView = view.findViewById(R.id.itemView);
            name = view.findViewById(R.id.name);
        }
    }
}
