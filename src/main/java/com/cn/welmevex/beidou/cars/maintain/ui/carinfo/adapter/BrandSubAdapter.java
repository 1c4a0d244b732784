/*
 * List adapter that shows one text row per series name from a list it holds by reference, so
 * callers change that list and call notifyDataSetChanged to refresh it.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.carinfo.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.bean.CarBrandSubInfo;
import com.cn.welmevex.beidou.cars.maintain.R;

import java.util.List;

public class BrandSubAdapter extends BaseAdapter {
    private List<CarBrandSubInfo> listInfo = null;
    private Context myContext = null;

    /**
     * Stores the given list and activity as they are; item ids are simply positions.
     */
    public BrandSubAdapter(Activity activity, List<CarBrandSubInfo> listData) {
        listInfo = listData;
        myContext = activity;
    }

    @Override
    public int getCount() {
        return listInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return listInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder model = null;
        CarBrandSubInfo info = listInfo.get(position);
        // Inflates a row and caches its name view in the row tag only when no recycled view is
        // given; otherwise it reuses the cached holder.
        if(convertView==null){
            model = new ViewHolder();
            convertView = LayoutInflater.from(myContext).inflate(R.layout.car_brand_sub_adapter,null);
            model.carName = (TextView) convertView.findViewById(R.id.car_name);
            convertView.setTag(model);
        }else{
            model = (ViewHolder) convertView.getTag();
        }

        // A null item or an empty name writes an empty string, so a recycled row drops its old
        // text.
        if(info!=null&&!TextUtils.isEmpty(info.getName())){
            model.carName.setText(info.getName());
        }else{
            model.carName.setText("");
        }

        return convertView;
    }

    private class ViewHolder{
        TextView carName = null;
    }
}
