/*
 * Renders commission records in item_finance_money rows: the service fee, the server's name and
 * role label, and an icon and captions chosen from the commission type. Tapping the name reads
 * that record's mobile number and either shows a toast saying it is empty or opens the DialogUtils
 * call dialog with the PhoneListener set through setPhoneListener. The list is kept by reference,
 * the same object handed to AutoRVAdapter, so changes the owner makes to it are what later binds
 * and taps read.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.content.Context;
import android.view.View;

import com.cn.Interface.PhoneListener;
import com.cn.welmevex.beidou.cars.bean.FinanceMsg;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;

import java.util.List;

public class FinanceListAdapter extends AutoRVAdapter {
    List<FinanceMsg.record_> list;
    private Context context;
    /**
     * Null until setPhoneListener is called; the dialog receives whatever value this field holds
     * at the moment of the tap.
     */
    PhoneListener phoneListener;

    public FinanceListAdapter(Context context, List<FinanceMsg.record_> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_finance_money;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        String commissionType = list.get(position).getCommissionType();
        //服务费
        if (!Utility.isEmpty(list.get(position).getCommission())) {
            // The commission is shown as returned with 元 appended; an empty value shows 0元.
            vh.getTextView(R.id.text_price_fw).setText("" + list.get(position).getCommission() + "元");
        } else {
            vh.getTextView(R.id.text_price_fw).setText("0元");
        }
        //服务人
        if (!Utility.isEmpty(list.get(position).getName())) {
            // An empty name clears the text, so a recycled row does not keep the previous name.
            vh.getTextView(R.id.text_waiter_tv).setText("" + list.get(position).getName());
        } else {
            vh.getTextView(R.id.text_waiter_tv).setText("");
        }
        // Role codes map to labels: 3 is 合伙人, 4 is 业务员, 11 is 省级合伙人 and 1 is 维修厂; any other code
        // writes nothing, so the view keeps its current text.
        if (!Utility.isEmpty("" + list.get(position).getRole())) {
            if ("3".equals("" + list.get(position).getRole())) {
                vh.getTextView(R.id.text_account_tv).setText("合伙人");
            } else if ("4".equals(list.get(position).getRole())) {
                vh.getTextView(R.id.text_account_tv).setText("业务员");
            }else  if ("11".equals(list.get(position).getRole())) {
                vh.getTextView(R.id.text_account_tv).setText("省级合伙人");
            } else if ("1".equals(list.get(position).getRole())) {
                vh.getTextView(R.id.text_account_tv).setText("维修厂");
            }
        }
        // Types 1 and 6 use the extension icon; 2, 4 and 5 the shop order icon; 3 the line order
        // icon; and 7, 8 and 0 their own icons. All of these show the caption 服务费: with an empty
        // shop label. Type 11 alone shows the red cash icon, 红包奖励: and 红包活动. A null type becomes
        // "null" through the concatenation and, like any unlisted code, reaches the default
        // branch, which changes nothing.
        switch ("" + commissionType) {
            case "1":case "6":
                vh.getTextView(R.id.text_shop).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_extension, 0, 0, 0);
                vh.getTextView(R.id.text_red_tv).setText("服务费:");
                vh.getTextView(R.id.text_shop).setText("");
                break;
            case "2":case "5":case "4":
                vh.getTextView(R.id.text_shop).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_shop_order, 0, 0, 0);
                vh.getTextView(R.id.text_red_tv).setText("服务费:");
                vh.getTextView(R.id.text_shop).setText("");
                break;
            case "3":
                vh.getTextView(R.id.text_shop).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_line_order, 0, 0, 0);
                vh.getTextView(R.id.text_red_tv).setText("服务费:");
                vh.getTextView(R.id.text_shop).setText("");
                break;
            case "11":
                vh.getTextView(R.id.text_shop).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_red_cash_, 0, 0, 0);
                vh.getTextView(R.id.text_red_tv).setText("红包奖励:");
                vh.getTextView(R.id.text_shop).setText("红包活动");
                break;
            case "7":
                vh.getTextView(R.id.text_shop).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_me_one, 0, 0, 0);
                vh.getTextView(R.id.text_red_tv).setText("服务费:");
                vh.getTextView(R.id.text_shop).setText("");
                break;
            case "8":
                vh.getTextView(R.id.text_shop).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_repair_one, 0, 0, 0);
                vh.getTextView(R.id.text_red_tv).setText("服务费:");
                vh.getTextView(R.id.text_shop).setText("");
                break;
            case "0":
                vh.getTextView(R.id.text_shop).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_task_one, 0, 0, 0);
                vh.getTextView(R.id.text_red_tv).setText("服务费:");
                vh.getTextView(R.id.text_shop).setText("");
                break;
            default:
                break;
        }
        //拨打电话
        vh.getTextView(R.id.text_waiter_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String moblie = list.get(position).getMobile();
                if (Utility.isEmpty(moblie)) {
                    ToastUtil.showToast(context, "电话号码为空，暂时无法拨打");
                } else {
                    DialogUtils.showDialog(moblie, phoneListener, 1, context);
                }
            }
        });
    }

    /**
     * Any tap before this call passes a null listener to DialogUtils.showDialog.
     */
    public void setPhoneListener(PhoneListener phoneListener) {
        this.phoneListener = phoneListener;
    }
}
