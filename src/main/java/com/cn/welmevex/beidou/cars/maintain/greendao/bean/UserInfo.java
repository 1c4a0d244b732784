/*
 * greenDAO entity caching a user: a Long id plus name, mobile, role, service ability, head, staff
 * number, uid and role name. It carries every field of UserLoginInfo, with role boxed, and adds id
 * and serviceAbility. The one-argument constructor sets only the id and leaves every other field
 * null.
 */
package com.cn.welmevex.beidou.cars.maintain.greendao.bean;

/**
 * Entity mapped to table "USER_INFO".
 */
public class UserInfo {

    /**
     * Boxed Long, so it stays null until set.
     */
    private Long id;
    private String name;
    private String mobile;
    /**
     * Integer here but int in UserLoginInfo, so copying a null role into that class by unboxing
     * throws a NullPointerException.
     */
    private Integer role;
    private String serviceAbility;
    private String head;
    private String employeeNo;
    private String uid;
    private String roleName;

    public UserInfo() {
    }

    public UserInfo(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field order. Seven of them are String, so swapping two compiles silently
     * and stores the values in the wrong fields.
     */
    public UserInfo(Long id, String name, String mobile, Integer role, String serviceAbility, String head, String employeeNo, String uid, String roleName) {
        this.id = id;
        this.name = name;
        this.mobile = mobile;
        this.role = role;
        this.serviceAbility = serviceAbility;
        this.head = head;
        this.employeeNo = employeeNo;
        this.uid = uid;
        this.roleName = roleName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public String getServiceAbility() {
        return serviceAbility;
    }

    public void setServiceAbility(String serviceAbility) {
        this.serviceAbility = serviceAbility;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

}
