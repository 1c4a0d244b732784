/*
 * Counts down on a TextView, showing the whole seconds left before content on each tick and just
 * content when it finishes.
 */
package com.cn.zalrefen;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 描述: 广告倒计时
 */
public class TimerCountAdvertising extends CountDownTimer {

    private String content;

    private TextView bnt;

    public TimerCountAdvertising(long millisUntilFinished, long countDownInterval, TextView bnt, String content) {
        super(millisUntilFinished, countDownInterval);
        this.bnt = bnt;
        this.content = content;
    }

    /**
     * Leaves bnt and content null, while onTick and onFinish both write to bnt.
     */
    public TimerCountAdvertising(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        //倒计时结束的时候调用
        bnt.setClickable(true);
        bnt.setText(content);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //每个countDownInterval调用一次
        bnt.setClickable(true);
        // Integer division truncates, so 4500 ms left shows "4s" followed by content.
        bnt.setText(millisUntilFinished / 1000 + "s" + content);
    }
}
