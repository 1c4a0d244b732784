/*
 * Holds one brand's id, name and logo as text with plain getters and setters; all three read null
 * until set.
 */
package com.cn.welmevex.beidou.cars.bean;

/**
 * A brand the shop repairs.
 */
public class CarInfo {

    private String brandId;
    private String brandName;
    /**
     * Stored as given; nothing here checks that it is a usable image address.
     */
    private String brandLogo;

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

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }
}
