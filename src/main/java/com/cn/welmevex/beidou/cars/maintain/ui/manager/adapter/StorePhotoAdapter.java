/*
 * Shows a grid of store photos from a list of StorePhotoBean. An entry with a photo path is loaded
 * through GlideUtils from IMAGE_ROOT_HOST plus that path, and an entry with an empty path shows
 * the add-photo icon. The adapter only reads the list it was given, so changes to that list appear
 * once the caller refreshes the adapter.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cn.Glide.GlideUtils;
import com.cn.welmevex.beidou.cars.bean.StorePhotoBean;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.renmeto.Utility;
import com.cn.zalrovo.HttpApi;

import java.util.List;

/**
 * 门店照片适配器：已上传的照片按服务器路径显示，没有照片的格子显示添加图标
 */
public class StorePhotoAdapter extends BaseAdapter {

    private Activity myContext = null; //上下文内容
    private List<StorePhotoBean> listData = null; //照片数据

    public StorePhotoAdapter(Activity context, List<StorePhotoBean> listData) {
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
            convertView = LayoutInflater.from(myContext).inflate(R.layout.store_photo_adapter, parent, false);
        }
        ImageView storePhoto = (ImageView) convertView.findViewById(R.id.store_photo);
        String photoUrl = listData.get(position).getPhotoUrl();
        // An empty path marks a slot without a photo, so the icon is set directly and no image
        // load is started.
        if (Utility.isEmpty(photoUrl)) {
            storePhoto.setImageResource(R.mipmap.ic_photo_comp);
        } else {
            // 照片地址是服务器上的相对路径
            GlideUtils.setImageUrl(HttpApi.IMAGE_ROOT_HOST + photoUrl, storePhoto, R.mipmap.ic_empty);
        }
        return convertView;
    }
}
