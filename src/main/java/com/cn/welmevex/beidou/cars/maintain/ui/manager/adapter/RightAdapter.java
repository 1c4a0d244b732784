/*
 * Renders the right-hand side of the maintenance content screen, one row per
 * MaintenanceContentInfo group with its title and a non-scrolling grid of its GridInfo items. Each
 * bind creates a fresh inner GridAdapter over that group's item list. It also sets a click
 * listener that passes the tapped item's parent id and own id to the MaintenanceContentListener.
 * The adapter itself never changes any item's selected state, and the grid highlight is read again
 * from each item's selected field whenever a cell is bound.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.Glide.GlideUtils;
import com.cn.Interface.MaintenanceContentListener;
import com.cn.welmevex.beidou.cars.bean.MaintenanceContentInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrefen.NoScrollGridView;

import java.util.List;

/**
 * 维修保养内容右侧列表：每个分组一行，分组名下是其保养项的网格；点击保养项回调
 * onSucceeMaintenanceContent(分组id, 保养项id)，由界面切换选中并刷新
 */
public class RightAdapter extends ArrayAdapter<MaintenanceContentInfo> {
    private MaintenanceContentListener listener;

    public RightAdapter(Context context, List<MaintenanceContentInfo> list, MaintenanceContentListener listener) {
        super(context, R.layout.item_maintenance_right, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_maintenance_right, parent, false);
        }
        MaintenanceContentInfo group = getItem(position);
        ((TextView) convertView.findViewById(R.id.text_title)).setText(group.getName());
        // Final so the grid's click listener can look up the tapped item; each bind captures the
        // list of the group now shown in this possibly recycled row.
        final List<MaintenanceContentInfo.GridInfo> items = group.getGridlistInfo();
        NoScrollGridView gridView = (NoScrollGridView) convertView.findViewById(R.id.mGridView);
        gridView.setAdapter(new GridAdapter(items));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes the same list given to the GridAdapter, so
                // items.get(position) is the tapped cell and its parent id names its group.
                listener.onSucceeMaintenanceContent(items.get(position).getParentId(), items.get(position).getId());
            }
        });
        return convertView;
    }

    /**
     * 一个分组的保养项：图片和名称，选中（selected 为 "1"）的高亮
     */
    private class GridAdapter extends ArrayAdapter<MaintenanceContentInfo.GridInfo> {

        /**
         * Uses the outer adapter's context, so grid cells inflate with the same context as the
         * group rows.
         */
        GridAdapter(List<MaintenanceContentInfo.GridInfo> items) {
            super(RightAdapter.this.getContext(), R.layout.item_maintenance_grid, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_maintenance_grid, parent, false);
            }
            MaintenanceContentInfo.GridInfo item = getItem(position);
            // Only the exact string "1" counts as selected; null or any other value draws the item
            // unselected.
            boolean selected = "1".equals(item.getSelected());
            TextView name = (TextView) convertView.findViewById(R.id.text_name);
            name.setText(item.getName());
            // Text colour and background are both reset on every bind so a recycled cell does not
            // keep the previous item's highlight.
            name.setTextColor(getContext().getResources().getColor(selected ? R.color.white : R.color.black_333333));
            convertView.setBackgroundResource(selected ? R.color.Text_558CFB : R.color.black_f9);
            GlideUtils.setImageUrl(item.getPicUrl(), (ImageView) convertView.findViewById(R.id.iv_pic), R.mipmap.ic_empty);
            return convertView;
        }
    }
}
