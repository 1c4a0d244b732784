/*
 * Holds two independent lists of MultiselectInfo choices, one for shop types and one for rescue
 * types; each choice's check flag tracks whether it is picked, and both lists start null.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.util.List;

/**
 * Shop types and rescue types to choose from (/company/metadata).
 */
public class ManageInfo {

    private List<MultiselectInfo> companyType;
    private List<MultiselectInfo> resuceType;

    public List<MultiselectInfo> getCompanyType() {
        return companyType;
    }

    public void setCompanyType(List<MultiselectInfo> companyType) {
        this.companyType = companyType;
    }

    public List<MultiselectInfo> getResuceType() {
        return resuceType;
    }

    public void setResuceType(List<MultiselectInfo> resuceType) {
        this.resuceType = resuceType;
    }
}
