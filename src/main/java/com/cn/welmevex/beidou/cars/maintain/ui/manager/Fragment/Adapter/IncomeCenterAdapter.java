/*
 * Binds OrderModel income records into item_income_order rows showing the order time, the order
 * id, and the income with a ¥ prefix. When an order's cash status maps to
 * WithdrawType.WITH_DRAWNING, the row shows the withdrawal icon and colours the income #5189F5.
 * Otherwise the icon is hidden and the income uses the black_333333 colour resource. The list may
 * be null: getItemCount then reports 0, and getInfoList returns a new empty list.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.bean.OrderModel;
import com.cn.welmevex.beidou.cars.bean.WithdrawType;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;
import com.cn.renmeto.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class IncomeCenterAdapter extends AutoRVAdapter {
    private Context context;
    private List<OrderModel> infoList;

    public IncomeCenterAdapter(Context context, List<OrderModel> infoList) {
        super(context, infoList);
        this.context = context;
        this.infoList = infoList;
    }

    /**
     * The empty list returned for null is a fresh object the adapter does not hold, so adding to
     * it does not change what is shown.
     */
    public List<OrderModel> getInfoList() {
        return infoList == null ? new ArrayList<OrderModel>() : infoList;
    }

    /**
     * Accepts null as well as a list, and redraws in either case.
     */
    public void setInfoList(List<OrderModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Overrides the base count so a null list yields zero rows, which keeps onBindViewHolder
        // from calling get on null.
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_income_order;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderModel model = infoList.get(position);
        TextView orderTimeTv = holder.getTextView(R.id.tv_order_time);
        // A null or empty create time leaves the time blank. A non-numeric one still makes
        // Long.parseLong throw NumberFormatException.
        String createTime = model.getCreateTime();
        if (TextUtils.isEmpty(createTime)) {
            orderTimeTv.setText("");
        } else {
            orderTimeTv.setText(DateUtil.formatDate(DateUtil.FORMAT_DATE_TIME, Long.parseLong(createTime)));
        }
        TextView orderNumberTv = holder.getTextView(R.id.tv_order_number);
         orderNumberTv.setText(model.getId());
        TextView incomeTv = holder.getTextView(R.id.tv_income);
        incomeTv.setText("¥" + model.getIncome());
        ImageView withdrawalIv = holder.getImageView(R.id.iv_withdrawal);
        // Both branches set the icon visibility and the text colour, so a recycled row is fully
        // reset for the next order.
        if(WithdrawType.type(model.getCashStatus())== WithdrawType.WITH_DRAWNING){
            withdrawalIv.setVisibility(View.VISIBLE);
            incomeTv.setTextColor(Color.parseColor("#5189F5"));
        }else{
            withdrawalIv.setVisibility(View.GONE);
            incomeTv.setTextColor(context.getResources().getColor(R.color.black_333333));
        }
    }

}
