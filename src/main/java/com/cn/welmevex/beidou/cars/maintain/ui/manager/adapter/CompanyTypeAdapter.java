package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.CompanyType;

import java.util.List;

/**
 * 企业类型适配器：显示类型名称，已选的类型带勾
 */
public class CompanyTypeAdapter extends BaseAdapter {

    private Activity myContext = null; //上下文内容
    private List<CompanyType> listData = null; //企业类型

    public CompanyTypeAdapter(Activity context, List<CompanyType> listData) {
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
        CompanyType companyType = listData.get(position);
        TextView textSelect = (TextView) convertView.findViewById(R.id.text_select);
        textSelect.setText(companyType.getName());
        textSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                Boolean.TRUE.equals(companyType.getIsSelect()) ? R.mipmap.ic_select : R.mipmap.ic_select_nomor, 0);
        return convertView;
    }
}
