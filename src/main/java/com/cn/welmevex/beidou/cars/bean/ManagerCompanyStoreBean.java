/*
 * Pairs an ImproveInfo shop profile with its list of StorePhotoBean photos; both are plain
 * references, null until set, and the photo list is returned uncopied.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.util.List;

/**
 * A shop under review with its photos.
 */
public class ManagerCompanyStoreBean {

    private ImproveInfo company;
    private List<StorePhotoBean> images;

    public ImproveInfo getCompany() {
        return company;
    }

    public void setCompany(ImproveInfo company) {
        this.company = company;
    }

    public List<StorePhotoBean> getImages() {
        return images;
    }

    public void setImages(List<StorePhotoBean> images) {
        this.images = images;
    }
}
