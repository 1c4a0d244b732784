/*
 * Binds WaitInfo records into item_history_app rows for HistoryAppFragment, which also supplies
 * the Context. Status "2" gives paid wording and any other status gives awaiting-payment wording;
 * cash type "1" adds the sign-in icon and wording, for four label variants in all. The same status
 * test colours the amount, and the operator block appears only when an operator date exists.
 * Tapping the phone icon re-reads the record's mobile and shows a toast if it is empty. Otherwise
 * it opens DialogUtils' dialog with the PhoneListener set through setPhoneListener.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.Adapter;

import android.graphics.Color;
import android.view.View;

import com.cn.Interface.PhoneListener;
import com.cn.welmevex.beidou.cars.bean.WaitInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.HistoryAppFragment;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;

import java.util.List;

public class HistoryAppAdapter extends AutoRVAdapter {
    private List<WaitInfo> list;
    private HistoryAppFragment fragment;
    private PhoneListener phoneListener;

    /**
     * The fragment's Context is read once here for the base class. The fragment itself is kept, so
     * each click asks it for its Context again.
     */
    public HistoryAppAdapter(HistoryAppFragment fragment, List<WaitInfo> list) {
        super(fragment.getContext(), list);
        this.list = list;
        this.fragment=fragment;
    }

    /**
     * A null argument empties the held list in place, while a non-null one replaces the reference.
     * Both paths end in notifyDataSetChanged.
     */
    public void setData(List<WaitInfo> list) {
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
        return R.layout.item_history_app;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        final WaitInfo waitInfo = list.get(position);
        String cashType = waitInfo.getCashType();
        // The outer test picks paid versus awaiting-payment wording and the inner test picks
        // sign-in or plain wording. For example, status "2" with cash type "1" gives the paid
        // sign-in label with the icon. Status null (read as "null") with cash type "3" gives the
        // plain awaiting-payment label with no icon.
        if ("2".equals("" + waitInfo.getStatus())) {
            if ("1".equals("" + cashType)) {
                vh.getTextView(R.id.text_sign_tv).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sign_cash, 0, 0, 0);
                vh.getTextView(R.id.text_sign_tv).setText("已支付签到金额:");
            } else {
                vh.getTextView(R.id.text_sign_tv).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                vh.getTextView(R.id.text_sign_tv).setText("已支付金额:");
            }
        } else {
            if ("1".equals("" + cashType)) {
                vh.getTextView(R.id.text_sign_tv).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sign_cash, 0, 0, 0);
                vh.getTextView(R.id.text_sign_tv).setText("待支付签到金额:");
            } else {
                vh.getTextView(R.id.text_sign_tv).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                vh.getTextView(R.id.text_sign_tv).setText("待支付金额:");
            }
        }
        if (!Utility.isEmpty(waitInfo.getCreateDate())) {
            vh.getTextView(R.id.text_time_tv).setText(DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(waitInfo.getCreateDate())));
        } else {
            vh.getTextView(R.id.text_time_tv).setText("");
        }
        vh.getTextView(R.id.text_shopName_tv).setText("" + waitInfo.getName());
        vh.getTextView(R.id.text_timestr_tv).setText(waitInfo.getAmount() + "元");
        if (!Utility.isEmpty(waitInfo.getCheckName())) {
            vh.getTextView(R.id.text_people).setText("" + waitInfo.getCheckName());
        } else {
            vh.getTextView(R.id.text_people).setText("");
        }
        if (!Utility.isEmpty(waitInfo.getCheckDate())) {
            vh.getTextView(R.id.text_time_next).setText(DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(waitInfo.getCheckDate())));
        } else {
            vh.getTextView(R.id.text_time_next).setText("");
        }

        // Uses the same status test as the label: "2" gives #666666 and anything else gives
        // #FD5615.
        if (!"2".equals("" + waitInfo.getStatus())) {
            vh.getTextView(R.id.text_timestr_tv).setTextColor(Color.parseColor("#FD5615"));
        } else {
            vh.getTextView(R.id.text_timestr_tv).setTextColor(Color.parseColor("#666666"));
        }
        // The operator date decides whether the block is shown, and it is parsed only when
        // present. The name is set to "" when it is empty, so a recycled row does not keep the
        // previous operator's name.
        if(Utility.isEmpty(waitInfo.getOperatorDate())) {
            vh.getLinearLayout(R.id.ll_operator).setVisibility(View.GONE);
        }else {
            vh.getLinearLayout(R.id.ll_operator).setVisibility(View.VISIBLE);
            if (!Utility.isEmpty(waitInfo.getOperatorName())) {
                vh.getTextView(R.id.text_cz_tv).setText(""+waitInfo.getOperatorName());
            }else {
                vh.getTextView(R.id.text_cz_tv).setText("");
            }
            vh.getTextView(R.id.text_ct_time).setText(DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(waitInfo.getOperatorDate())));
        }
        vh.getImageView(R.id.iv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the record up again by the position captured at bind time, so the lookup
                // reads from whatever list the field holds when the icon is clicked.
                String moblie = list.get(position).getMobile();
                // A null or empty number stops here with a toast, so the dialog is opened only
                // when there is a number to pass.
                if (Utility.isEmpty(moblie)) {
                    ToastUtil.showToast(fragment.getContext(), "电话号码为空，暂时无法拨打");
                    return;
                }
                DialogUtils.showDialog(moblie, phoneListener, 1,fragment.getContext());
            }
        });

    }

    public void setPhoneListener(PhoneListener phoneListener) {
        this.phoneListener = phoneListener;
    }
}
