/*
 * Builds three fixed string lists that serve as drop-down data sources. Each call returns a new
 * mutable ArrayList, so a caller may change its list without affecting later calls.
 */
package com.cn.renmeto;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：数据类
 */
public class DataUtils {

    /**
     * 描述： 下拉框数据源
     */
    public static List<String> getDataUtils(){
        // The amounts are added in ascending order, starting at zero.
        List<String> list = new ArrayList<>();
        list.add("0元");
        list.add("3000元");
        list.add("5000元");
        list.add("10000元");
        return list;
    }

    /**
     * 描述： 下拉框数据源
     */
    public static List<String> getArrayList(){
        List<String> list = new ArrayList<>();
        list.add("一类");
        list.add("二类");
        list.add("三类");
        return list;
    }

    /**
     * 描述： 下拉框数据源
     */
    public static List<String> getArrayType(){
        List<String> list = new ArrayList<>();
        list.add("维修厂");
        list.add("4S店");
        list.add("快修店");
        return list;
    }
}
