/*
 * Holds one rescue service as a name and an icon string, both null until their setters run; as a
 * Serializable type it can be written out whole with both fields.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.io.Serializable;

/**
 * A rescue service the shop offers.
 */
public class CompanyResuce implements Serializable {

    private String resuceName;
    private String icon;

    public String getResuceName() {
        return resuceName;
    }

    public void setResuceName(String resuceName) {
        this.resuceName = resuceName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
