/*
 * Pages a fixed list of prebuilt views in a ViewPager, using each view itself as its page object,
 * which is why isViewFromObject compares by identity. The activity argument is not kept.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages over ready-made views, one per position (PhotoActivity's photos).
 */
public class ViewAdapter extends PagerAdapter {
    private List<View> views;

    public ViewAdapter(Activity activity, List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view instance is added whenever its page is created, so destroyItem must have
        // removed it; a view that still has a parent cannot be added again.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
