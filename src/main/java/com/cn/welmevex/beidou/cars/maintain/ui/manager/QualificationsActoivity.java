/*
 * Lets the user view and edit a company's transport-qualification step: the qualification type,
 * the enterprise type and a permit photo. init registers the activity and calls query, whose reply
 * fills the fields and keeps the server record in jsonObject1 and repairType. A photo goes through
 * a camera permission request, the TakePhoto chooser, an upload, and then imageUpdate to save the
 * returned path. Edits are gated by checkStatus and isShow: unless checkStatus is "0" or isShow is
 * already true, a confirmation dialog comes first. The pending action, kept in the field what,
 * resumes from onSucceeJoinListener. Submitting opens CardNameActivity directly when nothing
 * changed, or after sumberMsg's post succeeds.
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
import android.widget.ImageView;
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
import com.cn.renmeto.DataUtils;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.Utility;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class QualificationsActoivity extends BaseTakePhotoActivity implements NetWorkListener, View.OnClickListener, JoinManageListener {

    private RelativeLayout rl_type;
    private TextView text_type;
    private TextView text_msg_tv, et_address_tv;
    private TextView title_text_tv;
    private RelativeLayout rlBack;
    private RelativeLayout mRelativeLayout;
    private ImageView make_photo;
    private TextView text_photo_tv;
    /**
     * Data object from the query reply, null until it arrives; checkData compares the current
     * fields against it to tell whether anything changed.
     */
    private JSONObject jsonObject1;
    /**
     * Enterprise type from the server, rewritten in onSucceed from its code to the label shown in
     * text_type, so checkData can compare the two strings directly.
     */
    private String repairType;
    /**
     * Server-side path of the permit image, taken from the query reply or an upload reply;
     * checkData will not continue while it is empty.
     */
    private String filePath;
    /**
     * The chooser dialog and its view are built on the first getphoto call and reused on later
     * calls.
     */
    private View mAvatarView = null;
    private Dialog mDialog = null;
    /**
     * Both are reassigned on every getphoto call; the dialog's listeners read them only when
     * clicked, so they see the latest values.
     */
    TakePhoto takePhoto = null;
    Uri imageUri;
    private ImproveInfo improveInfo;
    /**
     * Becomes true once the user confirms the edit dialog, or starts true from the intent; while
     * true, edits skip the dialog.
     */
    private boolean isShow;
    private String checkStatus;
    /**
     * Action waiting for confirmation: 1 opens the photo chooser, 2 the enterprise-type picker, 3
     * submits; onSucceeJoinListener reads it.
     */
    private int what;

    @Override
    protected void init() {
        setContentView(R.layout.activity_qualifications);

        ActivityTaskManager.putActivity("QualificationsActoivity", this);
        // The reply is handled in onSucceed under POST_COMPANY_ID, which fills the fields and sets
        // jsonObject1.
        query();
    }

    @Override
    protected void initView() {
        text_type = getView(R.id.text_type);
        rl_type = getView(R.id.rl_type);
        text_msg_tv = getView(R.id.text_msg_tv);
        et_address_tv = getView(R.id.et_address_tv);
        text_photo_tv = getView(R.id.text_photo_tv);
        mRelativeLayout = getView(R.id.mRelativeLayout);
        rlBack = getView(R.id.back);
        title_text_tv = getView(R.id.title);
        make_photo = getView(R.id.make_photo);

    }

    @Override
    protected void initData() {
        // These three extras are passed on unchanged to CardNameActivity when the user moves
        // forward.
        improveInfo = (ImproveInfo) getIntent().getSerializableExtra("improveInfo");
        isShow = getIntent().getBooleanExtra("isShow", false);
        checkStatus = getIntent().getStringExtra("checkStatus");
        title_text_tv.setText("行业资质");
    }

    @Override
    protected void initListener() {
        et_address_tv.setOnClickListener(this);
        mRelativeLayout.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        text_msg_tv.setOnClickListener(this);
        text_type.setOnClickListener(this);

    }

    /**
     * Sends the local image as a multipart upload with its path as the field name; the reply comes
     * back to onSucceed as UP_LOAD_IMAGEURL_ID.
     */
    private void uploadPhoto(String image) {

        File file = new File(image);
        HttpParams params = okHttpModel.getHttpParams();
        params.put(file.getPath(), file);
        okHttpModel.upload(params, HttpApi.UP_LOAD_IMAGEURL, HttpApi.UP_LOAD_IMAGEURL_ID, this, this);
    }

    /**
     * Checks the photo, qualification type and enterprise type in that order and stops with a
     * toast at the first empty one. With checkStatus "0" it submits after validation. Otherwise,
     * if both fields equal the loaded record, it opens CardNameActivity with no request. For
     * example, stored code "1" became its label in onSucceed, so keeping that label counts as
     * unchanged. Any difference sets what to 3 and submits now if already confirmed, or asks
     * first.
     */
    private void checkData() {
        String type = et_address_tv.getText().toString().trim();
        String stats = text_type.getText().toString().trim();
        if (Utility.isEmpty(filePath)) {
            OtherUtilities.showToastText("请上传道路运输许可证");
            return;
        }
        if (Utility.isEmpty(type)) {
            OtherUtilities.showToastText("请选择运输资质类型");
            return;
        }

        if (Utility.isEmpty(stats)) {
            OtherUtilities.showToastText("请选择企业类型");
            return;
        }
        if ("0".equals(checkStatus)) {
            sumberMsg();
            return;
        }

        if (jsonObject1 != null && type.equals(jsonObject1.optString("roadQualificationType") + "") && stats.equals(repairType + "")) {
            Intent intent = new Intent(this, CardNameActivity.class);
            intent.putExtra("improveInfo", improveInfo);
            intent.putExtra("checkStatus", checkStatus);
            intent.putExtra("isShow", isShow);
            startActivity(intent);
        } else {
            what = 3;
            if (isShow) {
                sumberMsg();
            } else {
                DialogUtils.showDialogMsg("温馨提示", "您确认要修改企业资料\n并重新提交审核吗？", this, this);
            }
        }

    }

    /**
     * Loads the user's data for step "3"; the spinner stays until onSucceed, onFail or onError
     * stops it.
     */
    private void query() {
        showProgressDialog(false);
        Map<String, String> stringStringMap = okHttpModel.getParams();
        stringStringMap.put("userId", BaseApplication.getUserId_2());
        stringStringMap.put("step", "3");
        okHttpModel.post(HttpApi.POST_COMPANY_INFO, stringStringMap, HttpApi.POST_COMPANY_ID, this, this);
    }

    /**
     * Records the newly uploaded path for the user with imageType "5"; its success reply has no
     * case of its own in onSucceed.
     */
    private void imageUpdate() {
        showProgressDialog(false);
        Map<String, String> stringStringMap = okHttpModel.getParams();
        stringStringMap.put("userId", BaseApplication.getUserId_2());
        stringStringMap.put("url", filePath);
        stringStringMap.put("imageType", "5");
        okHttpModel.post(HttpApi.POST_UPDATE_INFO, stringStringMap, HttpApi.POST_UPDATE_ID, this, this);
    }

    /**
     * Shared callback for every request, told apart by what. A missing response, model or status
     * code shows the model's error text when a model exists; a status other than "0" shows the
     * server's error. The spinner is stopped at the end in every branch.
     */
    @Override
    public void onSucceed(JSONObject response, int what, CommonalityModel baseLoginResponseModel) {
        if (response == null || baseLoginResponseModel == null || StringUtil.isEmpty(baseLoginResponseModel.getStatusCode())) {
            if (baseLoginResponseModel != null) {
                OtherUtilities.showToastText(baseLoginResponseModel.getErrorDesc());
            }

        } else {
            if ("0".equals(baseLoginResponseModel.getStatusCode())) {
                switch (what) {
                    case HttpApi.POST_EXPECT_INFO_ID:
                        // The submission was accepted, so the flow moves on to the next step with
                        // the same extras.
                        Intent intent = new Intent(this, CardNameActivity.class);
                        intent.putExtra("improveInfo", improveInfo);
                        intent.putExtra("checkStatus", checkStatus);
                        intent.putExtra("isShow", isShow);
                        startActivity(intent);
                        break;
                    case HttpApi.UP_LOAD_IMAGEURL_ID:
                        // Takes the path of the first file in data.fileList, shows it through the
                        // image base URL and hides the placeholder text. It then saves the path
                        // with imageUpdate.
                        filePath = response.optJSONObject("data").
                                optJSONArray("fileList").
                                optJSONObject(0).
                                optString("filePath");
                        GlideUtils.setImageUrl(Config.getOpenImageApi() + filePath, make_photo, R.mipmap.ic_road);
                        text_photo_tv.setVisibility(View.GONE);
                        imageUpdate();
                        break;
                    case HttpApi.POST_COMPANY_ID:
                        // Kept for checkData's change test.
                        jsonObject1 = response.optJSONObject("data");
                        if (!Utility.isEmpty(jsonObject1.optString("roadQualificationType"))) {
                            et_address_tv.setText(jsonObject1.optString("roadQualificationType"));
                        }

                        // Codes "0" and "1" map to the first two labels and any other non-empty
                        // code to the third; an empty code leaves text_type as it is. For example,
                        // "2" becomes the third label, which sumberMsg maps back to "2".
                        repairType = jsonObject1.optString("repairType");
                        if (!Utility.isEmpty(repairType)) {
                            if ("0".equals(repairType)) {
                                text_type.setText("维修厂");
                                repairType = "维修厂";
                            } else if ("1".equals(repairType)) {
                                text_type.setText("4S店");
                                repairType = "4S店";
                            } else {
                                text_type.setText("快修店");
                                repairType = "快修店";
                            }
                        }

                        // An empty imgUrl leaves filePath empty and the placeholder visible, so
                        // checkData will ask for a photo.
                        filePath = jsonObject1.optString("imgUrl");
                        if (!Utility.isEmpty(filePath)) {

                            GlideUtils.setImageUrl(Config.getOpenImageApi() + filePath, make_photo, R.mipmap.ic_road);
                            text_photo_tv.setVisibility(View.GONE);
                        }
                        break;
                }

            } else {
                OtherUtilities.showToastText(baseLoginResponseModel.getErrorDesc());
            }
        }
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.text_type:
                // Same gate as checkParams: status "0" or an earlier confirmation opens the picker
                // at once. Otherwise it opens after confirmation, through onSucceeJoinListener.
                what = 2;
                if ("0".equals(checkStatus) || isShow) {
                    DialogUtils.getIntelligenceDialog(this, text_type, DataUtils.getArrayType(), "企业类型");
                } else {
                    DialogUtils.showDialogMsg("温馨提示", "您确认要修改企业资料\n并重新提交审核吗？", this, this);
                }

                break;
            case R.id.mRelativeLayout:
                // Set before checkParams so that a confirmation given later asks for the camera
                // permission.
                what = 1;
                checkParams();
                break;
            case R.id.text_msg_tv:
                checkData();
                break;
            // The qualification-type picker has no confirmation gate; checkData notices a changed
            // value on submit and asks then.
            case R.id.et_address_tv:
                DialogUtils.getIntelligenceDialog(this, et_address_tv, DataUtils.getArrayList(), "行业资质");
                break;
        }
    }

    /**
     * Requests the camera permission with code 100 when checkStatus is "0" or the user has already
     * confirmed; the grant leads to permissinSucceed and the chooser. Otherwise it shows the
     * confirmation dialog, and onSucceeJoinListener resumes through what being 1.
     */
    private void checkParams() {
        if ("0".equals(checkStatus)) {
            this.requestPermission(new String[]{Manifest.permission.CAMERA}, 100);
            return;
        }
        if (isShow) {
            this.requestPermission(new String[]{Manifest.permission.CAMERA}, 100);
        } else {
            DialogUtils.showDialogMsg("温馨提示", "您确认要修改企业资料\n并重新提交审核吗？", this, this);
        }
    }

    /**
     * Posts both fields for step "3" and turns the enterprise label back into its code "0", "1" or
     * "2". A label outside those three adds no repairType. The reply returns to onSucceed as
     * POST_EXPECT_INFO_ID.
     */
    private void sumberMsg() {
        String type = et_address_tv.getText().toString().trim();
        String stats = text_type.getText().toString().trim();

        showProgressDialog(false);
        Map<String, String> stringStringMap = okHttpModel.getParams();
        stringStringMap.put("step", "3");
        stringStringMap.put("roadQualificationType", type);
        stringStringMap.put("userId", BaseApplication.getUserId_2());
        if ("维修厂".equals(stats)) {
            stringStringMap.put("repairType", "0");
        } else if ("4S店".equals(stats)) {
            stringStringMap.put("repairType", "1");
        } else if ("快修店".equals(stats)) {
            stringStringMap.put("repairType", "2");
        }


        okHttpModel.post(HttpApi.POST_EXPECT_INFO, stringStringMap, HttpApi.POST_EXPECT_INFO_ID, this, this);
    }

    @Override
    public void permissinSucceed(int permissionCode) {
        super.permissinSucceed(permissionCode);
        getphoto();
    }


    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Uploads the picked image only when the result carries an image with a non-empty path;
     * otherwise nothing happens.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        if (result != null) {
            if (result.getImage() != null) {
                if (!Utility.isEmpty(result.getImage().getPath())) {
                    uploadPhoto(result.getImage().getPath());

                }
            }
        }
        return;
    }


    /**
     * Each call creates a new timestamped target under temp on external storage, making the folder
     * if needed, and configures compression. The dialog is inflated once; camera capture writes to
     * imageUri, gallery picks use the library's own flow, and cancel just closes the dialog.
     */
    private void getphoto() {

        LayoutInflater inflater = LayoutInflater.from(this);
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);

        takePhoto = getTakePhoto();
        configCompress(takePhoto);

        if (mAvatarView == null) {
            mAvatarView = inflater.inflate(R.layout.choose_avatar, (ViewGroup) findViewById(R.id.dialog));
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

    /**
     * The first call enables compression with no config; the second replaces it with a config
     * capped at 202400 for size and the larger of 1080 and 800, here 1080, for pixels, with a
     * progress bar.
     */
    private void configCompress(TakePhoto takePhoto) {

        takePhoto.onEnableCompress(null, true);
        int maxSize = 202400;
        int width = 1080;
        int height = 800;
        boolean showProgressBar = true;

        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).
                setMaxPixel(width >= height ? width : height).create();

        takePhoto.onEnableCompress(config, showProgressBar);
    }

    /**
     * Callback of the JoinManageListener passed to showDialogMsg. It marks the edit as confirmed
     * so later actions skip the dialog, then resumes the stored action. For example, tapping the
     * photo area sets what to 1, and confirming then requests the camera permission.
     */
    @Override
    public void onSucceeJoinListener() {
        isShow = true;
        if (what == 1) {
            this.requestPermission(new String[]{Manifest.permission.CAMERA}, 100);
        } else if (what == 2) {
            DialogUtils.getIntelligenceDialog(this, text_type, DataUtils.getArrayType(), "企业类型");
        } else if (what == 3) {
            sumberMsg();
        }
    }
}
