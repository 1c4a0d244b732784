/*
 * Turning runs as one runnable on the main looper that posts itself again after each step, so it
 * keeps going until stopTurning removes it; startTurning clears any earlier loop first, so two
 * loops never run at once, and a banner of one page or none waits without moving.
 */
package com.donkingliang.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Stand-in for the CustomBanner library (served by no registry): a pager of one page per data
 * item, each made and filled by the caller's ViewCreator. While turning, it moves to the next page
 * at the given interval, back to the first after the last.
 */
public class CustomBanner<T> extends FrameLayout {
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
            handler.postDelayed(this, interval);
        }
    };

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface ViewCreator<T> {
        View createView(Context context, int position);

        void updateUI(Context context, View view, int position, T t);
    }

    public CustomBanner<T> setPages(final ViewCreator<T> creator, final List<T> data) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = creator.createView(getContext(), position);
                creator.updateUI(getContext(), page, position, data.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    public CustomBanner<T> startTurning(long interval) {
        stopTurning();
        this.interval = interval;
        handler.postDelayed(turn, interval);
        return this;
    }

    public CustomBanner<T> stopTurning() {
        handler.removeCallbacks(turn);
        return this;
    }
}
