package com.cn.zalrefen;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 类名称:GuideImageView
 * 类描述:TODO(引导页图片)
 */
public class GuideImageView extends ImageView {

    /**
     * The page fills the pager and shows the guide image cropped to fit. The activity is the
     * guide screen hosting the pager; the page needs nothing from it.
     */
    public GuideImageView(Context context, int resId, Activity activity) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setScaleType(ScaleType.CENTER_CROP);
        setImageResource(resId);
    }
}
