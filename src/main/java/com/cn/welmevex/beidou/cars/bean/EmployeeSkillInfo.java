/*
 * Describes one skill by id, name and description, plus a select flag that marks whether it is
 * picked in a list.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.io.Serializable;

/**
 * A service skill an employee can have.
 */
public class EmployeeSkillInfo implements Serializable {

    private String abilityId;
    private String abilityName;
    private String abilityDesc;
    /**
     * Starts false, so a new skill reads as unpicked until setSelect(true) runs; it is serialized
     * with the other fields, so a picked state survives being written out.
     */
    private boolean select;

    public String getAbilityId() {
        return abilityId;
    }

    public void setAbilityId(String abilityId) {
        this.abilityId = abilityId;
    }

    public String getAbilityName() {
        return abilityName;
    }

    public void setAbilityName(String abilityName) {
        this.abilityName = abilityName;
    }

    public String getAbilityDesc() {
        return abilityDesc;
    }

    public void setAbilityDesc(String abilityDesc) {
        this.abilityDesc = abilityDesc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
