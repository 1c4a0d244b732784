/*
 * Describes the newest release: a download address, a description and a flag telling whether to
 * update.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.io.Serializable;

/**
 * The newest app version.
 */
public class VersionEntity implements Serializable {

    private String android_url;
    private String desc;
    /**
     * Primitive boolean, so a value never set reads as false and no update is signalled.
     */
    private boolean update;

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
