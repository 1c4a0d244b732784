/*
 * Shows service records, each with a time, a service description and a strip of technician
 * avatars. onMyBindViewHolder fills the time directly. getContentData builds the description, and
 * setTechnicianData rebuilds the avatar strip on every bind.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.Glide.GlideUtils;
import com.cn.activity.BaseRecyclerAdapter;
import com.cn.welmevex.beidou.cars.bean.RecordEntity;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.renmeto.Config;
import com.cn.zalrefen.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends BaseRecyclerAdapter<RecordAdapter.MyViewHolder> {
    private List<RecordEntity> list = new ArrayList<>();

    /**
     * A non-null list is kept by reference. A null list clears the held one.
     */
    public void setData(List<RecordEntity> list) {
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
        RecordEntity data = getItem(position);
        // A null or empty time shows as an empty string.
        holder.time.setText(TextUtils.isEmpty(data.getTime())?"":data.getTime());
        holder.serviceContent.setText(getContentData(data.getType(),data.getOtherType()));
        setTechnicianData(holder.technicianContent,data.getEngineer());
    }

    /**
     * Joins the type names with single spaces and then appends otherType. For example, types [Oil,
     * Tire] with otherType Wash give "Oil Tire Wash".
     */
    private String getContentData(List<RecordEntity.TypeBean> list, String otherType) {
        String content = "";
        // Without any type the result is "", even when otherType is set.
        if (list == null || list.size() == 0){
            return content;
        }
        for (int i = 0; i < list.size(); i++){
            if (i == 0){
                content += list.get(i).getTypeName();
            }else {
                content = content + " " + list.get(i).getTypeName();
            }
        }
        // An empty or null otherType adds nothing, so no trailing space is added.
        if (!TextUtils.isEmpty(otherType)){
            content = content + " " + otherType;
        }
        return content;
    }

    /**
     * A missing container returns at once. Null or empty engineers leave the container empty.
     */
    private void setTechnicianData(LinearLayout technicianContent, List<RecordEntity.EngineerBean> engineer) {
        if (technicianContent == null){
            return;
        }
        // The old avatars are removed first, so a recycled row does not keep the previous record's
        // images.
        technicianContent.removeAllViews();
        if (engineer == null || engineer.size() == 0){
            return;
        }
        for (RecordEntity.EngineerBean e : engineer){
            CircleImageView imageView = new CircleImageView(BaseApplication.myContext);
            // The size is 60 by 60 raw pixels, not dp.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(60, 60));
            GlideUtils.setImageUrl(Config.getOpenImageApi() + e.getHead(), imageView);
            technicianContent.addView(imageView);
        }
    }

    @Override
    public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(BaseApplication.myContext).inflate(R.layout.record_item_view, parent, false));
    }

    @Override
    public RecordEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView serviceContent;
        private TextView time;
        private LinearLayout technicianContent;

        public MyViewHolder(View view) {
            super(view);
            serviceContent = view.findViewById(R.id.serviceContent);
            time = view.findViewById(R.id.time);
            technicianContent = view.findViewById(R.id.technicianContent);
        }
    }
}
