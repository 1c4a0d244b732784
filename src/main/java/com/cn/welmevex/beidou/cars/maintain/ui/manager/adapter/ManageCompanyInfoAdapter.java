/*
 * Lists company detail fields as name and value pairs, one ImproveInfoDetail per row of
 * manage_company_info_adpter. The constructor passes the original list to AutoRVAdapter but stores
 * an empty list here when given null. setImproveInfoDetails swaps the list and redraws, and
 * getItemCount counts whatever list is stored here.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.bean.ImproveInfoDetail;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ManageCompanyInfoAdapter extends AutoRVAdapter {
    private List<ImproveInfoDetail> improveInfoDetails;

    public void setImproveInfoDetails(List<ImproveInfoDetail> improveInfoDetails) {
        // Unlike the constructor, this stores null as given, which is why getItemCount checks for
        // null.
        this.improveInfoDetails = improveInfoDetails;
        notifyDataSetChanged();
    }

    public ManageCompanyInfoAdapter(Context context, List<ImproveInfoDetail> improveInfoDetails) {
        super(context, improveInfoDetails);
        this.improveInfoDetails = improveInfoDetails == null ? new ArrayList<>() : improveInfoDetails;
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.manage_company_info_adpter;
    }

    @Override
    public int getItemCount() {
        return improveInfoDetails == null ? 0 : improveInfoDetails.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TextView mTvCompanyName = holder.getTextView(R.id.tv_company_name);
        TextView mTvCompanyValue = holder.getTextView(R.id.tv_company_value);
        // The position is always within range because the item count comes from this same list.
        ImproveInfoDetail improveInfoDetail = improveInfoDetails.get(position);
        mTvCompanyName.setText(improveInfoDetail.getName());
        mTvCompanyValue.setText(improveInfoDetail.getValue());

    }
}
