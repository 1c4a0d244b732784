/*
 * Lists MultiselectInfo options as tappable text rows whose checked state lives in each
 * MultiselectInfo, not in the adapter. Tapping a row flips that object's flag and restyles just
 * that row at once, without notifying the list. The caller reads the selection back from its own
 * list objects rather than from the adapter.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.bean.MultiselectInfo;
import com.cn.welmevex.beidou.cars.maintain.R;

import java.util.List;

/**
 * 多选适配器（救援类型）：点击一项切换它的选中状态，选中状态保存在 MultiselectInfo 里
 */
public class MultiselectAdapter extends BaseAdapter {

    private Activity myContext = null; //上下文内容
    private List<MultiselectInfo> listData = null; //选项

    public MultiselectAdapter(Activity context, List<MultiselectInfo> listData) {
        this.myContext = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(myContext).inflate(R.layout.multiselect_adapter, parent, false);
        }
        // Final so the click listener below can reach this row's item; each bind installs a new
        // listener, which replaces the one a recycled row carried for its previous position.
        final MultiselectInfo info = listData.get(position);
        final TextView textSelect = (TextView) convertView.findViewById(R.id.text_select);
        textSelect.setText(info.getName());
        setChecked(textSelect, info.isCheck());
        textSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setCheck(!info.isCheck());
                setChecked(textSelect, info.isCheck());
            }
        });
        return convertView;
    }

    /**
     * Sets the text colour, background shape and right-hand tick icon together from one flag, so a
     * row never shows a mix of checked and unchecked styling.
     */
    private void setChecked(TextView textSelect, boolean check) {
        textSelect.setTextColor(Color.parseColor(check ? "#3377E1" : "#666666"));
        textSelect.setBackgroundResource(check ? R.drawable.bg_shape_rescue : R.drawable.bg_shape_rescue1);
        textSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, check ? R.mipmap.ic_select : R.mipmap.ic_select_nomor, 0);
    }
}
