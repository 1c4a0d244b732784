/*
 * Adds a skill list to the inherited login fields; the getter and setter pass the same list
 * reference, so edits through either change this object.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.util.List;

/**
 * An employee with the skills they offer.
 */
public class EmployeeInfo extends UserLoginInfo {

    private List<EmployeeSkillInfo> ability;

    public List<EmployeeSkillInfo> getAbility() {
        return ability;
    }

    public void setAbility(List<EmployeeSkillInfo> ability) {
        this.ability = ability;
    }
}
