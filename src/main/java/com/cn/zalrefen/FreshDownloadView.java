/*
 * Draws a download ring: a grey full-circle track, a blue arc sweeping clockwise from the top in
 * proportion to the percentage, and the percentage in the centre. showDownloadError switches to a
 * full red ring with "失败" until the next upDateProgress clears the error. Both calls only change
 * fields and invalidate, and onDraw rebuilds the whole picture from them.
 */
package com.cn.zalrefen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 类名称:FreshDownloadView
 * 类描述:TODO(下载进度圆环)
 */
public class FreshDownloadView extends View {

    private static final int COLOR_TRACK = 0xFFE0E0E0;
    private static final int COLOR_PROGRESS = 0xFF558CFB;
    private static final int COLOR_ERROR = 0xFFE53935;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Percent from 0 to 100, clamped on every update.
     */
    private int progress;
    private boolean isError;

    public FreshDownloadView(Context context) {
        this(context, null);
    }

    public FreshDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    /**
     * Progress in percent, kept within 0..100. A new progress clears an earlier error.
     */
    public void upDateProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        isError = false;
        invalidate();
    }

    public void showDownloadError() {
        isError = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inset is the full stroke width, twice the half width the stroke extends outward, so
        // the ring stays inside the centred square with a small margin.
        float inset = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        ringPaint.setColor(COLOR_TRACK);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(isError ? COLOR_ERROR : COLOR_PROGRESS);
        // Starting at -90 degrees puts zero at twelve o'clock, and 40 percent sweeps 40 * 3.6 =
        // 144 degrees.
        canvas.drawArc(oval, -90, isError ? 360 : progress * 3.6f, false, ringPaint);
        textPaint.setColor(isError ? COLOR_ERROR : COLOR_PROGRESS);
        // Subtracting half of descent plus ascent, which is negative, lowers the baseline so the
        // text is centred vertically on the middle of the view.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(isError ? "失败" : progress + "%", getWidth() / 2f, baseline, textPaint);
    }
}
