/*
 * Holds one review-list row: shop id and name, a check status code and the creation time, all as
 * strings.
 */
package com.cn.welmevex.beidou.cars.bean;

/**
 * A shop in the review list; createTime is epoch millis as text.
 */
public class MsgInfo {

    private String id;
    private String checkStatus;
    private String name;
    /**
     * Epoch millis as text, so "60000" read with Long.parseLong is one minute past the epoch; null
     * or non-numeric text makes the parse throw.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
