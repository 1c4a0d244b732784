package com.cn.welmevex.beidou.cars.bean;

/**
 * One label and value row of the shop details.
 */
public class ImproveInfoDetail {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
