/*
 * Loads images from URLs into ImageViews with Glide in four ways: plain, with one drawable shown
 * while loading and on error, circular, or with rounded corners. Each public method builds its
 * request through request, which binds the load to the application context rather than the view's
 * screen. The shape variants first center-crop the bitmap and then pass it through
 * ShapeTransformation, which redraws it through a shader onto a circle or a rounded rectangle.
 */
package com.cn.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 类名称:GlideUtils
 * 类描述:TODO(网络图片加载：普通、圆形、圆角)
 */
public class GlideUtils {

    public static void setImageUrl(String url, ImageView imageView) {
        request(url, imageView).into(imageView);
    }

    /**
     * @param placeholder 加载中和加载失败时显示的图片
     */
    public static void setImageUrl(String url, ImageView imageView, int placeholder) {
        request(url, imageView).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 圆形图片，例如头像
     */
    public static void CreateImageCircular(String url, ImageView imageView, int placeholder) {
        Context context = imageView.getContext();
        request(url, imageView).placeholder(placeholder).error(placeholder)
                .bitmapTransform(new CenterCrop(context), new ShapeTransformation(context, -1)).into(imageView);
    }

    /**
     * 圆角图片
     *
     * @param radiusDp 圆角半径(dp)
     */
    public static void CreateImageRound(String url, ImageView imageView, int radiusDp) {
        Context context = imageView.getContext();
        // Converts dp to pixels: for example, 8 dp on a screen with density 3 gives a radius of 24
        // px.
        float radius = radiusDp * context.getResources().getDisplayMetrics().density;
        request(url, imageView).bitmapTransform(new CenterCrop(context), new ShapeTransformation(context, radius)).into(imageView);
    }

    private static DrawableRequestBuilder<String> request(String url, ImageView imageView) {
        // 用应用上下文加载，界面关闭后回调的加载不会因界面已销毁而报错
        return Glide.with(imageView.getContext().getApplicationContext()).load(url);
    }

    /**
     * 把图片裁成圆角矩形，radius 为负数时裁成圆形
     */
    private static class ShapeTransformation extends BitmapTransformation {
        /**
         * Corner radius in pixels; any negative value selects the circle branch in transform.
         */
        private final float radius;

        ShapeTransformation(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int width = source.getWidth();
            int height = source.getHeight();
            // Reuses a pooled bitmap of the source size when one is free, otherwise allocates one;
            // the output keeps the source size, not outWidth and outHeight.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP keeps the shader painting the source's own pixels, since the shapes never
            // extend past the source bounds.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Canvas canvas = new Canvas(result);
            if (radius < 0) {
                // Centered circle whose diameter is the shorter side: a 200x100 bitmap gets radius
                // 50 centered at (100, 50), so only that disc is drawn.
                canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
            } else {
                canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            }
            return result;
        }

        @Override
        public String getId() {
            // The id carries the radius, so Glide keeps a separate cache entry per radius; the
            // circle case yields "ShapeTransformation-1.0".
            return "ShapeTransformation" + radius;
        }
    }
}
