/*
 * Shows the order list with BondAdapter's rows unchanged, only forwarding the constructor
 * arguments.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.content.Context;

import java.util.List;

/**
 * 我的订单列表：和 BondAdapter 一样一行一条文字
 */
public class PayAdapter extends BondAdapter {

    public PayAdapter(Context context, List<String> array) {
        super(context, array);
    }
}
