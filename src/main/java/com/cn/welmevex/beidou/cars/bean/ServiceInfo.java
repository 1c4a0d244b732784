/*
 * Extends the order fields with the payee account, a company phone, a check date and an operator.
 * All are plain text with accessors and no logic.
 */
package com.cn.welmevex.beidou.cars.bean;

/**
 * An order's service fee and the account it is paid into.
 */
public class ServiceInfo extends OrderInfo {

    private String accountName;
    /**
     * Stored as text, so leading zeros and long digit runs are kept exactly; no format check is
     * made.
     */
    private String accountNo;
    private String accountBank;
    private String companyMobile;
    /**
     * The date's format is not checked here; readers must parse it themselves.
     */
    private String checkDate;
    private String operator;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountBank() {
        return accountBank;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public String getCompanyMobile() {
        return companyMobile;
    }

    public void setCompanyMobile(String companyMobile) {
        this.companyMobile = companyMobile;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
