/*
 * Shows and edits a business licence record made of a number, a name and a photo path. On start it
 * asks the server for the current user's record, fills the fields, and turns read-only when any
 * value exists; the edit label switches the screen back to editable. In editable mode, tapping the
 * photo asks for camera permission and opens a camera/album chooser. The chosen picture is cropped
 * and uploaded, and the returned path is kept in makePhoto. The submit label posts that path with
 * both text fields, and a successful save shows a toast and closes the screen.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.Glide.GlideUtils;
import com.cn.activity.BaseTakePhotoActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.ManagerStoreInfo;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.Config;
import com.cn.renmeto.CropImageUtils;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.LogUtils;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;
import com.yolanda.nohttp.BasicBinary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能：企业信息
 */
public class ManagerEnterpriseActivity extends BaseTakePhotoActivity implements
        NetWorkListener, View.OnClickListener {
    private TextView title_text_tv, rightTv;
    private RelativeLayout rlBack, rightLayout;
    /**
     * Built lazily on the first getphoto call and reused afterwards, so the chooser layout is
     * inflated only once per activity.
     */
    private View mAvatarView = null;
    private Dialog mDialog = null;
    private ImageView iv_photo, make_photo;
    /**
     * True means read-only. It starts false, so the fields stay editable until a query returns
     * data. updateView sets it to true and the rightTv click toggles it.
     */
    boolean isOpen;//是否处于只读状态
    private EditText business_license_name_tv, business_licenseid_ev;
    /**
     * Server-side path of the licence image, taken from the query or from an upload. It starts as
     * an empty string, so a submit without a photo sends "" for image.
     */
    private String makePhoto = "";
    private TextView text_sumber;

    @Override
    protected void init() {
        //设置布局
        setContentView(R.layout.activity_enterprise);
        // Registers this instance with ActivityTaskManager under the class-name key.
        ActivityTaskManager.putActivity("ManagerEnterpriseActivity", this);//保存Activity
    }

    @Override
    protected void initView() {
        rightTv = getView(R.id.rightTv);
        rightLayout = getView(R.id.rightLayout);
        iv_photo = getView(R.id.iv_photo);
        make_photo = getView(R.id.make_photo);
        title_text_tv = getView(R.id.title);
        rlBack = getView(R.id.back);
        business_licenseid_ev = getView(R.id.business_licenseid_tv);
        business_license_name_tv = getView(R.id.business_license_name_tv);
        text_sumber = getView(R.id.text_sunber_one);
        title_text_tv.setText("营业执照信息");
        rightTv.setText("编辑");
        // The edit label starts visible; updateView hides it again when the server returns no
        // record.
        rightLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        rightTv.setOnClickListener(this);
        // The form is filled asynchronously; onSucceed routes the reply by LICENCE_ID to
        // updateView.
        doQueryCompany();//查询企业信息
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.make_photo:
                // Read-only mode blocks photo picking. Request code 1 must match the case handled
                // in permissinSucceed.
                if (!isOpen) {
                    iv_photo.setVisibility(View.VISIBLE);
                    requestPermission(new String[]{Manifest.permission.CAMERA}, 1);
                }
                break;
            case R.id.text_sunber_one:
                if (!isOpen) {
                    checkParameter();//添加、修改
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.rightTv:

                // Switching to edit mode also hides the edit label, so the user cannot return to
                // read-only here. The else branch is reachable when the label is tapped while
                // isOpen is false, for example before the query reply arrives, and it locks the
                // form.
                if (isOpen) {
                    isOpen = false;
                    business_licenseid_ev.setEnabled(true);
                    business_license_name_tv.setEnabled(true);
                    text_sumber.setBackgroundResource(R.drawable.login_button_selector);
                    iv_photo.setVisibility(View.VISIBLE);
                    rightTv.setVisibility(View.GONE);
                } else {
                    iv_photo.setVisibility(View.GONE);
                    business_licenseid_ev.setEnabled(false);
                    business_license_name_tv.setEnabled(false);
                    text_sumber.setBackgroundResource(R.drawable.enterprise_shape);
                    isOpen = true;
                }
                break;
        }
    }

    @Override
    public void permissinSucceed(int requestNum) {
        super.permissinSucceed(requestNum);
        // Only request code 1 (camera) is acted on; any other code just goes to the superclass.
        switch (requestNum) {
            case 1://摄像头
                getphoto();
                break;
        }
    }

    @Override
    public void permissionFailing(int requestNum) {
        super.permissionFailing(requestNum);
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(this);
        text_sumber.setOnClickListener(this);
        make_photo.setOnClickListener(this); //营业执照
    }


    /**
     * 功能：提交营业执照信息
     */
    private void checkParameter() {
        // Values are trimmed but not validated here, so empty fields are posted as empty strings.
        String businessId = business_licenseid_ev.getText().toString().trim();
        String businessName = business_license_name_tv.getText().toString().trim();
        Map<String, String> params = okHttpModel.getParams();
        params.put("licenceNo", "" + businessId);
        params.put("licenceName", "" + businessName);
        params.put("image", "" + makePhoto);
        // String concatenation turns a null user id into the text "null" rather than failing.
        params.put("userId", "" + BaseApplication.getUserId_2());
        // The reply comes back to onSucceed with POST_LICENCE_ID, which toasts and finishes the
        // activity.
        okHttpModel.post(HttpApi.POST_LICENCE_URL, params, HttpApi.POST_LICENCE_ID, this, this);
    }

    /**
     * 功能：查询企业信息
     */
    private void doQueryCompany() {
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", "" + BaseApplication.getUserId_2());
        okHttpModel.get(HttpApi.GET_LICENCE_URL, params, HttpApi.LICENCE_ID, this, this);
    }

    @Override
    public void onSucceed(JSONObject jsonObject, int what, CommonalityModel commonalityModel) {

        stopProgressDialog();
        // Any reply whose status code is not exactly "0" is dropped without a message, after the
        // progress dialog has already been stopped.
        if (jsonObject == null || commonalityModel == null || StringUtil.isEmpty(commonalityModel.getStatusCode()) || !"0".equals(commonalityModel.getStatusCode())) {
            return;
        }
        switch (what) {
            case HttpApi.LICENCE_ID:
                updateView(jsonObject);
                break;
            case HttpApi.POST_LICENCE_ID:
                ToastUtil.showToast(this, "保存成功");
                finish();
                break;
        }
    }

    private void updateView(JSONObject jsonObject) {
        JSONObject data = jsonObject.optJSONObject("data");
        // optString returns an empty string for a missing key, so the isEmpty checks below treat
        // absent fields as empty.
        String licenceNo = data.optString("licenceNo");
        String licenceName = data.optString("licenceName");
        makePhoto = data.optString("image");
        business_licenseid_ev.setText("" + licenceNo);
        business_license_name_tv.setText("" + licenceName);
        if (!Utility.isEmpty(licenceNo)) {
            // Moves the cursor to the end of the loaded text.
            business_licenseid_ev.setSelection(licenceNo.length());
        }
        if (!Utility.isEmpty(licenceName)) {
            business_license_name_tv.setSelection(licenceName.length());
        }
        // A stored photo hides the placeholder and loads the image from the
        // Config.getOpenImageApi() prefix plus the relative path, with corner radius 12.
        if (!Utility.isEmpty(makePhoto)) {
            iv_photo.setVisibility(View.GONE);
            GlideUtils.CreateImageRound(Config.getOpenImageApi() + makePhoto, make_photo, 12);
        }
        // All three values empty means no record yet, so the form stays editable with no edit
        // label. Otherwise it is locked read-only, the same as the else branch of the rightTv
        // click.
        if (Utility.isEmpty(licenceNo) && Utility.isEmpty(licenceName) && Utility.isEmpty(makePhoto)) {
            rightTv.setVisibility(View.GONE);
        } else {
            rightTv.setVisibility(View.VISIBLE);
            business_licenseid_ev.setEnabled(false);
            business_license_name_tv.setEnabled(false);
            text_sumber.setBackgroundResource(R.drawable.enterprise_shape);
            isOpen = true;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. Camera and album results both go to cropping, and only the
        // cropped file is uploaded.
        if (resultCode == RESULT_OK) {
            CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data,
                    new CropImageUtils.OnResultListener() {
                        @Override
                        public void takePhotoFinish(String picPath) {
                            CropImageUtils.getInstance().cropPicture(ManagerEnterpriseActivity.this, picPath);
                        }

                        @Override
                        public void selectPictureFinish(String picPath) {
                            CropImageUtils.getInstance().cropPicture(ManagerEnterpriseActivity.this, picPath);
                        }

                        @Override
                        public void cropPictureFinish(String picPath) {
                            uploadPhoto(picPath);
                        }
                    });
        }
    }

    private void getphoto() {
        // Later calls skip the inflation and only show the existing dialog.
        if (mAvatarView == null) {
            mAvatarView = LayoutInflater.from(this).inflate(
                    R.layout.choose_avatar, (ViewGroup) findViewById(R.id.dialog));
            mDialog = new Dialog(this, R.style.CustomDialog);
            mDialog.setContentView(mAvatarView);

            TextView choose_cam = (TextView) mAvatarView
                    .findViewById(R.id.choose_cam);
            TextView choose_album = (TextView) mAvatarView
                    .findViewById(R.id.choose_album);
            TextView choose_cancel = (TextView) mAvatarView
                    .findViewById(R.id.choose_cancel);

            choose_cam.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CropImageUtils.getInstance().takePhoto(ManagerEnterpriseActivity.this);
                    mDialog.dismiss();
                }
            });

            choose_album.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CropImageUtils.getInstance().openAlbum(ManagerEnterpriseActivity.this);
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

    private void uploadPhoto(String picPath) {

        Request<String> request = NoHttp.createStringRequest(HttpApi.UP_LOAD_IMAGEURL, RequestMethod.POST);
        try {
            File myFile = new File(picPath);
            // A missing file stops here with a toast, and nothing is sent.
            if (!myFile.exists()) {
                stopProgressDialog();
                OtherUtilities.showToastText("企业照片上传失败！");
                return;
            }
            // An empty file adds no file part, but the request is still sent with the
            // other fields.
            if (myFile.exists() && myFile.length() > 0) {
                BasicBinary binary = new FileBinary(new File(picPath));
                // The file part is keyed by the file's own name.
                request.add(binary.getFileName(), binary);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fixed form fields sent with every upload, alongside the user id.
        request.add("userId", "" + BaseApplication.getUserId_2());
        request.add("business", "1");
        request.add("fileType", "image");
        request.add("compress", "yes");
        request.add("width", "0.5");
        request.add("height", "0.5");
        request.add("system", "repair");


        CallServer.getRequestInstance().uplodFlies(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                stopProgressDialog();
                LogUtils.e(response.get());
                ManagerStoreInfo managerStoreInfo = JsonParse.getManagerFile(response.get());
                // The photo is accepted only when code is 0 and the file list is non-empty.
                // Otherwise the progress dialog is closed and makePhoto keeps its previous value.
                if (managerStoreInfo != null && managerStoreInfo.getCode() == 0 && managerStoreInfo.getData() != null
                        && managerStoreInfo.getData().getFileList() != null && managerStoreInfo.getData().getFileList().size() > 0) {
                    List<ManagerStoreInfo.DataBean.FileListBean> listData = managerStoreInfo.getData().getFileList();

                    // Each entry overwrites makePhoto, so with several files the last path is the
                    // one submitted later. The preview uses corner radius 5 here but 12 in
                    // updateView.
                    for (ManagerStoreInfo.DataBean.FileListBean bean : listData) {
                        makePhoto = bean.getFilePath();
                        iv_photo.setVisibility(View.GONE);
                        GlideUtils.CreateImageRound(Config.getOpenImageApi() + bean.getFilePath(), make_photo, 5);
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                stopProgressDialog();
                // makePhoto is left unchanged, so a submit still sends the earlier photo path, if
                // any.
                OtherUtilities.showToastText("企业照片上传失败！");
            }
        });

    }

    @Override
    public void onFail() {
        stopProgressDialog();
    }

    @Override
    public void onError(Exception e) {
        stopProgressDialog();
    }
}
