/*
 * Full-screen photo viewer. The caller passes a serializable list of StorePhotoBean and a start
 * index as a string. Entries without an image URL are dropped, and each remaining one becomes a
 * zoomable PhotoView page in the pager. Tapping an image or the surrounding layout closes the
 * screen, and the counter text shows the current page as a one-based index over the number of
 * photos.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.Glide.GlideUtils;
import com.cn.activity.BaseActivity;
import com.cn.welmevex.beidou.cars.bean.StorePhotoBean;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.ViewAdapter;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.Config;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.MutipleTouchViewPager;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    private ViewAdapter mPagerAdapter;
    private List<View> views = new ArrayList<>();
    private List<StorePhotoBean> data = new ArrayList<>();
    private int position;
    private TextView text_number;
    private LinearLayout mLinearLayout;
    private MutipleTouchViewPager mViewPager;


    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_newphoto);
        ActivityTaskManager.putActivity("PhotoActivity", this);
        initView();
    }

    @Override
    protected void initView() {
        mViewPager = (MutipleTouchViewPager) findViewById(R.id.mViewPager);
        text_number = (TextView) findViewById(R.id.text_number);
        mLinearLayout = (LinearLayout) findViewById(R.id.mLinearLayout);
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent().getStringExtra("position") != null) {
            // The start index arrives as a string extra and stays 0 when it is absent.
            position = Integer.parseInt(getIntent().getStringExtra("position"));
        }
        data = (List<StorePhotoBean>) getIntent().getSerializableExtra("listPhotoUrlData");
        // Nothing is built when the extra is missing or empty, and the pager is left without an
        // adapter.
        if (data != null && data.size()>0) {
            // Entries with an empty image URL are dropped before pages are built. The start index
            // counts the dropped entries before it, so it moves back by each of them.
            Iterator<StorePhotoBean> iterator = data.iterator();
            int sent = position;
            // k counts positions in the original list, since it grows on every step whether or not
            // an entry is removed. With a start of 3 and empty URLs at 0 and 2, position drops to
            // 1, the same photo in the shortened list.
            for (int k = 0; iterator.hasNext(); k++) {
                StorePhotoBean bean = iterator.next();
                if (Utility.isEmpty(bean.getImageUrl())) {
                    iterator.remove();
                    if (k < sent) {
                        position--;
                    }
                }
            }
            for (int j = 0; j < data.size(); j++) {
                View layout = LayoutInflater.from(this).inflate(R.layout.item_photo, null);
                PhotoView mImageView = (PhotoView) layout.findViewById(R.id.mImageView);
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Each image path is prefixed with Config.getOpenImageApi() before loading.
                GlideUtils.setImageUrl(Config.getOpenImageApi() + data.get(j).getImageUrl(), mImageView);
                views.add(layout);
            }
            mPagerAdapter = new ViewAdapter(PhotoActivity.this, views);
            mViewPager.setAdapter(mPagerAdapter);
            // The counter is set by hand below because the page listener is attached only after
            // the current item is set, so onPageSelected does not run for the start page.
            mViewPager.setCurrentItem(position);
            mViewPager.setOnPageChangeListener(this);
            text_number.setText((position + 1) + "/" + data.size());
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions past the photo count are folded back into range: i is how many whole
        // rounds of the list fit, and j is the remainder. With 4 photos and position 9, i is 2, j
        // is 1 and the text reads 2/4. data is non-empty here, because the listener is attached
        // only after that check.
        int i = position / data.size();
        if (i == 0) {
            text_number.setText((position + 1) + "/" + data.size());
        } else {
            int j = position - data.size() * i;
            text_number.setText((j + 1) + "/" + data.size());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
