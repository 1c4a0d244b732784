package com.cn.zalrefen;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 类名称:MutipleTouchViewPager
 * 类描述:TODO(支持多点触控的ViewPager, 缩放图片时不崩溃)
 */
public class MutipleTouchViewPager extends ViewPager {

    public MutipleTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A second finger lifting during a pinch gives ViewPager a pointer index it no longer has;
     * that event is dropped instead of crashing.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
