package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the swipe-menu list of the XRecyclerView fork (served by no registry): an
 * XRecyclerView whose rows carry their menu (smMenuView) in their own layout. It adds no swipe
 * gesture, so a row layout keeps its menu reachable itself (shown beside the content, or inside a
 * HorizontalScrollView for a sideways swipe).
 */
public class SwipeMenuRecyclerView extends XRecyclerView {
    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
