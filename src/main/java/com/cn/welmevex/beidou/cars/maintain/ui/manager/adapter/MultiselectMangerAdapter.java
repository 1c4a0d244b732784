package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.bean.MultiselectInfo;
import com.cn.welmevex.beidou.cars.maintain.R;

import java.util.List;

/**
 * One choice per row of a picker dialog (dialog_platfrom_redsign): the text of a String entry, or
 * the name of a MultiselectInfo entry (company types). The caller reads the picked entry from its
 * own list by position.
 */
public class MultiselectMangerAdapter extends BaseAdapter {
    private Activity activity;
    private List<?> list;

    public MultiselectMangerAdapter(Activity activity, List<?> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_multiselect_manger, parent, false);
        }
        Object item = list.get(position);
        ((TextView) convertView.findViewById(R.id.text_name)).setText(
                item instanceof MultiselectInfo ? ((MultiselectInfo) item).getName() : String.valueOf(item));
        return convertView;
    }
}
