/*
 * Launches a WeChat in-app payment from order data the server has already prepared. The one static
 * method checks that the WeChat client is installed; if it is not, it shows a toast asking the
 * user to install it and stops. Otherwise it registers the app ID with the WeChat API, copies the
 * prepay fields from PayInfo into a PayReq, attaches the signature PayInfo already carries, and
 * sends the request to the WeChat client. Exceptions raised while building or sending the request
 * are caught and logged, so the caller gets no failure signal.
 */
package com.cn.renmeto;

import android.content.Context;

import com.cn.welmevex.beidou.cars.bean.PayInfo;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类名称:WeChatPayUtils
 * 类描述:TODO(微信支付)
 */
public class WeChatPayUtils {

    public static void payment(Context mContext, PayInfo payInfo) {
        if (!SystemTools.isWeixinAvilible(mContext)) {
            ToastUtil.showToast(mContext, "您未安装微信，请安装后再试");
        } else {
            // The API object is created without an app ID, so registerApp below must run before
            // sendReq for the client to accept the request.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
            msgApi.registerApp(Constants.APP_ID);
            try {
                PayReq req = new PayReq();
                req.appId = Constants.APP_ID;
                req.partnerId = payInfo.getPartnerId();
                req.prepayId = payInfo.getPrepayId();
                req.packageValue = payInfo.getPackageX();
                req.nonceStr = payInfo.getNonceStr();
                // PayInfo holds the timestamp as a number, but PayReq carries it as a string.
                req.timeStamp = String.valueOf(payInfo.getTimeStamp());

                List<NameValuePair> signParams = new LinkedList<NameValuePair>();
                signParams.add(new BasicNameValuePair("appid", req.appId));
                signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
                signParams.add(new BasicNameValuePair("package", req.packageValue));
                signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
                signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
                signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

                // The signature is taken from PayInfo as-is and not computed here, so it must
                // match the field values set above exactly.
                req.sign = payInfo.getSign();
                // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                msgApi.sendReq(req);
            } catch (Exception e) {
                LogUtils.e(e.getMessage().toString());
            }
        }
    }
}
