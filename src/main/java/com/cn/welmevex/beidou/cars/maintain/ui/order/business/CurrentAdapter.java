/*
 * Binds ongoing repair orders to item_order rows for CurrentTaskFragment. setData fills or extends
 * the shared order list. onBindViewHolder writes each order's fields into its row and picks which
 * action areas to show from status and transferType. Row clicks hand off to the fragment (cancel),
 * NoticeActivity (notes) or DialogUtils (call, settle payment). The phone and WeChat listeners
 * come in through setters and are read when a click happens, not when the row is bound.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.order.business;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cn.Interface.PhoneListener;
import com.cn.Interface.WeChatListener;
import com.cn.welmevex.beidou.cars.bean.OrderInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;
import com.cn.welmevex.beidou.cars.maintain.ui.order.CurrentTaskFragment;
import com.cn.welmevex.beidou.cars.maintain.ui.order.NoticeActivity;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;

import java.util.List;

public class CurrentAdapter extends AutoRVAdapter {
    private List<OrderInfo> infoList;
    private  CurrentTaskFragment currentTaskFragment;
    private PhoneListener phoneListener;
    private WeChatListener weChatListener;


    /**
     * The same list object goes to the base adapter and is kept here; setData changes it in place,
     * so the caller's list changes with it.
     */
    public CurrentAdapter(CurrentTaskFragment currentTaskFragment,List<OrderInfo> infoList) {
        super(currentTaskFragment.getContext(), infoList);
        this.infoList = infoList;
        this.currentTaskFragment=currentTaskFragment;
    }

    /**
     * isRefresh false replaces all orders with list. True appends list as the next page and, if
     * that page is empty, shows a "no more data" toast. list must be non-null, since addAll and
     * size are called on it.
     */
    public void setData(List<OrderInfo> list, boolean isRefresh) {
        if (!isRefresh) {
            infoList.clear();
            infoList.addAll(list);
        } else {
            infoList.addAll(list);

            if(list.size()==0){
                ToastUtil.showToast(currentTaskFragment.getContext(),"无更多数据");
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return infoList.size();
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_order;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        final OrderInfo orderInfo = infoList.get(position);
        String orderType = orderInfo.getId();
        vh.getTextView(R.id.tv_title_order).setText("订单号:"+orderType);
        String price=orderInfo.getPrice();
        String state=orderInfo.getStatus();
        if(!Utility.isEmpty(price)){
            vh.getTextView(R.id.text_expectPrice_tv).setText("维修价格: ¥"+price);
            vh.getTextView(R.id.text_expectPrice_tv).setVisibility(View.VISIBLE);
        }else{
            vh.getTextView(R.id.text_expectPrice_tv).setVisibility(View.GONE);
        }
        if(!Utility.isEmpty(orderInfo.getCreateTime())){
            // createTime must be a numeric string, because Long.parseLong throws
            // NumberFormatException otherwise; an empty value just leaves the time blank.
            String time=DateUtil.formatDate(DateUtil.FORMAT1,Long.parseLong(orderInfo.getCreateTime()));
            vh.getTextView(R.id.tv_time_order).setText(""+time);
        }else{
            vh.getTextView(R.id.tv_time_order).setText("");
        }
        vh.getTextView(R.id.tv_number).setText(""+orderInfo.getCarNumber());
        vh.getTextView(R.id.tv_name_order).setText(TextUtils.isEmpty(orderInfo.getName()) ? "" : (orderInfo.getName()));
        vh.getTextView(R.id.tv_brand).setText(orderInfo.getBrandName()+"  "+orderInfo.getSeriesName());
        // An empty repair content is shown as "other".
        vh.getTextView(R.id.tv_reange).setText(String.format("维修内容:%s",TextUtils.isEmpty(orderInfo.getRepairContent()) ? "其他" : orderInfo.getRepairContent()));
        vh.getImageView(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dialog opens when the order has no mobile number. phoneListener is read at
                // click time, so a listener set after binding still applies.
                if(!Utility.isEmpty(orderInfo.getMobile())){
                    DialogUtils.showDialog(orderInfo.getMobile(),phoneListener,1,currentTaskFragment.getContext());
                }
            }
        });
        // Status "1" shows the estimate and notice areas and hides settlement; any other status
        // shows settlement and hides both.
        if("1".equals(state)){
            vh.getLinearLayout(R.id.ll_estimate).setVisibility(View.VISIBLE);
            vh.getRelativeLayout(R.id.rl_complete).setVisibility(View.GONE);
        }else{
            vh.getLinearLayout(R.id.ll_estimate).setVisibility(View.GONE);
            vh.getRelativeLayout(R.id.rl_complete).setVisibility(View.VISIBLE);
        }
        if ("1".equals(state)) {
            vh.getRelativeLayout(R.id.rl_notice).setVisibility(View.VISIBLE);
            vh.getRelativeLayout(R.id.rl_complete).setVisibility(View.GONE);
        } else {
            vh.getRelativeLayout(R.id.rl_notice).setVisibility(View.GONE);
            vh.getRelativeLayout(R.id.rl_complete).setVisibility(View.VISIBLE);
        }
        // Transfer type "1" swaps the status area for the service area; an empty or any other
        // value keeps the status area.
        if(!Utility.isEmpty(orderInfo.getTransferType())&&"1".equals(orderInfo.getTransferType())){
            vh.getRelativeLayout(R.id.rl_states).setVisibility(View.GONE);
            vh.getRelativeLayout(R.id.rl_service).setVisibility(View.VISIBLE);
        }else{
            vh.getRelativeLayout(R.id.rl_states).setVisibility(View.VISIBLE);
            vh.getRelativeLayout(R.id.rl_service).setVisibility(View.GONE);
        }
        //取消订单
        vh.getRelativeLayout(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               currentTaskFragment.gotoCancel(orderInfo.getId());
            }
        });
        //查看小纸条
        vh.getRelativeLayout(R.id.rl_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing orderInfo as an extra lets NoticeActivity read the whole order under the
                // key "orderInfo".
                Intent intent=new Intent(currentTaskFragment.getContext(),NoticeActivity.class);
                intent.putExtra("orderInfo",orderInfo);
                currentTaskFragment.getContext().startActivity(intent);
            }
        });
        //提交结算
        vh.getRelativeLayout(R.id.rl_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settlement dialog for this order with the current weChatListener,
                // which stays null until setWeChatListener is called.
                DialogUtils.showDialogPay(orderInfo,currentTaskFragment.getContext(),weChatListener);
            }
        });

        // Rows are recycled, so the marker is hidden on every row but the last; otherwise it would
        // stay visible after scrolling.
        if (position == infoList.size() - 1) {
            vh.getTextView(R.id.text_empty).setVisibility(View.VISIBLE);
        } else {
            vh.getTextView(R.id.text_empty).setVisibility(View.GONE);
        }

    }
    public  void setPhoneListener(PhoneListener phoneListener){
        this.phoneListener=phoneListener;
    }
    public  void setWeChatListener(WeChatListener weChatListener){
        this.weChatListener=weChatListener;
    }

}
