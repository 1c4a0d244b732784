package cn.qqtheme.framework.entity;

/**
 * Stand-in for AndroidPicker's county or district (the library is served by no registry).
 */
public class County extends Area {
}
