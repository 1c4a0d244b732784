/*
 * A ListView adapter that shows each employee of a company as a name and an avatar in
 * company_employee_adapter rows. The avatar URL is built from Config.getOpenImageApi() plus the
 * employee's head path and loaded through GlideUtils. Inflated rows are reused through a Model
 * holder stored in the view's tag, so findViewById only runs when a row is first created.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.Glide.GlideUtils;
import com.cn.welmevex.beidou.cars.bean.CompanyInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.renmeto.Config;

import java.util.List;

/**
 * 详细信息列表适配器
 */
public class CompanyEmployeeAdapter extends BaseAdapter {

    private Context myContext = null; //上下文内容
    private List<CompanyInfo.EmployeeListBean> listData = null; //数据的内容

    /**
     * listData must not be null, because getCount calls size on it directly.
     */
    public CompanyEmployeeAdapter(FragmentActivity context, List<CompanyInfo.EmployeeListBean> listData) {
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CompanyInfo.EmployeeListBean beanInfo = listData.get(position);
        final Model model;

        // A new row is inflated and its Model cached in the tag only when there is no view to
        // recycle. Inflating with a null parent means the layout root's own layout params are not
        // applied.
        if (convertView == null) {
            model = new Model();
            convertView = LayoutInflater.from(myContext).inflate(R.layout.company_employee_adapter, null);
            model.employeePhoto = (ImageView) convertView.findViewById(R.id.employee_photo);
            model.employeeName = (TextView) convertView.findViewById(R.id.employee_name);
            convertView.setTag(model);
        } else {
            model = (Model) convertView.getTag();
        }

        if (beanInfo != null) {

            // Empty names and head paths leave the recycled view's previous text or image in
            // place, as there is no else branch.
            if (!TextUtils.isEmpty(beanInfo.getRealName())) {
                model.employeeName.setText(beanInfo.getRealName());
            }

            if (!TextUtils.isEmpty(beanInfo.getHead())) {
                GlideUtils.setImageUrl(Config.getOpenImageApi() + beanInfo.getHead(), model.employeePhoto);
            }

        }

        return convertView;
    }

    /**
     * Holds the row's views so that recycled rows skip the findViewById lookups.
     */
    private class Model {
        private ImageView employeePhoto = null;
        private TextView employeeName = null;
    }


}
