/*
 * RecyclerView adapter for the hot brand strip. Each item shows a brand name and logo from a list
 * held by reference, and a tap on the row layout reports the item's position to the registered
 * click listener. setItemList swaps the list without notifying, so callers must call a notify
 * method afterwards for the view to update.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.carinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.Glide.GlideUtils;
import com.cn.welmevex.beidou.cars.bean.CarBrandInfo;
import com.cn.welmevex.beidou.cars.maintain.R;

import java.util.ArrayList;
import java.util.List;

public class CarBrandInfoHotAdapter extends RecyclerView.Adapter<CarBrandInfoHotAdapter.ItemHolder> {
    /**
     * The starting empty list is replaced by the constructor argument.
     */
    private List<CarBrandInfo.HotCarBrand> mItemBeanList = new ArrayList<>();
    private final Context myContext;
    private final LayoutInflater mLayoutInflater;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public CarBrandInfoHotAdapter(Context context,List<CarBrandInfo.HotCarBrand> mItemBeanList) {
        myContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.mItemBeanList = mItemBeanList;
    }

    @Override
    public int getItemCount() {
        return mItemBeanList.size();
    }

    private Object getItem(int position) {
        return mItemBeanList.get(position);
    }

    public void setItemList(List<CarBrandInfo.HotCarBrand> listMaintain) {
        mItemBeanList = listMaintain;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached to it, so the row gets the RecyclerView's
        // layout params.
        View view = mLayoutInflater.inflate(R.layout.car_brand_info_top_adapter, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        Object itemObject = getItem(position);
        if (itemObject != null) {
            CarBrandInfo.HotCarBrand item = (CarBrandInfo.HotCarBrand) itemObject;
            holder.carBrandName.setText(item.getName());
            GlideUtils.setImageUrl(item.getLogo(),holder.carIcon);

            // A new click listener is set on each bind, and it captures the position at bind time,
            // so that is the index reported until the row is bound again.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnItemClickListener must be called before any tap reaches here.
                    mOnItemClickListener.onItemClick(position);
                }
            });

        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the three views once for each created holder, so binding needs no view lookups.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView carBrandName;
        private ImageView carIcon;
        private LinearLayout layout = null;

        ItemHolder(View itemView) {
            super(itemView);
            carBrandName = (TextView) itemView.findViewById(R.id.car_brand_name);
            carIcon = (ImageView) itemView.findViewById(R.id.car_icon);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }
}
