/*
 * Wraps the maintain list of MaintainType records; the getter and setter pass the same list
 * reference, which starts null.
 */
package com.cn.welmevex.beidou.cars.bean;

import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainType;
import java.util.List;

/**
 * The maintenance types from /customer/metadata.
 */
public class MaintainTypeInfo {

    private List<MaintainType> maintain;

    public List<MaintainType> getMaintain() {
        return maintain;
    }

    public void setMaintain(List<MaintainType> maintain) {
        this.maintain = maintain;
    }
}
