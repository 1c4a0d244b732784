package com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter;

/**
 * The people picker of SelectPeopleActivity: the same selectable list as MorePeoplesAdapter
 * (setData, getList, setSelectedItem).
 */
public class SelectPeoplesAdapter extends MorePeoplesAdapter {
}
