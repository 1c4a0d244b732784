/*
 * Callback receiving a picked item's position and its text content.
 */
package com.cn.zalrovo;

/**
 * 选取 成功回调函数
 */
public interface PickerListener {
    void onSucceedPicker(int position, String content);
}
