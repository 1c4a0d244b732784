/*
 * Callback receiving the index of the headline the ticker is currently showing.
 */
package com.cn.zalrefen;

/**
 * 类名称:GetTopPosition
 * 类描述:TODO(顶部广播位置回调)
 */
public interface GetTopPosition {
    void getTopID(int id);
}
