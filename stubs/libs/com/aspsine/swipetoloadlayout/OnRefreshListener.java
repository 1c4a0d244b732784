package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's refresh callback (the library is served by no registry).
 */
public interface OnRefreshListener {
    void onRefresh();
}
