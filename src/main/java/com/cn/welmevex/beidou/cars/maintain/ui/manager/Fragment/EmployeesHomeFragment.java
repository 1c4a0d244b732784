/*
 * Shows an employee's personal-center screen: it loads the employee profile and a config list from
 * the server, fills a list header with name, mobile and avatar, and lets the user edit the name
 * and avatar, log out, or delete the account. init runs once the activity exists, wires the views
 * and fires the first profile request; onResume repeats that request unless
 * BaseApplication.isRefresh is set, which the name watcher and getphoto raise so a pending edit or
 * photo pick is not overwritten. The three JSON requests share httpListener, which routes by its
 * what code to update the UI, keep saved edits, or wipe stored login data. An avatar change runs
 * permission check, chooser dialog, camera or album, crop in onActivityResult, then upload; the
 * returned path waits in the image tag until commitInfo sends it.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.cn.Glide.GlideUtils;
import com.cn.activity.BaseFragment;
import com.cn.entity.BaseBean;
import com.cn.welmevex.beidou.cars.bean.EmployeeEntity;
import com.cn.welmevex.beidou.cars.bean.EnterpriseParentEntity;
import com.cn.welmevex.beidou.cars.bean.ManagerStoreInfo;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.login.UserLoginActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.EnterpriseEmployesAdapter;
import com.cn.zalrovo.BeanJsonRequest;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.ACache;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.Config;
import com.cn.renmeto.CropImageUtils;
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
 * Acts as its own click listener, so onClick tells the avatar, cancellation, logout and edit/done
 * buttons apart by view id.
 */
public class EmployeesHomeFragment extends BaseFragment implements View.OnClickListener {
    private ListView listView;
    private EnterpriseEmployesAdapter adapter;
    /**
     * name and contact_number are read-only labels with edit counterparts below; only the name
     * pair is swapped by isEdit.
     */
    private TextView name, contact_number, work, text_edit;
    private EditText nameInput, numberInput;
    private ImageView image;
    private RelativeLayout mRelativeLayout;
    private ACache aCache;
    /**
     * Read from the "login.uid" preference in init and sent as both user and employee id; an empty
     * value makes onResume skip its reload.
     */
    private String userId;
    /**
     * Last profile from the server, set only by setUIData when non-null; isEdit does nothing while
     * it is null, and the name watcher and the change checks compare against it.
     */
    private EmployeeEntity data;
    //头像显示
    private View mAvatarView = null;
    private Dialog mDialog = null;

