/*
 * Listener receiving an amount, an order id and an int type.
 */
package com.cn.Interface;

/**
 * 报价输入完成后回调：金额、订单id、类型
 */
public interface NmberListener {
    void onSucceeNumberOrder(String money, String orderId, int type);
}
