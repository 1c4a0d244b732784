/*
 * greenDAO entity for a rescue type holding an id, a name and a nullable select flag, with an
 * empty and a full constructor.
 */
package com.cn.welmevex.beidou.cars.maintain.greendao.bean;

/**
 * Entity mapped to table "RESUCE_TYPE".
 */
public class ResuceType {
    private String id;
    private String name;
    /**
     * Boxed Boolean, so an unset flag is null rather than false and needs a null check before
     * unboxing.
     */
    private Boolean isSelect;

    public ResuceType() {
    }

    public ResuceType(String id, String name, Boolean isSelect) {
        this.id = id;
        this.name = name;
        this.isSelect = isSelect;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }

}
