/*
 * Declares the app's custom JPush message permission name as a constant, laid out like Android's
 * Manifest.permission.
 */
package com.cn.welmevex.beidou.cars.maintain;

/**
 * 用于自定义权限
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.cn.welmevex.beidou.cars.maintain.permission.JPUSH_MESSAGE";
    }
}
