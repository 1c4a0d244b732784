/*
 * Scales ViewPager pages linearly from 0.9 at the center down to 0.6 one full page away, with
 * positions beyond ±1 clamped.
 */
package com.cn.zalrefen;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.6f;
    public static final float MAX_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        // Clamping keeps scaling at MIN_SCALE for pages more than one width off-screen.
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }

        //设置缩放比例
        float tempScale = position < 0 ? 1 + position : 1 - position;
        float slope = (MAX_SCALE - MIN_SCALE) / 1;
        // With a slope of 0.3: position 0 gives 0.9, position ±0.5 gives 0.75 and position ±1
        // gives 0.6.
        float scaleValue = MIN_SCALE + tempScale * slope;
        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);

        if (Build.VERSION.SDK_INT < 19) {
            //针对API小于19，请求父布局重新布局
            page.getParent().requestLayout();
        }

    }

}
