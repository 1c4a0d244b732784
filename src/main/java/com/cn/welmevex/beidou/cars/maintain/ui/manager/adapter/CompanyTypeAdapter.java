package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

/**
 * 企业类型适配器。企业资料页只声明了这个类型的字段，企业类型的选择由 MultiselectMangerAdapter 显示，
 * 所以这里没有成员。
 */
public class CompanyTypeAdapter {
}
