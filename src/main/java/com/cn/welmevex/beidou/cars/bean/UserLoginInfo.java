/*
 * Serializable holder for the signed-in user's id, mobile, staff number, name, head image, role
 * name and numeric role. PeopleEntity extends it, so any field added here also appears there.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.io.Serializable;

/**
 * The signed-in user; role 3, 4 and 11 may not sign in here.
 */
public class UserLoginInfo implements Serializable {

    private String uid;
    private String mobile;
    private String employeeNo;
    private String name;
    /**
     * Kept as text; loading it as an image is left to callers.
     */
    private String head;
    private String roleName;
    /**
     * Primitive int, so a role never set reads as 0 rather than null.
     */
    private int role;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
