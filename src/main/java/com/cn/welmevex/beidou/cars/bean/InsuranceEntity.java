/*
 * Holds only an insurer name, null until set; being Serializable, it can be written out whole.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.io.Serializable;

/**
 * An insurance company.
 */
public class InsuranceEntity implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
