/*
 * Lays out store photo slots in two columns. Each slot shows either an upload prompt or the stored
 * image with a delete button. Taps on delete, upload and the image are passed to the listener with
 * the slot's position, and the listener performs the action.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.cn.Glide.GlideUtils;
import com.cn.Interface.IManagePhotoOperationListener;
import com.cn.welmevex.beidou.cars.bean.StorePhotoBean;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerPhotoActivity;
import com.cn.renmeto.Config;
import com.cn.renmeto.DensityUtils;
import com.cn.renmeto.MeasureWidthUtils;
import com.cn.renmeto.Utility;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends AutoRVAdapter {
    private List<StorePhotoBean> listData = null;
    private ManagerPhotoActivity activity;
    private IManagePhotoOperationListener iManagePhotoOperationListener;

    public PhotoAdapter(ManagerPhotoActivity context, List<StorePhotoBean> list, IManagePhotoOperationListener iManagePhotoOperationListener) {
        super(context, list);
        // A null list is replaced with an empty one here, while the superclass receives the
        // argument as given.
        this.listData = list == null ? new ArrayList<StorePhotoBean>() : list;
        this.activity = context;
        this.iManagePhotoOperationListener = iManagePhotoOperationListener;
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_photor;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        StorePhotoBean storePhotoBean = listData.get(position);
        vh.getTextView(R.id.tv_photo_type).setText("" + storePhotoBean.getImageName());
        vh.getTextView(R.id.tv_photo_descrip).setText("" + storePhotoBean.getMsg());

        int width = MeasureWidthUtils.measure(activity);
        // Two columns share the width that is left after 40 dp is taken off. For example, if
        // measure returns 1080 and dip2px returns 120, each slot is (1080 - 120) / 2 = 480 px
        // wide.
        width = (width - DensityUtils.dip2px(activity, 40.0F)) / 2;

        // RelativeLayout params are used, so ll_photo's parent must be a RelativeLayout.
        vh.getLinearLayout(R.id.ll_photo).setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Both branches set every toggled view, because a recycled row may still hold the other
        // state.
        if (Utility.isEmpty(storePhotoBean.getImageUrl())) {
            vh.getImageView(R.id.img_delete).setVisibility(View.GONE);
            vh.getTextView(R.id.tv_photo_upload).setVisibility(View.VISIBLE);
            vh.getOvalImageView(R.id.rv_img).setVisibility(View.GONE);
            vh.getRelativeLayout(R.id.rl_photo).setBackgroundResource(R.mipmap.ic_photo_comp);
        } else {
            // A resource id of 0 removes the placeholder background that the empty branch sets.
            vh.getRelativeLayout(R.id.rl_photo).setBackgroundResource(0);
            vh.getImageView(R.id.img_delete).setVisibility(View.VISIBLE);
            vh.getTextView(R.id.tv_photo_upload).setVisibility(View.GONE);
            vh.getOvalImageView(R.id.rv_img).setVisibility(View.VISIBLE);
            GlideUtils.setImageUrl(Config.getOpenImageApi() + storePhotoBean.getImageUrl(), vh.getOvalImageView(R.id.rv_img));
        }
        // The listeners capture the position at bind time, not at click time.
        vh.getImageView(R.id.img_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iManagePhotoOperationListener.delPic(position);
            }
        });
        vh.getTextView(R.id.tv_photo_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iManagePhotoOperationListener.takePic(position);
            }
        });
        //查看大图
        vh.getImageView(R.id.rv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iManagePhotoOperationListener.preview(position);
            }
        });
    }

    /**
     * Only replaces the list reference and sends no change notification.
     */
    public void setData(List<StorePhotoBean> dataList) {
        listData = dataList;
    }
}
