/*
 * An ImageView that clips its drawing to a rounded rectangle the size of the view, with the radius
 * taken from getCornerRadius, which subclasses can override.
 */
package com.cn.zalrefen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 类名称:RoundImageView
 * 类描述:TODO(圆角图片)
 */
public class RoundImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Corner radius in pixels: 8dp.
     */
    protected float getCornerRadius() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getCornerRadius();
        // The path is rebuilt on each draw so it follows size changes, reusing the fields instead
        // of allocating in onDraw.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore keep the clip limited to the image drawn by the superclass.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
