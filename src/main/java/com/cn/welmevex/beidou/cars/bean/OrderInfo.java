/*
 * Holds one order as fourteen strings: id and creation time, name and mobile, car brand, series
 * and plate, repair content, price, status and transfer codes, income, commission and company
 * name. FinanceInfo and then FinanceMsg.Order extend it, so any field added here appears in both.
 * Because it is Serializable, its subclasses are too.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.io.Serializable;

/**
 * An order; createTime is epoch millis as text, status and transferType are codes.
 */
public class OrderInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding or
     * removing a field here or in a subclass changes it, and forms written before the change no
     * longer read back.
     */
    private String id;
    private String mobile;
    /**
     * Epoch millis as text: Long.parseLong("3600000") gives one hour past the epoch, while null or
     * blank text throws instead.
     */
    private String createTime;
    private String name;
    private String brandName;
    private String seriesName;
    private String carNumber;
    private String repairContent;
    /**
     * price, income and commission are separate strings; nothing here derives one from another, so
     * callers parse and check each one.
     */
    private String price;
    /**
     * Codes are held as text, so compare them with equals, since == on strings tests identity, not
     * content.
     */
    private String status;
    private String transferType;
    private String income;
    private String commission;
    private String companyName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
