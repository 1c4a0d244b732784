/*
 * Clears Glide's image caches through one shared instance: memory only when called on the main
 * thread, and disk always on a newly started background thread.
 */
package com.cn.Glide;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * 类名称:GlideCacheUtil
 * 类描述:TODO(清除图片的内存缓存和磁盘缓存)
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * 内存缓存只能在主线程清除，磁盘缓存只能在子线程清除
     */
    public void clearImageAllCache(Context context) {
        final Glide glide = Glide.get(context.getApplicationContext());
        // Off the main thread the memory cache stays as it is; only the disk part runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
    }
}
