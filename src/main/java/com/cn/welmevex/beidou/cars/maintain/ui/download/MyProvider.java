/*
 * Subclasses FileProvider without overrides, inheriting all its URI handling unchanged.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.download;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
