/*
 * Adds a select flag to the login user fields so that a list can mark which employees are chosen.
 */
package com.cn.welmevex.beidou.cars.bean;

/**
 * An employee to pick.
 */
public class PeopleEntity extends UserLoginInfo {

    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
