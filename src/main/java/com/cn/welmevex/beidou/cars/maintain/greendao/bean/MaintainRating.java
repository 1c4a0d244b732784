/*
 * greenDAO entity for a rating: a grade, an id, a select flag and an ability text, with an empty
 * constructor and a full one.
 */
package com.cn.welmevex.beidou.cars.maintain.greendao.bean;

/**
 * Entity mapped to table "MAINTAIN_RATING".
 */
public class MaintainRating {
    /**
     * Boxed Integer so a missing grade stays null rather than 0. Unboxing it into an int while it
     * is null throws a NullPointerException.
     */
    private Integer grade;
    private String id;
    /**
     * Also boxed; check for null before using it in a condition, since auto-unboxing a null
     * throws.
     */
    private Boolean isSelect;
    private String ability;

    public MaintainRating() {
    }

    public MaintainRating(Integer grade, String id, Boolean isSelect, String ability) {
        this.grade = grade;
        this.id = id;
        this.isSelect = isSelect;
        this.ability = ability;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

}
