/*
 * Binds WaitInfo records to item_wait rows through AutoRVAdapter. Each row shows the creation
 * time, shop name and requested amount. A sign-in cash icon and label appear only when cashType is
 * "1". The owning WaitAppFragment supplies the Context, and setData replaces or clears the list
 * and redraws all rows.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.Adapter;

import com.cn.welmevex.beidou.cars.bean.WaitInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.WaitAppFragment;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.Utility;

import java.util.List;

public class WaitAppAdapter extends AutoRVAdapter {
    private List<WaitInfo> list;
    private WaitAppFragment appFragment;

    public WaitAppAdapter(WaitAppFragment waitAppFragment, List<WaitInfo> list) {
        super(waitAppFragment.getContext(), list);
        this.list = list;
        this.appFragment = waitAppFragment;
    }

    /**
     * A null argument clears the list in place rather than storing null; a non-null argument
     * replaces the reference. Either way all rows are redrawn.
     */
    public void setData(List<WaitInfo> list) {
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
        return R.layout.item_wait;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int index) {
        WaitInfo waitInfo = list.get(index);
        // createDate must be an epoch-millisecond string, since Long.parseLong throws on anything
        // else; an empty value clears the time text.
        if (!Utility.isEmpty(waitInfo.getCreateDate())) {
            vh.getTextView(R.id.text_time_tv).setText(DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(waitInfo.getCreateDate())));
        } else {
            vh.getTextView(R.id.text_time_tv).setText("");
        }
        vh.getTextView(R.id.text_shopName_tv).setText("" + waitInfo.getName());
        // A null amount is shown as "null元" because of string concatenation.
        vh.getTextView(R.id.text_price_tv).setText(waitInfo.getAmount() + "元");
        String cashType = waitInfo.getCashType();
        // Appending "" makes a null cashType compare as "null", so only exactly "1" takes this
        // branch. For example, "1" shows the icon and the sign-in label, while null, "0" or "2"
        // show the plain label.
        if ("1".equals(cashType + "")){
            vh.getTextView(R.id.text_sign_tv).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sign_cash,0,0,0);
            vh.getTextView(R.id.text_sign_tv).setText("签到金申请金额:");
        }else{
            // Both branches set the left drawable, with 0 meaning none, so a recycled row never
            // keeps the icon from its previous item.
            vh.getTextView(R.id.text_sign_tv).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            vh.getTextView(R.id.text_sign_tv).setText("申请金额:");
        }

    }
}
