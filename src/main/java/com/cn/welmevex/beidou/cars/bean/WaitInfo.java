/*
 * Holds one withdrawal request: its id, status, cash type, requester, amount, and the check and
 * operator steps with their dates, all as text. WithInfo.InfoBean extends it with account fields,
 * so fields added here also show up there.
 */
package com.cn.welmevex.beidou.cars.bean;

/**
 * A withdrawal request; dates are epoch millis as text.
 */
public class WaitInfo {

    private String cashId;
    /**
     * Status is kept as text and its values are not checked here.
     */
    private String status;
    private String cashType;
    private String createDate;
    private String name;
    /**
     * Amount stays text, so parse it before summing or comparing. As strings, "10" sorts before
     * "9" because the first characters 1 and 9 decide the order.
     */
    private String amount;
    /**
     * Check name and check date have no default, so both stay null until set.
     */
    private String checkName;
    private String checkDate;
    private String operatorDate;
    /**
     * Pairs with operatorDate above; each has its own setter and nothing keeps them in step.
     */
    private String operatorName;
    private String mobile;

    public String getCashId() {
        return cashId;
    }

    public void setCashId(String cashId) {
        this.cashId = cashId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCashType() {
        return cashType;
    }

    public void setCashType(String cashType) {
        this.cashType = cashType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getOperatorDate() {
        return operatorDate;
    }

    public void setOperatorDate(String operatorDate) {
        this.operatorDate = operatorDate;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
