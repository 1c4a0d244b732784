/*
 * Runs the signed-in employee's profile screen. The screen shows name, phone and avatar, saves an
 * edited name and avatar to the server, and offers logout, account deregistration and a
 * support-call row. The profile is read once from ACache under "USER_INFO", with login preferences
 * as the fallback. The avatar goes through a chain: the chooser dialog, then CropImageUtils
 * (camera or album, then crop), then onActivityResult, then uploadPhoto. The upload leaves the
 * server path on the head view's tag, and commitInfo reads it when the user saves. Deregistration
 * and profile saving share httpListener, which tells their replies apart by the "what" code each
 * request was queued with.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.cn.Glide.GlideCacheUtil;
import com.cn.Glide.GlideUtils;
import com.cn.Interface.PhoneListener;
import com.cn.activity.BaseTakePhotoActivity;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.bean.EmployeeInfo;
import com.cn.welmevex.beidou.cars.bean.ManagerStoreInfo;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.login.UserLoginActivity;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.ACache;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.Config;
import com.cn.renmeto.CropImageUtils;
import com.cn.renmeto.DialogUtils;
import com.cn.renmeto.KeyBoardUtil;
import com.cn.renmeto.LogUtils;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.SystemTools;
import com.google.gson.Gson;
import com.yolanda.nohttp.BasicBinary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.io.File;

/**
 * Subclass of BaseTakePhotoActivity, which supplies the init, initView, initData and initListener
 * hooks, the progress dialog and the permission helpers used below; initView reads aCache, so it
 * depends on init having run first.
 */
public class ManagerPersonActivity extends BaseTakePhotoActivity implements View.OnClickListener {
    /**
     * Profile cached in ACache under "USER_INFO", or null when nothing was cached; initData uses
     * it to choose between the cache and the preferences as its source.
     */
    private EmployeeInfo info;
    private ACache aCache;
    private EditText nameInput;
    private TextView phoneInput;
    private ImageView head;
    private RelativeLayout aboutLl;
    /**
     * Avatar chooser layout, inflated on the first getphoto call and kept so the dialog and its
     * listeners are built only once.
     */
    private View mAvatarView = null;
    /**
     * Set to 1 before the deregister prompt and 2 before the logout prompt, matching the type
     * passed to showDialog.
     */
    public int state;
    private Dialog mDialog = null;
    private TextView tel;

