/*
 * Binds a list of message entries to rows that show a title, a content line and a date. The caller
 * supplies entries through setData, and RecyclerView calls onMyCreateViewHolder and
 * onMyBindViewHolder to fill each row. The entry type decides which fields go into the title and
 * content views. The entry status decides the content color.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.activity.BaseRecyclerAdapter;
import com.cn.welmevex.beidou.cars.bean.ClientEntity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.renmeto.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseRecyclerAdapter<MessageAdapter.MyViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before any data arrives. After setData it
     * may be the caller's own list object.
     */
    private List<ClientEntity.MarqueeBean> list = new ArrayList<>();

    /**
     * A non-null argument is stored by reference, not copied, so later changes to it show on the
     * next refresh. A null argument clears whatever list is currently held, and that may be a list
     * an earlier caller passed in.
     */
    public void setData(List<ClientEntity.MarqueeBean> list) {
        if (list == null) {
            this.list.clear();
            notifyDataSetChanged();
        } else {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onMyBindViewHolder(MyViewHolder vh, int position) {
        // The "" + prefix turns a null type into the text "null", so the comparison never throws.
        // A 公告 entry shows its type as the title and its content below. Any other entry shows its
        // content as the title and getContentForList below.
        if ("公告".equals("" + list.get(position).getType())) {
            vh.title.setText(list.get(position).getType());
            vh.content.setText("" + list.get(position).getContent());
        } else {
            vh.title.setText(list.get(position).getContent());
            vh.content.setText("" + list.get(position).getContentForList());
        }
        String status = list.get(position).getStatus();
        // A status of "1" gives grey text (#666666). Any other value, including null, gives red
        // text (#ff5252).
        if ("1".equals("" + status)) {
            vh.content.setTextColor(Color.parseColor("#666666"));
        } else {
            vh.content.setTextColor(Color.parseColor("#ff5252"));
        }
        // A create time of 0 leaves the time view's current text as it is.
        if (list.get(position).getCreateTime() != 0)
            vh.time.setText(DateUtil.formatDate(DateUtil.FORMAT_DATE, list.get(position).getCreateTime()));

    }

    @Override
    public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(View.inflate(parent.getContext(), R.layout.message_item_view, null));
    }

    @Override
    public ClientEntity.MarqueeBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView time;
        private TextView content;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.time);
            content = view.findViewById(R.id.content);
        }
    }
}
