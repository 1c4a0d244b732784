/*
 * Pairs one Order with a list of commission records. Order stacks on FinanceInfo and OrderInfo, so
 * it holds order, payment and shop-state fields at once; record_ gives one commission's type,
 * amount, payee name, role and mobile. Only Order is Serializable, through its parents; FinanceMsg
 * and record_ are not.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.util.List;

/**
 * A finance record with its order and commission records (/finance/info).
 */
public class FinanceMsg {

    private Order order;
    /**
     * The getter returns this list directly, so a screen that sorts or filters it changes the
     * message; it is null until set, so callers check it before looping.
     */
    private List<record_> records;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public List<record_> getRecords() {
        return records;
    }

    public void setRecords(List<record_> records) {
        this.records = records;
    }

    /**
     * The order the record is about, with its shop's state.
     */
    public static class Order extends FinanceInfo {

        /**
         * This checkStatus is a separate field from the inherited financeCheckStatus; the two are
         * set and read independently.
         */
        private String checkStatus;
        private String companyJoinStatus;
        private String expectPrice;
        private String companyMobile;
        /**
         * A primitive boolean, so it starts false and can never be null; an absent value reads the
         * same as false.
         */
        private boolean bondStatus;

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getCompanyJoinStatus() {
            return companyJoinStatus;
        }

        public void setCompanyJoinStatus(String companyJoinStatus) {
            this.companyJoinStatus = companyJoinStatus;
        }

        public String getExpectPrice() {
            return expectPrice;
        }

        public void setExpectPrice(String expectPrice) {
            this.expectPrice = expectPrice;
        }

        public String getCompanyMobile() {
            return companyMobile;
        }

        public void setCompanyMobile(String companyMobile) {
            this.companyMobile = companyMobile;
        }

        public boolean getBondStatus() {
            return bondStatus;
        }

        public void setBondStatus(boolean bondStatus) {
            this.bondStatus = bondStatus;
        }
    }

    /**
     * A commission paid on the order; role is the payee's role code.
     */
    public static class record_ {

        /**
         * Commission and its type are kept as text; summing several records means parsing each one
         * first.
         */
        private String commissionType;
        private String commission;
        private String name;
        private String role;
        private String mobile;

        public String getCommissionType() {
            return commissionType;
        }

        public void setCommissionType(String commissionType) {
            this.commissionType = commissionType;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
