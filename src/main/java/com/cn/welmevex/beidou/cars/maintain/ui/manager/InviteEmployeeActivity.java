/*
 * Loads the current user's invitation share data, draws its link as a QR code, and lets the user
 * send the same link to WeChat friends. initData starts the request. On status code "0", the
 * parsed ShareEntity is kept in a field and its URL is encoded into the QR image. The share button
 * reads that field, so it does nothing until the request has succeeded. The on-screen back button
 * and the hardware back key both close the screen.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.ShareEntity;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.DensityUtils;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.QRCodeUtil;
import com.cn.renmeto.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

import org.json.JSONObject;

/**
 * 邀请员工
 */
public class InviteEmployeeActivity extends BaseActivity implements UMShareListener {
    private RelativeLayout backRl;
    private LinearLayout shareFriend;
    private ImageView qrcodeIv;
    /**
     * Null until the invite request succeeds. Both the QR code and shareUrl read it.
     */
    private ShareEntity shareEntity;

    @Override protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_employee);
        ActivityTaskManager.putActivity("InviteEmployeeActivity", this);
    }

    @Override protected void initView() {
        backRl = (RelativeLayout) getView(R.id.rl_back);
        shareFriend = (LinearLayout) getView(R.id.ll_share_to_friend);
        qrcodeIv = (ImageView) getView(R.id.iv_my_qrcode);
    }

    @Override protected void initData() {
        getShareContent();
    }

    @Override protected void initListener() {
        // Both views report to the overridden onClick, which tells them apart by view id.
        backRl.setOnClickListener(this);
        shareFriend.setOnClickListener(this);
    }

    private void getShareContent() {
        showProgressDialog(false);
        Map<String, String> mapUserId = okHttpModel.getParams();
        // The map from okHttpModel.getParams gets the current user's id added before the GET is
        // sent.
        mapUserId.put("userId", BaseApplication.getUserId_2());
        okHttpModel.get(HttpApi.INVITE_EMPLOYEE, mapUserId, HttpApi.INVITE_EMPLOYEE_ID, new NetWorkListener() {
            @Override public void onSucceed(JSONObject response, int id, CommonalityModel commonalityModel) {
                stopProgressDialog();
                // A missing response, model or status code counts as failure. A message is shown
                // only when the model exists to supply one.
                if (response == null || commonalityModel == null || StringUtil.isEmpty(commonalityModel.getStatusCode())) {
                    if (commonalityModel != null)
                        OtherUtilities.showToastText(commonalityModel.getErrorDesc() + "");
                } else {
                    // "0" is the success code. Any other non-empty code shows the server's error
                    // description.
                    if ("0".equals(commonalityModel.getStatusCode())) {
                        shareEntity = JsonParse.getShareJson(response);
                        // If parsing yields nothing, the QR image stays blank and sharing stays
                        // inactive.
                        if (shareEntity == null) {
                            return;
                        }
                        // Encodes the share URL into a bitmap sized from 225 dp through
                        // DensityUtils.dip2px, drawn in black on white. The launcher icon bitmap
                        // and the 0.2F factor are also handed to QRCodeUtil.
                        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap1(shareEntity.getUrl(), DensityUtils.dip2px(InviteEmployeeActivity.this, 225f), "utf-8", "H",
                                "1", Color.BLACK, Color.WHITE, null, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), 0.2F);
                        qrcodeIv.setImageBitmap(bitmap);
                    } else
                        OtherUtilities.showToastText(commonalityModel.getErrorDesc() + "");
                }
            }

            // Failures and exceptions only close the progress dialog; the user sees no message.
            @Override public void onFail() {
                stopProgressDialog();
            }

            @Override public void onError(Exception e) {
                stopProgressDialog();
            }
        }, this);
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back://返回
                this.finish();
                break;
            case R.id.ll_share_to_friend://分享给微信好友
                shareUrl(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    /**
     * Consumes only the back key; other keys go to the default handling. Back is routed through the
     * back button's click so both paths finish the same way.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//物理返回键同返回按钮
            backRl.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 分享
     */
    public void shareUrl(SHARE_MEDIA share_media) {
        // Without loaded share data, the tap is ignored without any feedback.
        if (shareEntity != null) {
            // The share is a web link card built from the URL, the title, a thumbnail loaded from
            // the image address and the description. The title is also sent as plain text.
            UMWeb web = new UMWeb(shareEntity.getUrl());
            web.setTitle(shareEntity.getTitle());
            web.setThumb(new UMImage(InviteEmployeeActivity.this, shareEntity.getImage()));
            web.setDescription(shareEntity.getContent());
            // This activity is passed as the UMShareListener, but its four callbacks are empty, so
            // the share's outcome is not acted on.
            new ShareAction(InviteEmployeeActivity.this).setPlatform(share_media).setCallback(this)
                    .withText(shareEntity.getTitle()).withMedia(web).share();
        }
    }

    @Override public void onStart(SHARE_MEDIA share_media) {
    }

    @Override public void onResult(SHARE_MEDIA share_media) {
    }

    @Override public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    }

    @Override public void onCancel(SHARE_MEDIA share_media) {
    }
}
