/*
 * Adds a review status, two boolean flags and a join-status alias on top of the inherited shop
 * fields.
 */
package com.cn.welmevex.beidou.cars.bean;

/**
 * The shop as the enterprise centre shows it; checkStatus and companyJoinStatus are "0"/"1"/"2" codes.
 */
public class CompanyEntity extends ImproveInfo {

    private String checkStatus;
    private boolean joinStatus;
    private boolean companyImageStatus;

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * Named get rather than is although it returns a boolean; it reads the field and nothing else.
     */
    public boolean getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(boolean joinStatus) {
        this.joinStatus = joinStatus;
    }

    public boolean getCompanyImageStatus() {
        return companyImageStatus;
    }

    public void setCompanyImageStatus(boolean companyImageStatus) {
        this.companyImageStatus = companyImageStatus;
    }

    /**
     * Returns the inherited String from getCompanyJoinStatus, not a boolean, despite the is
     * prefix.
     */
    public String isCompanyJoinStatus() {
        return getCompanyJoinStatus();
    }
}
