/*
 * Orders HotCarInfo entries by their sort letters, always placing entries whose letter is "#"
 * after all the others.
 */
package com.cn.zalrefen;

import com.cn.welmevex.beidou.cars.bean.HotCarInfo;

import java.util.Comparator;

/**
 * 按字母排序
 */
public class PinyinComparator implements Comparator<HotCarInfo> {

    @Override
    public int compare(HotCarInfo o1, HotCarInfo o2) {
        // For example, comparing "A" with "#" returns -1 and "#" with "A" returns 1, so "#" sorts
        // last; two "#" entries compare equal.
        if (o2.getSortLetters().equals("#")) {
            return o1.getSortLetters().equals("#") ? 0 : -1;//返回负数时, o1 排在 o2 前面
        } else if (o1.getSortLetters().equals("#")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());//返回一个基本类型的整型，返回负数表示：str 小于str2；返回0表示：str 等于str2；返回正数表示：str 大于str2。
        }
    }
}
