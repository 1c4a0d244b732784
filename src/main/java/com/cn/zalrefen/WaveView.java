/*
 * A ripple animation. While running, a runnable records the current uptime as a new circle every
 * SPEED ms and posts itself again. onDraw turns each circle's age into its radius and fade, drops
 * circles older than DURATION, and keeps redrawing about every 16ms while any remain. The circles
 * list is shared by the runnable and onDraw, both on the UI thread. With these constants at most
 * about four circles are visible at once.
 */
package com.cn.zalrefen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 类名称:WaveView
 * 类描述:TODO(水波纹扩散动画, 接单等待)
 */
public class WaveView extends View {

    /**
     * A new circle starts every SPEED ms and grows to the edge in DURATION ms, fading out.
     */
    private static final long SPEED = 500;
    private static final long DURATION = 2000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start times of the visible circles, in uptimeMillis.
     */
    private final List<Long> circles = new ArrayList<>();
    private float initialRadius;
    private boolean isRunning;

    private final Runnable createCircle = new Runnable() {
        @Override
        public void run() {
            // Checked so a run after stop() adds no circle and posts nothing.
            if (isRunning) {
                circles.add(SystemClock.uptimeMillis());
                invalidate();
                postDelayed(this, SPEED);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitialRadius(float radius) {
        initialRadius = radius;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void start() {
        // Calling start while running does nothing, so only one chain of posts exists.
        if (!isRunning) {
            isRunning = true;
            // The first circle appears at once rather than after SPEED.
            createCircle.run();
        }
    }

    /**
     * Stops new circles; those already out finish growing.
     */
    public void stop() {
        isRunning = false;
        // Removes the queued next run; circles already in the list keep growing until onDraw drops
        // them.
        removeCallbacks(createCircle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        // Circles grow to half the shorter side of the view.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        int color = paint.getColor();
        Iterator<Long> iterator = circles.iterator();
        while (iterator.hasNext()) {
            // A circle 1000ms old has fraction 0.5: its radius is halfway from initialRadius to
            // maxRadius and its alpha is half of the colour's alpha.
            float fraction = (now - iterator.next()) / (float) DURATION;
            if (fraction >= 1f) {
                iterator.remove();
                continue;
            }
            // Alpha is scaled from the colour's own alpha, so a translucent colour fades from its
            // own level.
            paint.setAlpha((int) ((1f - fraction) * Color.alpha(color)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + (maxRadius - initialRadius) * fraction, paint);
        }
        // Restores the colour with its original alpha after the per-circle setAlpha calls.
        paint.setColor(color);
        if (!circles.isEmpty()) {
            // Redraws continue only while circles remain, so after stop() they end DURATION after
            // the last circle started.
            postInvalidateDelayed(16);
        }
    }
}
