/*
 * Pairs an int resource id with a title for one tab; the constructor sets both, and the setters
 * let either change later.
 */
package com.cn.welmevex.beidou.cars.bean;

/**
 * One bottom tab: its selector drawable and its title.
 */
public class BottomEntity {

    /**
     * Passed in as an int resource id, not as a loaded drawable.
     */
    private int resources;
    private String name;

    public BottomEntity(int resources, String name) {
        this.resources = resources;
        this.name = name;
    }

    public int getResources() {
        return resources;
    }

    public void setResources(int resources) {
        this.resources = resources;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
