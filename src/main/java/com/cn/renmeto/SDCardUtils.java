/*
 * Returns the path of the primary external storage directory from Environment.
 */
package com.cn.renmeto;

import android.os.Environment;

/**
 * 类名称:SDCardUtils
 * 类描述:TODO(外部存储路径)
 */
public class SDCardUtils {

    /**
     * 外部存储根目录的路径
     */
    public static String getESDString() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
