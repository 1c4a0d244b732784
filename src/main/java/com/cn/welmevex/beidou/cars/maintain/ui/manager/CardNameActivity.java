/*
 * Collects two photos, one for image type 6 and one for type 7, uploads each one, records its path
 * on the server, and then opens ManagerPhotoActivity. On start, query fetches step 4 of the
 * company information, and updateView shows any images already stored. Tapping a photo sets type,
 * goes through checkParams and an optional confirmation dialog, asks for the camera permission and
 * opens a camera-or-gallery chooser. takeSuccess uploads the result, and the upload reply stores
 * the returned path by type. The submit text needs both paths before it posts step 4 or opens the
 * next screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.Glide.GlideUtils;
import com.cn.Interface.JoinManageListener;
import com.cn.activity.BaseTakePhotoActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.ImproveInfo;
import com.cn.welmevex.beidou.cars.bean.StorePhotoBean;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.Config;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.RoundImageView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CardNameActivity extends BaseTakePhotoActivity implements NetWorkListener, JoinManageListener, View.OnClickListener {
    private RelativeLayout rlBack;
    private RelativeLayout rl_card;
    private RelativeLayout rl_make;
    private TextView title_text_tv;
    private RoundImageView make_photo;
    private RoundImageView rv_card;
    private TextView text_msg_tv;
    private TextView text_card_tv;
    private TextView text_photo_tv;
    /**
     * Which photo the current pick belongs to: 6 for make_photo and filePath, 7 for rv_card and
     * filePath1. It stays at 0 until a photo row or its text is tapped.
     */
    private int type;
    /**
     * Server paths of the two photos, filled by the upload reply or by updateView. sumber refuses
     * to go on while either one is empty.
     */
    private String filePath;
    private String filePath1;
    private List<StorePhotoBean> beanList;
    /**
     * The chooser view and its dialog are built on the first getphoto call and reused afterwards.
     */
    private View mAvatarView = null;
    private Dialog mDialog = null;
    /**
     * imageUri and takePhoto are replaced on every getphoto call. The reused dialog's buttons read
     * these fields when tapped, so they always use the latest values.
     */
    Uri imageUri;
    TakePhoto takePhoto = null;
    /**
     * Starts from the caller's extra and turns true once the user confirms the change dialog.
     * After that, later taps skip the dialog, and sumber submits instead of only opening the next
     * screen.
     */
    private boolean isShow;
    /**
     * Review status passed in by the caller; "0" skips the confirmation entirely. A missing extra
     * leaves it null, which counts as not "0".
     */
    private String checkStatus;

    @Override
    protected void init() {
        setContentView(R.layout.activity_card);
        ActivityTaskManager.putActivity("CardNameActivity", this);
        // Loading stored images starts right away; the reply is handled in onSucceed under
        // POST_COMPANY_ID.
        query();
    }

    @Override
    protected void initView() {
        rl_card = (RelativeLayout) getView(R.id.rl_card);
        rl_make = (RelativeLayout) getView(R.id.rl_make);
        text_msg_tv = (TextView) getView(R.id.text_msg_tv);
        rv_card = (RoundImageView) getView(R.id.rv_card);
        text_card_tv = (TextView) getView(R.id.text_card_tv);
        make_photo = (RoundImageView) getView(R.id.make_photo);
        text_photo_tv = (TextView) getView(R.id.text_photo_tv);
        title_text_tv = (TextView) getView(R.id.title);
        rlBack = (RelativeLayout) getView(R.id.back);
        title_text_tv.setText("企业法人");
        rlBack.setOnClickListener(this);
        text_card_tv.setOnClickListener(this);
        text_photo_tv.setOnClickListener(this);
        text_msg_tv.setOnClickListener(this);
        rl_card.setOnClickListener(this);
        rl_make.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        isShow = getIntent().getBooleanExtra("isShow", false);
        checkStatus = getIntent().getStringExtra("checkStatus");
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The text and the row around each photo behave the same, setting the same type before the
        // permission check.
        switch (view.getId()) {
            case R.id.text_photo_tv:
                type = 6;
                checkParams();
                break;
            case R.id.text_msg_tv:
                sumber();
                break;
            case R.id.rl_make:
                type = 6;
                checkParams();
                break;
            case R.id.rl_card:
                type = 7;
                checkParams();
                break;
            case R.id.text_card_tv:
                type = 7;
                checkParams();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * With status "0", or once the user has confirmed, the camera permission is requested straight
     * away. Otherwise the confirmation dialog is shown, and once it is confirmed isShow turns true
     * so later taps skip it.
     */
    private void checkParams() {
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

    @Override
    public void onSucceeJoinListener() {
        isShow = true;
        // type is 6 or 7 when the dialog came from a photo tap. Any other value, including the
        // initial 0, posts step 4 instead of opening the camera.
        if (type != 6 && type != 7) {
            sumberCard();
        } else {
            requestPermission(new String[]{Manifest.permission.CAMERA}, 100);
        }
    }

    /**
     * The file is added under its own path as the key. The reply comes back tagged
     * UP_LOAD_IMAGEURL_ID and is routed by type in onSucceed.
     */
    private void uploadPhoto(String imagePath) {
        showProgressDialog(true);
        File file = new File(imagePath);
        HttpParams params = okHttpModel.getHttpParams();
        params.put(file.getPath(), file);
        okHttpModel.upload(params, HttpApi.UP_LOAD_IMAGEURL, HttpApi.UP_LOAD_IMAGEURL_ID, this, this);
    }

    private void query() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("step", 4 + "");
        okHttpModel.post(HttpApi.POST_COMPANY_INFO, params, HttpApi.POST_COMPANY_ID, this, this);
    }

    /**
     * Checks the type 6 path before the type 7 path, so only the first missing one is reported.
     * With both present, status "0" or a confirmed dialog posts step 4 and waits for the reply.
     * Otherwise ManagerPhotoActivity opens directly, with no request sent.
     */
    private void sumber() {
        if (Utility.isEmpty(filePath)) {
            ToastUtil.showToast(this, "请上传身份证正面");
        } else {
            if (Utility.isEmpty(filePath1)) {
                ToastUtil.showToast(this, "请上传身份证反面");
            } else {
                if ("0".equals(checkStatus)) {
                    sumberCard();
                } else {
                    if (isShow) {
                        sumberCard();
                    } else {
                        // Sends an empty ImproveInfo with the current status and flag, the same
                        // extras that the POST_EXPECT_INFO reply passes on.
                        Intent intent = new Intent(this, ManagerPhotoActivity.class);
                        intent.putExtra("improveInfo", new ImproveInfo());
                        intent.putExtra("checkStatus", checkStatus);
                        intent.putExtra("isShow", isShow);
                        startActivity(intent);
                    }

                }


            }
        }
    }

    /**
     * Posts step 4 to the expect-info endpoint; only a status "0" reply moves on to
     * ManagerPhotoActivity.
     */
    public void sumberCard() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("step", 4 + "");
        okHttpModel.post(HttpApi.POST_EXPECT_INFO, params, HttpApi.POST_EXPECT_INFO_ID, this, this);
    }

    /**
     * Records an uploaded path on the server under the current type. The reply is tagged
     * POST_UPDATE_ID, which onSucceed has no case for, so handling it only closes the progress
     * dialog.
     */
    private void imageUpdate(String filePath) {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("url", filePath);
        params.put("imageType", type + "");
        okHttpModel.post(HttpApi.POST_UPDATE_INFO, params, HttpApi.POST_UPDATE_ID, this, this);
    }

    @Override
    public void onSucceed(JSONObject jsonObject, int what, CommonalityModel commonalityModel) {
        // Status "0" is dispatched by request id, and any other status shows its error text. If
        // the JSON or the status is missing, the error text is shown through OtherUtilities
        // instead.
        if (jsonObject != null && commonalityModel != null && !StringUtil.isEmpty(commonalityModel.getStatusCode())) {
            switch (commonalityModel.getStatusCode()) {
                case "0":
                    switch (what) {
                        case HttpApi.POST_EXPECT_INFO_ID:
                            Intent intent = new Intent(this, ManagerPhotoActivity.class);
                            intent.putExtra("improveInfo", new ImproveInfo());
                            intent.putExtra("checkStatus", checkStatus);
                            intent.putExtra("isShow", isShow);
                            startActivity(intent);
                            break;
                        case HttpApi.UP_LOAD_IMAGEURL_ID:
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                            // Any type other than 6 is treated as the second photo. Each branch
                            // takes the first entry of fileList and shows it with its placeholder
                            // image. It then hides the prompt text over that photo and records the
                            // path with imageUpdate.
                            if (type == 6) {
                                filePath = jsonObject1.optJSONArray("fileList").optJSONObject(0).optString("filePath");
                                GlideUtils.setImageUrl(Config.getOpenImageApi() + filePath, make_photo, R.mipmap.ic_card_positive);
                                text_photo_tv.setVisibility(View.GONE);
                                imageUpdate(filePath);
                            } else {
                                filePath1 = jsonObject1.optJSONArray("fileList").optJSONObject(0).optString("filePath");
                                GlideUtils.setImageUrl(Config.getOpenImageApi() + filePath1, rv_card, R.mipmap.ic_side);
                                text_card_tv.setVisibility(View.GONE);
                                imageUpdate(filePath1);

                            }
                            break;
                        case HttpApi.POST_COMPANY_ID:
                            // A null or empty list leaves both photos as they are.
                            beanList = JsonParse.getImageList(jsonObject);
                            if (beanList != null && beanList.size() > 0) {
                                updateView(beanList);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    ToastUtil.showToast(this, "" + commonalityModel.getErrorDesc());
                    break;
            }

        } else {
            if (commonalityModel != null) {
                OtherUtilities.showToastText(commonalityModel.getErrorDesc());
            }
        }
        // Reached on every path through the method, so each reply closes the progress dialog
        // whatever its status.
        stopProgressDialog();
    }

    /**
     * imageType is compared as text after prefixing "", so a numeric and a string type match
     * alike. Entries of other types are ignored, and a later entry of the same type overwrites an
     * earlier one.
     */
    private void updateView(List<StorePhotoBean> beanList) {
        for (int i = 0; i < beanList.size(); i++) {
            StorePhotoBean bean = beanList.get(i);
            if ("6".equals("" + bean.getImageType())) {
                filePath = bean.getImageUrl();
                text_photo_tv.setVisibility(View.GONE);
                GlideUtils.setImageUrl(Config.getOpenImageApi() + filePath, make_photo, R.mipmap.ic_card_positive);
            } else {
                if ("7".equals("" + bean.getImageType())) {
                    filePath1 = bean.getImageUrl();
                    GlideUtils.setImageUrl(Config.getOpenImageApi() + filePath1, rv_card, R.mipmap.ic_side);
                    text_card_tv.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only a result with a non-empty image path is uploaded; any other result is dropped
        // without notice.
        if (result != null && result.getImage() != null && !Utility.isEmpty(result.getImage().getPath())) {
            uploadPhoto(result.getImage().getPath());
        }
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
    public void permissinSucceed(int requestCode) {
        super.permissinSucceed(requestCode);
        // Any granted request code opens the chooser, and this screen only ever requests code 100.
        getphoto();
    }

    @Override
    public void permissionFailing(int requestCode) {
        super.permissionFailing(requestCode);

    }

    private void getphoto() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each call names a new file by the current time in milliseconds under a temp folder on
        // external storage. The folder is created on first use.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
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

    private void configCompress(TakePhoto takePhoto) {
        // Compression is enabled first with no config, then again below with the built config and
        // the progress bar flag.
        takePhoto.onEnableCompress(null, true);
        int maxSize = 202400;
        int width = 1080;
        int height = 500;
        boolean showProgressBar = true;

        // The pixel limit is the larger of width and height: 1080 against 500 gives 1080, so
        // height has no other effect here.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .create();

        takePhoto.onEnableCompress(config, showProgressBar);
    }

}
