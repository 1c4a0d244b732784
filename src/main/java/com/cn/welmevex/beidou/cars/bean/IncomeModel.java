/*
 * Carries an income list of OrderModel entries and a total as text; the total is a separate field,
 * not summed from the list here, so the two can disagree.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.util.List;

/**
 * The income list and its total (/app/company/income/list).
 */
public class IncomeModel {

    private String totalPrice;
    private List<OrderModel> list;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<OrderModel> getList() {
        return list;
    }

    public void setList(List<OrderModel> list) {
        this.list = list;
    }
}
