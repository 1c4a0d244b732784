/*
 * Binds WaitInfo records into display-only item_history_app1 rows, with no click handling. Rows
 * show the cash-type label and icon, the create and check times, the name, and the amount with 元
 * in a colour that depends on status. The checker and operator blocks are collapsed with View.GONE
 * when their data is missing. Inside a visible operator block, the operator-name row rl_cz is
 * hidden on its own. setData replaces or empties the list and redraws.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cn.welmevex.beidou.cars.bean.WaitInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.Utility;

import java.util.List;

/**
 * Keeps its own reference to the list given to the base adapter; setData may later point this
 * field at a different list.
 */
public class HistoryAppAdapte1 extends AutoRVAdapter {
    private List<WaitInfo> list;

    public HistoryAppAdapte1(Context context, List<WaitInfo> list) {
        super(context, list);
        this.list = list;
    }

    /**
     * A null argument clears the held list in place, and a non-null one replaces the reference.
     * Either way the rows are redrawn.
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
        return R.layout.item_history_app1;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        final WaitInfo waitInfo = list.get(position);
        String cashType = waitInfo.getCashType();
        // A null cash type becomes "null" here and takes the plain label with no icon, the same as
        // any value other than "1".
        if ("1".equals("" + cashType)) {
            vh.getTextView(R.id.text_sign_tv).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sign_cash, 0, 0, 0);
            vh.getTextView(R.id.text_sign_tv).setText("申请签到金额:");
        } else {
            vh.getTextView(R.id.text_sign_tv).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            vh.getTextView(R.id.text_sign_tv).setText("申请金额:");
        }
        if (!Utility.isEmpty(waitInfo.getCreateDate())) {
            vh.getTextView(R.id.text_time_tv).setText("" + DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(waitInfo.getCreateDate())));
        } else {
            vh.getTextView(R.id.text_time_tv).setText("");
        }
        vh.getTextView(R.id.text_shopName_tv).setText("" + waitInfo.getName());
        vh.getTextView(R.id.text_timestr_tv).setText(waitInfo.getAmount() + "元");
        // Visibility is set on both paths, so a recycled row that was collapsed for a record
        // without a checker shows again for one that has a checker.
        if (!Utility.isEmpty(waitInfo.getCheckName())) {
            vh.getTextView(R.id.text_people).setText("" + waitInfo.getCheckName());
             vh.getRelativeLayout(R.id.rl_people).setVisibility(View.VISIBLE);
        } else {
            vh.getRelativeLayout(R.id.rl_people).setVisibility(View.GONE);
        }
        if (!Utility.isEmpty(waitInfo.getCheckDate())) {
            vh.getTextView(R.id.text_time_next).setText("" + DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(waitInfo.getCheckDate())));
        } else {
            vh.getTextView(R.id.text_time_next).setText("");
        }
        // Status "2" colours the amount #666666; anything else, null included, gets #FD5615.
        if (!"2".equals("" + waitInfo.getStatus())) {
            vh.getTextView(R.id.text_timestr_tv).setTextColor(Color.parseColor("#FD5615"));
        } else {
            vh.getTextView(R.id.text_timestr_tv).setTextColor(Color.parseColor("#666666"));
        }
        // The operator date alone decides whether the whole block appears. It is parsed only in
        // the visible branch, so an empty date never reaches Long.parseLong.
        if (Utility.isEmpty(waitInfo.getOperatorDate())) {
            vh.getRelativeLayout(R.id.rl_operator).setVisibility(View.GONE);
        } else {
           vh.getRelativeLayout(R.id.rl_operator).setVisibility(View.VISIBLE);
            // The operator-name row has its own visibility, so the operator time still shows when
            // the name is empty.
            if (!Utility.isEmpty(waitInfo.getOperatorName())) {
                vh.getTextView(R.id.text_cz_tv).setText(""+waitInfo.getOperatorName());
                vh.getRelativeLayout(R.id.rl_cz).setVisibility(View.VISIBLE);
            } else {
                vh.getRelativeLayout(R.id.rl_cz).setVisibility(View.GONE);
            }
            vh.getTextView(R.id.text_ct_time).setText("" + DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(waitInfo.getOperatorDate())));
        }
    }
}
