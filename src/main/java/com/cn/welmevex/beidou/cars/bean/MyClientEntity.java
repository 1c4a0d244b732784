/*
 * Combines one client and one car in a single Serializable object: customer id, name and mobile,
 * car id, brand, series, plate and logo, a description, and three int status fields. Every field
 * has a plain getter and setter with no checks, so callers supply consistent values.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.io.Serializable;

/**
 * A client with one car.
 */
public class MyClientEntity implements Serializable {

    /**
     * Customer and car each have their own id; nothing here ties a carId to a customerId beyond
     * the two sitting in the same object.
     */
    private String customerId;
    private String carId;
    private String customerName;
    private String customerMobile;
    private String brand;
    private String series;
    private String carNumber;
    private String logo;
    private String desc;
    /**
     * closeValue, notifyStatus and assignStatus are primitive ints, so they start at 0 and can
     * never be null, and a missing value reads as 0; their meanings are not defined in this class.
     */
    private int closeValue;
    private int notifyStatus;
    private int assignStatus;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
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

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCloseValue() {
        return closeValue;
    }

    public void setCloseValue(int closeValue) {
        this.closeValue = closeValue;
    }

    public int getNotifyStatus() {
        return notifyStatus;
    }

    public void setNotifyStatus(int notifyStatus) {
        this.notifyStatus = notifyStatus;
    }

    public int getAssignStatus() {
        return assignStatus;
    }

    public void setAssignStatus(int assignStatus) {
        this.assignStatus = assignStatus;
    }
}
