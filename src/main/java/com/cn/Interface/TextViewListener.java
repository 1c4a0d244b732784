/*
 * Listener handing a TextView back so the receiver can change it.
 */
package com.cn.Interface;

import android.widget.TextView;

/**
 * 交出一个需要更新的 TextView
 */
public interface TextViewListener {
    void onSucceeNumberPhone(TextView textView);
}
