/*
 * Shows the rescue-method options as a multi-select grid with the same item layout as the
 * hot-rescue grid. A tap toggles the check flag on the Resuce object and restyles its row and top
 * icon directly. Because the state is written into the list items, the caller can read the
 * selection back from its own list.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cn.welmevex.beidou.cars.bean.Resuce;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;

import java.util.List;

/**
 * 营救方式
 */
public class RescueOtherAdapter extends AutoRVAdapter {
    /**
     * The same list instance the caller passed in. Selections are recorded on its elements.
     */
    private List<Resuce> multiselectInfos;

    public RescueOtherAdapter(Context context, List<Resuce> list) {
        super(context, list);
        multiselectInfos = list;
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_multiselect;
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, final int position) {
        final Resuce resuce = multiselectInfos.get(position);
        vh.getTextView(R.id.text_select).setText(resuce.getResuceName());
        // Re-applies the style for the current flag on each bind, since recycled holders carry
        // over the previous row's appearance.
        if (resuce.isCheck()) {
            vh.getTextView(R.id.text_select).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_select, 0);
            vh.getTextView(R.id.text_select).setBackgroundResource(R.drawable.bg_shape_rescue);
            vh.getTextView(R.id.text_select).setTextColor(Color.parseColor("#3377E1"));
        } else {
            vh.getTextView(R.id.text_select).setTextColor(Color.parseColor("#666666"));
            vh.getTextView(R.id.text_select).setBackgroundResource(R.drawable.bg_shape_rescue1);
            vh.getTextView(R.id.text_select).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_select_nomor, 0);
        }
        vh.getLinearLayout(R.id.mLinearLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changes the flag and the text view's colour, background and right-hand drawable
                // in one step, without a notifyDataSetChanged call.
                if (resuce.isCheck()) {
                    vh.getTextView(R.id.text_select).setTextColor(Color.parseColor("#666666"));
                    vh.getTextView(R.id.text_select).setBackgroundResource(R.drawable.bg_shape_rescue1);
                    vh.getTextView(R.id.text_select).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_select_nomor, 0);
                    resuce.setCheck(false);
                } else {
                    resuce.setCheck(true);
                    vh.getTextView(R.id.text_select).setTextColor(Color.parseColor("#3377E1"));
                    vh.getTextView(R.id.text_select).setBackgroundResource(R.drawable.bg_shape_rescue);
                    vh.getTextView(R.id.text_select).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_select, 0);
                }
                // Keeps the top icon in step with the flag that has just changed.
                getRescueId(resuce,vh);
            }
        });
        getRescueId(resuce,vh);
    }

    /**
     * Maps ids "405", "406" and "407" to selected and unselected icon pairs. For example, "406"
     * checked gives ic_help and unchecked gives ic_help_nomor. Any other id leaves the image as it
     * was. A null id throws NullPointerException in the String switch.
     */
    public void getRescueId(Resuce resuce, ViewHolder vh) {
        switch (resuce.getId()) {
            case "405":
                if (resuce.isCheck()) {
                    vh.getImageView(R.id.iv_top).setImageResource(R.mipmap.ic_car_select);
                } else {
                    vh.getImageView(R.id.iv_top).setImageResource(R.mipmap.ic_car_nomr);
                }
                break;
            case "406":
                if (resuce.isCheck()) {
                    vh.getImageView(R.id.iv_top).setImageResource(R.mipmap.ic_help);
                } else {
                    vh.getImageView(R.id.iv_top).setImageResource(R.mipmap.ic_help_nomor);
                }
                break;
            case "407":
                if (resuce.isCheck()) {
                    vh.getImageView(R.id.iv_top).setImageResource(R.mipmap.ic_difficulty);
                } else {
                    vh.getImageView(R.id.iv_top).setImageResource(R.mipmap.ic_difficulty_nomor);
                }
                break;
        }
    }
}
