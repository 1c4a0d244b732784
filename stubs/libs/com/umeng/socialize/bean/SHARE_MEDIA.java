package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's platform list (the Umeng SDK is served by no registry): the
 * platforms the app shares to, each named as the share board shows it.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈");

    private final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
