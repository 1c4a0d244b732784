/*
 * Callback for a tap on a RecyclerView item, given its adapter, view and position.
 */
package com.cn.zalrefen;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemClickListener {
     void onItemClick(RecyclerView.Adapter<?> adapter, View view, int position);
}
