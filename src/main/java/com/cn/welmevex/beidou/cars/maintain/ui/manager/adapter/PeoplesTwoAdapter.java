/*
 * Shows only the selected people from a list, as rows with a circular avatar and a name. setData
 * filters its input into a list this adapter owns, and getList and clealData read and clear that
 * list.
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
import com.cn.welmevex.beidou.cars.bean.PeopleEntity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.renmeto.Config;

import java.util.ArrayList;
import java.util.List;

public class PeoplesTwoAdapter extends BaseRecyclerAdapter<PeoplesTwoAdapter.MyViewHolder> {
    private List<PeopleEntity> list = new ArrayList<>();

    /**
     * Copies only the entries whose select flag is set, so the caller's list is never held. For
     * example, input [A selected, B not, C selected] becomes [A, C]. A null input clears the rows.
     * An empty input leaves the current rows and does not notify.
     */
    public void setData(List<PeopleEntity> _list) {
        if (_list == null) {
            list.clear();
            notifyDataSetChanged();
        } else {
            // When the input is non-empty but has no selected entries, this branch still clears
            // the rows.
            if (_list.size() > 0) {
                list.clear();
                for (int i = 0; i < _list.size(); i++) {
                    PeopleEntity e = _list.get(i);
                    if (e.isSelect()) {
                        list.add(e);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }
    /**
     * Returns the internal filtered list itself, not a copy.
     */
    public List<PeopleEntity> getList(){
        return list;
    }

    @Override
    public void onMyBindViewHolder(MyViewHolder holder, int position) {
        PeopleEntity data = getItem(position);
        holder.name.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
        GlideUtils.CreateImageCircular(Config.getOpenImageApi() + data.getHead(), holder.itemView, R.mipmap.client_name);

    }

    @Override
    public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(View.inflate(parent.getContext(),
                R.layout.people_item_view, null));
    }

    @Override
    public PeopleEntity getItem(int position) {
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

    /**
     * Empties the rows without touching any list passed to setData.
     */
    public void clealData() {
        list.clear();
        notifyDataSetChanged();
    }
}
