/*
 * One selectable rescue service: an id and a name, plus a check flag that a picker toggles.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.io.Serializable;

/**
 * A rescue service to pick.
 */
public class Resuce implements Serializable {

    private String id;
    private String resuceName;
    /**
     * Primitive boolean, so a new instance starts unchecked.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResuceName() {
        return resuceName;
    }

    public void setResuceName(String resuceName) {
        this.resuceName = resuceName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
