/*
 * Holds a brand's id, name, logo and the index letter that places it in a letter-indexed list.
 */
package com.cn.welmevex.beidou.cars.bean;

/**
 * A car brand in the letter-indexed list; sortLetters is its index letter.
 */
public class HotCarInfo {

    private String id;
    private String name;
    private String logo;
    /**
     * Stored as a String, not a char, so it may hold more than one character or be null; grouping
     * code compares strings.
     */
    private String sortLetters;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
