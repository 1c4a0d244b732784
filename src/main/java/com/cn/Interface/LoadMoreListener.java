/*
 * Argument-free listener asked to load the next page of a list.
 */
package com.cn.Interface;

/**
 * 列表滑到底部，加载下一页
 */
public interface LoadMoreListener {
    void onSucceeLoadMore();
}
