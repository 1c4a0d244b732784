/*
 * A vertical number wheel. A touch drag moves a fractional row position, and release starts an
 * animation to a whole row. When that animation ends, settle() records the value, tells the value
 * listener and returns the scroll state to idle. position is shared by touch handling, the
 * animator and onDraw, which places every row relative to it. The scroll state goes TOUCH_SCROLL
 * on touch down, FLING while animating and IDLE after settling, and the scroll listener hears each
 * change once.
 */
package com.cn.zalrefen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

/**
 * 类名称:NumberPickerView
 * 类描述:TODO(滚轮数字选择器)
 * Shows the displayed values as a vertical wheel of SHOW_COUNT rows; the middle row is the
 * value. The value of row i is getMinValue() + i.
 */
public class NumberPickerView extends View {

    private static final int SHOW_COUNT = 5;
    private static final int COLOR_SELECTED = 0xFF558CFB;
    private static final int COLOR_NORMAL = 0xFF999999;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private String[] displayedValues = new String[0];
    private int minValue = 0;
    private int value = 0;
    /**
     * Scroll position in rows: 2.5 is halfway between the third and the fourth row.
     */
    private float position;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private OnScrollListener onScrollListener;
    private OnValueChangeListener onValueChangeListener;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16sp in pixels; scaledDensity includes the user's font scale, so at a scaledDensity of 3
        // the text is 48px.
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        onValueChangeListener = listener;
    }

    /**
     * Replaces the rows and goes back to the first one, without a value change callback.
     */
    public void refreshByNewDisplayedValues(String[] values) {
        // Stops a running scroll first, so its end cannot settle on a row index from the old list.
        stopAnimation();
        displayedValues = values == null ? new String[0] : values;
        // value and position are set directly rather than through settle(), which is why no value
        // change is reported.
        value = minValue;
        position = 0;
        invalidate();
        // The stopped animation left the state at FLING and will never settle, so idle has to be
        // reported here.
        if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
            setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        }
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * Scrolls to the row of newValue (kept within the rows); the value change is reported when
     * the scroll ends.
     */
    public void smoothScrollToValue(int newValue) {
        // Converts the value to a row index; animateTo clamps it, so a value past the last row
        // scrolls to the last row.
        animateTo(newValue - minValue, 300);
    }

    private float getItemHeight() {
        // Each row is a fifth of the height, e.g. 250px gives 50px rows. The floor of 1 keeps the
        // divisions in onTouchEvent finite before layout, when the height is 0.
        return Math.max(1f, getHeight() / (float) SHOW_COUNT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no rows the touch is not consumed, so the parent gets it, and the clamp below never
        // sees a last index of -1.
        if (displayedValues.length == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                lastY = event.getY();
                setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                // Keeps an enclosing scroll view from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises position: with 50px rows, a 25px move up adds 0.5
                // row.
                position += (lastY - event.getY()) / getItemHeight();
                // Keeps the drag between the first row (0) and the last row (length - 1).
                position = Math.max(0, Math.min(displayedValues.length - 1, position));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Computes the velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                // A fling carries on for about a fifth of a second of its speed, then snaps.
                float rowsPerSecond = -velocityTracker.getYVelocity() / getItemHeight();
                velocityTracker.recycle();
                velocityTracker = null;
                // For example, with 50px rows, a fling up at 1000 px/s gives 20 rows/s, and from
                // position 3.2 the target is round(3.2 + 4) = 7, which animateTo then clamps. The
                // tracker is recycled first; the next ACTION_DOWN obtains a new one.
                animateTo(Math.round(position + rowsPerSecond * 0.2f), 250);
                break;
        }
        return true;
    }

    private void animateTo(int index, long duration) {
        stopAnimation();
        if (displayedValues.length == 0) {
            return;
        }
        // target is final so the end listener settles on the clamped row, not on the requested
        // index.
        final int target = Math.max(0, Math.min(displayedValues.length - 1, index));
        // FLING is reported before the animator starts, so listeners see it ahead of any frame.
        setScrollState(OnScrollListener.SCROLL_STATE_FLING);
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves position along the float range from the start position to
                // target, and onDraw reads it.
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only when the animation ends on its own, because stopAnimation removes this
                // listener before cancelling.
                settle(target);
            }
        });
        animator.start();
    }

    /**
     * Cancels a running scroll without settling on its target.
     */
    private void stopAnimation() {
        if (animator != null) {
            // Listeners are removed before cancel(), because cancel() would otherwise fire
            // onAnimationEnd and settle.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void settle(int index) {
        // Drops the finished animator so a later stopAnimation has nothing to cancel.
        animator = null;
        position = index;
        int oldValue = value;
        value = minValue + index;
        invalidate();
        // Settling back on the same row is silent; only a real change reaches the listener.
        if (oldValue != value && onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, oldValue, value);
        }
        // Idle is reported after the value change, so a scroll listener sees the new value when it
        // hears idle.
        setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
    }

    private void setScrollState(int state) {
        // Setting the state it already has is not reported.
        if (scrollState != state) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChange(this, state);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(COLOR_NORMAL);
        // The two lines, one row apart around the centre, frame the selected row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        for (int i = 0; i < displayedValues.length; i++) {
            // Row i sits (i - position) rows from the centre; with position 2.5, row 3 is drawn
            // half a row below the centre.
            float y = centerY + (i - position) * itemHeight;
            // Skips rows more than one row outside the view.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // The row within half a row of position is drawn in the selected colour at 1.2 times
            // the text size.
            boolean selected = Math.abs(i - position) < 0.5f;
            paint.setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            paint.setTextSize(selected ? textSize * 1.2f : textSize);
            // Shifting the baseline by -(descent + ascent)/2 centres the glyphs vertically on y.
            canvas.drawText(displayedValues[i], getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    /**
     * These are the values setScrollState passes to onScrollStateChange.
     */
    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChange(NumberPickerView view, int scrollState);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
