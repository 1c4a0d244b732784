/*
 * Holds a series' own id, name and logo together with a brand id and name and a sub id and name,
 * all as text. It implements Serializable, and every field is a String, which is itself
 * Serializable, so the whole object can go through Java object serialization.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.io.Serializable;

/**
 * A car series under a brand, with the brand it was picked from.
 */
public class CarBrandSubInfo implements Serializable {

    private String id;
    private String name;
    private String logo;
    private String brandId;
    private String brandName;
    /**
     * subId and subName are stored apart from id and name; nothing here ties them together or
     * checks that they match.
     */
    private String subId;
    private String subName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
