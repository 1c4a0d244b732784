/*
 * Shows people as selectable rows, each with an avatar, a name and a check mark. setData supplies
 * the list, and onMyBindViewHolder draws each row from the entry's select flag. setSelectedItem
 * toggles that flag on the shared entries and returns how many are now selected. getList exposes
 * the same list so the caller can read the selection.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.Glide.GlideUtils;
import com.cn.activity.BaseRecyclerAdapter;
import com.cn.welmevex.beidou.cars.bean.PeopleEntity;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.renmeto.Config;
import com.cn.zalrefen.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MorePeoplesAdapter extends BaseRecyclerAdapter<MorePeoplesAdapter.MyViewHolder> {
    private List<PeopleEntity> list = new ArrayList<>();

    /**
     * A non-null list is kept by reference, so setSelectedItem changes the select flags in the
     * caller's own entries.
     */
    public void setData(List<PeopleEntity> list) {
        if (list == null) {
            this.list.clear();
            notifyDataSetChanged();
        } else {
            this.list = list;
            notifyDataSetChanged();
        }
    }
    /**
     * Returns the held list itself, not a copy, so the caller sees the current select flags.
     */
    public List<PeopleEntity> getList(){
        return list;
    }

    @Override
    public void onMyBindViewHolder(MyViewHolder holder, int position) {
        PeopleEntity peopleEntity = getItem(position);
        holder.name.setText(TextUtils.isEmpty(peopleEntity.getName()) ? "" : peopleEntity.getName());
        // The image address is the configured image base followed by the head path. A null head
        // adds the text "null".
        GlideUtils.setImageUrl(Config.getOpenImageApi() + peopleEntity.getHead(), holder.image);
        holder.checkIcon.setImageResource(peopleEntity.isSelect() ? R.mipmap.hook_true : R.mipmap.hook_false);
    }

    @Override
    public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(BaseApplication.myContext).inflate(R.layout.select_people_view, parent, false));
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
        private CircleImageView image;
        private TextView name;
        private ImageView checkIcon;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            checkIcon = view.findViewById(R.id.checkIcon);
        }
    }

    /**
     * Toggles every entry whose uid equals the uid of the entry at index selected, then counts the
     * selected entries. For example, with uids A, B, A and nothing selected, calling with 0 flips
     * indexes 0 and 2 and returns 2. An empty list returns 0. Selected must be a valid index, and
     * that entry's uid must not be null.
     */
    public int setSelectedItem(int selected) {
        int selectNum = 0;
        if (list.size() > 0){
            for (int i = 0; i < list.size(); i++){
                // The uid is compared rather than the index, so duplicate entries for the same
                // person toggle together.
                if (list.get(selected).getUid().equals(list.get(i).getUid())){
                    list.get(i).setSelect(!list.get(i).isSelect());
                }
                if (list.get(i).isSelect()){
                    selectNum++;
                }
            }
        }
        // Refreshes all rows even when the list is empty.
        notifyDataSetChanged();
        return selectNum;
    }
}
