package com.cn.zalrefen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 类名称:NoScrollGridView
 * 类描述:TODO(不滚动的GridView, 嵌在ScrollView中显示全部内容)
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures at the height of all rows, so the enclosing scroll view does the scrolling.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
