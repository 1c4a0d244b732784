/*
 * Binds FinanceInfo records to item_finance_diss rows showing the company name, creation time,
 * shop name, business price, commission, a payment amount and the order id. Amount strings are
 * parsed with BigDecimal and printed with toPlainString plus 元, so a value such as 1E+3 appears as
 * 1000元. setData replaces the list or clears the current one, then redraws.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.content.Context;
import android.view.View;

import com.cn.welmevex.beidou.cars.bean.FinanceInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.Utility;

import java.math.BigDecimal;
import java.util.List;

/***
 * 财务数据
 */
public class ManageFinanceAdapter extends AutoRVAdapter {

    /**
     * Holds the constructor's list by reference and is replaced by setData.
     */
    private List<FinanceInfo> arratList;
    private Context mContext;

    public ManageFinanceAdapter(Context context, List<FinanceInfo> list) {
        super(context, list);
        this.mContext = context;
        this.arratList = list;
    }


    public void setData(List<FinanceInfo> list) {
        // On null, the held list is cleared in place rather than replaced.
        if (null == list) {
            this.arratList.clear();
            notifyDataSetChanged();
        } else {
            this.arratList = list;
            notifyDataSetChanged();
        }
    }


    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_finance_diss;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        FinanceInfo financeInfo = arratList.get(position);
        vh.getTextView(R.id.text_name_tv).setText("" + financeInfo.getCompanyName());
        //创建时间
        if (!Utility.isEmpty("" + financeInfo.getCreateTime())) {
            vh.getTextView(R.id.text_time_tv).setText(DateUtil.formatDate(DateUtil.FORMAT, Long.valueOf(financeInfo.getCreateTime())));
        }
        vh.getTextView(R.id.text_shopName_tv).setText(financeInfo.getName());
        // The whole price block is hidden when there is no business price, so a recycled row does
        // not show an old amount.
        if (!Utility.isEmpty(financeInfo.getBusinessPrice())) {
            // BigDecimal throws NumberFormatException if the price string is not numeric.
            vh.getTextView(R.id.text_price_tv).setText(new BigDecimal(financeInfo.getBusinessPrice()).toPlainString() + "元");
            vh.getRelativeLayout(R.id.mRelativeLayout).setVisibility(View.VISIBLE);
        } else {
            vh.getRelativeLayout(R.id.mRelativeLayout).setVisibility(View.GONE);
        }
        if (!Utility.isEmpty(financeInfo.getPrice())) {
            vh.getTextView(R.id.text_commission_tv).setText(new BigDecimal(financeInfo.getPrice()).toPlainString() + "元");
        } else {
            vh.getTextView(R.id.text_commission_tv).setText("0元");
        }

        // Payment type 0 shows the commission price in this field, while any other or empty type
        // shows the pay amount. For example, type 0 with price 12.50 shows 12.50元, and type 1 with
        // pay 30 shows 30元.
        if (!Utility.isEmpty(financeInfo.getPaymentType()) && "0".equals(financeInfo.getPaymentType())) {
            if (!Utility.isEmpty(financeInfo.getPrice())) {
                vh.getTextView(R.id.text_timestr_tv).setText(new BigDecimal(financeInfo.getPrice()).toPlainString() + "元");
            } else {
                vh.getTextView(R.id.text_timestr_tv).setText("0元");
            }
        } else {
            if (!Utility.isEmpty(financeInfo.getPay())) {
                vh.getTextView(R.id.text_timestr_tv).setText(new BigDecimal(financeInfo.getPay()).toPlainString() + "元");
            } else {
                vh.getTextView(R.id.text_timestr_tv).setText("0元");
            }
        }
        // The id is printed unchanged after 订单号:.
        vh.getTextView(R.id.text_order_service).setText("订单号:"+financeInfo.getId());
    }
}
