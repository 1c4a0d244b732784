/*
 * Carries one centre reply: income and point totals as text, the company and the employee, and the
 * grouped entry config, which nests EnterpriseEntity groups of items.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.util.List;

/**
 * The enterprise / employee centre (/app/company/center, /employee/center).
 */
public class EnterpriseParentEntity {

    /**
     * Income and point are strings, so any sum or comparison needs parsing first and must cope
     * with null.
     */
    private String income;
    private String point;
    private CompanyEntity company;
    private List<EnterpriseEntity> config;
    /**
     * Company and employee are plain references, and either stays null until its setter runs.
     */
    private EmployeeEntity employee;

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public CompanyEntity getCompany() {
        return company;
    }

    public void setCompany(CompanyEntity company) {
        this.company = company;
    }

    public List<EnterpriseEntity> getConfig() {
        return config;
    }

    public void setConfig(List<EnterpriseEntity> config) {
        this.config = config;
    }

    public EmployeeEntity getEmployee() {
        return employee;
    }

    public void setEmployee(EmployeeEntity employee) {
        this.employee = employee;
    }
}
