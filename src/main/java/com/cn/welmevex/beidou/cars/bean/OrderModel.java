/*
 * Carries one income entry as four text fields, set and read through plain accessors, with no
 * parsing or checks of its own.
 */
package com.cn.welmevex.beidou.cars.bean;

/**
 * An income item; createTime is epoch millis as text, cashStatus is a WithdrawType status.
 */
public class OrderModel {

    private String id;
    private String createTime;
    /**
     * Kept as text, so any sum or formatting needs the caller to parse it first. A null here is
     * accepted as is.
     */
    private String income;
    private String cashStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getCashStatus() {
        return cashStatus;
    }

    public void setCashStatus(String cashStatus) {
        this.cashStatus = cashStatus;
    }
}
