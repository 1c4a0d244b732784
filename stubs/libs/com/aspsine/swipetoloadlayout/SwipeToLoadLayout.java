package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the SwipeToLoadLayout library (served by no registry). It hosts the list given in
 * XML as its only child (id swipe_target) between a refresh header and a load-more footer that it
 * makes itself, so a layout needs no swipe_refresh_header or swipe_load_more_footer child.
 * Pulling the list down at its top, or up at its end, and letting go starts a refresh or a load;
 * setRefreshing(true) and setLoadingMore(true) do the same from code. Each start shows the header
 * or footer and calls its listener once; false hides it again.
 */
public class SwipeToLoadLayout extends LinearLayout {
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private View target;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = makeBar(context, "正在刷新...");
        footer = makeBar(context, "正在加载...");
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private static TextView makeBar(Context context, String text) {
        TextView bar = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(0, padding, 0, padding);
        bar.setGravity(Gravity.CENTER);
        bar.setText(text);
        bar.setVisibility(GONE);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = getChildAt(0);
        // The target takes the height left by the header and footer.
        target.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore == loadingMore) {
            return;
        }
        this.loadingMore = loadingMore;
        footer.setVisibility(loadingMore ? VISIBLE : GONE);
        if (loadingMore && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /** 1 for a pull down at the top, -1 for a pull up at the end, 0 for anything else. */
    private int pullOf(float dy) {
        if (refreshing || loadingMore || target == null) {
            return 0;
        }
        if (dy > touchSlop && refreshListener != null && !target.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && loadMoreListener != null && !target.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullOf(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                int pull = pullOf(ev.getY() - downY);
                if (pull > 0) {
                    setRefreshing(true);
                } else if (pull < 0) {
                    setLoadingMore(true);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
