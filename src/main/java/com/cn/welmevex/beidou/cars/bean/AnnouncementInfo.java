/*
 * Holds one notice as plain text fields with getters and setters and no parsing or checks; every
 * field reads null until it is set.
 */
package com.cn.welmevex.beidou.cars.bean;

/**
 * One notice from /Notice/getNotice; beginDate is epoch millis as text.
 */
public class AnnouncementInfo {

    private String content;
    private String title;
    /**
     * Kept as a String, so a caller must parse it to a number before using it as a time; a parse
     * of null or non-numeric text throws.
     */
    private String beginDate;
    private String picUrl;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
