/*
 * Shows five fixed enterprise photo slots in a two-column grid, fills them with the URLs stored on
 * the server, and lets the user replace or clear each slot's photo. Replacing runs from the
 * adapter's takePic callback to a camera permission request, then a camera/album chooser dialog
 * and CropImageUtils cropping. The cropped file is uploaded, and the returned path is saved
 * against the slot's image type through a single-image update request. All requests report back to
 * onSucceed, which branches on the request id. When an improveInfo extra is present, edits are
 * gated by checkStatus and isShow: unless checkStatus is "0" or isShow is true, a confirmation
 * dialog comes first, and onSucceeJoinListener resumes the action using the shared fields what,
 * position and currentSelImgTypePosition.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.Interface.IManagePhotoOperationListener;
import com.cn.Interface.JoinManageListener;
import com.cn.activity.BaseActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.ImproveInfo;
import com.cn.welmevex.beidou.cars.bean.ManagerStoreInfo;
import com.cn.welmevex.beidou.cars.bean.StorePhotoBean;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.PhotoAdapter;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.CropImageUtils;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.ListUtils;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.StringUtil;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ManagerPhotoActivity extends BaseActivity implements NetWorkListener, View.OnClickListener, JoinManageListener {
    private RelativeLayout rlBack;
    /**
     * Filled by initInfo. The order of entries fixes the adapter positions that
     * currentSelImgTypePosition and position index into. Server results are merged into these same
     * objects, never into new ones.
     */
    private List<StorePhotoBean> listPhotoUrlData = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private PhotoAdapter photoAdapter;
    private TextView titleTv;
    private TextView text_msg_tv;
    private TextView text_title;
    private ImproveInfo improveInfo;
    /**
     * Only the exact string "0" lets edits proceed without confirmation. Any other value,
     * including null when the extra is absent, falls back to isShow.
     */
    private String checkStatus;//判断审核跟踪

    /* --------------------- 调用系统相机拍照所使用的参数----------------------------*/
    private View mAvatarView = null;
    /**
     * Built once, on the first call to getphoto, and reused on later calls together with
     * mAvatarView.
     */
    private Dialog mDialog = null;
    //点击上传照片位置的坐标
    private int currentSelImgTypePosition;
    /**
     * Set to 1 when the confirmation dialog comes from the take-photo path; otherwise
     * onSucceeJoinListener treats the confirmation as a delete of "position". isShow is set
     * once the dialog is confirmed, so after that no dialog appears on this screen and this
     * value is never needed again.
     */
    private int what;
    /**
     * Index saved by checkParamer so that onSucceeJoinListener can clear the same slot after the
     * user confirms.
     */
    int position;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo);
        ActivityTaskManager.putActivity("ManagerPhotoActivity", this);
    }

    @Override
    protected void initView() {
        text_msg_tv = (TextView) getView(R.id.text_msg_tv);
        text_title = (TextView) getView(R.id.text_title);
        mRecyclerView = (RecyclerView) getView(R.id.mRecyclerView);
        titleTv = (TextView) getView(R.id.title_text_tv);
        rlBack = (RelativeLayout) getView(R.id.back);
        // This reassigns titleTv, so every later setText on titleTv goes to the R.id.title view
        // rather than title_text_tv.
        titleTv = (TextView) getView(R.id.title);
        improveInfo = (ImproveInfo) getIntent().getSerializableExtra("improveInfo");
        //当 improveInfo 不为空时 说明是申请意向
        if (improveInfo != null) {
            text_msg_tv.setVisibility(View.VISIBLE);
            titleTv.setText(getString(R.string.manage_photo));
        } else {
            // Without improveInfo, the guidance text goes into text_title, and text_msg_tv keeps
            // its layout visibility.
            text_title.setText("1. 以下照片会在《保宝车服》公众号中对车主展示，请将企业最好的一面展现出来；\n" +
                    "2. 为了展示最佳效果，请您上传横向拍摄的照片；\n" +
                    "3. 请按照提示正确上传对应的照片。");
            titleTv.setText("企业图片");
        }
        initInfo();

    }

    private void initInfo() {
        // The second argument is the image type sent as imageType in update requests. The server
        // list is matched to these beans through contains and indexOf, so matching depends on
        // StorePhotoBean.equals.
        listPhotoUrlData.add(new StorePhotoBean("企业门牌照", 1, "清晰醒目的门牌照，车主一定过目不忘"));
        listPhotoUrlData.add(new StorePhotoBean("企业整体外观照", 8, "着装统一的员工，更加展示企业形象"));
        listPhotoUrlData.add(new StorePhotoBean("企业内部环境照", 9, "干净整洁的内部环境，为企业大大加分"));
        listPhotoUrlData.add(new StorePhotoBean("维修工时收费标准", 12, "价格透明合理，车主选择放心"));
        listPhotoUrlData.add(new StorePhotoBean("救援工具照", 10, "现场及时维修救援，值得车主信赖"));
        photoAdapter = new PhotoAdapter(this, listPhotoUrlData, new IManagePhotoOperationListener() {
            @Override
            public void takePic(int position) {
                // Stored before any dialog or permission request, because the slot is only needed
                // again after the asynchronous upload completes.
                currentSelImgTypePosition = position;
                if (improveInfo != null) {
                    checkParamer1();
                } else {
                    // Request code 1 is the only one permissinSucceed acts on, and it opens the
                    // chooser dialog.
                    requestPermission(new String[]{Manifest.permission.CAMERA}, 1);
                }
            }

            @Override
            public void delPic(int position) {
                // Out-of-range positions are ignored, so neither a request nor a dialog happens.
                if (!ListUtils.isOutRange(position, listPhotoUrlData)) {
                    if (improveInfo != null) {
                        checkParamer(position);//修改企业图片
                    } else {
                        // The URL is blanked locally first, and that blank value is what is
                        // posted. An empty url therefore clears the slot on the server.
                        StorePhotoBean storePhotoBean = listPhotoUrlData.get(position);
                        storePhotoBean.setImageUrl("");
                        checkParameter(storePhotoBean.getImageType(), storePhotoBean.getImageUrl());
                    }
                }
            }

            @Override
            public void preview(int position) {
                Intent intent = new Intent(ManagerPhotoActivity.this, PhotoActivity.class);
                intent.putExtra("position", "" + position);
                // The cast works because the field holds an ArrayList. The position travels as a
                // String, for example "3".
                intent.putExtra("listPhotoUrlData", (Serializable) listPhotoUrlData);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(photoAdapter);

        //请求查询企业图片
        doQueryCompany();

    }

    /**
     * Starts from the "isShow" extra, which defaults to false. It becomes true after the first
     * confirmed dialog, which lifts the confirmation gate for the rest of this screen's life.
     */
    private boolean isShow;

    private void query() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        // The step value "5" is sent as-is. A successful reply opens InformationActivity in
        // onSucceed.
        params.put("step", "5");
        okHttpModel.post(HttpApi.POST_EXPECT_INFO, params, HttpApi.POST_EXPECT_INFO_ID, this, this);
    }

    /**
     * 初始化参数
     */
    @Override
    protected void initData() {
        isShow = getIntent().getBooleanExtra("isShow", false);
        checkStatus = getIntent().getStringExtra("checkStatus");
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);


    }

    /**
     * Clears the slot directly when checkStatus is "0" or isShow is true. Otherwise it asks for
     * confirmation, but only if the slot already has a URL; tapping delete on an empty slot does
     * nothing.
     */
    private void checkParamer(int position) {
        this.position = position;
        if ("0".equals(checkStatus)) {
            StorePhotoBean storePhotoBean = listPhotoUrlData.get(position);
            storePhotoBean.setImageUrl("");
            checkParameter(storePhotoBean.getImageType(), storePhotoBean.getImageUrl());

        } else {
            if (isShow) {
                StorePhotoBean storePhotoBean = listPhotoUrlData.get(position);
                storePhotoBean.setImageUrl("");
                checkParameter(storePhotoBean.getImageType(), storePhotoBean.getImageUrl());

            } else {
                String imageUrl = listPhotoUrlData.get(position).getImageUrl();
                if (!Utility.isEmpty(imageUrl)) {
                    what = 0;
                    DialogUtils.showDialogMsg("温馨提示", "您确认要修改企业资料\n并重新提交审核吗？", ManagerPhotoActivity.this, this);
                }
            }

        }
    }

    /**
     * The take-photo counterpart of checkParamer. In the gated case it always shows the dialog,
     * whether or not the slot already has a photo, and sets what to 1 so confirmation leads to the
     * camera.
     */
    private void checkParamer1() {

        if ("0".equals(checkStatus)) {
            requestPermission(new String[]{Manifest.permission.CAMERA}, 1);

        } else {

            if (isShow) {

                requestPermission(new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                what = 1;
                DialogUtils.showDialogMsg("温馨提示", "您确认要修改企业资料\n并重新提交审核吗？", ManagerPhotoActivity.this, this);
            }

        }
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(this);
        text_msg_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_msg_tv:
                // In the ungated cases, InformationActivity opens only after query's reply
                // succeeds. In the gated case it opens at once, with no request.
                if ("0".equals(checkStatus)) {
                    query();
                } else {
                    if (isShow) {
                        query();
                    } else {
                        Intent intent = new Intent(ManagerPhotoActivity.this, InformationActivity.class);
                        intent.putExtra("checkStatus", checkStatus);
                        intent.putExtra("isShow", isShow);
                        startActivity(intent);
                    }
                }


                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        if (code == 1) {
            getphoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped. A full replace passes through here twice: once for the
        // camera or album result, which starts cropping, and once for the crop result, which
        // starts the upload.
        if (resultCode == RESULT_OK) {
            CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
                @Override
                public void takePhotoFinish(String path) {
                    CropImageUtils.getInstance().cropPicture(ManagerPhotoActivity.this, path);
                }

                @Override
                public void selectPictureFinish(String path) {
                    CropImageUtils.getInstance().cropPicture(ManagerPhotoActivity.this, path);
                }

                @Override
                public void cropPictureFinish(String path) {
                    uploadPhoto(path);
                }
            });
        }

    }

    private void getphoto() {
        if (mAvatarView == null) {
            mAvatarView = LayoutInflater.from(this).inflate(R.layout.choose_avatar, (ViewGroup) findViewById(R.id.dialog));
            mDialog = new Dialog(this, R.style.CustomDialog);
            mDialog.setContentView(mAvatarView);
            TextView choose_cam = (TextView) mAvatarView.findViewById(R.id.choose_cam);
            TextView choose_album = (TextView) mAvatarView.findViewById(R.id.choose_album);
            TextView choose_cancel = (TextView) mAvatarView.findViewById(R.id.choose_cancel);

            choose_cam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed right after launching. The result returns later
                    // through onActivityResult.
                    CropImageUtils.getInstance().takePhoto(ManagerPhotoActivity.this);
                    mDialog.dismiss();
                }
            });
            choose_album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CropImageUtils.getInstance().openAlbum(ManagerPhotoActivity.this);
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
     * Posts one slot's URL for the given image type. The reply id POST_IMAGE_ID has no case in
     * onSucceed, so it only triggers the final adapter refresh there.
     */
    private void checkParameter(int imageType, String url) {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", "" + BaseApplication.getUserId_2());
        params.put("url", url);
        params.put("imageType", String.valueOf(imageType));
        okHttpModel.post(HttpApi.POST_SINGLE_UPDATE_IMAGE_URL, params, HttpApi.POST_IMAGE_ID, this, this);
    }

    /**
     * Loads every stored image for the user. The reply is merged into listPhotoUrlData under
     * IMAGE_ID.
     */
    private void doQueryCompany() {
        showProgressDialog(false);
        Map<String, String> params = okHttpModel.getParams();
        params.put("userId", BaseApplication.getUserId_2());
        okHttpModel.post(HttpApi.GET_IMAGE_ALL_URL, params, HttpApi.IMAGE_ID, this, this);
    }


    @Override
    public void onSucceed(JSONObject object, int id, CommonalityModel commonality) {
        stopProgressDialog();
        // A null object or an empty status code shows the error only when commonality is non-null.
        // A non-"0" status shows commonality's error description.
        if (object != null && commonality != null && !StringUtil.isEmpty(commonality.getStatusCode())) {
            if ("0".equals(commonality.getStatusCode())) {
                switch (id) {
                    case HttpApi.IMAGE_ID:
                        List<StorePhotoBean> beanList = JsonParse.getImageList(object);
                        // Slots with no equal bean in the server list keep their current URL, so
                        // the five fixed slots never grow or shrink.
                        for (StorePhotoBean storePhotoBean : listPhotoUrlData) {
                            if (beanList.contains(storePhotoBean)) {
                                storePhotoBean.setImageUrl(beanList.get(beanList.indexOf(storePhotoBean)).getImageUrl());
                            }
                        }
                        photoAdapter.setData(listPhotoUrlData);
                        photoAdapter.notifyDataSetChanged();
                        break;

                    case HttpApi.POST_EXPECT_INFO_ID:
                        Intent intent = new Intent(ManagerPhotoActivity.this, InformationActivity.class);
                        intent.putExtra("checkStatus", checkStatus);
                        intent.putExtra("isShow", isShow);
                        startActivity(intent);

                        break;
                    case HttpApi.UP_LOAD_IMAGEURL_ID:
                        ManagerStoreInfo managerStoreInfo = JsonParse.getManagerFile(object.toString());
                        if (managerStoreInfo != null && managerStoreInfo.getData() != null && managerStoreInfo.getData().getFileList() != null && managerStoreInfo.getData().getFileList().size() > 0) {
                            List<ManagerStoreInfo.DataBean.FileListBean> listData = managerStoreInfo.getData().getFileList();
                            String imageUrl = "";
                            int imageType = -1;
                            // Every iteration writes to the same slot, so the last file's path
                            // wins. For example, with two returned files the slot keeps the second
                            // path, and one update request is sent with it.
                            for (ManagerStoreInfo.DataBean.FileListBean bean : listData) {
                                if (ListUtils.isOutRange(currentSelImgTypePosition, listPhotoUrlData)) {
                                    break;
                                }
                                StorePhotoBean storePhotoBean = listPhotoUrlData.get(currentSelImgTypePosition);
                                imageType = storePhotoBean.getImageType();
                                imageUrl = bean.getFilePath();
                                storePhotoBean.setImageUrl(imageUrl);
                            }
                            checkParameter(imageType, imageUrl);
                            photoAdapter.notifyDataSetChanged();
                        }
                        break;
                }
                // Runs after every successful reply, including the image-update reply that has no
                // case of its own.
                photoAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(this, "" + commonality.getErrorDesc());
            }
        } else if (commonality != null) {
            OtherUtilities.showToastText(commonality.getErrorDesc());
        }
    }

    @Override
    public void onFail() {
        // Only the progress dialog is closed. Local URL changes already made, such as a blanked
        // slot, stay as they are.
        stopProgressDialog();
    }

    @Override
    public void onError(Exception e) {
        stopProgressDialog();
    }

    /**
     * 上传照片
     *
     * @param image
     */
    private void uploadPhoto(String image) {
        showProgressDialog(true);
        File file = new File(image);
        HttpParams params = okHttpModel.getHttpParams();
        // The file's own path is used as the form field name.
        params.put(file.getPath(), file);
        okHttpModel.upload(params, HttpApi.UP_LOAD_IMAGEURL, HttpApi.UP_LOAD_IMAGEURL_ID, this, this);
    }

    @Override
    public void onSucceeJoinListener() {  /* 跟换照片*/
        // Setting isShow here means later takePic and delPic calls skip the dialog. A delete
        // confirmation reuses position, which was saved when the dialog was opened.
        isShow = true;
        if (what == 1) {
            requestPermission(new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            StorePhotoBean storePhotoBean = listPhotoUrlData.get(position);
            storePhotoBean.setImageUrl("");
            checkParameter(storePhotoBean.getImageType(), storePhotoBean.getImageUrl());
        }

    }
}
