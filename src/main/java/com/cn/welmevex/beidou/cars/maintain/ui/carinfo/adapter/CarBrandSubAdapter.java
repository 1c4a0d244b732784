/*
 * RecyclerView adapter for a list of series names. It starts with an empty list and shows items
 * only after setItemList supplies one, and it reports the tapped position to the registered
 * listener. setItemList does not notify, so the caller must refresh the adapter after setting the
 * list.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.carinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.bean.CarBrandSubInfo;
import com.cn.welmevex.beidou.cars.maintain.R;

import java.util.ArrayList;
import java.util.List;

public class CarBrandSubAdapter extends RecyclerView.Adapter<CarBrandSubAdapter.ItemHolder> {
    /**
     * Empty until setItemList is called, so getItemCount returns 0 at first.
     */
    private List<CarBrandSubInfo> listData = new ArrayList<>();
    private final Context myContext;
    private final LayoutInflater mLayoutInflater;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public CarBrandSubAdapter(Context context) {
        myContext = context;
        mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    private Object getItem(int position) {
        return listData.get(position);
    }

    public void setItemList(List<CarBrandSubInfo> listItem) {
        listData = listItem;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached to it, so the row gets the RecyclerView's
        // layout params.
        View view = mLayoutInflater.inflate(R.layout.car_brand_sub_detail_adapter, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        Object itemObject = getItem(position);
        if (itemObject != null) {
            CarBrandSubInfo item = (CarBrandSubInfo) itemObject;
            holder.carName.setText(item.getName());

            // The bound position is captured here and reported on tap; setOnItemClickListener must
            // be called before the first tap.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * Looks up the name view and the clickable layout once for each created holder.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView carName = null;
        private LinearLayout layout = null;
        ItemHolder(View itemView) {
            super(itemView);
            carName = (TextView) itemView.findViewById(R.id.car_name);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }
}
