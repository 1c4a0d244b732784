/*
 * Binds ServiceInfo records to item_history_service rows through AutoRVAdapter. Each row shows the
 * creation and check times as formatted epoch milliseconds, the order id, company, commission and
 * bank account details, and the operator. The owning ServiceHistoryFragment supplies the Context.
 * Tapping the phone text opens a dialog for the company mobile number. The phone listener is read
 * when the tap happens, so setPhoneListener only needs to be called before the first tap, not
 * before binding. setData swaps or clears the backing list and redraws every row.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.Adapter;

import android.view.View;

import com.cn.Interface.PhoneListener;
import com.cn.welmevex.beidou.cars.bean.ServiceInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.ServiceHistoryFragment;
import com.cn.renmeto.BigDecimalUtils;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.Utility;

import java.math.BigDecimal;
import java.util.List;

public class ServiceHistoryAdapter extends AutoRVAdapter {
    private List<ServiceInfo> list;
    private ServiceHistoryFragment appFragment;
    private PhoneListener phoneListener;

    /**
     * The superclass and this field get the same list instance, so clearing it in place in setData
     * empties the list both of them hold.
     */
    public ServiceHistoryAdapter(ServiceHistoryFragment waitAppFragment, List<ServiceInfo> list) {
        super(waitAppFragment.getContext(), list);
        this.list = list;
        this.appFragment = waitAppFragment;
    }

    public void setPhoneListener(PhoneListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    /**
     * A null argument clears the current list in place rather than storing null, so later list.get
     * calls never dereference a null list; a non-null argument replaces the reference. Both paths
     * call notifyDataSetChanged, so every visible row is rebound.
     */
    public void setData(List<ServiceInfo> list) {
        if (null == list) {
            this.list.clear();
            notifyDataSetChanged();
        } else {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_history_service;
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, int index) {
        // Final so the click listener created below captures this row's record rather than
        // whatever record the row is rebound to later.
        final ServiceInfo waitInfo = list.get(index);
        if (!Utility.isEmpty(waitInfo.getCreateTime())) {
            // createTime must be an epoch-millisecond string; a non-numeric value makes
            // Long.parseLong throw. When it is empty, the time text is cleared.
            vh.getTextView(R.id.text_time_service).setText(DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(waitInfo.getCreateTime())));
        } else {
            vh.getTextView(R.id.text_time_service).setText("");
        }
        vh.getTextView(R.id.text_order_service).setText("订单号:" + waitInfo.getId());
        // String concatenation with "" turns a null company name into the text "null" instead of
        // throwing.
        vh.getTextView(R.id.text_name_tv).setText("" + waitInfo.getCompanyName());
        // The commission string is parsed by BigDecimal and rounded to two places by
        // BigDecimalUtils.round; a non-numeric value throws NumberFormatException. An empty
        // commission falls to the literal "¥0".
        if (!Utility.isEmpty(waitInfo.getCommission())) {
            vh.getTextView(R.id.text_price_tv).setText("¥" + BigDecimalUtils.round(new BigDecimal(waitInfo.getCommission()), 2));
        } else {
            vh.getTextView(R.id.text_price_tv).setText("¥0");
        }
        // With no else branch, an empty name leaves whatever text the view already holds.
        if (!Utility.isEmpty(waitInfo.getName())) {
            vh.getTextView(R.id.text_name_service).setText("" + waitInfo.getName());
        }
        vh.getTextView(R.id.text_bankName_tv).setText("" + waitInfo.getAccountName());
        vh.getTextView(R.id.text_bankNumber_tv).setText("" + waitInfo.getAccountNo());
        vh.getTextView(R.id.text_bank_tv).setText("" + waitInfo.getAccountBank());
        vh.getTextView(R.id.text_cz_tv).setText("" + waitInfo.getOperator());
        // checkDate must also be an epoch-millisecond string, like createTime.
        if (!Utility.isEmpty(waitInfo.getCheckDate())) {
            vh.getTextView(R.id.text_time_tv).setText(DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(waitInfo.getCheckDate())));
        } else {
            vh.getTextView(R.id.text_time_tv).setText("");
        }
        // The listener is replaced on each bind so the tap always uses this row's company mobile.
        // Mode 1 is passed to DialogUtils, and the fragment's Context is read at click time.
        vh.getTextView(R.id.text_phone_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showDialog(waitInfo.getCompanyMobile(), phoneListener, 1, appFragment.getContext());
            }
        });
    }
}
