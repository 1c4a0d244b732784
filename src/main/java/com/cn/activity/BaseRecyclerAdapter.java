/*
 * Base RecyclerView adapter that splits creation and binding into the abstract onMy hooks.
 * onBindViewHolder attaches a whole-row click handler and then delegates binding. The listener
 * field is read when a click happens, so setting it after rows are bound still takes effect.
 */
package com.cn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cn.zalrefen.OnItemClickListener;

/**
 * 类名称:BaseRecyclerAdapter
 * 类描述:TODO(RecyclerView 适配器基类：子类创建和绑定每一行，点击整行回调 OnItemClickListener)
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private OnItemClickListener onItemClickListener;

    public abstract VH onMyCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onMyBindViewHolder(VH holder, int position);

    public abstract Object getItem(int position);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onMyCreateViewHolder(parent, viewType);
    }

    /**
     * 整行点击回调绑定时的位置，即在本适配器里的位置（XRecyclerView 在前面加了头部时也一样）
     */
    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // A new click listener is set on each bind, replacing the one a recycled holder carried
        // from its previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(BaseRecyclerAdapter.this, view, position);
                }
            }
        });
        onMyBindViewHolder(holder, position);
    }
}
