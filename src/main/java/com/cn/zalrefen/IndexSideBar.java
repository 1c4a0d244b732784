/*
 * Index bar of the letters A to Z plus "#" that splits its height into equal slots and draws one
 * letter per slot, with the touched slot in blue. A touch's y position is mapped to a slot. While
 * the finger is down, each move into a new slot reports that letter to the listener once. Lifting
 * or cancelling clears the highlight without a report.
 */
package com.cn.zalrefen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 类名称:IndexSideBar
 * 类描述:TODO(右侧字母索引栏)
 */
public class IndexSideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * The letter under the finger, or -1 when none is touched.
     */
    private int choose = -1;

    public IndexSideBar(Context context) {
        this(context, null);
    }

    public IndexSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // All 27 letters share the height, so at 540 px each slot is 20 px tall.
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFF558CFB : 0xFF666666);
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    /**
     * Reports each new letter once while the finger moves over the bar.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At a height of 540, a touch at y 250 gives 250 / 540 * 27 = 12.5, truncated to 12, which
        // is the letter "M".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                break;
            default:
                // Indexes outside 0..26 are dropped and staying in one slot reports nothing, so
                // the listener hears each letter only once per entry into its slot.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true claims the whole gesture, so the bar keeps receiving the move and up
        // events that follow the down.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
