/*
 * In onCreate, the Application stores itself as a static context, then sets up the image loader
 * with shared display options, the file downloader and the share SDK. Static helpers then serve
 * that context, the signed-in user id read from preferences, and display options built on first
 * use. getDaoSession opens the local database on its first call. Helpers that read myContext work
 * only after onCreate has run.
 */
package com.cn.welmevex.beidou.cars.maintain;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.PreferenceUtils;
import com.cn.welmevex.beidou.cars.maintain.greendao.dao.DaoMaster;
import com.cn.welmevex.beidou.cars.maintain.greendao.dao.DaoSession;
import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.socialize.UMShareAPI;

/**
 * 类名称:BaseApplication
 * 类描述:TODO(应用入口：保存全局上下文，初始化图片加载)
 */
public class BaseApplication extends Application {

    /**
     * Null before onCreate; getContext and getUserId_2 both read it.
     */
    public static Context myContext;
    /**
     * 登记的界面，用于判断某个界面是否还开着
     */
    public static ActivityTaskManager activityTaskManager = new ActivityTaskManager();
    /**
     * 员工首页是否需要重新加载
     */
    public static boolean isRefresh;

    /**
     * Built by the first call to getDisplayImageOptions and reused after that.
     */
    private static DisplayImageOptions displayImageOptions;

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        myContext = this;
        // Passes getDisplayImageOptions as the default, so any display call without its own
        // options gets the same caching and fallback image.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(getDisplayImageOptions())
                .build());
        FileDownloader.setup(this);
        UMShareAPI.get(this);
    }

    /**
     * 本地数据库会话，首次使用时打开
     */
    public synchronized DaoSession getDaoSession() {
        // The method is synchronized, so two threads calling it first cannot each open a session.
        if (daoSession == null) {
            // Opens maintain.db writable on the calling thread. greenDAO's DevOpenHelper drops and
            // recreates all tables when the schema version rises, so stored rows are lost then.
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "maintain.db").getWritableDb()).newSession();
        }
        return daoSession;
    }

    public static Context getContext() {
        return myContext;
    }

    /**
     * 当前登录用户的id，未登录时为空字符串
     */
    public static String getUserId_2() {
        // Reads the key login.uid through myContext, so it only works after onCreate.
        return PreferenceUtils.getPrefString(myContext, "login.uid", "");
    }

    /**
     * ImageLoader 的显示设置：内存和磁盘都缓存，失败时显示空图
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        if (displayImageOptions == null) {
            // RGB_565 uses two bytes per pixel instead of four, halving memory per image but
            // dropping alpha.
            displayImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnFail(R.mipmap.ic_launcher)
                    .showImageForEmptyUri(R.mipmap.ic_launcher)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return displayImageOptions;
    }
}
