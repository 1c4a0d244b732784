/*
 * Shows a countdown screen, then sends the user to login or to the home screen for their stored
 * role. initView reads the ISFIRSTUSEAPP preference. On the first visit the countdown runs 16000
 * ms and the background ignores taps. On later visits it runs 6000 ms, hides the ad button and
 * lets any tap close the screen. initData posts a delayed task for the same length, and unless a
 * click has already navigated, that task sends message 1 to the handler. Both paths end in
 * startActivity.
 */
package com.cn.welmevex.beidou.cars.maintain.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.activity.StartBaseActivity;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.login.UserLoginActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerHomeTabActivity;
import com.cn.renmeto.ACache;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.PreferenceUtils;
import com.cn.zalrefen.TimerCountAdvertising;

public class AdvertisingActivity extends StartBaseActivity implements View.OnClickListener {
    private View startView = null;
    private AlphaAnimation loadAlphaAnimation = null;
    /**
     * Any click sets this flag. The delayed task checks it, so it does not navigate a second time.
     */
    private boolean isStarted = false;
    private TextView start_skip_count_down;
    TimerCountAdvertising timer;
    private String isFirstUseApp;
    /**
     * Holds the countdown length in milliseconds and is also the delay used by threadDelayTime. It
     * must be set before that method runs, since a value of 0 makes the jump fire at once.
     */
    private int minute;
    private TextView tv_adv_btn;
    private RelativeLayout rl_main;
    private ACache aCache;

    @Override
    protected void init(Bundle savedInstanceState) {
        startView = View.inflate(this, R.layout.advertising_activity, null);
        setContentView(startView);
        ActivityTaskManager.putActivity(AdvertisingActivity.class.getSimpleName(), this);
    }

    @Override
    public void initView() {
        aCache = ACache.get(this);
        isFirstUseApp = PreferenceUtils.getPrefString(this, "ISFIRSTUSEAPP", "");
        start_skip_count_down = (TextView) findViewById(R.id.start_skip_count_down);
        tv_adv_btn = (TextView) findViewById(R.id.tv_adv_btn);
        rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        start_skip_count_down.setOnClickListener(this);
        tv_adv_btn.setOnClickListener(this);
        rl_main.setOnClickListener(this);
        if (TextUtils.isEmpty(isFirstUseApp)) {
            rl_main.setClickable(false);
            // The timer and the delayed jump both use 16000 here, so the countdown text and the
            // navigation end together.
            minute = 16000;
            timer = new TimerCountAdvertising(16000, 1000, start_skip_count_down, "跳过");
            timer.start();
        } else {
            rl_main.setClickable(true);
            tv_adv_btn.setVisibility(View.GONE);
            minute = 6000;
            timer = new TimerCountAdvertising(6000, 1000, start_skip_count_down, "点击任意区域关闭");
            timer.start();
        }
    }

    @Override
    protected void initData() {
        threadDelayTime();
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        // Passing null removes the pending delayed task and any queued message 1, so the handler
        // never navigates once this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        timer.cancel();
        super.onDestroy();
    }

    /**
     * 延时后跳转到下一界面
     */
    private void threadDelayTime() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is read only when the delay ends. A click in the meantime has already
                // called startActivity, so this call is skipped.
                if (!isStarted) {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        }, minute);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                startActivity();
            }
        }
    };

    private void startActivity() {
        // ISFIRSTUSEAPP is written before either branch, so every later visit takes the 6000 ms
        // branch in initView, whether this visit leads to login or home.
        PreferenceUtils.setPrefString(this, "ISFIRSTUSEAPP", "ISFIRSTUSEAPP");
        String moblie= PreferenceUtils.getPrefString(this,"phone.Number",null);
        // With no saved phone.Number the user goes straight to UserLoginActivity and goActivity is
        // skipped.
        if (TextUtils.isEmpty(moblie)) {
           startActivity(new Intent(this, UserLoginActivity.class));
            finish();
        } else {
            goActivity();
        }
    }
    private void goActivity() {
        // A saved phone number alone is not enough. The USER_INFO object must also be in the
        // cache, or login opens again.
        if (aCache.getAsObject(Constants.USER_INFO) == null) {
            startActivity(new Intent(this, UserLoginActivity.class));
            finish();
        } else {
            // login.role is 0 when it was never saved, and it is passed unchanged to the home
            // screen.
            ManagerHomeTabActivity.start(this, PreferenceUtils.getPrefInt(this, "login.role", 0));
            finish();
        }
    }
    @Override
    public void onClick(View v) {
        // All three views stop the countdown, set isStarted and navigate at once. On the first
        // visit rl_main is set not clickable after its listener is attached, so only the two text
        // views respond.
        switch (v.getId()) {
            case R.id.rl_main:
                timer.cancel();
                isStarted=true;
                startActivity();
                break;
            case R.id.start_skip_count_down:
                timer.cancel();
                isStarted=true;
                startActivity();
                break;
            case R.id.tv_adv_btn:
                timer.cancel();
                isStarted=true;
                startActivity();
                break;
        }
    }
}
