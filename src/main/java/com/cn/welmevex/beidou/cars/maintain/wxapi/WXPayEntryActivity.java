package com.cn.welmevex.beidou.cars.maintain.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cn.renmeto.PreferenceUtils;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay's callback. The WeChat SDK finds it by its fixed class name WXPayEntryActivity inside
 * a wxapi package under the app package, so neither the class name nor the package may be renamed.
 * The pay result goes to the current orders (CurrentTaskFragment) as the isPay preference and the
 * com.nwbd.pay.wxpay broadcast, with the codes of WXEntryActivity: "1" success, "2" cancelled,
 * "3" denied, "4" any other error.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WXAPIFactory.createWXAPI(this, Constants.APP_ID).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String isPay;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                isPay = "1";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                isPay = "2";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                isPay = "3";
                break;
            default:
                isPay = "4";
                break;
        }
        PreferenceUtils.setPrefString(this, "isPay", isPay);
        sendBroadcast(new Intent("com.nwbd.pay.wxpay").putExtra("isPay", isPay));
        finish();
    }
}
