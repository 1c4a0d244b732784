package com.cn.renmeto;

/**
 * @description：配置文件
 */
public final class Config {

    /**
     * 开发域名
     */
    public final static String DEVELOPMENT_PUBLIC_SERVER_URL = "http://203.0.113.10";
    public final static String DEVELOPMENT_PUBLIC_IMAGE_URL = DEVELOPMENT_PUBLIC_SERVER_URL + "/statics";

    /**
     * 测试域名
     */
    public final static String TEST_PUBLIC_SERVER_URL = "http://192.168.31.250";
    public final static String TEST_PUBLIC_IMAGE_URL = TEST_PUBLIC_SERVER_URL + "/statics";

    /**
     * 生产域名
     */
    public final static String PRODUCTION_PUBLIC_SERVER_URL = "http://203.0.113.20";
    public final static String PRODUCTION_PUBLIC_IMAGE_URL = PRODUCTION_PUBLIC_SERVER_URL + "/statics";

    /**
     * 下载时是否需要日志
     */
    public final static boolean DOWNLOAD_NEED_LOG = true;

    /**
     * 环境
     */
    enum Environment {
        DEVELOPMENT,            // 开发环境
        TEST,                   // 测试环境
        PRODUCTION              // 生产环境
    }

    /**
     * 当前环境
     */
    public static Environment env = Environment.PRODUCTION;

    /**
     * 获取基础网络url 返回开发、测试或生产环境地址
     */
    public static String getOpenNewApi() {
        // The system property app.server, when set, names the server and env is not looked at.
        // When env is null every comparison fails and an empty string comes back. Since env is not
        // final, the result follows whatever value it holds at call time.
        return System.getProperty("app.server") != null ? System.getProperty("app.server") :
                env == Environment.DEVELOPMENT ? DEVELOPMENT_PUBLIC_SERVER_URL :
                env == Environment.TEST ? TEST_PUBLIC_SERVER_URL :
                        env == Environment.PRODUCTION ? PRODUCTION_PUBLIC_SERVER_URL : "";
    }

    /**
     * 获取基础图片url 返回开发、测试或生产环境地址
     */
    public static String getOpenImageApi() {
        // Keep the branch order in step with getOpenNewApi so both bases come from the same
        // environment.
        return System.getProperty("app.server") != null ? getOpenNewApi() + "/statics" :
                env == Environment.DEVELOPMENT ? DEVELOPMENT_PUBLIC_IMAGE_URL :
                env == Environment.TEST ? TEST_PUBLIC_IMAGE_URL :
                        env == Environment.PRODUCTION ? PRODUCTION_PUBLIC_IMAGE_URL : "";

    }

    public static String getOpenUrl() {
        // This uses the server base plus its own "/statics", so it equals the image base plus
        // "/repair/business-android.apk" and changes with env.
        return getOpenNewApi() + "/statics/repair/business-android.apk";
    }
}
