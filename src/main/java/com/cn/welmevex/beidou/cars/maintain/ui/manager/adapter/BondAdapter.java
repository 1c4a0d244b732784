/*
 * Shows each string of the given list as the text of an item_bond row.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.content.Context;

import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;

import java.util.List;

public class BondAdapter extends AutoRVAdapter {
    /**
     * Package-private, and the same list instance is passed to the superclass, so changes made by
     * either side are visible to both.
     */
    List<String> array;

    public BondAdapter(Context context, List<String> array) {
        super(context, array);
        this.array = array;
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_bond;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int index) {
        vh.getTextView(R.id.text_number_tv).setText(array.get(index));


    }
}
