/*
 * Base for RecyclerView adapters. Subclasses supply the row layout through onCreateViewLayoutID
 * and bind their data in onBindViewHolder. This class inflates rows into the shared ViewHolder,
 * counts items from the list and forwards row taps to an AdapterView.OnItemClickListener.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

/**
 * 类名称:AutoRVAdapter
 * 类描述:TODO(RecyclerView 通用适配器：子类给出行布局并绑定数据，点击整行回调 OnItemClickListener)
 */
public abstract class AutoRVAdapter extends RecyclerView.Adapter<ViewHolder> {

    protected Context context;
    /**
     * A wildcard list, so subclasses cast items themselves; a null list counts as zero rows.
     */
    protected List<?> list;
    private AdapterView.OnItemClickListener onItemClickListener;

    public AutoRVAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 行布局
     */
    public abstract int onCreateViewLayoutID(int viewType);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(onCreateViewLayoutID(viewType), parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at creation, because
                // holders are recycled across positions; NO_POSITION appears while a row is being
                // removed or before a data change is laid out.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // parent is passed as null because there is no AdapterView here, so listeners
                    // must not use it.
                    onItemClickListener.onItemClick(null, v, position, holder.getItemId());
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 点击整行时回调，parent 为 null
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
