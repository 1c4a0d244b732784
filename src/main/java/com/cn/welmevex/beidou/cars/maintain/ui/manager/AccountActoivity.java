/*
 * Shows and edits a company's bank account name, bank, account number and a picture of the account
 * licence, posted to the server as step 2. On start, query() loads the saved values, fills the
 * fields and keeps a JSON snapshot of them. Tapping next validates the input and compares a fresh
 * snapshot with the saved one: unchanged data goes straight to QualificationsActoivity, and
 * changed data is submitted. Tapping the picture leads to camera permission, a camera/album
 * chooser, compression, upload, and a post that records the new path. Unless checkStatus is "0", a
 * confirmation dialog must be accepted before edits go ahead. Every network reply comes back to
 * onSucceed and is dispatched by its request id.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.Glide.GlideUtils;
import com.cn.Interface.JoinManageListener;
import com.cn.activity.BaseTakePhotoActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.ImproveInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.Config;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.JsonUtilComm;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.RoundImageView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * 账户信息
 */
public class AccountActoivity extends BaseTakePhotoActivity implements View.OnClickListener, NetWorkListener, JoinManageListener {
    /**
     * JSON of the values loaded by query(). checkData compares a new snapshot against it to tell
     * whether the user edited anything. It stays null until the query reply arrives, and the "" +
     * proveInfo in checkData turns that into text rather than throwing.
     */
    private String proveInfo;
    private EditText et_bank, et_bankName, et_name;
    private TextView text_msg_tv;
    private TextView text_photo_tv;
    private RelativeLayout mRelativeLayout;
    private RoundImageView make_photo;
    /**
     * Taken from the launching intent. "0" skips every confirmation dialog, and any other value,
     * including null, needs one before edits are submitted.
     */
    private String checkStatus;
    /**
     * Becomes true once the user accepts the dialog, or arrives true from the intent. After that,
     * photo taps and submits go ahead without asking, and the value is passed on to the next
     * screen.
     */
    private boolean isShow;
    private ImproveInfo improveInfo;
    /**
     * Server-side image path, set either by the query reply or by an upload. Display URLs are
     * built by prefixing Config.getOpenImageApi(). An empty value blocks checkData with the
     * licence toast.
     */
    private String filePath;
    private RelativeLayout rlBack;
    private TextView title_text_tv;
    /**
     * Records which action raised the confirmation dialog, so onSucceeJoinListener resumes the
     * right one: 1 for the picture area, 0 for next.
     */
    private int what;

    @Override
    protected void init() {
        setContentView(R.layout.activity_account);
        ActivityTaskManager.putActivity("AccountActoivity", this);
        // Loads the saved step-2 data. The reply is handled in onSucceed under POST_COMPANY_ID.
        query();
    }

    @Override
    protected void initView() {
        text_msg_tv = (TextView) getView(R.id.text_msg_tv);
        et_bankName = (EditText) getView(R.id.et_bankName);
        et_bank = (EditText) getView(R.id.et_bank);
        et_name = (EditText) getView(R.id.et_name);
        text_photo_tv = (TextView) getView(R.id.text_photo_tv);
        mRelativeLayout = (RelativeLayout) getView(R.id.mRelativeLayout);
        rlBack = (RelativeLayout) getView(R.id.back);
        title_text_tv = (TextView) getView(R.id.title);
        make_photo = (RoundImageView) getView(R.id.make_photo);
    }

    @Override
    protected void initData() {
        title_text_tv.setText("账户信息");
        // Both extras come from the previous screen and decide whether edits need confirmation.
        isShow = getIntent().getBooleanExtra("isShow", false);
        checkStatus = getIntent().getStringExtra("checkStatus");
    }

