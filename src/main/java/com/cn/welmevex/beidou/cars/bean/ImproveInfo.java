/*
 * Gathers a shop's whole profile in one Serializable object: identity and location, contract span
 * and opening hours, owner contact, bank account, service area and bail, the assigned worker and
 * partner, a split address, and type and status codes. Every field is a String with a plain getter
 * and setter, so the class checks nothing and converts nothing; callers parse numbers, dates and
 * coordinates themselves. It also serves as the company inside ManagerCompanyStoreBean.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.io.Serializable;

/**
 * The shop's contract and account details; contract dates are epoch millis as text.
 */
public class ImproveInfo implements Serializable {

    /**
     * id and name sit beside companyName; nothing here keeps name and companyName in step, so each
     * one is set on its own.
     */
    private String id;
    private String name;
    /**
     * Coordinates are text; map use needs Double.parseDouble, where "31.23" parses to 31.23,
     * malformed text throws NumberFormatException and null throws NullPointerException.
     */
    private String lat;
    private String lng;
    /**
     * Epoch millis as text, as the type comment says: "86400000" parsed with Long.parseLong is one
     * day past the epoch. Start and end are separate strings, so nothing here ensures that start
     * comes before end.
     */
    private String contractDateStart;
    private String contractDateEnd;
    /**
     * Opening and closing times are free text whose format this class neither defines nor checks.
     */
    private String openTime;
    private String closeTime;
    private String address;
    private String ceo;
    private String ceoPhone;
    /**
     * Account number, holder and bank are three independent strings, so a partly filled account is
     * possible.
     */
    private String accountNo;
    private String accountName;
    private String accountBank;
    private String serviceArea;
    /**
     * Bail is held as text, so an amount must be parsed before any arithmetic.
     */
    private String bail;
    /**
     * Worker and partner are each stored as an id plus contact strings; changing an id here does
     * not refresh the matching name or phone.
     */
    private String workerId;
    private String workerName;
    private String workerPhone;
    private String partnerId;
    private String partnerPhone;
    /**
     * Province, city and county split the address; the single address string above is a separate
     * field, and neither is built from the other.
     */
    private String addressProvince;
    private String addressCity;
    private String addressCounty;
    private String companyName;
    private String imgUrl;
    /**
     * Type and status codes are strings whose values are not listed here, so compare them as text.
     */
    private String roadQualificationType;
    private String repairType;
    private String companyJoinStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getContractDateStart() {
        return contractDateStart;
    }

    public void setContractDateStart(String contractDateStart) {
        this.contractDateStart = contractDateStart;
    }

    public String getContractDateEnd() {
        return contractDateEnd;
    }

    public void setContractDateEnd(String contractDateEnd) {
        this.contractDateEnd = contractDateEnd;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCeo() {
        return ceo;
    }

    public void setCeo(String ceo) {
        this.ceo = ceo;
    }

    public String getCeoPhone() {
        return ceoPhone;
    }

    public void setCeoPhone(String ceoPhone) {
        this.ceoPhone = ceoPhone;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountBank() {
        return accountBank;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public String getBail() {
        return bail;
    }

    public void setBail(String bail) {
        this.bail = bail;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getWorkerPhone() {
        return workerPhone;
    }

    public void setWorkerPhone(String workerPhone) {
        this.workerPhone = workerPhone;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerPhone() {
        return partnerPhone;
    }

    public void setPartnerPhone(String partnerPhone) {
        this.partnerPhone = partnerPhone;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressCounty() {
        return addressCounty;
    }

    public void setAddressCounty(String addressCounty) {
        this.addressCounty = addressCounty;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRoadQualificationType() {
        return roadQualificationType;
    }

    public void setRoadQualificationType(String roadQualificationType) {
        this.roadQualificationType = roadQualificationType;
    }

    public String getRepairType() {
        return repairType;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    public String getCompanyJoinStatus() {
        return companyJoinStatus;
    }

    public void setCompanyJoinStatus(String companyJoinStatus) {
        this.companyJoinStatus = companyJoinStatus;
    }
}
