/*
 * Extends OrderInfo, so a finance record carries every order field plus its business price,
 * payment type, pay, cash status and finance check status, all as strings; it is Serializable
 * through OrderInfo.
 */
package com.cn.welmevex.beidou.cars.bean;

/**
 * An order's finance record: what the customer paid and how.
 */
public class FinanceInfo extends OrderInfo {

    /**
     * Prices are held as text: computing with them, e.g. turning "12.50" into a BigDecimal, is
     * left to callers, which must handle null or empty values.
     */
    private String businessPrice;
    private String paymentType;
    private String pay;
    private String cashstatus;
    private String financeCheckStatus;

    public String getBusinessPrice() {
        return businessPrice;
    }

    public void setBusinessPrice(String businessPrice) {
        this.businessPrice = businessPrice;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getCashstatus() {
        return cashstatus;
    }

    public void setCashstatus(String cashstatus) {
        this.cashstatus = cashstatus;
    }

    public String getFinanceCheckStatus() {
        return financeCheckStatus;
    }

    public void setFinanceCheckStatus(String financeCheckStatus) {
        this.financeCheckStatus = financeCheckStatus;
    }
}
