package com.cn.welmevex.beidou.cars.bean;

/**
 * Seconds left to take a pushed order.
 */
public class PickOrderInfo {

    private int countdown;

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }
}
