/*
 * Binds each WithInfo.ListBean row into the item_history_story layout: customer name, brand with
 * series, car number, order id, company, commission, a combined status line, optional content,
 * price, and an icon and label picked by commission type. setData swaps or empties the list and
 * then notifies, so every visible row is bound again. onBindViewHolder always reads from the list
 * field by position.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.content.Context;
import android.view.View;

import com.cn.welmevex.beidou.cars.bean.WithInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;
import com.cn.renmeto.Utility;

import java.util.List;

public class WithAdapter extends AutoRVAdapter {
    /**
     * The list onBindViewHolder indexes. It starts as the same list handed to the superclass, and
     * setData may later point it at another list.
     */
    List<WithInfo.ListBean> list;

    public WithAdapter(Context context, List<WithInfo.ListBean> list) {
        super(context, list);
        this.list = list;
    }

    /**
     * A null argument empties the current list in place, so list.get never runs on a null
     * reference. A non-null argument replaces the reference. Either way the rows are rebound.
     * Clearing also empties the list object the caller first passed in.
     */
    public void setData(List<WithInfo.ListBean> list) {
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
        return R.layout.item_history_story;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {

        final WithInfo.ListBean listBean = list.get(position);
        vh.getTextView(R.id.text_waiter_tv).setText("" + listBean.getName());
        // Brand and series are joined with no separator.
        vh.getTextView(R.id.tv_brand).setText(listBean.getBrandName()+listBean.getSeriesName());
        vh.getTextView(R.id.text_carName_tv).setText("" + listBean.getCarNumber());
        vh.getTextView(R.id.text_order_number).setText(listBean.getId());
        if (!Utility.isEmpty(listBean.getCompanyName())) {
            vh.getTextView(R.id.text_factory_tv).setText("" + listBean.getCompanyName());
        } else {
            vh.getTextView(R.id.text_factory_tv).setText("");
        }
        // An empty commission shows as 0元, so the fee field is never blank.
        if (!Utility.isEmpty(listBean.getCommission())) {
            vh.getTextView(R.id.text_Service).setText(listBean.getCommission() + "元");
        } else {
            vh.getTextView(R.id.text_Service).setText("0元");
        }

        String join = listBean.getCompanyJoinStatus();
        String checkStates = listBean.getCheckStatus();
        boolean status = listBean.isBondStatus();
        //是否加盟(1是)
        String text = "";
        // Check status codes: "2" is certified, "3" is failed, "1" is under review. Any other
        // value, including null, is shown as not reviewed.
        if ("2".equals(checkStates)) {
            text = "已认证";
        } else if ("3".equals(checkStates)) {
            text = "审核失败";
        } else if ("1".equals(checkStates)) {
            text = "审核中";
        } else {
            text = "未审核";
        }

        // Join status "1" adds the joined label and any other value adds not joined. The bond flag
        // then adds deposit paid or unpaid. For example, checkStatus "1", join "0" and bond true
        // give 审核中,未加盟,已交保障金.
        if ("1".equals(join)) {
            text = text + ",已加盟,";
        } else {
            text = text + ",未加盟,";
        }

        if (status) {
            text = text + "已交保障金";
        } else {
            text = text + "未交保障金";
        }
        // Commas are removed before the emptiness test, so only the label text counts. The
        // rl_repair visibility set here is overwritten by the commission-type block below.
        if (Utility.isEmpty(text.replaceAll(",", ""))) {
            vh.getRelativeLayout(R.id.rl_repair).setVisibility(View.GONE);
        } else {
            vh.getRelativeLayout(R.id.rl_repair).setVisibility(View.VISIBLE);
            vh.getTextView(R.id.text_bank_tv).setText(text);
        }


        if (Utility.isEmpty(listBean.getContent())) {
            vh.getRelativeLayout(R.id.rl_conent).setVisibility(View.GONE);
        } else {
            vh.getRelativeLayout(R.id.rl_conent).setVisibility(View.VISIBLE);
            vh.getTextView(R.id.text_repair_tv).setText("" + listBean.getContent());
        }
        vh.getTextView(R.id.text_repair).setText(listBean.getPrice() + "元");

        String type = listBean.getCommissionType();
        // Type "3" hides both the factory and repair rows. Any other value, null included, shows
        // both, and this decides the final state of rl_repair.
        if ("3".equals("" + type)) {
            vh.getRelativeLayout(R.id.rl_factory).setVisibility(View.GONE);
            vh.getRelativeLayout(R.id.rl_repair).setVisibility(View.GONE);
        } else {
            vh.getRelativeLayout(R.id.rl_factory).setVisibility(View.VISIBLE);
            vh.getRelativeLayout(R.id.rl_repair).setVisibility(View.VISIBLE);

        }

        // Prefixing "" makes a null type the string "null", which matches no case instead of
        // throwing in a string switch. Types with no case leave text_shop's drawable and text as
        // the recycled row last had them.
        switch ("" + type) {
            case "0":
                vh.getTextView(R.id.text_shop).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_task_one, 0, 0, 0);
                vh.getTextView(R.id.text_red_tv).setText("服务费:");
                vh.getTextView(R.id.text_shop).setText("");
                break;

            case "1":
            case "6":
                vh.getTextView(R.id.text_shop).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_extension, 0, 0, 0);
                vh.getTextView(R.id.text_red_tv).setText("服务费:");
                vh.getTextView(R.id.text_shop).setText("");

                break;

            case "2":
            case "4":
            case "5":
                vh.getTextView(R.id.text_shop).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_shop_order, 0, 0, 0);
                vh.getTextView(R.id.text_red_tv).setText("服务费:");
                vh.getTextView(R.id.text_shop).setText("");

                break;

            case "8":
                vh.getTextView(R.id.text_shop).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_repair_one, 0, 0, 0);
                vh.getTextView(R.id.text_red_tv).setText("服务费:");
                vh.getTextView(R.id.text_shop).setText("");

                break;

            case "3":
                vh.getTextView(R.id.text_shop).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_line_order, 0, 0, 0);
                vh.getTextView(R.id.text_red_tv).setText("服务费:");
                vh.getTextView(R.id.text_shop).setText("");


                break;

            // Only type "11" labels the amount as a red-packet reward and names the activity in
            // text_shop. Every other case says service fee and blanks text_shop.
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

        }

    }
}
