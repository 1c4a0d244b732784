/*
 * Callbacks for a picked full date or a picked year and month, passed as strings with the TextView
 * to update.
 */
package com.cn.zalrefen;

import android.widget.TextView;

/**
 * 类名称:DateListener
 * 类描述:TODO(日期选择)
 */
public interface DateListener {
    void setYearDate(String year, String mouth, String day,TextView textView);
    void setMouthDate(String year, String mouth,TextView textView);
}
