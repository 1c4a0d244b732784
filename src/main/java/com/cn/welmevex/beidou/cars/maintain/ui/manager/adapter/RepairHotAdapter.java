/*
 * Binds the hot-brand list to a RecyclerView through the AutoRVAdapter base: each row shows one
 * brand's name, and its logo is loaded by URL through GlideUtils.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.app.Activity;

import com.cn.Glide.GlideUtils;
import com.cn.welmevex.beidou.cars.bean.CarBrandInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;

import java.util.List;

/**
 * 热门品牌
 */
public class RepairHotAdapter extends AutoRVAdapter {
    private Activity activity;
    /**
     * Kept as the same list reference passed to the base class, so rows read from the caller's
     * list.
     */
    private List<CarBrandInfo.HotCarBrand> mItemBeanList;

    public RepairHotAdapter(Activity context, List<CarBrandInfo.HotCarBrand> list) {
        super(context, list);
        this.activity = context;
        this.mItemBeanList = list;
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.repair_top_adapter;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        // The position is used directly as an index, so the list must not shrink while the view is
        // bound.
        final CarBrandInfo.HotCarBrand itemInfo = mItemBeanList.get(position);
        vh.getTextView(R.id.car_brand_name).setText(itemInfo.getName());
        GlideUtils.setImageUrl(itemInfo.getLogo(),vh.getImageView(R.id.car_icon));
    }
}
