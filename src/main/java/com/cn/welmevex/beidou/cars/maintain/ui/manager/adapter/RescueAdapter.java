/*
 * Shows rescue options as a multi-select grid. Each row's text styling and top icon reflect the
 * Resuce item's check flag. A tap flips that flag on the item object itself, so the selection
 * lives in the caller's list and can be read back from it. The tap also restyles the row in place
 * instead of calling notifyDataSetChanged.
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
 * 热门救援
 */
public class RescueAdapter extends AutoRVAdapter {
    /**
     * Shared with the base class and the caller. The check flags written on click are read later
     * from this same list.
     */
    private List<Resuce> resuceList;

    public RescueAdapter(Context context, List<Resuce> list) {
        super(context, list);
        resuceList = list;
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_multiselect;
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, final int position) {
        final Resuce resuce = resuceList.get(position);
        vh.getTextView(R.id.text_select).setText(resuce.getResuceName());
        // The checked or unchecked style is applied on every bind, because recycled holders would
        // otherwise keep the previous row's look.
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
                // Updates the views and the model together. Checked goes to grey text, the rescue1
                // background and the unselected drawable; unchecked goes to the blue style.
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
                // Refreshes the top icon after the flag flips, so the icon matches the new state.
                getRescueId(resuce, vh);
            }
        });
        getRescueId(resuce, vh);
    }

    /**
     * Picks the top icon from the item's id and check flag. Each known id maps to a pair of
     * selected and unselected images, for example id "403" checked gives ic_tyre and unchecked
     * gives ic_tyre_nomor. An id outside 401–404 and 408 leaves iv_top unchanged. getId() must not
     * be null, because switching on a null String throws NullPointerException.
     */
    public void getRescueId(Resuce resuce, ViewHolder vh) {
        switch (resuce.getId()) {
            case "404":
                if (resuce.isCheck()) {
                    vh.getImageView(R.id.iv_top).setImageResource(R.mipmap.ic_repair);
                } else {
                    vh.getImageView(R.id.iv_top).setImageResource(R.mipmap.ic_repair_nomor);
                }
                break;
            case "403":
                if (resuce.isCheck()) {
                    vh.getImageView(R.id.iv_top).setImageResource(R.mipmap.ic_tyre);
                } else {
                    vh.getImageView(R.id.iv_top).setImageResource(R.mipmap.ic_tyre_nomor);
                }
                break;
            case "402":
                if (resuce.isCheck()) {
                    vh.getImageView(R.id.iv_top).setImageResource(R.mipmap.ic_water);
                } else {
                    vh.getImageView(R.id.iv_top).setImageResource(R.mipmap.ic_water_nomor);
                }
                break;
            case "408":
                if (resuce.isCheck()) {
                    vh.getImageView(R.id.iv_top).setImageResource(R.mipmap.ic_oil);
                } else {
                    vh.getImageView(R.id.iv_top).setImageResource(R.mipmap.ic_oil_nomor);
                }
                break;
            case "401":
                if (resuce.isCheck()) {
                    vh.getImageView(R.id.iv_top).setImageResource(R.mipmap.ic_call_select);
                } else {
                    vh.getImageView(R.id.iv_top).setImageResource(R.mipmap.ic_call_nomor);
                }
                break;
        }
    }
}
