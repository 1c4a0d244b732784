/*
 * List adapter for brands sorted by letter that shows a logo and a name in each row. It runs the
 * same first-letter section lookup as a letter-header list, but both branches set the header view
 * to GONE, so no header is ever shown.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.carinfo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cn.Glide.GlideUtils;
import com.cn.welmevex.beidou.cars.bean.HotCarInfo;
import com.cn.welmevex.beidou.cars.maintain.R;

import java.util.List;

public class CarBandAdpater1 extends  BaseAdapter implements SectionIndexer {
    private List<HotCarInfo> hotCarInfos;
    private  Activity activity;
    /**
     * Holds the list by reference; callers change it and then notify the adapter to refresh.
     */
    public CarBandAdpater1(Activity activity, List<HotCarInfo> hotCarInfos){
        this.hotCarInfos = hotCarInfos;
        this.activity=activity;
    }
    @Override
    public int getCount() {
        return hotCarInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return hotCarInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup ViewGroup) {
        CarBandAdpater1.ViewHolder vh;
        if (view==null){
            vh=new ViewHolder();
            view= LayoutInflater.from(activity).inflate(R.layout.car_brand_item_child_info_adapter,null);
            vh.text_car_name= (TextView) view.findViewById(R.id.text_car_name);
            vh.text_name= (TextView) view.findViewById(R.id.text_name);
            vh.iv_logo=(ImageView)view.findViewById(R.id.iv_logo);
            view.setTag(vh);
        }else {
            vh=(CarBandAdpater1.ViewHolder)view.getTag();
        }
        int section = getSectionForPosition(position);
        HotCarInfo hotCarInfo = hotCarInfos.get(position);
        // The lookup still runs and the header text is still set, yet the view is GONE either way;
        // e.g. rows A and B each get their letter but keep it hidden.
        if (position == getPositionForSection(section)) {
            vh.text_name.setVisibility(View.GONE);
            vh.text_name.setText(hotCarInfos.get(position).getSortLetters());
        } else {
            vh.text_name.setVisibility(View.GONE);
        }

        GlideUtils.setImageUrl(hotCarInfo.getLogo(),vh.iv_logo,R.mipmap.ic_empty);
        vh.text_car_name.setText(hotCarInfo.getName());

        return view;
    }


    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the start for the first item whose uppercased first sort letter equals
        // the section; it gives -1 when none matches.
        for (int i = 0; i <getCount(); i++) {
            String sortStr = hotCarInfos.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first character as an int, e.g. 'A' gives 65; an empty sort string has
        // no character 0 and throws.
        return hotCarInfos.get(position).getSortLetters().charAt(0);
    }


    class ViewHolder {
        ImageView iv_logo;
        TextView text_name;
        TextView text_car_name;
    }

}