    /**
     * Convenience launcher so callers need not build the Intent themselves.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ManagerPersonActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        setContentView(R.layout.manager_person_activity);
        // Registers this screen under a name so that ActivityTaskManager.closeAllActivity can
        // finish it during logout or deregistration.
        ActivityTaskManager.putActivity("ManagerPersonActivity", this);
        aCache = ACache.get(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText(getTitle().toString());
        findViewById(R.id.rightLayout).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.rightTv)).setText("保存");
        ((TextView) findViewById(R.id.rightTv)).setTextColor(ContextCompat.getColor(this, R.color.black_333333));
        ((TextView) findViewById(R.id.version_tv)).setText("当前版本v" + SystemTools.getAppVersion(this));
        nameInput = findViewById(R.id.nameInput);
        phoneInput = findViewById(R.id.phoneInput);
        head = findViewById(R.id.head);
        // The same "USER_INFO" entry is rewritten by the save callback, so a successful save is
        // seen the next time this screen opens.
        info = (EmployeeInfo) aCache.getAsObject("USER_INFO");
        findViewById(R.id.rightLayout).setOnClickListener(this);
        findViewById(R.id.cancellation).setOnClickListener(this);
        findViewById(R.id.exit).setOnClickListener(this);
        findViewById(R.id.head).setOnClickListener(this);
        tel = (TextView) findViewById(R.id.tel_tv);
        tel.setOnClickListener(this);
        // getView comes from the base class and returns the view for the id.
        aboutLl = getView(R.id.settings_about_ll);
        aboutLl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (info != null) {
            // The avatar URL is the image API base joined with the stored relative path;
            // R.mipmap.client_name is the placeholder shown meanwhile or on failure.
            GlideUtils.CreateImageCircular(Config.getOpenImageApi() + info.getHead(), head, R.mipmap.client_name);
            nameInput.setText(TextUtils.isEmpty(info.getName()) ? "" : info.getName());
            // Places the cursor after the last character so the user edits from the end of the
            // name.
            nameInput.setSelection(nameInput.getText().toString().length());
            phoneInput.setText(TextUtils.isEmpty(info.getMobile()) ? "" : info.getMobile());

        } else {
            // Fallback when no cached profile exists. It reads "head", "name" and "phone.Number";
            // uploadPhoto and the save callback write "head" and "name".
            String headIcon = PreferenceUtils.getPrefString(this, "head", "");
            String name = PreferenceUtils.getPrefString(this, "name", "");
            String phone = PreferenceUtils.getPrefString(this, "phone.Number", "");
            nameInput.setText("" + name);
            phoneInput.setText("" + phone);
            GlideUtils.CreateImageCircular(Config.getOpenImageApi() + headIcon, head, R.mipmap.client_name);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
    }

    /**
     * 提示用户的dialog
     */
    private void showDialog(String message, String title, final int type) {
        // Any exception while building or showing the dialog is only logged, so the screen stays
        // open with no prompt.
        try {
            final Dialog dialog = new Dialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout1, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            TextView messageTv = (TextView) view.findViewById(R.id.message);
            TextView titleTv = (TextView) view.findViewById(R.id.title);
            TextView cancel = (TextView) view.findViewById(R.id.cancel);
            TextView confrim = (TextView) view.findViewById(R.id.confirm);
            messageTv.setText(message);
            titleTv.setText(title);
            cancel.setText("取消");
            confrim.setText("确定");
            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 sends the deregistration request, and type 2 signs out locally with
                    // no server call; the dialog is dismissed in both cases.
                    switch (type) {
                        case 1:
                           userDelete();
                            break;
                        case 2:
                            exitLogin();
                            break;
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            LogUtils.e("mey", "e: " + e.getMessage());
        }
    }
    /**
     * Local sign-out: removes the login preferences, stops push, clears the Glide and ACache
     * caches, closes every registered activity and opens the login screen. Unlike delectUserInfo,
     * it keeps the "head" preference.
     */
    private void exitLogin(){
        PreferenceUtils.removePerference(this, "ONE");
        PreferenceUtils.removePerference(this, "firstData");
        PreferenceUtils.removePerference(this, "Company");
        PreferenceUtils.removePerference(this, "phone.Number");
        PreferenceUtils.removePerference(this, "login.uid");
        PreferenceUtils.removePerference(this, "login.role");
        PreferenceUtils.removePerference(this, "id");
        PreferenceUtils.removePerference(this, "mobile");
        PreferenceUtils.removePerference(this, "name");
        PreferenceUtils.removePerference(this, "parentId");
        PreferenceUtils.removePerference(this, "login.role");
        // Push is stopped only while it is running, so a repeated sign-out does not stop it twice.
        if (!JPushInterface.isPushStopped(BaseApplication.myContext)) {
            JPushInterface.stopPush(BaseApplication.myContext);
        }
        GlideCacheUtil.getInstance().clearImageAllCache(this);
        aCache.clear();
        // Registered activities are closed before the login screen starts, so Back cannot return
        // to a signed-in screen; finish() also ends this one.
        ActivityTaskManager.closeAllActivity();
        Intent intent = new Intent(this, UserLoginActivity.class);
        startActivity(intent);
        finish();
    }

    //删除人员
    private void userDelete() {
        // The progress dialog stays up until httpListener calls stopProgressDialog on success or
        // failure.
        showProgressDialog(false);
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<BaseBean>(HttpApi.USER_DELETE, RequestMethod.POST, BaseBean.class);
        beanJsonRequest.add("userId", BaseApplication.getUserId_2());
        beanJsonRequest.setTag(this);
        // The request is tagged with this activity so it can be cancelled by that sign.
        beanJsonRequest.setCancelSign(this);
        // Constants.USER_DELETE is the "what" value that httpListener switches on to route this
        // reply.
        CallServer.getRequestInstance().add(Constants.USER_DELETE, beanJsonRequest, httpListener);
    }

    /**
     * Runs only after the server has confirmed deregistration with code 0. It clears the same
     * state as exitLogin and also removes the "head" preference.
     */
    private void delectUserInfo() {
        GlideCacheUtil.getInstance().clearImageAllCache(this);
        PreferenceUtils.removePerference(this, "ONE");
        PreferenceUtils.removePerference(this, "firstData");
        PreferenceUtils.removePerference(this, "Company");
        PreferenceUtils.removePerference(this, "phone.Number");
        PreferenceUtils.removePerference(this, "login.uid");
        PreferenceUtils.removePerference(this, "login.role");
        PreferenceUtils.removePerference(this, "head");
        PreferenceUtils.removePerference(this, "id");
        PreferenceUtils.removePerference(this, "mobile");
        PreferenceUtils.removePerference(this, "name");
        PreferenceUtils.removePerference(this, "parentId");
        PreferenceUtils.removePerference(this, "login.role");
        if (!JPushInterface.isPushStopped(BaseApplication.myContext)) {
            JPushInterface.stopPush(BaseApplication.myContext);
        }
        aCache.clear();
        ActivityTaskManager.closeAllActivity();
        Intent intent = new Intent(this, UserLoginActivity.class);
        startActivity(intent);
        finish();
    }

    /*
     *  上传图片
     * */
    private void uploadPhoto(String path) {
        // A plain string request; the file part plus the form fields make it a multipart upload.
        Request<String> request = NoHttp.createStringRequest(HttpApi.UP_LOAD_IMAGEURL, RequestMethod.POST);
        try {
            File myFile = new File(path);
            // The file is attached only if it exists and is non-empty; otherwise the request is
            // still sent, carrying only the form fields.
            if (myFile.exists()) {
                if (myFile.length() > 0) {
                    BasicBinary basicBinary = new FileBinary(new File(path));
                    // The part is named after the file's own name.
                    request.add(basicBinary.getFileName(), basicBinary);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.add("userId", BaseApplication.getUserId_2());
        request.add("business", "3");
        request.add("fileType", "image");
        request.add("compress", "yes");
        request.add("width", "0.5");
        request.add("height", "0.5");
        request.add("system", "repair");
        // Sent with what 0 to its own listener, not httpListener, because the reply is parsed as
        // ManagerStoreInfo rather than BaseBean.
        CallServer.getRequestInstance().uplodFlies(0, request, new HttpListener<String>() {
            com.google.gson.Gson myGson = new com.google.gson.Gson();
            @Override
            public void onSucceed(int what, Response<String> responses) {
                stopProgressDialog();
                // Gson maps the raw response text onto ManagerStoreInfo; code 0 means the upload
                // succeeded.
                ManagerStoreInfo managerStoreInfo = myGson.fromJson(responses.get(), ManagerStoreInfo.class);
                if (managerStoreInfo.getCode() == 0) {
                    if (managerStoreInfo.getData() != null && managerStoreInfo.getData().getFileList() != null && managerStoreInfo.getData().getFileList().size() > 0) {
                        // The first returned file path is kept on the head view's tag for
                        // commitInfo to send, so a new avatar reaches the profile only when the
                        // user taps save. The same path is also stored as the "head" preference.
                        head.setTag(R.id.tag_image, managerStoreInfo.getData().getFileList().get(0).getFilePath());
                        GlideUtils.CreateImageCircular(Config.getOpenImageApi() + managerStoreInfo.getData().getFileList().get(0).getFilePath(), head, R.mipmap.client_name);
                        PreferenceUtils.setPrefString(ManagerPersonActivity.this, "head", managerStoreInfo.getData().getFileList().get(0).getFilePath() + "");
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // On a failed upload the current avatar image is left unchanged, and a toast tells
                // the user.
                stopProgressDialog();
                OtherUtilities.showToastText("头像上传失败！");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. CropImageUtils picks the callback from requestCode:
        // a camera photo or an album pick starts a crop, and the crop's own result then comes back
        // through here to cropPictureFinish, which uploads it.
        if (resultCode == Activity.RESULT_OK) {
            CropImageUtils.getInstance().onActivityResult(this,requestCode,resultCode,data,new CropImageUtils.OnResultListener(){
                @Override
                public void takePhotoFinish(String path) {
                    CropImageUtils.getInstance().cropPicture(ManagerPersonActivity.this,path);
                }

                @Override
                public void selectPictureFinish(String path) {
                    CropImageUtils.getInstance().cropPicture(ManagerPersonActivity.this,path);
                }

                @Override
                public void cropPictureFinish(String path) {
                    uploadPhoto(path);
                }
            });
        }
    }

    private void getphoto() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Builds a timestamped path under /temp on external storage and creates that directory if
        // it is missing.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        // Built once; later calls only re-show the existing dialog.
        if (mAvatarView == null) {
            mAvatarView = inflater.inflate(R.layout.choose_avatar, (ViewGroup) findViewById(R.id.dialog));
            mDialog = new Dialog(ManagerPersonActivity.this, R.style.CustomDialog);
            mDialog.setContentView(mAvatarView);
            TextView choose_cam = (TextView) mAvatarView.findViewById(R.id.choose_cam);
            TextView choose_album = (TextView) mAvatarView.findViewById(R.id.choose_album);
            TextView choose_cancel = (TextView) mAvatarView.findViewById(R.id.choose_cancel);
            choose_cam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CropImageUtils.getInstance().takePhoto(ManagerPersonActivity.this);
                    mDialog.dismiss();
                }
            });
            choose_album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CropImageUtils.getInstance().openAlbum(ManagerPersonActivity.this);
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


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Request code 100 is handled here: a grant opens the avatar chooser. Other codes go to
        // the base class, which can report success through permissinSucceed.
        if (requestCode == 100) {
            // An empty grantResults array, as when the request is cancelled, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getphoto();
            } else {
                showFaiingDialog();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void showFaiingDialog() {
        // Explains the missing permission. Confirm opens this app's system settings page, and
        // Cancel just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("消息")
                .setMessage("当前应用无此权限，该功能暂时无法使用。如若需要，请单击确定按钮进行权限授权！")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startSettings();
                    }
                })
                .show();
    }

    @Override
    public void startSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI tells the settings screen which app's details page to show.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Collects the edited profile into a JSON string sent as "userJson". "head" is added only when
     * an avatar was uploaded during this visit, so otherwise the stored avatar is left as it is.
     */
    private void commitInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("realName", nameInput.getText().toString());
            if (head.getTag(R.id.tag_image) != null) {
                jsonObject.put("head", head.getTag(R.id.tag_image).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<>(HttpApi.UPDATE_EMPLOYEE_INFO_URL, RequestMethod.POST, BaseBean.class);
        // The same id from getUserId_2 is sent as both userId and employeeId.
        beanJsonRequest.add("userId", BaseApplication.getUserId_2());
        beanJsonRequest.add("employeeId", BaseApplication.getUserId_2());
        beanJsonRequest.add("userJson", jsonObject.toJSONString());
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        // Queued with Constants.COMMIT_EMPLOYEE_INFO so httpListener handles it in the
        // profile-save branch.
        CallServer.getRequestInstance().add(Constants.COMMIT_EMPLOYEE_INFO, beanJsonRequest, httpListener);
    }

    /**
     * 注销和修改信息的请求回调
     */
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            // Every reply ends the progress dialog before its branch runs.
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            switch (what) {
                //注销用户
                case Constants.USER_DELETE:
                    if (response != null && response.get() != null) {
                        BaseBean baseBean = response.get();
                        if (baseBean != null && baseBean.getCode() == 0) {
                            delectUserInfo();
                        } else {
                            OtherUtilities.showToastText(baseBean.getMessage());
                        }
                    }
                    break;
                case Constants.COMMIT_EMPLOYEE_INFO:
                    if (response != null && response.get() != null) {
                        BaseBean baseBean = response.get();
                        if (baseBean != null && baseBean.getCode() == 0) {
                            // Updates the cached profile: copies its name into the "name"
                            // preference, then puts in the edited name and, if one was uploaded,
                            // the new head path. It stores the result back under "USER_INFO"
                            // before closing the screen.
                            EmployeeInfo info = (EmployeeInfo) aCache.getAsObject("USER_INFO");
                            if (info != null) {
                                PreferenceUtils.setPrefString(ManagerPersonActivity.this, "name", info.getName() + "");
                                info.setName(nameInput.getText().toString());
                                if (head.getTag(R.id.tag_image) != null) {
                                    info.setHead(head.getTag(R.id.tag_image).toString());
                                }
                            }
                            aCache.put("USER_INFO", info);
                            OtherUtilities.showToastText("保存成功!");
                            finish();
                        } else {
                            OtherUtilities.showToastText(baseBean.getMessage());
                        }

                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            // On failure the body may be null, so each branch checks it before using the server
            // message.
            BaseBean baseBean = response.get();
            switch (what) {
                //注销用户
                case Constants.USER_DELETE:
                    // The server's message is shown when present; otherwise a fixed fallback text
                    // is shown.
                    if (baseBean != null && !TextUtils.isEmpty(baseBean.getMessage())) {
                        OtherUtilities.showToastText(baseBean.getMessage());
                    } else {
                        OtherUtilities.showToastText("注销失败，请稍后再试！");
                    }
                    break;
                case Constants.COMMIT_EMPLOYEE_INFO:
                    if (baseBean != null && !TextUtils.isEmpty(baseBean.getMessage())) {
                        OtherUtilities.showToastText(baseBean.getMessage());
                    } else {
                        OtherUtilities.showToastText("修改员工信息失败，请稍后再试！");
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Single click handler for every view registered in initView and initListener, switched by
        // view id.
        switch (v.getId()) {
            case R.id.back:
                KeyBoardUtil.hide(this);
                finish();
                break;
            case R.id.cancellation:
                state = 1;
                showDialog("注销注册将清除所有数据", "注销注册", 1);
                break;

            case R.id.exit:
                state = 2;
                showDialog("确定退出当前账号？", "退出登录", 2);
                break;
            case R.id.rightLayout:
                // Saving sends the request; the screen closes only when the success callback gets
                // code 0.
                commitInfo();
                KeyBoardUtil.hide(this);
                break;
            case R.id.head:
                // Opens the camera or album chooser directly.
                getphoto();
                break;
            case R.id.settings_about_ll:
                startActivity(new Intent(this, ManagerPersonAboutActivity.class));
                break;
            case R.id.tel_tv:
                // Shows the number with a confirm dialog. On confirm, CALL_PHONE is checked: if it
                // is missing it is requested with code 101 and the call happens in
                // permissinSucceed, otherwise the number is dialled at once.
                DialogUtils.showDialog(tel.getText().toString(), new PhoneListener() {
                    @Override
                    public void onSucceeNumberPhone(String phone, int type) {
                        if (!checkPermissions(new String[]{Manifest.permission.CALL_PHONE})) {
                            requestPermission(new String[]{Manifest.permission.CALL_PHONE}, 101);
                        } else {
                            call();
                        }

                    }
                }, 1, this);
                break;
        }
    }
    /**
     * The base class calls this after a permission grant; code 101 matches the CALL_PHONE request
     * made from the tel row.
     */
    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        if(code==101){
            call();
        }
    }

    /**
     * ACTION_CALL dials without a further prompt and needs CALL_PHONE. Both callers reach it only
     * after that permission is present, which is why the lint check is suppressed.
     */
    @SuppressLint("MissingPermission")
    private void call() {
        Intent phoneIntent = new Intent(
                "android.intent.action.CALL");
        phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The number is read from the tel view's text at call time, the same text shown in the
        // confirm dialog.
        Uri data = Uri.parse("tel:" + tel.getText().toString());
        phoneIntent.setData(data);
        startActivity(phoneIntent);
    }
}
