/*
 * Groups maintenance types under a title and remark, with an extra other text. The list starts
 * empty, and callers add to it through getList.
 */
package com.cn.welmevex.beidou.cars.bean;

import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainType;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of maintenance types with its title and note.
 */
public class TypeEntity {

    private String title;
    private String remark;
    private String other;
    /**
     * Starts as an empty list, so getList returns null only after setList(null). getList returns
     * this same list, so adding to the result changes the entity.
     */
    private List<MaintainType> list = new ArrayList<>();

    /**
     * Sets only title and remark; other stays null until setOther is called.
     */
    public TypeEntity(String title, String remark) {
        this.title = title;
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public List<MaintainType> getList() {
        return list;
    }

    public void setList(List<MaintainType> list) {
        this.list = list;
    }
}
