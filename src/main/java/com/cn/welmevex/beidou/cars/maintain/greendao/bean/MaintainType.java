/*
 * greenDAO entity for a maintenance type with an id, a type name, a description and a select flag.
 * It is Serializable, and TypeEntity holds lists of it.
 */
package com.cn.welmevex.beidou.cars.maintain.greendao.bean;

import java.io.Serializable;

/**
 * Entity mapped to table "MAINTAIN_TYPE".
 */
public class MaintainType implements Serializable {
    private String id;
    private String maintainType;
    private String maintainDesc;
    /**
     * Boxed Boolean with three states (null, true, false), so writing if (getIsSelect()) throws
     * when it is null.
     */
    private Boolean isSelect;

    public MaintainType() {
    }

    /**
     * Argument order is id, type, description, flag. The first three are all String, so swapping
     * two of them compiles but stores them in the wrong fields.
     */
    public MaintainType(String id, String maintainType, String maintainDesc, Boolean isSelect) {
        this.id = id;
        this.maintainType = maintainType;
        this.maintainDesc = maintainDesc;
        this.isSelect = isSelect;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaintainType() {
        return maintainType;
    }

    public void setMaintainType(String maintainType) {
        this.maintainType = maintainType;
    }

    public String getMaintainDesc() {
        return maintainDesc;
    }

    public void setMaintainDesc(String maintainDesc) {
        this.maintainDesc = maintainDesc;
    }

    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }

}
