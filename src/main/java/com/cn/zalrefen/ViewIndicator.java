/*
 * A centred horizontal row of round dots, one per page. setIndicatorViewNum rebuilds the dots, and
 * setCurrentIndex recolours every dot so that only the one at index is highlighted.
 */
package com.cn.zalrefen;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 类名称:ViewIndicator
 * 类描述:TODO(引导页圆点指示器)
 */
public class ViewIndicator extends LinearLayout {

    private static final int COLOR_CURRENT = 0xFF558CFB;
    private static final int COLOR_OTHER = 0xFFD0D0D0;

    public ViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Builds one dot per page; the first dot starts as the current one.
     */
    public void setIndicatorViewNum(int num) {
        removeAllViews();
        // Each dot is 8dp square with half its size as margin on each side, so neighbouring dots
        // are 8dp apart.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < num; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        setCurrentIndex(0);
    }

    /**
     * An index outside the dots, such as -1, leaves every dot grey; each call gives every dot a
     * new background.
     */
    public void setCurrentIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // A separate drawable per dot, so changing one dot's colour never affects another.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? COLOR_CURRENT : COLOR_OTHER);
            getChildAt(i).setBackground(dot);
        }
    }
}
