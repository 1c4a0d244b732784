package com.cn.welmevex.beidou.cars.bean;

/**
 * A group in the left menu, with the count of picked items as text.
 */
public class LeftInfo {

    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
