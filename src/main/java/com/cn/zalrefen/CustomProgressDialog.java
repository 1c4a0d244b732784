/*
 * A cancellable loading dialog showing a CircleProgressBar that cycles through four holo colours.
 * The constructor sets the layout, looks up the bar and posts a task that makes the bar visible.
 * onStopDialog hides the bar, and CustomizeShow just calls show().
 */
package com.cn.zalrefen;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.cn.welmevex.beidou.cars.maintain.R;

/**
 * 类名称:CustomProgressDialog
 * 类描述:TODO(自定义进度条)
 */
public class CustomProgressDialog extends Dialog {

    CircleProgressBar progress1;

    private Handler handler;

    public CustomProgressDialog(Context context) {
        super(context, R.style.CustomDialog);
        //设置布局
        setContentView(R.layout.loading);
        //设置是否可取消
        setCancelable(true);
        // A Handler created with no arguments binds to the constructing thread's looper, so the
        // dialog must be built on a thread that has one.
        handler = new Handler();
        progress1 = (CircleProgressBar) findViewById(R.id.progress1);
        progress1.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        onStartDialog();
    }

    public void onStartDialog() {
        // Even with a delay of 0 the task is queued, so the bar becomes visible only after the
        // current message has finished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progress1.setVisibility(View.VISIBLE);
            }
        }, 0);
    }

    public void onStopDialog() {
        progress1.setVisibility(View.GONE);
    }

    public void CustomizeShow() {
        show();
    }
}
