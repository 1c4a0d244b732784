/*
 * Models repair items as a flat list linked by parentId, and each item can hold a grid list of
 * GridInfo. GridInfo extends the class, so grid items carry the same fields and can hold grids of
 * their own.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.util.List;

/**
 * A repair item; grade "0" is a group, the others sit under parentId; selected is "0"/"1".
 */
public class MaintenanceContentInfo {

    private String id;
    private String name;
    /**
     * grade, parentId and selected are strings, so the "0" group test and the "0"/"1" flag are
     * string comparisons, and null matches neither.
     */
    private String grade;
    private String parentId;
    private String picUrl;
    private String selected;
    /**
     * Null until set; the getter returns this list itself.
     */
    private List<GridInfo> gridlistInfo;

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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public List<GridInfo> getGridlistInfo() {
        return gridlistInfo;
    }

    public void setGridlistInfo(List<GridInfo> gridlistInfo) {
        this.gridlistInfo = gridlistInfo;
    }

    /**
     * An item shown in a group's grid.
     */
    public static class GridInfo extends MaintenanceContentInfo {
    }
}
