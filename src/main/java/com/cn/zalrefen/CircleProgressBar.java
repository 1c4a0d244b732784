/*
 * Draws a spinning 270-degree arc whose angle and colour are computed in every frame from the time
 * since the view was attached, not from stored animation state. Each draw schedules the next while
 * the view is visible, so it animates without an animator. setColorSchemeResources replaces the
 * cycle of colours, which starts as a single blue.
 */
package com.cn.zalrefen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 类名称:CircleProgressBar
 * 类描述:TODO(转圈的加载动画：一段圆弧不停旋转，每转一圈换一种颜色)
 */
public class CircleProgressBar extends View {

    /**
     * 转一圈的时间(毫秒)
     */
    private static final long TURN_DURATION = 1000;
    /**
     * Arc length in degrees, which leaves a 90-degree gap in the ring.
     */
    private static final float SWEEP_ANGLE = 270;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int[] colors = {0xFF558CFB};
    private long startTime;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 依次使用的颜色资源
     */
    public void setColorSchemeResources(int... colorResIds) {
        // An empty call keeps the current colours, so colors is never empty for the modulo in
        // onDraw.
        if (colorResIds.length == 0) {
            return;
        }
        int[] values = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            values[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
        colors = values;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resets the clock, so each time the view is attached the rotation starts at angle 0 with
        // the first colour.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long elapsed = System.currentTimeMillis() - startTime;
        float inset = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        arcBounds.set(inset, inset, size - inset, size - inset);
        // One colour per full turn: at 2500 ms with three colours, 2500 / 1000 = 2 turns and 2 % 3
        // = 2, which picks the third colour.
        paint.setColor(colors[(int) (elapsed / TURN_DURATION % colors.length)]);
        // At 2500 ms, 2500 % 1000 = 500, and 500 * 360 / 1000 gives a start angle of 180 degrees.
        float startAngle = elapsed % TURN_DURATION * 360f / TURN_DURATION;
        canvas.drawArc(arcBounds, startAngle, SWEEP_ANGLE, false, paint);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