  /**
   * Only inflates the layout without attaching it; every lookup happens in init, after the view
   * exists.
   */
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.enterprise_plotes_fragment,container,false);
  }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init uses getView(), which is available once onCreateView has returned.
        init();
    }

    private void init() {
        aCache = ACache.get(getActivity());
        // Cleared here so the reload gate in onResume starts open.
        BaseApplication.isRefresh = false;
        ((TextView)getView().findViewById(R.id.title_center_tv)).setText("个人中心");
        getView().findViewById(R.id.rl_head).setVisibility(View.GONE);
        listView = (ListView)getView().findViewById(R.id.listView);
        // The adapter gets this fragment and is filled later from the config list in the profile
        // response.
        adapter = new EnterpriseEmployesAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setAdapter(adapter);
        mRelativeLayout = (RelativeLayout)getView().findViewById(R.id.mRelativeLayout);
        // Inflated against listView for layout params but not attached, since addHeaderView
        // attaches it; the profile widgets below are found in this header, not in the fragment
        // root.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.employees_home_view,listView,false);
        listView.addHeaderView(view);
        String msg = Build.MODEL;
        // Hides mRelativeLayout when the device model string equals "R7c"; the string
        // concatenation keeps the comparison on a non-null value.
        if("R7c".equals(""+msg)){
            mRelativeLayout.setVisibility(View.GONE);
        }
        name = (TextView)view.findViewById(R.id.name);
        nameInput = (EditText)view.findViewById(R.id.nameInput);
        contact_number = (TextView)view.findViewById(R.id.contact_number);
        numberInput = (EditText)view.findViewById(R.id.numberInput);
        work = (TextView)view.findViewById(R.id.work);
        image = (ImageView)view.findViewById(R.id.image);
        text_edit = (TextView)view.findViewById(R.id.text_edit);
        text_edit.setOnClickListener(this);
        getView().findViewById(R.id.cancellation).setOnClickListener(this);
        getView().findViewById(R.id.exit).setOnClickListener(this);
        image.setOnClickListener(this);
        // The avatar cannot be tapped until isEdit(true) enables it.
        image.setEnabled(false);
        userId = PreferenceUtils.getPrefString(getActivity(),"login.uid","");
        // The response arrives asynchronously, so the watcher below is already attached when
        // setUIData writes into nameInput.
        getEployeesCenter();
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // isRefresh is true only when the text is non-empty, a profile is loaded and the
                // text differs from the saved name; with saved "Li", typing "Lin" sets true, while
                // erasing back to "Li" or to empty sets false.
                if(!TextUtils.isEmpty(s) && data != null && !s.toString().equals(data.getName())){
                    BaseApplication.isRefresh = true;
                }else {
                    BaseApplication.isRefresh = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * GET with employeeId; the tag and cancel sign are this fragment, and the result comes back to
     * httpListener under Constants.EMPLOYEE_CENTER.
     */
    private void getEployeesCenter() {
        showProgressDialog(getActivity(),false);
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<>(HttpApi.EMPLOYEE_CENTER, RequestMethod.GET,
                BaseBean.class);
        beanJsonRequest.add("employeeId",userId);
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.EMPLOYEE_CENTER,beanJsonRequest,httpListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when no unsaved name change or photo pick is pending; otherwise returning
        // from the camera, album or crop screen would reload and reset the name field and the
        // image tag to the server values.
        if(!BaseApplication.isRefresh && !TextUtils.isEmpty(userId)){
            if (!OtherUtilities.checkInternetConnection(getActivity())) {
                OtherUtilities.showToastText(getString(R.string.error_please_check_network));
            } else {
                getEployeesCenter();
            }
        }
    }

    //刷新UI
    private void setUIData(EmployeeEntity data) {
        if(data != null){
            // data is assigned before nameInput.setText, so the watcher sees text equal to the
            // saved name and sets isRefresh back to false.
            this.data = data;
            name.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
            nameInput.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
            contact_number.setText(TextUtils.isEmpty(data.getMobile()) ? "" : data.getMobile());
            numberInput.setText(TextUtils.isEmpty(data.getMobile()) ? "" : data.getMobile());
            work.setText("员工");
            // The server's head value is a relative path prefixed with Config.getOpenImageApi();
            // the raw path is stored under tag_image, which the edit checks and commitInfo treat
            // as the avatar to submit.
            GlideUtils.CreateImageRound(Config.getOpenImageApi() + data.getHead(),image,5);
            image.setTag(R.id.tag_image,data.getHead());
        }
    }

    /**
     * Called only after a commit returns code 0; it copies the submitted name and the tagged head
     * path into data so later change checks compare against what was saved.
     */
    private void setChangeData() {
        name.setText(nameInput.getText().toString());
        if(data != null){
            data.setName(nameInput.getText().toString());
            if(image.getTag(R.id.tag_image) != null){
                data.setHead(image.getTag(R.id.tag_image).toString());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image:
                checkSelfPermission();
                break;
            case R.id.cancellation:
                showDialog("注销注册将清除所有数据","注销注册",1);
                break;
            case R.id.exit:
                showDialog("确定退出当前账号？","退出登录",2);
                break;
            //点击编辑,使各控件状态改变
            case R.id.text_edit:
                // name's tag holds the next edit state: null before the first tap, then the value
                // !tag written by isEdit. Trace: first tap (null) calls isEdit(true), which stores
                // false; the next tap sees false, shows the label, relabels the button and calls
                // isEdit(false), which stores true and submits if anything changed.
                if(name.getTag() == null){
                    text_edit.setText("完成");
                    // Closes any open keyboard before isEdit(true) focuses nameInput and shows it
                    // again.
                    if(SystemTools.isKeyBoard(nameInput)){
                        SystemTools.hideKeyBoard(nameInput);
                    }
                    isEdit(true);
                }else {
                    boolean isTag = (boolean)name.getTag();
                    if(isTag){
                        text_edit.setText("完成");
                        if(SystemTools.isKeyBoard(nameInput)){
                            SystemTools.hideKeyBoard(nameInput);
                        }
                    }else {
                        // The typed name is copied to the label before isEdit(false) decides
                        // whether to submit, so the label shows the new text even if the request
                        // later fails.
                        name.setText(nameInput.getText().toString());
                        text_edit.setText("编辑");
                    }
                    isEdit((boolean)name.getTag());
                }
                break;
            default:
                break;
        }
    }

    /**
     * flag picks the confirm action: 1 deletes the account, 2 logs out, and any other value only
     * dismisses. An exception while building or showing the dialog is logged and no dialog
     * appears.
     */
    private void showDialog(String s, String title, int flag) {
        try {
            final Dialog dialog = new Dialog(getActivity());
            //打气筒扩展成view
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout1,null);
            //去除标题
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            ((TextView)view.findViewById(R.id.message)).setText(s);
            ((TextView)view.findViewById(R.id.title)).setText(title);
            ((TextView)view.findViewById(R.id.cancel)).setText("取消");
            ((TextView)view.findViewById(R.id.confirm)).setText("确定");
            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (flag){
                        case 1:
                            userDelete();
                            break;
                        case 2:
                            exitLogin();
                            break;
                    }
                    // The dialog is dismissed after the action runs, including after exitLogin has
                    // already finished the host activity.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }catch (Exception e){
            LogUtils.e("mey","e: " + e.getMessage());
        }
    }

    //退出登录
    private void exitLogin() {
        // Removes the stored login and profile keys and clears ACache, then closes the tracked
        // activities and opens UserLoginActivity in place of the host.
        PreferenceUtils.removePerference(getActivity(),"phone.Number");
        PreferenceUtils.removePerference(getActivity(),"login.uid");
        PreferenceUtils.removePerference(getActivity(),"id");
        PreferenceUtils.removePerference(getActivity(),"mobile");
        PreferenceUtils.removePerference(getActivity(),"name");
        PreferenceUtils.removePerference(getActivity(),"parentId");
        PreferenceUtils.removePerference(getActivity(),"login.role");
        aCache.clear();
        ActivityTaskManager.closeAllActivity();
        Intent intent = new Intent(getActivity(),UserLoginActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    //用户删除
    private void userDelete() {
        // POSTs the user id; only a response with code 0 leads httpListener to delectUserInfo, so
        // a rejected request leaves the session in place.
        showProgressDialog(getActivity(),false);
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<>(HttpApi.USER_DELETE, RequestMethod.POST,
                BaseBean.class);
        beanJsonRequest.add("userId",userId);
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.USER_DELETE,beanJsonRequest,httpListener);
    }

    //删除当前用户Acache保存信息
    private void delectUserInfo(){
        // Same clearing and redirect as exitLogin, but it also removes the "head" preference.
        PreferenceUtils.removePerference(getContext(), "phone.Number");
        PreferenceUtils.removePerference(getContext(), "login.uid");
        PreferenceUtils.removePerference(getContext(), "login.role");
        PreferenceUtils.removePerference(getContext(), "head");
        PreferenceUtils.removePerference(getActivity(),"id");
        PreferenceUtils.removePerference(getActivity(),"mobile");
        PreferenceUtils.removePerference(getActivity(),"name");
        PreferenceUtils.removePerference(getActivity(),"parentId");
        PreferenceUtils.removePerference(getActivity(),"login.role");
        aCache.clear();
        ActivityTaskManager.closeAllActivity();
        Intent intent = new Intent(getActivity(),UserLoginActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * 请求服务器
     */
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        // One listener serves the profile load, account deletion and info commit, told apart by
        // the what code passed to CallServer. Each of these requests opened a progress dialog, so
        // it is stopped first for every code.
        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            switch (what){
                //员工数据
                case Constants.EMPLOYEE_CENTER:
                    if(response != null && response.get() != null){
                        BaseBean baseBean = response.get();
                        // Success needs code 0 and a non-empty data string; anything else shows
                        // the server message as a toast.
                        if(baseBean != null && baseBean.getCode() == 0 && baseBean.getData() != null && !TextUtils.isEmpty(baseBean.getData().toString())){
                            // data is turned back into text and parsed with fastjson; the config
                            // list goes to the adapter and the employee object to setUIData.
                            EnterpriseParentEntity enterpriseParentEntity = JSON.parseObject(baseBean.getData().toString(),EnterpriseParentEntity.class);
                            if(enterpriseParentEntity != null){
                                adapter.setData(enterpriseParentEntity.getConfig());
                                setUIData(enterpriseParentEntity.getEmployee());
                            }
                        }else {
                            OtherUtilities.showToastText(baseBean.getMessage());
                        }
                    }
                    break;
                //用户注销
                case Constants.USER_DELETE:
                    if(response != null && response.get() != null){
                        BaseBean baseBean = response.get();
                        if(baseBean != null && baseBean.getCode() == 0){
                            delectUserInfo();
                        }else {
                            OtherUtilities.showToastText(baseBean.getMessage());
                        }
                    }
                    break;
                case Constants.COMMIT_EMPLOYEE_INFO:
                    if(response != null && response.get() != null){
                        BaseBean baseBean = response.get();
                        if(baseBean != null && baseBean.getCode() == 0){
                            OtherUtilities.showToastText("修改成功！");
                            // Local data is updated only here, after code 0; on an error code,
                            // data keeps the old values, so the next change check still sees the
                            // edit as unsaved.
                            setChangeData();
                        }else {
                            OtherUtilities.showToastText(baseBean.getMessage());
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            // On failure the server message is shown when present, otherwise a fixed message for
            // each request type.
            stopProgressDialog();
            CallServer.getRequestInstance().cancelBySign(this);
            BaseBean baseBean = response.get();
            switch (what){
                case Constants.EMPLOYEE_CENTER:
                    if(baseBean != null && !TextUtils.isEmpty(baseBean.getMessage())){
                        OtherUtilities.showToastText(baseBean.getMessage());
                    }else {
                        OtherUtilities.showToastText("访问失败，请稍后再试！");
                    }
                    break;
                case Constants.USER_DELETE:
                    if(baseBean != null && !TextUtils.isEmpty(baseBean.getMessage())){
                        OtherUtilities.showToastText(baseBean.getMessage());
                    }else {
                        OtherUtilities.showToastText("注销失败，请稍后再试！");
                    }
                    break;
                case Constants.COMMIT_EMPLOYEE_INFO:
                    if(baseBean != null && !TextUtils.isEmpty(baseBean.getMessage())){
                        OtherUtilities.showToastText(baseBean.getMessage());
                    }else {
                        OtherUtilities.showToastText("修改员工信息失败，请稍后再试！");
                    }
                    break;
            }
        }
    };

    @Override
    public void initLoading() {

    }

    /**
     *上传用户输入的图片信息
     * @param path
     */
    private void uploadPhoto(String path){
        // Multipart POST of the cropped image plus fixed form fields; the file part, named by its
        // file name, is added only when the file exists and is non-empty, otherwise only the
        // fields are sent.
        Request<String> request = null;
        request = NoHttp.createStringRequest(HttpApi.UP_LOAD_IMAGEURL, RequestMethod.POST);
        try {
            File myFile = new File(path);
            if (myFile.exists() && myFile.length() > 0) {
                BasicBinary binary = new FileBinary(new File(path));
                request.add(binary.getFileName(), binary);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        request.add("userId",userId);
        request.add("business", "3");
        request.add("fileType", "image");
        request.add("compress", "yes");
        request.add("width", "0.5");
        request.add("height", "0.5");
        request.add("system", "repair");
        // Uses what code 0 and its own listener, so the upload reply bypasses httpListener and
        // never changes data directly.
        CallServer.getRequestInstance().uplodFlies(0,request,new HttpListener<String>(){
            Gson myGson = new Gson();

            @Override
            public void onSucceed(int what, Response<String> response) {
                stopProgressDialog();
                // The reply is parsed with Gson; the first file path in the list becomes the new
                // image tag and is displayed, but the profile is not changed until the edit is
                // finished and commitInfo sends it.
                ManagerStoreInfo info = myGson.fromJson(response.get(), ManagerStoreInfo.class);
                if(info.getCode() == 0 && info.getData() != null && info.getData().getFileList() != null && info.getData().getFileList().size() > 0){
                    image.setTag(R.id.tag_image,info.getData().getFileList().get(0).getFilePath());
                    GlideUtils.CreateImageRound(Config.getOpenImageApi() + info.getData().getFileList().get(0).getFilePath(),image,5);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                stopProgressDialog();
                OtherUtilities.showToastText("头像上传失败！");
            }
        });
    }

    /**
     * 图片剪裁回调设置
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues; CropImageUtils dispatches on requestCode, so a taken or picked
        // photo goes to cropping and a finished crop goes to uploadPhoto.
        if (resultCode == Activity.RESULT_OK){
            CropImageUtils.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
                @Override
                public void takePhotoFinish(String path) {
                    CropImageUtils.getInstance().cropPicture(getActivity(), path);
                }

                @Override
                public void selectPictureFinish(String path) {
                    CropImageUtils.getInstance().cropPicture(getActivity(), path);
                }

                @Override
                public void cropPictureFinish(String path) {
                    uploadPhoto(path);
                }
            });
        }
    }

    /**
     * 获取头像，图片
     */
    private void getphoto() {
        // The chooser dialog is built on the first call and reused afterwards. isRefresh is raised
        // before showing it, so returning from the camera, album or crop screen does not trigger a
        // reload in onResume.
        KeyBoardUtil.hide(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (mAvatarView == null) {
            mAvatarView = inflater.inflate(R.layout.choose_avatar,
                    (ViewGroup) getActivity().findViewById(R.id.dialog));
            mDialog = new Dialog(getActivity(), R.style.CustomDialog);
            mDialog.setContentView(mAvatarView);
            TextView choose_cam = (TextView) mAvatarView.findViewById(R.id.choose_cam);
            TextView choose_album = (TextView) mAvatarView.findViewById(R.id.choose_album);
            TextView choose_cancel = (TextView) mAvatarView.findViewById(R.id.choose_cancel);
            choose_cam.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CropImageUtils.getInstance().takePhoto(getActivity());
                    mDialog.dismiss();
                }
            });
            choose_album.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CropImageUtils.getInstance().openAlbum(getActivity());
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
        BaseApplication.isRefresh = true;
        mDialog.show();
    }

    /**
     * 允许权限验证
     */
    public void checkSelfPermission() {
        // Uses the fragment's requestPermissions with request code 100, so the result comes back
        // to this fragment's onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//未获得权限
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);//请求权限 第一个参数是请求的权限，第二个是回调中使用的请求码（结果回到本页）
        } else {//已获得权限
            getphoto();
        }
    }

    /**
     * 回调结果判断
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Only one permission was requested, so the first result decides; an empty result
                // array counts as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//成功
                    getphoto();
                } else {//失败
                    showFaiingDialog();
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * 失败的结果，弹窗提示
     */
    @Override
    public void showFaiingDialog() {
        //启动系统设置
        new AlertDialog.Builder(getActivity()).setTitle("消息")
                .setMessage("当前应用无此权限，该功能暂时无法使用。如若需要，请单击确定按钮进行权限授权！")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // The negative button only closes the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    // The positive button sends the user to this app's settings page, where camera
                    // access can be granted.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //获取权限
                        startSettings();
                    }
                }).show();
    }

    /**
     * 启动到app详情界面
     */
    @Override
    public void startSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI points the settings screen at this app's own details page.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    //编辑按钮,设置控件状态
    private void isEdit(boolean tag) {
        // isEdit(true) enters edit mode and isEdit(false) leaves it; without a loaded profile
        // nothing changes.
        if(data != null){
            nameInput.setVisibility(tag ? View.VISIBLE : View.GONE);
            name.setVisibility(!tag ? View.VISIBLE : View.GONE);
            if(tag){
                String s = nameInput.getText().toString();
                if(s.length() > 0){
                    // Puts the cursor after the existing text so typing appends to the name.
                    nameInput.setSelection(s.length());
                }
                nameInput.setFocusable(true);
                nameInput.setFocusableInTouchMode(true);
                nameInput.requestFocus();
                KeyBoardUtil.show(getActivity());
            }
            // Stores the opposite state so the next edit/done tap toggles back.
            name.setTag(!tag);
            // The avatar can be tapped only while editing.
            image.setEnabled(tag);
            // Leaving edit with the name unchanged and no avatar tag only hides the keyboard.
            if(!tag && (TextUtils.isEmpty(data.getName()) ? "" : data.getName()).equals(nameInput.getText().toString()) && image.getTag(R.id.tag_image) == null){
                KeyBoardUtil.hide(getActivity());
            }else {
                // Also skips submitting when the tagged avatar equals the saved head and the name
                // is unchanged. Example: saved "Li" with head "a.jpg" and tag "a.jpg" sends
                // nothing; after an upload sets the tag to "b.jpg", leaving edit calls commitInfo.
                if(!tag && image.getTag(R.id.tag_image) != null && image.getTag(R.id.tag_image).toString().equals(data.getHead())
                        && (TextUtils.isEmpty(data.getName()) ? "" : data.getName()).equals(nameInput.getText().toString())){
                    KeyBoardUtil.hide(getActivity());
                }else {
                    if(!tag){
                        commitInfo();
                    }
                }
            }
        }
    }

    /**提交更改信息*/
    private void commitInfo() {
        // Builds userJson with realName and, when an avatar path is tagged, head. The user id is
        // sent as both userId and employeeId, and the reply is handled under COMMIT_EMPLOYEE_INFO,
        // where setChangeData runs on success.
        KeyBoardUtil.hide(getActivity());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("realName",nameInput.getText().toString());
            if(image.getTag(R.id.tag_image) != null){
                jsonObject.put("head",image.getTag(R.id.tag_image).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressDialog(getActivity(),false);
        BeanJsonRequest<BaseBean> beanJsonRequest = new BeanJsonRequest<>(HttpApi.UPDATE_EMPLOYEE_INFO_URL, RequestMethod.POST,
                BaseBean.class);
        beanJsonRequest.add("userId",userId);
        beanJsonRequest.add("employeeId",userId);
        beanJsonRequest.add("userJson",jsonObject.toJSONString());
        beanJsonRequest.setTag(this);
        beanJsonRequest.setCancelSign(this);
        CallServer.getRequestInstance().add(Constants.COMMIT_EMPLOYEE_INFO,beanJsonRequest,httpListener);
    }
}
