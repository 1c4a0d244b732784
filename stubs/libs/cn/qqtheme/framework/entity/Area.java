package cn.qqtheme.framework.entity;

import java.io.Serializable;

/**
 * Stand-in for AndroidPicker's named area (the library is served by no registry): what a
 * province, city and county share. It has a setter so JSON can be parsed into it.
 */
public abstract class Area implements Serializable {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
