/*
 * Carries the three text fields of a payee account with plain getters and setters; nothing is
 * validated, so any of them may be null or empty when read.
 */
package com.cn.welmevex.beidou.cars.bean;

/**
 * The bank account an order is paid into (/app/company/order/payInfo).
 */
public class BankInfo {

    private String accountName;
    /**
     * Text, so any leading zeros in the account survive.
     */
    private String bankAccount;
    private String bankName;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
