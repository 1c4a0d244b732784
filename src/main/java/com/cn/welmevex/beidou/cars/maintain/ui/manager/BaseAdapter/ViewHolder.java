/*
 * Row holder for AutoRVAdapter that looks child views up by id and caches them in a SparseArray,
 * so later binds of a recycled row skip findViewById. The typed getters all go through getView and
 * only fix the return type.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.BaseAdapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 类名称:ViewHolder
 * 类描述:TODO(AutoRVAdapter 的行：按 id 查找控件，找到后缓存)
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // A miss stores null, which the next get returns as null again, so an id not in the row is
        // searched on every call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // caller assigns the result, not here.
        return (T) view;
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    /**
     * 圆形头像等 ImageView 子类
     */
    public ImageView getOvalImageView(int id) {
        return getView(id);
    }

    public RelativeLayout getRelativeLayout(int id) {
        return getView(id);
    }

    public LinearLayout getLinearLayout(int id) {
        return getView(id);
    }
}
