package com.cn.welmevex.beidou.cars.bean;

/**
 * A shop photo with its id.
 */
public class RepairCompanyImage extends CompanyImage {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
