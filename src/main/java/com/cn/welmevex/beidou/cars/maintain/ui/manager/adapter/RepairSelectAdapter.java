/*
 * Shows the selected car brands as a row of tiles that always starts with at least three entries,
 * with blank CarInfo objects filling empty slots. Filled tiles show the brand logo and a delete
 * icon. Blank tiles show only a placeholder text view. Tapping delete edits the shared list in
 * place and re-pads it before the RecyclerView is refreshed.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.Glide.GlideUtils;
import com.cn.welmevex.beidou.cars.bean.CarInfo;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.AutoRVAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter.ViewHolder;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerRepairActivity;
import com.cn.renmeto.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选品牌
 */
public class RepairSelectAdapter extends AutoRVAdapter {
    private ManagerRepairActivity repairActivity;
    /**
     * This field is reassigned to the caller's list in the constructor, so the padding and
     * deletions below change that caller-owned list.
     */
    private List<CarInfo> mItemBeanList = new ArrayList<>();

    public RepairSelectAdapter(ManagerRepairActivity context, List<CarInfo> list) {
        super(context, list);
        this.mItemBeanList = list;
        repairActivity = context;
        // Pads the list up to three entries. For example, a list with one real brand gets two
        // blank CarInfo objects, giving three tiles.
        if (mItemBeanList.size() == 0) {
            mItemBeanList.add(new CarInfo());
            mItemBeanList.add(new CarInfo());
            mItemBeanList.add(new CarInfo());
        } else if (mItemBeanList.size() == 1) {
            mItemBeanList.add(new CarInfo());
            mItemBeanList.add(new CarInfo());
        } else if (mItemBeanList.size() == 2) {
            mItemBeanList.add(new CarInfo());
        }
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.repair_top_adapter1;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        final CarInfo carInfo = mItemBeanList.get(position);
        final ImageView image = vh.getImageView(R.id.iv_delete);
        final TextView textView = vh.getTextView(R.id.text_bg_repari);
        vh.getTextView(R.id.car_brand_name).setText(carInfo.getBrandName());

        // A tile counts as filled only when its brand has a logo; any entry without one is drawn
        // as a placeholder.
        if (!Utility.isEmpty(carInfo.getBrandLogo())) {
            image.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            vh.getRelativeLayout(R.id.layout).setVisibility(View.VISIBLE);
            GlideUtils.setImageUrl(carInfo.getBrandLogo(), vh.getImageView(R.id.car_icon));
        } else {
            vh.getRelativeLayout(R.id.layout).setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
        }
        // The listener captures the bind-time position, so it removes whichever entry sits at that
        // index when the tap happens.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemBeanList.size() > 0) {
                    mItemBeanList.remove(position);
                }
                // Scans for entries whose brand id is empty and removes them as it goes, so that
                // blank padding is stripped before re-padding.
                for (int i = 0; i < mItemBeanList.size(); i++) {
                    CarInfo carInfo = mItemBeanList.get(i);
                    if (Utility.isEmpty(carInfo.getBrandId())) {
                        mItemBeanList.remove(i);
                    }
                }

                // Restores the three-entry minimum after a deletion. Removing one of two real
                // brands leaves one entry, and two blanks are then added.
                if (mItemBeanList.size() == 0) {
                    mItemBeanList.add(new CarInfo());
                    mItemBeanList.add(new CarInfo());
                    mItemBeanList.add(new CarInfo());
                } else if (mItemBeanList.size() == 1) {
                    mItemBeanList.add(new CarInfo());
                    mItemBeanList.add(new CarInfo());
                } else if (mItemBeanList.size() == 2) {
                    mItemBeanList.add(new CarInfo());
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Swaps in a new list reference without padding it or calling notifyDataSetChanged, so the
     * caller must do both if they are needed.
     */
    public void setData(List<CarInfo> carInfoList) {
        mItemBeanList = carInfoList;
    }
}
