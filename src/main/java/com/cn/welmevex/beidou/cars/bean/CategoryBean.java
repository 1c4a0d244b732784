package com.cn.welmevex.beidou.cars.bean;

/**
 * Maintenance categories.
 */
public class CategoryBean {

    /**
     * One category.
     */
    public static class DataBean {
    }
}
