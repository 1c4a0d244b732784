package com.cn.welmevex.beidou.cars.maintain.wxapi;

import com.cn.renmeto.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * The WeChat SDK finds this callback by its fixed class name WXEntryActivity inside a wxapi
 * package under the app package, so neither the class name nor the package may be renamed.
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.e("WXEntryActivity", "e: " + baseReq.getType());
        super.onReq(baseReq);
    }

    /**
     * Every error code maps to one label and a code from 1 to 4, and any code other than the three
     * handled falls to 4. The values are logged, and the response is passed on to super.onResp.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        String result;
        String isPay;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "分享成功";
                isPay = "1";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "分享失败";
                isPay = "2";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "分享错误";
                isPay = "3";
                break;
            default:
                result = "未知错误";
                isPay = "4";
                break;
        }
        LogUtils.e("result=" + result + "isPay=" + isPay);
        super.onResp(baseResp);
    }
}
