/*
 * A photo slot is built with a name, an image type and a hint through the second constructor, then
 * gets photoUrl once a picture is picked. Equality and hashing use only imageType, so list lookups
 * such as contains or indexOf match a slot to any server photo of the same type.
 */
package com.cn.welmevex.beidou.cars.bean;

/**
 * A shop photo slot: its name, kind and hint, and the picture once chosen.
 */
public class StorePhotoBean extends RepairCompanyImage {

    private String imageName;
    private String msg;
    private String photoUrl;

    public StorePhotoBean() {
    }

    /**
     * imageType belongs to the parent class, so it is set through the inherited setter.
     */
    public StorePhotoBean(String imageName, int imageType, String msg) {
        this.imageName = imageName;
        setImageType(imageType);
        this.msg = msg;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * 照片位按 imageType 对应：服务器返回的照片和页面上的照片位类型相同即为同一位
     */
    @Override
    public boolean equals(Object o) {
        // Only another StorePhotoBean can match; a plain RepairCompanyImage with the same type is
        // never equal.
        return o instanceof StorePhotoBean && ((StorePhotoBean) o).getImageType() == getImageType();
    }

    @Override
    public int hashCode() {
        // Returning imageType keeps hashCode consistent with equals: two slots of type 2 both hash
        // to 2.
        return getImageType();
    }
}
