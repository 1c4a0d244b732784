/*
 * Groups Resuce records into two lists, base and other. Both lists are stored and returned by
 * reference, and each stays null until its setter is called.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.io.Serializable;
import java.util.List;

public class ResuceInfo implements Serializable{

   List<Resuce> base ;
   List<Resuce> other ;

    public List<Resuce> getOther() {
        return other;
    }

    public void setOther(List<Resuce> other) {
        this.other = other;
    }

    public List<Resuce> getBase() {
        return base;
    }

    public void setBase(List<Resuce> base) {
        this.base = base;
    }
}
