/*
 * Binds ServiceInfo orders into item_service rows for ServiceFragment. Each row shows the create
 * time, the order number, the company name, the commission with a ¥ prefix, the name, and the bank
 * account name, number and bank. The phone text opens DialogUtils' dialog with the company mobile
 * and the set PhoneListener. The confirm and no-pay texts call the fragment's showDialogPay with
 * the record id and flag 0 or 1. setData replaces or empties the list.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.Adapter;

import android.view.View;

import com.cn.Interface.PhoneListener;
import com.cn.welmevex.beidou.cars.bean.ServiceInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.ServiceFragment;
import com.cn.renmeto.BigDecimalUtils;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.Utility;

import java.math.BigDecimal;
import java.util.List;

public class ServiceAppAdapter extends AutoRVAdapter {
    private List<ServiceInfo> list;
    private ServiceFragment appFragment;
    private PhoneListener phoneListener;

    /**
     * The Context for the base class comes from the fragment at construction. The fragment is kept
     * for the dialogs opened by clicks.
     */
    public ServiceAppAdapter(ServiceFragment waitAppFragment, List<ServiceInfo> list) {
        super(waitAppFragment.getContext(), list);
        this.list = list;
        this.appFragment = waitAppFragment;
    }

    /**
     * A null argument clears the current list in place, and a non-null one replaces the reference.
     * Both paths redraw.
     */
    public void setData(List<ServiceInfo> list) {
        if (list == null) {
            this.list.clear();
            notifyDataSetChanged();
        } else {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_service;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        final ServiceInfo waitInfo = list.get(position);
        if (!Utility.isEmpty(waitInfo.getCreateTime())) {
            vh.getTextView(R.id.text_time_service).setText(DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(waitInfo.getCreateTime())));
        } else {
            vh.getTextView(R.id.text_time_service).setText("");
        }
        vh.getTextView(R.id.text_order_service).setText("订单号:"+waitInfo.getId());
        vh.getTextView(R.id.text_name_tv).setText(""+waitInfo.getCompanyName());
        // The commission is parsed with new BigDecimal, so a non-numeric string throws
        // NumberFormatException. A numeric one is passed to BigDecimalUtils.round with 2, and an
        // empty value shows "¥0".
        if (!Utility.isEmpty(waitInfo.getCommission())) {
            vh.getTextView(R.id.text_price_tv).setText("¥" + BigDecimalUtils.round(new BigDecimal(waitInfo.getCommission()), 2));
        } else {
            vh.getTextView(R.id.text_price_tv).setText("¥0");
        }
        // The name view is written only when the name is non-empty.
        if (!Utility.isEmpty(waitInfo.getName())) {
            vh.getTextView(R.id.text_name_service).setText("" + waitInfo.getName());
        }
        vh.getTextView(R.id.text_bankName_tv).setText("" + waitInfo.getAccountName());
        vh.getTextView(R.id.text_bankNumber_tv).setText("" + waitInfo.getAccountNo());
        vh.getTextView(R.id.text_bank_tv).setText(""+waitInfo.getAccountBank());
        vh.getTextView(R.id.text_phone_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the company mobile of the record captured at bind time, together with the
                // listener held when the text is clicked.
                DialogUtils.showDialog(waitInfo.getCompanyMobile(),phoneListener,1,appFragment.getContext());
            }
        });
        vh.getTextView(R.id.text_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the question, the record id and flag 0 to the fragment, which owns the
                // dialog and what happens after it.
                appFragment.showDialogPay("是否确认已收款？",waitInfo.getId(),0);
            }
        });
        vh.getTextView(R.id.text_no_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same call as the confirm button, but with its own question and flag 1.
                appFragment.showDialogPay("是否确认未付款？",waitInfo.getId(),1);
            }
        });
    }
    public void setPhoneListener(PhoneListener phoneListener) {
        this.phoneListener = phoneListener;
    }
}
