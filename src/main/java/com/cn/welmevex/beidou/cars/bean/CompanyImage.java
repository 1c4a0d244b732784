/*
 * Pairs an int image type with a URL; it is Serializable so it can sit in CompanyInfo's serialized
 * image list.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.io.Serializable;

/**
 * A shop photo; imageType 1 is the front door.
 */
public class CompanyImage implements Serializable {

    /**
     * A primitive int, so before any set it reads 0, which is not the front-door value.
     */
    private int imageType;
    private String imageUrl;

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
