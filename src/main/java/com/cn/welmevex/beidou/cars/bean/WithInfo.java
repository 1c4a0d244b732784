/*
 * Bundles one withdrawal with the orders it pays out. info holds the request and its payee
 * account, and list holds each order. InfoBean reuses every WaitInfo field and ListBean every
 * OrderInfo field, each adding its own fields. Both containers start null, so readers must check
 * them before use.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.util.List;

/**
 * A withdrawal with the orders it pays out.
 */
public class WithInfo {

    /**
     * Null until set.
     */
    private InfoBean info;
    /**
     * Null until set; an empty withdrawal may carry null rather than an empty list.
     */
    private List<ListBean> list;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The withdrawal with its account; role is the requester's role code.
     */
    public static class InfoBean extends WaitInfo {

        private String accountNo;
        private String accountName;
        private String accountBank;
        /**
         * Text like the inherited amount, so comparing or subtracting the two needs both parsed
         * first.
         */
        private String preAmount;
        /**
         * A separate field from the inherited operatorDate; setting one does not touch the other.
         */
        private String operateDate;
        /**
         * Text here, while UserLoginInfo keeps role as an int, so comparing the two needs a parse
         * or a string conversion.
         */
        private String role;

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

        public String getPreAmount() {
            return preAmount;
        }

        public void setPreAmount(String preAmount) {
            this.preAmount = preAmount;
        }

        public String getOperateDate() {
            return operateDate;
        }

        public void setOperateDate(String operateDate) {
            this.operateDate = operateDate;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }
    }

    /**
     * An order in it, with its shop's state.
     */
    public static class ListBean extends OrderInfo {

        /**
         * Both shop state codes are kept as text and are not checked here.
         */
        private String companyJoinStatus;
        private String checkStatus;
        private String content;
        /**
         * Kept as text; its values are not checked here.
         */
        private String commissionType;
        /**
         * Primitive boolean, so it reads false when not set.
         */
        private boolean bondStatus;

        public String getCompanyJoinStatus() {
            return companyJoinStatus;
        }

        public void setCompanyJoinStatus(String companyJoinStatus) {
            this.companyJoinStatus = companyJoinStatus;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCommissionType() {
            return commissionType;
        }

        public void setCommissionType(String commissionType) {
            this.commissionType = commissionType;
        }

        public boolean isBondStatus() {
            return bondStatus;
        }

        public void setBondStatus(boolean bondStatus) {
            this.bondStatus = bondStatus;
        }
    }
}
