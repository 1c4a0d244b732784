package com.cn.welmevex.beidou.cars.maintain.ui.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cn.welmevex.beidou.cars.maintain.R;

/**
 * Empty state of a list: an image and "暂无数据". The list screens show or hide it by the adapter's
 * item count.
 */
public class NoDataView extends LinearLayout {

    public NoDataView(Context context) {
        super(context);
        init();
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.no_data_view, this);
    }
}
