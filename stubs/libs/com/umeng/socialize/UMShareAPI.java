package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.utils.ContextUtil;

/**
 * Stand-in for Umeng share's entry point (the Umeng SDK is served by no registry). The first get
 * keeps the application context in ContextUtil. Shares here report their outcome as soon as the
 * content is handed over (see ShareAction), so no result is left for onActivityResult.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI(Context context) {
        ContextUtil.setContext(context);
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
