/*
 * Plain Serializable holder for one pushed order offer: each field is set and read through its
 * matching accessor, with no logic. Every value stays exactly the text it was given.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.io.Serializable;

/**
 * A pushed order offer; createTime is epoch millis as text.
 */
public class OrderMessageEntity implements Serializable {

    /**
     * Serializable needs every field to be serializable too; all seven here are String.
     */
    private String orderNo;
    /**
     * Parsing this text into a number is left to the reader; nothing here checks that it is
     * numeric or non-null.
     */
    private String createTime;
    private String customerName;
    /**
     * Stored as given; its format is not checked.
     */
    private String customerMobile;
    private String brand;
    private String carNumber;
    private String repairContent;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getRepairContent() {
        return repairContent;
    }

    public void setRepairContent(String repairContent) {
        this.repairContent = repairContent;
    }
}
