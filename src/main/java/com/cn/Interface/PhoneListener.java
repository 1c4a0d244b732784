/*
 * Listener receiving a phone number and an int telling the source.
 */
package com.cn.Interface;

/**
 * 确认拨打电话后回调，type 区分来源
 */
public interface PhoneListener {
    void onSucceeNumberPhone(String phone, int type);
}