    @Override
    protected void initListener() {
        text_msg_tv.setOnClickListener(this);
        mRelativeLayout.setOnClickListener(this);
        rlBack.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRelativeLayout:
                //图片点击
                what = 1;
                checkParams();
                break;
            case R.id.text_msg_tv:
                //点击下一步
                what = 0;
                checkData();
                break;
            case R.id.back:
                //返回
                finish();
                break;
        }
    }
    /**
     * 检查是否需要确认Dialog
     */
    private void checkParams() {
        // Status "0" needs no confirmation. Otherwise the first attempt shows the dialog, and once
        // the user confirms, isShow is set so a second tap goes straight to the camera.
        if ("0".equals(checkStatus)) {
            requestPermission(new String[]{Manifest.permission.CAMERA}, 100);
        } else {
            if (isShow) {
                requestPermission(new String[]{Manifest.permission.CAMERA}, 100);
            } else {
                DialogUtils.showDialogMsg("温馨提示", "您确认要修改企业资料\n并重新提交审核吗？", this, this);
            }
        }
    }
    /**
     * 检测下一步
     */
    private void checkData() {
        String name = et_name.getText().toString().trim();//开户名称
        String bank = et_bank.getText().toString().trim();//开户银行
        String bankName = et_bankName.getText().toString().trim();//开户账号

        // Checks run in this order and stop at the first failure: licence picture, name, bank,
        // account number present, then account number length.
        if (Utility.isEmpty(filePath)) {
            OtherUtilities.showToastText("请上传开户许可证");
        } else if (Utility.isEmpty(name)) {
            OtherUtilities.showToastText("请输入开户名称");
        } else if (Utility.isEmpty(bank)) {
            OtherUtilities.showToastText("请输入开户银行");
        } else if (Utility.isEmpty(bankName)) {
            OtherUtilities.showToastText("请输入开户账号");
        } else if ((bankName.length() >= 8) && (bankName.length() <= 22)) {
            improveInfo = new ImproveInfo();
            improveInfo.setAccountNo(bankName);
            improveInfo.setAccountBank(bank);
            improveInfo.setAccountName(name);
            improveInfo.setImgUrl(filePath);
            // Built from the same four fields as the proveInfo snapshot, so a form whose values
            // match the loaded ones yields the same string.
            String info = JsonUtilComm.objectToJson(improveInfo);
            if ("0".equals(checkStatus)) {
                sumberMsg();
            } else {
                // With nothing changed, nothing is posted, and the new ImproveInfo is handed
                // straight to QualificationsActoivity.
                if (info.equals("" + proveInfo)) {
                    Intent intent = new Intent(AccountActoivity.this, QualificationsActoivity.class);
                    intent.putExtra("improveInfo", improveInfo);
                    intent.putExtra("checkStatus", checkStatus);
                    intent.putExtra("isShow", isShow);
                    startActivity(intent);
                } else {
                    if (isShow) {
                        sumberMsg();
                    } else {
                        DialogUtils.showDialogMsg("温馨提示", "您确认要修改企业资料\n并重新提交审核吗？", this, this);
                    }
                }
            }
        } else {
            OtherUtilities.showToastText("开户账号不合法");
        }
    }

    /**
     * Re-reads the fields and posts them as step 2 for the current user. The image path is not
     * part of this request, because imageUpdate posts it after each upload. On success, onSucceed
     * opens QualificationsActoivity.
     */
    private void sumberMsg() {
        String name = et_name.getText().toString().trim();//开户名称
        String bank = et_bank.getText().toString().trim();//开户银行
        String bankName = et_bankName.getText().toString().trim();//开户账号
        // Closed by whichever of onSucceed, onFail or onError runs for this request.
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("accountName", name);
        params.put("accountBank", bank);
        params.put("accountNo", bankName);
        params.put("step", "2");
        params.put("userId", BaseApplication.getUserId_2());
        okHttpModel.post(HttpApi.POST_EXPECT_INFO, params, HttpApi.POST_EXPECT_INFO_ID, this, this);
    }

    private void query() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("step", "2");
        okHttpModel.post(HttpApi.POST_COMPANY_INFO, params, HttpApi.POST_COMPANY_ID, this, this);
    }

    /**
     * 上传图片
     */
    private void uploadPhoto(String image) {
        // The local file path is used as the form key for the file. onSucceed reads the reply's
        // data.fileList[0].filePath.
        File file2 = new File(image);
        HttpParams params = okHttpModel.getHttpParams();
        params.put(file2.getPath(), file2);
        okHttpModel.upload(params, HttpApi.UP_LOAD_IMAGEURL, HttpApi.UP_LOAD_IMAGEURL_ID, this, this);
    }

    /**
     * Posts the newly uploaded path for this user with imageType 13. POST_UPDATE_ID has no case in
     * onSucceed, so its reply only closes the progress dialog.
     */
    private void imageUpdate() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("url", filePath);
        params.put("imageType", "13");
        okHttpModel.post(HttpApi.POST_UPDATE_INFO, params, HttpApi.POST_UPDATE_ID, this, this);
    }


    @Override
    public void onSucceed(JSONObject object, int what, CommonalityModel commonality) {

        // Only a non-null body carrying a status code is dispatched, and "0" means success. Any
        // other code, or a missing body or code with a non-null model, shows the model's error
        // text.
        if (object != null && commonality != null && !StringUtil.isEmpty(commonality.getStatusCode())) {
            if ("0".equals(commonality.getStatusCode())) {
                switch (what) {
                    case HttpApi.POST_EXPECT_INFO_ID:
                        // Passes along the improveInfo built in checkData, so the next screen
                        // receives the values that were just submitted.
                        Intent intent = new Intent(AccountActoivity.this, QualificationsActoivity.class);
                        intent.putExtra("improveInfo", improveInfo);
                        intent.putExtra("checkStatus", checkStatus);
                        intent.putExtra("isShow", isShow);
                        startActivity(intent);
                        break;
                    case HttpApi.UP_LOAD_IMAGEURL_ID:
                        // Replaces filePath with the server path of the first uploaded file.
                        // Because the path changes, the next checkData treats the form as edited.
                        filePath = object.optJSONObject("data").optJSONArray("fileList").optJSONObject(0).optString("filePath");
                        GlideUtils.setImageUrl(Config.getOpenImageApi() + filePath, make_photo, R.mipmap.ic_bank_account);
                        text_photo_tv.setVisibility(View.GONE);
                        // The new path is shown and the placeholder text hidden before the path is
                        // reported with imageUpdate.
                        imageUpdate();
                        break;
                    case HttpApi.POST_COMPANY_ID:
                        JSONObject jsonObject1 = object.optJSONObject("data");
                        et_name.setText(jsonObject1.optString("accountName"));
                        et_bank.setText(jsonObject1.optString("accountBank"));
                        et_bankName.setText(jsonObject1.optString("accountNo"));
                        filePath = jsonObject1.optString("imgUrl");

                        // This local variable shadows the field and is used only to build the
                        // proveInfo snapshot. The improveInfo field stays unset until checkData
                        // fills it.
                        ImproveInfo improveInfo = new ImproveInfo();
                        improveInfo.setAccountName(jsonObject1.optString("accountName"));
                        improveInfo.setAccountBank(jsonObject1.optString("accountBank"));
                        improveInfo.setAccountNo(jsonObject1.optString("accountNo"));
                        improveInfo.setImgUrl(filePath);
                        proveInfo = JsonUtilComm.objectToJson(improveInfo);
                        // The picture loads only when a path exists; otherwise the placeholder
                        // text stays visible.
                        if (!Utility.isEmpty(filePath)) {
                            GlideUtils.setImageUrl(Config.getOpenImageApi() + filePath, make_photo, R.mipmap.ic_bank_account);
                            text_photo_tv.setVisibility(View.GONE);
                        }
                        break;
                }

            } else {
                OtherUtilities.showToastText(commonality.getErrorDesc());
            }
        } else if (commonality != null) {
            OtherUtilities.showToastText(commonality.getErrorDesc());

        }
        // Runs after every reply, error statuses included.
        stopProgressDialog();
    }

    @Override
    public void onFail() {
        stopProgressDialog();
    }

    @Override
    public void onError(Exception e) {
        stopProgressDialog();
    }


    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        // Any granted request opens the chooser. 100, for the camera, is the only code this screen
        // requests.
        getphoto();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only a result with a non-empty image path is uploaded; anything else is ignored.
        if (null != result && result.getImage() != null) {
            if (!Utility.isEmpty(result.getImage().getPath())) {
                uploadPhoto(result.getImage().getPath());
            }
        }
    }

    /**
     * Capture target, rebuilt on each getphoto call as a timestamp-named jpg under /temp in
     * external storage.
     */
    Uri imageUri;
    TakePhoto takePhoto = null;
    private View mAvatarView = null;
    private Dialog mDialog = null;

    /**
     * The chooser dialog and its listeners are built only on the first call and then reused. The
     * listeners read the imageUri and takePhoto fields when clicked, so they use the values set by
     * the latest call.
     */
    private void getphoto() {
        LayoutInflater inflater = LayoutInflater.from(this);
        File file = new File(Environment.getExternalStorageDirectory(),
                "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp folder when it is missing, so the capture has a place to be written.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
        takePhoto = getTakePhoto();
        configCompress(takePhoto);
        if (mAvatarView == null) {
            mAvatarView = inflater.inflate(R.layout.choose_avatar,
                    (ViewGroup) findViewById(R.id.dialog));
            mDialog = new Dialog(this, R.style.CustomDialog);
            mDialog.setContentView(mAvatarView);
            TextView choose_cam = (TextView) mAvatarView.findViewById(R.id.choose_cam);
            TextView choose_album = (TextView) mAvatarView.findViewById(R.id.choose_album);
            TextView choose_cancel = (TextView) mAvatarView.findViewById(R.id.choose_cancel);
            choose_cam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto.onPickFromCapture(imageUri);
                    mDialog.dismiss();
                }
            });
            choose_album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto.onPickFromGallery();
                    mDialog.dismiss();
                }
            });
            choose_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }
        mDialog.show();
    }

    private void configCompress(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(null, true);
        int maxSize = 202400;
        int width = 1080;
        int height = 800;
        boolean showProgressBar = true;
        // The pixel cap is the larger of width and height: 1080 here, since 1080 is greater than
        // 800.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(width >= height ? width : height).create();
        takePhoto.onEnableCompress(config, showProgressBar);
    }

    /**
     * Called when the user accepts the dialog. It marks confirmation so later taps skip the
     * dialog, then resumes the recorded action: what 1 asks for camera permission, and any other
     * value submits the form.
     */
    @Override
    public void onSucceeJoinListener() {
        isShow = true;
        if (what == 1) {
            requestPermission(new String[]{Manifest.permission.CAMERA}, 100);
        } else {
            sumberMsg();
        }
    }
}
