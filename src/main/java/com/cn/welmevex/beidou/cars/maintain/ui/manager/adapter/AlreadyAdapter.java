/*
 * Binds FinanceInfo records to item_finance_already rows through AutoRVAdapter. Each row shows the
 * company, order id, creation time, shop name and up to three amounts. Amounts are parsed with
 * BigDecimal and printed without exponent notation. The business price block is hidden when that
 * price is empty. Which amount fills the final field depends on paymentType, as traced below.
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

public class AlreadyAdapter extends AutoRVAdapter {
    private Context mContext;
    private List<FinanceInfo> arratList;

    public AlreadyAdapter(Context context, List<FinanceInfo> array) {
        super(context, array);
        this.mContext = context;
        this.arratList = array;
    }

    /**
     * A null argument clears the current list in place rather than storing null; a non-null
     * argument replaces the reference. Both paths redraw every row.
     */
    public void setData(List<FinanceInfo> array) {
        if (null == array) {
            arratList.clear();
            notifyDataSetChanged();
        } else {
            arratList = array;
            notifyDataSetChanged();
        }
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_finance_already;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int index) {
        FinanceInfo financeInfo = arratList.get(index);
        vh.getTextView(R.id.text_name_tv).setText("" + financeInfo.getCompanyName());
        vh.getTextView(R.id.text_order_service).setText("订单号：" + financeInfo.getId());
        // createTime is turned into a String only for the emptiness test. With no else branch, an
        // empty time leaves the view's previous text in place.
        if (!Utility.isEmpty(financeInfo.getCreateTime() + "")) {
            vh.getTextView(R.id.text_time_tv).setText(DateUtil.formatDate(DateUtil.FORMAT_DATE_TIME, Long.valueOf(financeInfo.getCreateTime())));
        }
        if (!Utility.isEmpty(financeInfo.getBusinessPrice())) {
            // toPlainString keeps a value such as "1E+3" from printing in exponent form; it prints
            // as "1000元".
            vh.getTextView(R.id.text_price_tv).setText(new BigDecimal(financeInfo.getBusinessPrice()).toPlainString() + "元");
            vh.getRelativeLayout(R.id.mRelativeLayout).setVisibility(View.VISIBLE);
        } else {
            // An empty business price hides the whole mRelativeLayout block instead of showing a
            // zero.
            vh.getRelativeLayout(R.id.mRelativeLayout).setVisibility(View.GONE);
        }
        vh.getTextView(R.id.text_shopName_tv).setText(financeInfo.getName() );

        if (!Utility.isEmpty(financeInfo.getPrice())) {
            vh.getTextView(R.id.text_commission_tv).setText(new BigDecimal(financeInfo.getPrice()).toPlainString() + "元");
        } else {
            vh.getTextView(R.id.text_commission_tv).setText("0元");
        }

        // When paymentType is "0", the field repeats price, or shows "0元" if price is empty.
        // Otherwise pay is shown only when both commission and pay are non-empty. For example,
        // paymentType "1", commission "5" and pay "3" give "3元", but an empty commission gives
        // "0元" even if pay is set.
        if (!Utility.isEmpty(financeInfo.getPaymentType()) && "0".equals(financeInfo.getPaymentType()) ) {
            if (!Utility.isEmpty(financeInfo.getPrice())) {
                vh.getTextView(R.id.text_timestr_tv).setText(new BigDecimal(financeInfo.getPrice()).toPlainString() + "元");
            } else {
                vh.getTextView(R.id.text_timestr_tv).setText("0元");
            }
        } else if (!Utility.isEmpty(financeInfo.getCommission()) && !Utility.isEmpty(financeInfo.getPay())) {
            vh.getTextView(R.id.text_timestr_tv).setText(new BigDecimal(financeInfo.getPay()).toPlainString() + "元");
        } else {
            vh.getTextView(R.id.text_timestr_tv).setText("0元");
        }

    }
}
