package com.cn.zalrefen;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 类名称:CircleImageView
 * 类描述:TODO(圆形头像)
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Half the shorter side, so the corners meet in a circle.
     */
    @Override
    protected float getCornerRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }
}
