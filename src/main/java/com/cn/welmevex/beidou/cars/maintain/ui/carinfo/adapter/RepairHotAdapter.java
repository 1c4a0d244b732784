/*
 * Binds a list of hot car brands to a RecyclerView, one row per entry, showing each brand's name
 * and loading its logo with GlideUtils. Taps on a row's inner layout are passed to the registered
 * listener with the position that row was bound at. The list given to the constructor is kept and
 * read directly, so the item count and the rows follow that list.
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

public class RepairHotAdapter extends RecyclerView.Adapter<RepairHotAdapter.ItemHolder>{
    private final LayoutInflater mLayoutInflater;
    private final Context myContext;

    /**
     * Overwritten in the constructor, so the empty list here is only used if the field is read
     * before the constructor assigns it.
     */
    private List<CarBrandInfo.HotCarBrand> mItemBeanList = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public RepairHotAdapter(Context context,List<CarBrandInfo.HotCarBrand> mItemBeanList) {
        myContext = context;
        mLayoutInflater = LayoutInflater.from(myContext);
        this.mItemBeanList = mItemBeanList;
    }

    @Override
    public int getItemCount() {
        return mItemBeanList.size();
    }

    /**
     * Returns the entry as Object, and onBindViewHolder casts it back to HotCarBrand.
     */
    private Object getItem(int position) {
        return mItemBeanList.get(position);
    }

    @Override
    public RepairHotAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.car_brand_info_top_adapter,parent, false);
        return new RepairHotAdapter.ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RepairHotAdapter.ItemHolder holder, final int position) {
        Object itemObject = getItem(position);
        // A null entry skips binding, so the recycled holder keeps the text, logo and click
        // handler from whatever row it showed before.
        if (itemObject != null) {
            CarBrandInfo.HotCarBrand item = (CarBrandInfo.HotCarBrand)itemObject ;
            holder.carBrandName.setText(item.getName());
            GlideUtils.setImageUrl(item.getLogo(),holder.carIcon);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mOnItemClickListener is used without a null check, so setOnItemClickListener
                    // must be called before any row can be tapped. The position reported is the
                    // one captured when this row was bound.
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int postion);
    }

    /**
     * Caches the name text, logo image and clickable layout views, looked up once when the row
     * view is inflated.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView carBrandName;
        private ImageView carIcon;
        private LinearLayout layout = null;
        ItemHolder(View itemView) {
            super(itemView);
            carBrandName = itemView.findViewById(R.id.car_brand_name);
            carIcon = itemView.findViewById(R.id.car_icon);
            layout =  itemView.findViewById(R.id.layout);
        }
    }
}
