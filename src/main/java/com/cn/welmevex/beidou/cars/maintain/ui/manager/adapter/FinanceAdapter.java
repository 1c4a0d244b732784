/*
 * Shows TypeEntity titles as selectable chips in a RecyclerView: the selected one gets
 * finance_shape_select with white text, the rest get finance_shape_nomor with grey text. Selection
 * is kept in a SparseBooleanArray keyed by position. setSelectedItem updates it and
 * onBindViewHolder reads it, so a caller has to refresh the adapter after selecting for the
 * colours to change.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.SparseBooleanArray;

import com.cn.welmevex.beidou.cars.bean.TypeEntity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;

import java.util.List;

public class FinanceAdapter extends AutoRVAdapter {

    private List<TypeEntity> list;
    //获取被选中的Item
    SparseBooleanArray selected;
    //单一选中
    boolean isSingle = true;
    /**
     * Last selected position; because it starts at 0, the first setSelectedItem call writes false
     * for position 0.
     */
    int old = 0;
    private Activity activity;

    public FinanceAdapter(Activity context, List<TypeEntity> list) {
        super(context, list);
        this.activity = context;
        this.list = list;
        selected = new SparseBooleanArray();
    }


    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_finance_;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        vh.getTextView(R.id.text_number).setText(list.get(position).getTitle());
        // SparseBooleanArray.get returns false for positions never stored, so untouched rows draw
        // in the unselected style.
        if (selected.get(position)) {
            vh.getTextView(R.id.text_number).setBackgroundResource(R.drawable.finance_shape_select);
            vh.getTextView(R.id.text_number).setTextColor(Color.parseColor("#ffffff"));
        } else {
            vh.getTextView(R.id.text_number).setBackgroundResource(R.drawable.finance_shape_nomor);
            vh.getTextView(R.id.text_number).setTextColor(Color.parseColor("#96989a"));
        }

    }

    /**
     * Example: with old at 0, setSelectedItem(3) stores 0=false and 3=true and sets old to 3;
     * setSelectedItem(5) then stores 3=false and 5=true. Only when old is -1, which happens only
     * if -1 was passed in, is the previous entry left set.
     */
    public void setSelectedItem(int position) {
        isSingle = old != -1;
        if (isSingle) {
            selected.put(old, false);
        }
        selected.put(position, true);
        old = position;
    }
}
