/*
 * Shows rejected-review photos as a two-column grid with a caption for each image. The image size
 * is worked out from the measured screen width on each bind. A tap on a photo with a non-empty URL
 * launches PhotoActivity with the index and the full list, so the viewer can show the others too.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cn.Glide.GlideUtils;
import com.cn.welmevex.beidou.cars.bean.StorePhotoBean;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.PhotoActivity;
import com.cn.renmeto.Config;
import com.cn.renmeto.DensityUtils;
import com.cn.renmeto.MeasureWidthUtils;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 审核拒绝公用
 */
public class ReviewContentAdapter1 extends AutoRVAdapter {
    private List<StorePhotoBean> storePhotoBeanList;
    private Activity activity;
    private static final int DEFAULT_SHOW_PIC = 2;

    /**
     * Passing null clears the list already held, which assumes one exists. Any other list replaces
     * the reference, and either path calls notifyDataSetChanged.
     */
    public void setStorePhotoBeanList(List<StorePhotoBean> storePhotoBeanList) {
        if (storePhotoBeanList == null) {
            this.storePhotoBeanList.clear();
            notifyDataSetChanged();
        } else {
            this.storePhotoBeanList = storePhotoBeanList;
            notifyDataSetChanged();
        }
    }
    public ReviewContentAdapter1(Activity context, List<StorePhotoBean> list) {
        super(context, list);
        this.storePhotoBeanList = this.list == null ? new ArrayList<StorePhotoBean>() : list;
        this.activity = context;
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.manage_company_phone_adpter;
    }

    @Override
    public int getItemCount() {
        // Returns zero while no list has been assigned.
        return (storePhotoBeanList == null ? 0 : storePhotoBeanList.size());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        int widths = MeasureWidthUtils.measure(activity);
        ImageView iv_company_phone = holder.getImageView(R.id.iv_company_phone);
        /**
         * 计算动态化布局宽和高
         */
        int width = (widths - DensityUtils.dip2px(activity, 80) - 24) / 2;
        int height = width * 4 / 5;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        iv_company_phone.setLayoutParams(layoutParams);
            final StorePhotoBean storePhotoBean = storePhotoBeanList.get(position);

            // The caption comes from StringUtil.getCharMsg applied to the photo's image type. The
            // "" prefix turns the result into a String.
            holder.getTextView(R.id.tv_content_company_name).setText("" + StringUtil.getCharMsg(storePhotoBean.getImageType()));

            /**
             * 展示图片预览
             */
            GlideUtils.setImageUrl(Config.getOpenImageApi() + storePhotoBean.getImageUrl(), iv_company_phone, R.mipmap.ic_card);
            iv_company_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Looks the item up again at tap time, so it reflects whichever list is
                    // current at that moment.
                    StorePhotoBean storePhotos = storePhotoBeanList.get(position);
                    if (storePhotos != null) {
                        // A photo with an empty URL does nothing when tapped.
                        if (Utility.isEmpty(storePhotos.getImageUrl())) {
                            return;
                        }
                        /**
                         * 查看大图片
                         */
                        Intent intent = new Intent(activity, PhotoActivity.class);
                        intent.putExtra("position",""+position);
                        // Sends the whole list as one Serializable extra along with the position
                        // as a String. The cast fails at runtime if the list type is not
                        // Serializable.
                        intent.putExtra("listPhotoUrlData", (Serializable) storePhotoBeanList);
                        activity.startActivity(intent);


                    }
                }
            });

    }
}
