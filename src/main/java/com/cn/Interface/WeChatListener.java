package com.cn.Interface;

import com.cn.welmevex.beidou.cars.bean.OrderInfo;

/**
 * 支付相关弹框的回调：1 微信支付，2 转账，3 银行账户，4 订单确认
 */
public interface WeChatListener {
    void onSucceeWeChatListener(int type, OrderInfo orderInfo);
}
