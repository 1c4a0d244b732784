/*
 * Groups one car maintenance record: a time text, a free-text other type, and lists of work types
 * and engineers. The item fields of those lists come from the parent classes they extend.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.util.List;

/**
 * A maintenance record of a car.
 */
public class RecordEntity {

    private String time;
    private String otherType;
    /**
     * Has no initialiser, so it is null until set; check it before iterating.
     */
    private List<TypeBean> type;
    /**
     * Also null until set.
     */
    private List<EngineerBean> engineer;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOtherType() {
        return otherType;
    }

    public void setOtherType(String otherType) {
        this.otherType = otherType;
    }

    public List<TypeBean> getType() {
        return type;
    }

    public void setType(List<TypeBean> type) {
        this.type = type;
    }

    public List<EngineerBean> getEngineer() {
        return engineer;
    }

    public void setEngineer(List<EngineerBean> engineer) {
        this.engineer = engineer;
    }

    /**
     * One kind of work done.
     */
    public static class TypeBean extends ClientDetailsEntity.LastMaintainBean.MaintainTypeBean {
    }

    /**
     * An engineer who did it.
     */
    public static class EngineerBean extends CompanyInfo.EmployeeListBean {
    }
}
