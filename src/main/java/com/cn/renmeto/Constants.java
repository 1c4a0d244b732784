package com.cn.renmeto;

/**
 * @description：常量
 */
public class Constants {
    /**
     * 接口成功返回码
     */
    public static final String SUCESSCODE = "0";
    /**
     * 第一次进入
     */
    public static final String FRIST = "ONE";
    /**
     * 平台
     */
    public static final String PLATFOM = "android";

    /**
     * 日志文件日志过期时间
     */
    public static final int LOG_EXPIRED_TIME = 10;

    /**
     * 物理存储文件夹根路径
     */
    public static final String ROOT_PATH = String.format("%s%s", SDCardUtils.getESDString(), "/CoreLibraryWill/");

    /**
     * 物理存储文件夹日志路径
     */
    public static final String LOG_PATH = String.format("%slog/", ROOT_PATH);

    /**
     * 物理存储文件夹头像路径
     */
    public static final String AVATAR_PATH = String.format("%savatar/", ROOT_PATH);

    /**
     * 物理存储文件夹临时文件路径
     */
    public static final String TEMP_FILE_PATH = String.format("%stemp/", ROOT_PATH);
}
