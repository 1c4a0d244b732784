/*
 * Shows three swipeable intro pages and then hands off to the advertising screen. init gives the
 * ViewPager a MainPageAdapter and registers this activity as its page listener. Each page change
 * then moves the ViewIndicator and shows the start button only on the last page. Tapping start
 * opens AdvertisingActivity, saves the first.open preference that SplashActivity reads to skip
 * this screen later, and closes the guide.
 */
package com.cn.welmevex.beidou.cars.maintain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cn.welmevex.beidou.cars.maintain.ui.AdvertisingActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.MainPageAdapter;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.StatusBarColor;
import com.cn.zalrefen.ViewIndicator;

public class GuidePageActivity extends Activity implements ViewPager.OnPageChangeListener{
    private ViewPager viewPager;
    private MainPageAdapter adapter;
    private ViewIndicator viewIndicator;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GuidePageActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_page_activity);
        StatusBarColor.setImmersiveStatusBar(this, true, R.color.black_f9);
        ActivityTaskManager.putActivity(GuidePageActivity.class.getSimpleName(),this);
        init();
    }
    private void init(){
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        adapter = new MainPageAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        viewIndicator = (ViewIndicator) findViewById(R.id.viewIndicator);
        // The count 3 matches the three images that MainPageAdapter adds. Changing the number of
        // pages there also means changing this value and the position check in onPageSelected.
        viewIndicator.setIndicatorViewNum(3);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuidePageActivity.this,AdvertisingActivity.class));
                PreferenceUtils.setPrefString(GuidePageActivity.this, "first.open", "haveOpen");
                finish();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        viewIndicator.setCurrentIndex(position);
        // Positions start at 0, so with three pages position 2 is the last one. Pages 0 and 1 hide
        // the start button and page 2 shows it.
        findViewById(R.id.start).setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
