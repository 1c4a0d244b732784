/*
 * A vertical ticker that cycles through marquee texts. initData stores the list and shows item 0,
 * and startAnima plays the slide-in once. Each animation end alternates: after a slide-in, a Timer
 * waits 3 s and then, through the Handler, starts the slide-out on the main thread. After a
 * slide-out, the view advances the index with wrap-around, sets the text, slides in again and
 * reports the new index through GetTopPosition.
 */
package com.cn.zalrefen;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.bean.ClientEntity;
import com.cn.welmevex.beidou.cars.maintain.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类名称:HomeHeadlinesView
 * 类描述:TODO(顶部轮播广播)
 */
public class HomeHeadlinesView extends LinearLayout implements Animation.AnimationListener {

    private LinearLayout headlinesLayout;
    private Animation inAnim;
    private Animation outAnim;
    private TextView name;
    private TextView content;
    /**
     * TimerTask runs on the Timer's own thread, so it only posts a message to the handler, which
     * is what touches the views.
     */
    private Timer timer = new Timer();
    private MyTimeTask timeTask;
    /**
     * Index of the shown item; it wraps to 0 after the last one.
     */
    private int nowPosition;
    /**
     * True while the slide-in was the last animation started, false after the slide-out;
     * onAnimationEnd uses it to pick the next step.
     */
    private boolean isIn = true;
    private List<ClientEntity.MarqueeBean> list = new ArrayList<>();
    private LinearLayout topLin;
    private GetTopPosition mgetTopPosition;

    public HomeHeadlinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.home_headlines_view, this);
        topLin = (LinearLayout) findViewById(R.id.topLin);
        headlinesLayout = (LinearLayout) findViewById(R.id.headlines_layout);
        name = (TextView) findViewById(R.id.name);
        content = (TextView) findViewById(R.id.content);
        inAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_to_centre);
        outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.centre_to_top);
        inAnim.setAnimationListener(this);
        outAnim.setAnimationListener(this);
        // The layout animation reports to the same callbacks as the two view animations.
        headlinesLayout.setLayoutAnimationListener(this);
    }

    public void initData(List<ClientEntity.MarqueeBean> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
            if (list.size() > 0) {
                content.setText(list.get(0).getContent());
            }
            // setPosition must be called before initData with a non-null list, because the
            // callback is used here; 0 is reported even when the list is empty.
            mgetTopPosition.getTopID(0);
        }


    }

    public List<ClientEntity.MarqueeBean> getList() {
        return list;
    }

    private boolean isStart;

    public void startAnima() {
        // A null or empty list does not start the ticker; isStart is never cleared here, so later
        // calls are ignored.
        if (list != null && list.size() != 0) {
            //只规定在未轮播的时候开始轮播
            if (!isStart) {
                isStart = true;
                headlinesLayout.startAnimation(inAnim);
            }
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!isIn) {
            nowPosition++;
            // With 3 items the index runs 0, 1, 2 and then back to 0; if the list has become empty
            // it resets to 0 and the text update is skipped.
            if (nowPosition > list.size() - 1) {
                nowPosition = 0;
            }
            if (list.size() > 0) {
                content.setText(list.get(nowPosition).getContent());
            }
            headlinesLayout.startAnimation(inAnim);
            isIn = !isIn;
            mgetTopPosition.getTopID(nowPosition);
        } else {
            timeTask = new MyTimeTask();
            // Each headline stays on screen for 3000 ms before sliding out.
            timer.schedule(timeTask, 3000);
            // Flips to false so the handler picks the slide-out animation next.
            isIn = isIn ? false : true;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void setPosition(GetTopPosition getTopPosition) {
        mgetTopPosition = getTopPosition;
    }


    private class MyTimeTask extends TimerTask {
        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage(1));
        }
    }

    /**
     * Bound to the looper of the thread that constructs the view, normally the main thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // After a slide-in isIn is false here, so the slide-out plays.
                    headlinesLayout.startAnimation(isIn ? inAnim : outAnim);
                    break;
            }
        }
    };
}
