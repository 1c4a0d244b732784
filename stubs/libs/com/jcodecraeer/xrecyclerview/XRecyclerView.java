/*
 * Wrapper positions run through heads, then the inner adapter's rows, then tails. Head and tail
 * views get view types counted up from two negative bases, so their holders wrap the fixed views
 * themselves and only real rows reach the app's adapter. dispatchTouchEvent follows the pull
 * before passing each event on, and onScrollStateChanged starts a load when the list comes to rest
 * at its last row.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XRecyclerView library (served by no registry). The adapter it is given is
 * wrapped with a refresh header in front, then the views of addHeaderView, and after the rows the
 * views of addFootView and a load-more footer. The refresh header is always position 0, so the
 * app's adapters see rows from 1 in getAdapterPosition and pass such positions to notifyItem*,
 * which are handed on unchanged. Pulling down at the top past a threshold, or initRefresh(),
 * shows the header and calls onRefresh; coming to rest at the last row calls onLoadMore.
 * refreshComplete and loadMoreComplete hide them again. A tap on the list while the adapter has
 * no rows goes to the OnDataEmptyListener.
 */
public class XRecyclerView extends RecyclerView {
    /** The library's ProgressStyle.SysProgress, the one style drawn here (a system spinner). */
    private static final int SYS_PROGRESS = -1;
    private static final int HEAD_TYPE = -10000;
    private static final int TAIL_TYPE = -20000;

    private final Bar refreshHeader;
    private final Bar loadingFooter;
    /** refreshHeader and the views of addHeaderView, in order. */
    private final List<View> heads = new ArrayList<>();
    /** The views of addFootView and loadingFooter, in order. */
    private final List<View> tails = new ArrayList<>();
    private final float pullThreshold;
    private final int touchSlop;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private OnDataEmptyListener dataEmptyListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private float lastY;
    private float pulled;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new Bar(context);
        loadingFooter = new Bar(context);
        heads.add(refreshHeader);
        tails.add(loadingFooter);
        pullThreshold = 60 * context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnDataEmptyListener {
        void emptyViewClick();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setOnDataEmptyListener(OnDataEmptyListener listener) {
        dataEmptyListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setRefreshProgressStyle(int style) {
        refreshHeader.progressStyle = style;
    }

    public void setLaodingMoreProgressStyle(int style) {
        loadingFooter.progressStyle = style;
    }

    public void setArrowImageView(int resId) {
        refreshHeader.arrow.setImageResource(resId);
    }

    public void addHeaderView(View view) {
        heads.add(view);
        refreshWrapper();
    }

    public void addFootView(View view) {
        tails.add(tails.size() - 1, view);
        refreshWrapper();
    }

    private void refreshWrapper() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    /** Shows the refresh header and asks the listener for fresh data, as a pull does. */
    public void initRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        refreshHeader.show("正在刷新...", false, true);
        scrollToPosition(0);
        if (loadingListener != null) {
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        // The header hides at once, where the library's header first shows its finished state for
        // a moment before it collapses.
        refreshHeader.hide();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        loadingFooter.hide();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getRawY();
                pulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullRefreshEnabled && !refreshing && loadingListener != null && !canScrollVertically(-1)) {
                    pulled = Math.max(0, pulled + ev.getRawY() - lastY);
                    if (pulled > 0) {
                        // The header only changes its text and shows the arrow; it does not grow
                        // with the pull, and the arrow does not turn past the threshold, unlike
                        // the library's header, which follows the finger.
                        refreshHeader.show(pulled > pullThreshold ? "释放立即刷新" : "下拉刷新", true, false);
                    }
                }
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled > pullThreshold) {
                    initRefresh();
                } else if (!refreshing) {
                    refreshHeader.hide();
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getRawY() - downY) < touchSlop
                        && dataEmptyListener != null && wrapAdapter != null && wrapAdapter.inner.getItemCount() == 0) {
                    dataEmptyListener.emptyViewClick();
                }
                pulled = 0;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || refreshing || loadingMore
                || wrapAdapter == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int rows = wrapAdapter.inner.getItemCount();
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (rows > 0 && lastVisible >= heads.size() + rows - 1) {
            loadingMore = true;
            loadingFooter.show("正在加载...", false, true);
            loadingListener.onLoadMore();
        }
    }

    /**
     * A header or footer row: an arrow, a spinner and a line of text, all hidden when idle. An idle
     * row keeps a height of 1 px, so the layout lays out the refresh header and the list knows
     * that it is at its top.
     */
    private static class Bar extends LinearLayout {
        final ImageView arrow;
        final ProgressBar progress;
        final TextView text;
        int progressStyle = SYS_PROGRESS;

        Bar(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setMinimumHeight(1);
            arrow = new ImageView(context);
            progress = new ProgressBar(context);
            text = new TextView(context);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            addView(arrow);
            addView(progress, new LayoutParams(padding * 2, padding * 2));
            addView(text);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            hide();
        }

        void show(String label, boolean showArrow, boolean busy) {
            text.setText(label);
            text.setVisibility(VISIBLE);
            arrow.setVisibility(showArrow ? VISIBLE : GONE);
            // Any style other than SysProgress leaves the spinner hidden, where the library draws
            // its animated indicator for each ProgressStyle.
            progress.setVisibility(busy && progressStyle == SYS_PROGRESS ? VISIBLE : GONE);
        }

        void hide() {
            arrow.setVisibility(GONE);
            progress.setVisibility(GONE);
            text.setVisibility(GONE);
        }
    }

    /** The app's adapter between the head and tail views; its notifications pass on unchanged. */
    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter<ViewHolder> inner;

        WrapAdapter(Adapter<ViewHolder> inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition, toPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            return heads.size() + inner.getItemCount() + tails.size();
        }

        @Override
        public int getItemViewType(int position) {
            int row = position - heads.size();
            if (row < 0) {
                return HEAD_TYPE + position;
            }
            return row < inner.getItemCount() ? inner.getItemViewType(row) : TAIL_TYPE + row - inner.getItemCount();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View fixed = null;
            if (viewType >= HEAD_TYPE && viewType < HEAD_TYPE + heads.size()) {
                fixed = heads.get(viewType - HEAD_TYPE);
            } else if (viewType >= TAIL_TYPE && viewType < TAIL_TYPE + tails.size()) {
                fixed = tails.get(viewType - TAIL_TYPE);
            }
            if (fixed == null) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            if (fixed.getLayoutParams() == null) {
                fixed.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(fixed) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<Object>());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            int row = position - heads.size();
            if (row >= 0 && row < inner.getItemCount()) {
                inner.onBindViewHolder(holder, row, payloads);
            }
        }
    }
}
