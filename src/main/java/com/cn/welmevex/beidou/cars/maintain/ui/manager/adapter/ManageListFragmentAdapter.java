/*
 * Shows MsgInfo entries in manage_list_adpter rows with their name, formatted creation time and
 * one of two status labels. The isReview flag, fixed at construction, decides for every row
 * whether the audited label or the pending label is visible. setData replaces the held list or
 * clears it, and getItemCount treats a null list as empty.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.bean.MsgInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.Utility;

import java.util.List;

public class ManageListFragmentAdapter extends AutoRVAdapter {
    private List<MsgInfo> infoList;
    /**
     * Set only in the constructor, so one adapter shows the same status label on all of its rows.
     */
    private boolean isReview;

    public ManageListFragmentAdapter(Context context, List<MsgInfo> list, boolean isReview) {
        super(context, list);
        infoList = list;
        this.isReview = isReview;
    }

    public void setData(List<MsgInfo> data) {
        // Null input clears the current list if one is held; when both are null, the else branch
        // stores null, which getItemCount reports as zero rows.
        if ((null == data && infoList != null)) {
            this.infoList.clear();
            notifyDataSetChanged();
        } else {
            this.infoList = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.manage_list_adpter;
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getTextView(R.id.tv_content_manage_list_fragment).setText("" + infoList.get(position).getName());
        TextView pend = holder.getTextView(R.id.tv_status_pend_manage_list_fragment);
        TextView audited = holder.getTextView(R.id.tv_status_audited_manage_list_fragment);
        //发件时间
        if (!Utility.isEmpty(infoList.get(position).getCreateTime())) {
            // The create time must be a decimal string, or Long.parseLong throws
            // NumberFormatException. An empty time clears the recycled row's previous text.
            holder.getTextView(R.id.text_time_tv).setText(DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(infoList.get(position).getCreateTime())));
        } else {
            holder.getTextView(R.id.text_time_tv).setText("");
        }
        // Both labels are set on each bind so a recycled row never shows both or keeps the wrong
        // one.
        if (isReview) {
            audited.setVisibility(View.VISIBLE);
            pend.setVisibility(View.GONE);
        } else {
            pend.setVisibility(View.VISIBLE);
            audited.setVisibility(View.GONE);
        }
    }


}
