/*
 * Renders the left-hand group menu of the maintenance content screen, one LeftInfo per row with
 * its name and a count badge. The row at selectItem gets a white background and blue text, and
 * every other row gets a grey background and dark text. setSelectItem only stores the position and
 * does not notify the list, so the caller must refresh it for the highlight to move.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.bean.LeftInfo;
import com.cn.welmevex.beidou.cars.maintain.R;

import java.util.List;

/**
 * 维修保养内容左侧分组菜单：分组名和已选项数的角标，选中的分组高亮
 */
public class LeftAdapter extends ArrayAdapter<LeftInfo> {
    /**
     * Position of the highlighted row; it starts at 0, so the first group is highlighted until the
     * caller chooses another.
     */
    private int selectItem;

    public LeftAdapter(Context context, List<LeftInfo> list) {
        super(context, R.layout.item_maintenance_left, list);
    }

    /**
     * 设置高亮的分组
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_maintenance_left, parent, false);
        }
        LeftInfo info = getItem(position);
        TextView name = (TextView) convertView.findViewById(R.id.text_name);
        TextView number = (TextView) convertView.findViewById(R.id.text_number);
        name.setText(info.getName());
        // Text colour and background are both set on every call because rows are recycled, and a
        // row reused from the highlighted position would otherwise keep its highlight.
        name.setTextColor(getContext().getResources().getColor(position == selectItem ? R.color.Text_558CFB : R.color.black_333333));
        convertView.setBackgroundResource(position == selectItem ? R.color.white : R.color.black_f9);
        // 没有已选项时角标为空串，不显示
        number.setText(info.getNumber());
        number.setVisibility(info.getNumber() == null || info.getNumber().isEmpty() ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
