/*
 * Binds a list of WaitInfo application records into item_alrwad_app rows of a RecyclerView built
 * on AutoRVAdapter. Each row shows an amount label and icon chosen by cash type, the formatted
 * create and check times, the name, the amount with a 元 suffix coloured by status, and the checker
 * name. Tapping the phone icon opens DialogUtils' dialog for the record's mobile number, passing
 * whatever PhoneListener was last set through setPhoneListener. setData either swaps in a new list
 * or empties the one held, then redraws.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cn.Interface.PhoneListener;
import com.cn.welmevex.beidou.cars.bean.WaitInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.Utility;

import java.util.List;

/**
 * 已申请适配器
 */
public class AlreadyAppAdapter extends AutoRVAdapter {
    private List<WaitInfo> list;
    private Context context;
    /**
     * Package-private, and read when the phone icon is clicked rather than at bind time, so a
     * listener set after rows are bound still reaches later clicks.
     */
    PhoneListener phoneListener;

    public AlreadyAppAdapter(Context context, List<WaitInfo> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }

    /**
     * A null argument empties the list object already held, in place, so any other holder of that
     * same object sees it emptied too. A non-null argument only replaces the reference. Both paths
     * call notifyDataSetChanged so the rows redraw.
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
        return R.layout.item_alrwad_app;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
            final WaitInfo waitInfo=list.get(position);
            String cashType=waitInfo.getCashType();
            // Prefixing "" turns a null cash type into "null", so null falls into the else branch
            // along with every value other than "1".
            if("1".equals(""+cashType)) {
                vh.getTextView(R.id.text_sign_tv).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sign_cash, 0,0, 0);
                vh.getTextView(R.id.text_sign_tv).setText("申请签到金额:");
            }else {
                // Both branches set the drawable and the text, so a recycled row never keeps the
                // previous record's icon.
                vh.getTextView(R.id.text_sign_tv).setCompoundDrawablesWithIntrinsicBounds( 0,0,0, 0);
                vh.getTextView(R.id.text_sign_tv).setText("申请金额:");
            }
            if (!Utility.isEmpty(waitInfo.getCreateDate())) {
                // The date is held as a numeric string parsed to long; an empty value is caught
                // above, but a non-numeric one makes Long.parseLong throw NumberFormatException.
                vh.getTextView(R.id.text_time_tv).setText(DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(waitInfo.getCreateDate())));
            } else {
                vh.getTextView(R.id.text_time_tv).setText("");
            }
            vh.getTextView(R.id.text_shopName_tv).setText(""+waitInfo.getName());
            vh.getTextView(R.id.text_timestr_tv).setText(waitInfo.getAmount()+"元");
            if (!Utility.isEmpty(waitInfo.getCheckName())) {
                vh.getTextView(R.id.text_people).setText(""+waitInfo.getCheckName());
            } else {
                vh.getTextView(R.id.text_people).setText("");
            }
            if (!Utility.isEmpty(waitInfo.getCheckDate())) {
                vh.getTextView(R.id.text_time_next).setText(DateUtil.formatDate(DateUtil.FORMAT, Long.parseLong(waitInfo.getCheckDate())));
            } else {
                vh.getTextView(R.id.text_time_next).setText("");
            }
            // Status "2" gets #666666. Every other status gets #FD5615, including null, which
            // becomes "null".
            if(!"2".equals(""+waitInfo.getStatus())) {
                vh.getTextView(R.id.text_timestr_tv).setTextColor(Color.parseColor("#FD5615"));
            }else {
                vh.getTextView(R.id.text_timestr_tv).setTextColor(Color.parseColor("#666666"));
            }
            vh.getImageView(R.id.iv_phone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // waitInfo is the final local captured at bind time, so the click uses the
                    // mobile of the record this row was bound to.
                    DialogUtils.showDialog(waitInfo.getMobile(),phoneListener,1,context);
                }
            });
    }
    public void setPhoneListener(PhoneListener phoneListener){
        this.phoneListener=phoneListener;
    }
}
