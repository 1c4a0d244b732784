/*
 * Wraps an XRecyclerView and an empty-view container, both inflated from my_recyclerview_layout,
 * and forwards list setup calls to the inner XRecyclerView. An empty view can come from the
 * empty_view XML attribute or from either setEmptyView overload; only the setEmptyView overloads
 * attach this class as its click listener. Those clicks reach onClick, which calls the
 * OnDataEmptyListener stored by setOnDataEmptyListener, the same listener that is also handed to
 * the XRecyclerView. The inner NetworkBroadcast receiver shows a toast for the connectivity state
 * it receives.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * @描述: 处理数据为空或者网络超时的情况
 */

public class MyRecyclerView extends RelativeLayout implements View.OnClickListener {
    private int emptyViewId;
    private int networkViewId;
    private RelativeLayout groupView;
    private XRecyclerView recyclerView;
    private View emptyView;
    private XRecyclerView.OnDataEmptyListener listener;

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.MyRecyclerView);
        // -1 marks that the attribute is absent, so no view is added to the container.
        emptyViewId = type.getResourceId(R.styleable.MyRecyclerView_empty_view, -1);
        type.recycle();
        inflate(context, R.layout.my_recyclerview_layout, this);
        recyclerView = (XRecyclerView) findViewById(R.id.x_recycler);
        groupView = (RelativeLayout) findViewById(R.id.empty_view);
        if (emptyViewId != -1) {
            // This view gets no click listener, so taps on it do not reach onClick until a
            // setEmptyView call replaces it.
            groupView.addView(inflate(context, emptyViewId, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }


    public void setEmptyView(int id) {
        this.emptyViewId = id;
        // An id of 0 leaves the current empty view unchanged.
        if (emptyViewId != 0) {
            emptyView = inflate(getContext(), emptyViewId, null);
            emptyView.setOnClickListener(this);
            // Removing the old children first keeps exactly one empty view in the container.
            groupView.removeAllViews();
            groupView.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setEmptyView(View emptyView) {
        if (emptyView != null) {
            this.emptyView = emptyView;
            groupView.removeAllViews();
            this.emptyView.setOnClickListener(this);
            groupView.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * flag takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setDisplayEmptyView(int flag) {
        //如果flag为View.GONE则会看不到了
        groupView.setVisibility(flag);
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }


    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }


    public void setRefreshProgressStyle(int style) {
        recyclerView.setRefreshProgressStyle(style);
    }


    public void setLaodingMoreProgressStyle(int style) {
        recyclerView.setLaodingMoreProgressStyle(style);
    }


    public void setArrowImageView(int resid) {
        recyclerView.setArrowImageView(resid);
    }

    /*
        * 添加头部 view
     */
    public void addHeaderView(View view) {
        recyclerView.addHeaderView(view);
    }

    /**
     * 添加底部视图
     *
     * @param view
     */
    public void addFootView(View view) {
        recyclerView.addFootView(view);

    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setLoadingListener(XRecyclerView.LoadingListener listener) {
        recyclerView.setLoadingListener(listener);
    }

    /**
     * 设置数据
     *
     * @param adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void loadMoreComplete() {
        recyclerView.loadMoreComplete();
    }

    public void refreshComplete() {
        recyclerView.refreshComplete();
    }

    /**
     * 界面加载开始自动刷新数据
     */
    public void initRefresh() {
        recyclerView.initRefresh();
    }

    /**
     * @param listener 数据为空时监听事件
     */
    public void setOnDataEmptyListener(XRecyclerView.OnDataEmptyListener listener) {
        recyclerView.setOnDataEmptyListener(listener);
        // Kept here as well so that onClick can report taps on the empty view.
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps on the empty view are ignored until a listener is set.
        if (listener != null) {
            listener.emptyViewClick();
        }
    }


    private class NetworkBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, which counts as no
            // network.
            if (info != null && info.isAvailable()) {
                Toast.makeText(context, "有网络", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * 注册一个广播接收者
         */
        private void registerNetworkReceiver() {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registers on the enclosing view's Context, so unRegisterNetworkReceiver must use the
            // same Context.
            getContext().registerReceiver(this, filter);
        }

        /**
         * 注销
         */
        private void unRegisterNetworkReceiver() {
            getContext().unregisterReceiver(this);
        }
    }
}
