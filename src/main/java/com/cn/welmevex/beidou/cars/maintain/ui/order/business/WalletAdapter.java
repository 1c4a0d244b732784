/*
 * Binds orders with their earnings to item_order_wallet rows for WalletFragment. setData replaces
 * or appends to the list shared with the caller. onBindViewHolder writes order number, time,
 * income, car, brand, repair content and status into each row. The phone view opens a call dialog
 * through the injected listener.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.order.business;

import android.text.TextUtils;
import android.view.View;

import com.cn.Interface.PhoneListener;
import com.cn.welmevex.beidou.cars.bean.OrderInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;
import com.cn.welmevex.beidou.cars.maintain.ui.order.WalletFragment;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.Utility;

import java.util.List;

public class WalletAdapter extends AutoRVAdapter {
    private List<OrderInfo> infoList;
    private WalletFragment walletFragment;
    private PhoneListener phoneListener;


    public WalletAdapter(WalletFragment currentTaskFragment,List<OrderInfo> infoList) {
        super(currentTaskFragment.getContext(), infoList);
        this.infoList = infoList;
        this.walletFragment=currentTaskFragment;
    }


    /**
     * False replaces the orders with list and true appends it; unlike the other order lists, an
     * empty appended page shows no toast.
     */
    public void setData(List<OrderInfo> list, boolean isRefresh) {
        if (!isRefresh) {
            infoList.clear();
            infoList.addAll(list);
        } else {
            infoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_order_wallet;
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
            // Long.parseLong throws NumberFormatException when createTime is not numeric.
            String time=DateUtil.formatDate(DateUtil.FORMAT1,Long.parseLong(orderInfo.getCreateTime()));
            vh.getTextView(R.id.tv_time_order).setText(""+time);
        }else{
            vh.getTextView(R.id.tv_time_order).setText("");
        }
        String money=orderInfo.getIncome();
        // An order with no income shows as ¥0 instead of being hidden.
        if(!Utility.isEmpty(money)){
            vh.getTextView(R.id.text_order_money).setText("订单收益:¥"+money);
        }else{
            vh.getTextView(R.id.text_order_money).setText("订单收益:¥0");
        }

        vh.getTextView(R.id.text_carNumber).setText(""+orderInfo.getCarNumber());
        vh.getTextView(R.id.tv_name_order).setText(TextUtils.isEmpty(orderInfo.getName()) ? "" : (orderInfo.getName()));
        vh.getTextView(R.id.tv_brand).setText(orderInfo.getBrandName()+"  "+orderInfo.getSeriesName());
        vh.getTextView(R.id.tv_reange).setText(String.format("维修内容：%s",TextUtils.isEmpty(orderInfo.getRepairContent()) ? "其他" : orderInfo.getRepairContent()));
        String status=orderInfo.getStatus();
        // Only status "2" (completed) and status "3" (cancelled) set the label.
        if("2".equals(""+status)){
            vh.getTextView(R.id.text_order_stats).setText("已完成");
        }else if("3".equals(""+status)){
            vh.getTextView(R.id.text_order_stats).setText("已取消");
        }

        vh.getTextView(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Utility.isEmpty(orderInfo.getMobile())){
                    // Passes dialog mode 4 where the other order lists pass 1; the listener is
                    // read at click time.
                    DialogUtils.showDialog(orderInfo.getMobile(),phoneListener,4,walletFragment.getContext());
                }
            }
        });


        // Reset on every bind because holders are reused; only the last row shows it.
        if (position == infoList.size() - 1) {
            vh.getTextView(R.id.text_empty).setVisibility(View.VISIBLE);
        } else {
            vh.getTextView(R.id.text_empty).setVisibility(View.GONE);
        }

    }
    public  void setPhoneListener(PhoneListener phoneListener){
        this.phoneListener=phoneListener;
    }

}
