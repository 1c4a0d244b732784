/*
 * Binds finished or cancelled orders to item_order_history rows for HistoryFragment. setData
 * replaces or appends to the shared list. onBindViewHolder copies each order's number, time, car,
 * brand, repair content, status label and price into its row. The phone view opens a call dialog
 * through the injected phoneListener.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.order.business;

import android.text.TextUtils;
import android.view.View;

import com.cn.Interface.PhoneListener;
import com.cn.welmevex.beidou.cars.bean.OrderInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;
import com.cn.welmevex.beidou.cars.maintain.ui.order.HistoryFragment;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;

import java.util.List;

public class HistoryAdapter extends AutoRVAdapter {
    private List<OrderInfo> infoList;
    private HistoryFragment currentTaskFragment;
    PhoneListener phoneListener;


    /**
     * The list is shared with the base adapter and the caller; setData changes it in place.
     */
    public HistoryAdapter(HistoryFragment currentTaskFragment, List<OrderInfo> infoList) {
        super(currentTaskFragment.getContext(), infoList);
        this.infoList = infoList;
        this.currentTaskFragment=currentTaskFragment;
    }


    /**
     * Same paging rule as the current-orders list: false replaces, and true appends and shows a
     * "no more data" toast on an empty page.
     */
    public void setData(List<OrderInfo> list, boolean isRefresh) {
        if (!isRefresh) {
            infoList.clear();
            infoList.addAll(list);
        } else {
            infoList.addAll(list);
            if(list.size()==0){
                ToastUtil.showToast(currentTaskFragment.getContext(),"无更多数据");
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_order_history;
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        final OrderInfo orderInfo = infoList.get(position);
        String orderType = orderInfo.getId();
        vh.getTextView(R.id.tv_title_order).setText("订单号:"+orderType);
        if(!Utility.isEmpty(orderInfo.getCreateTime())){
            // A non-numeric createTime makes Long.parseLong throw NumberFormatException.
            String time=DateUtil.formatDate(DateUtil.FORMAT1,Long.parseLong(orderInfo.getCreateTime()));
            vh.getTextView(R.id.tv_time_order).setText(""+time);
        }else{
            vh.getTextView(R.id.tv_time_order).setText("");
        }
        vh.getTextView(R.id.tv_number).setText(""+orderInfo.getCarNumber());
        vh.getTextView(R.id.tv_name_order).setText(TextUtils.isEmpty(orderInfo.getName()) ? "" : (orderInfo.getName()));
        vh.getTextView(R.id.tv_brand).setText(orderInfo.getBrandName()+"  "+orderInfo.getSeriesName());
        vh.getTextView(R.id.tv_reange).setText(String.format("维修内容：%s",TextUtils.isEmpty(orderInfo.getRepairContent()) ? "其他" : orderInfo.getRepairContent()));
        String status=orderInfo.getStatus();
        // Status "2" is labelled completed and "3" cancelled; other statuses do not set the label.
        if("2".equals(""+status)){
            vh.getTextView(R.id.text_order_stats).setText("已完成");
        }else if("3".equals(""+status)){
            vh.getTextView(R.id.text_order_stats).setText("已取消");
        }

        vh.getTextView(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when a mobile number exists, using whatever phoneListener
                // is set at click time.
                if(!Utility.isEmpty(orderInfo.getMobile())){
                    DialogUtils.showDialog(orderInfo.getMobile(),phoneListener,1,currentTaskFragment.getContext());
                }
            }
        });


        // Set on every bind because holders are reused; only the last row shows it.
        if (position == infoList.size() - 1) {
            vh.getTextView(R.id.text_empty).setVisibility(View.VISIBLE);
        } else {
            vh.getTextView(R.id.text_empty).setVisibility(View.GONE);
        }
        // With no price, the price line is hidden entirely rather than shown empty.
        if(!Utility.isEmpty(orderInfo.getPrice())){
            vh.getTextView(R.id.text_price_tv).setVisibility(View.VISIBLE);
            vh.getTextView(R.id.text_price_tv).setText("维修价格: ¥"+orderInfo.getPrice());
        }else{
            vh.getTextView(R.id.text_price_tv).setVisibility(View.GONE);
        }

    }
    public  void setPhoneListener(PhoneListener phoneListener){
        this.phoneListener=phoneListener;
    }

}
