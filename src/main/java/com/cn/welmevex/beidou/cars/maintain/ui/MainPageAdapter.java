/*
 * Supplies the guide pager with three fixed GuideImageView pages, built once in the constructor
 * from the guide_1 to guide_3 images. Each page object is its own view, so instantiateItem adds
 * and returns the same instance and isViewFromObject compares by identity.
 */
package com.cn.welmevex.beidou.cars.maintain.ui;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrefen.GuideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页适配器
 */
public class MainPageAdapter extends PagerAdapter {
    private List<GuideImageView> icons = new ArrayList<>();

    public MainPageAdapter(Activity activity) {
        icons.add(new GuideImageView(BaseApplication.myContext,R.mipmap.guide_1, activity));
        icons.add(new GuideImageView(BaseApplication.myContext,R.mipmap.guide_2, activity));
        icons.add(new GuideImageView(BaseApplication.myContext,R.mipmap.guide_3, activity));
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // The stored view is only removed, never discarded, so instantiateItem can add the same
        // instance again when the user swipes back to that page.
        view.removeView(icons.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        view.addView(icons.get(position));
        return icons.get(position);
    }
}
