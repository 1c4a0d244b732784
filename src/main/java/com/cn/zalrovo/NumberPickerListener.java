/*
 * Callback taking a picked value as a string, plus a no-argument failure method.
 */
package com.cn.zalrovo;

/**
 * NumberPicker 回调接口
 */

public interface NumberPickerListener {
    void onSucceeNumberPicker(String year);
    void onFailDiss();
}
