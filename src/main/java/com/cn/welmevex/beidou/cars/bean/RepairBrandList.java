/*
 * Describes one brand a repair shop handles by type code, id and logo text. It is Serializable, so
 * its fields must stay serializable types.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.io.Serializable;

/**
 * A brand the shop repairs; brandType 1 is its main brand, 2 an authorised one.
 */
public class RepairBrandList implements Serializable {

    /**
     * Primitive int, so a value never set reads as 0, which is neither brand type.
     */
    private int brandType;
    private String brandId;
    private String brandLogo;

    public int getBrandType() {
        return brandType;
    }

    public void setBrandType(int brandType) {
        this.brandType = brandType;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }
}
