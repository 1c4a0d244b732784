/*
 * List helpers: null-or-empty test, and index range check treating a null or empty list as out of
 * range.
 */
package com.cn.renmeto;

import java.util.List;

/**
 * 处理List
 */

public class ListUtils {
    /**
     * 越界判断
     */
    public static boolean isOutRange(int position, List<?> list) {

        // Index 3 on a size-3 list fails position >= size, so it returns true.
        if (isNullOrEmpty(list) || position < 0
                || position >= list.size()) {


            return true;
        } else {
            return false;
        }

    }

    /**
     * 判空处理
     *
     * @param list 数据列表
     */
    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }


}
