/*
 * Fires a load-more callback when a RecyclerView using a LinearLayoutManager stops scrolling with
 * its last item on screen.
 */
package com.cn.renmeto;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cn.Interface.LoadMoreListener;

/**
 * 类名称:ScrollListener
 * 类描述:TODO(列表滑到底部时加载更多)
 */
public class ScrollListener {

    /**
     * 停止滑动且最后一项可见时回调 onSucceeLoadMore。再次调用会替换上一次的监听，不会重复回调。
     */
    @SuppressWarnings("deprecation")
    public static void scrollListerer(RecyclerView recyclerView, final LoadMoreListener listener) {
        // setOnScrollListener replaces any listener set earlier, unlike addOnScrollListener.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Only the idle state counts, so a single fling is checked once. GridLayoutManager
                // passes the type check because it is a subclass of LinearLayoutManager.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || !(view.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                int count = manager.getItemCount();
                // count > 0 keeps an empty list from firing. With 20 items, the callback runs each
                // time scrolling stops with position 19 visible.
                if (count > 0 && manager.findLastVisibleItemPosition() == count - 1) {
                    listener.onSucceeLoadMore();
                }
            }
        });
    }
}
