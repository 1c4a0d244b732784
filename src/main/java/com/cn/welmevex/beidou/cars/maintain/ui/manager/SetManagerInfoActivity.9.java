package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.TimePicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.cn.activity.BaseTakePhotoActivity;
import com.cn.welmevex.beidou.cars.bean.ManageInfo;
import com.cn.welmevex.beidou.cars.bean.ManagerStoreInfo;
import com.cn.welmevex.beidou.cars.bean.MultiselectInfo;
import com.cn.welmevex.beidou.cars.bean.RepairCompanyImage;
import com.cn.welmevex.beidou.cars.bean.StorePhotoBean;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.MultiselectMangerAdapter;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.StorePhotoAdapter;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.zalrovo.NetWorkListener;
import com.cn.renmeto.ACache;
import com.cn.renmeto.AddressPickTask;
import com.cn.renmeto.DateUtil;
import com.cn.renmeto.MeasureWidthUtils;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.DateListener;
import com.cn.zalrefen.NoScrollGridView;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.yolanda.nohttp.BasicBinary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SetManagerInfoActivity extends BaseTakePhotoActivity implements NetWorkListener, View.OnClickListener, DateListener {
    private TextView detail_address_time2;
    private ImageView makePhoto;
    private TextView text_Nature_man2;
    private String cityStr;
    private String provinceStr;
    private String countyStr;
    private String businessPhoto;
    private String enterpriseId;
    private String enterpriseName;
    private String userId;
    private ACache aCache;
    JSONArray array;
    private NoScrollGridView storeBanner = null;
    private TextView selectAddressTv = null;
    private TextView selectOpenTime = null;
    private TextView selectEndTime = null;
    private Uri imageUri;
    private StorePhotoAdapter storePhotoAdapter = null;
    AlertDialog dialog;
    private List<StorePhotoBean> listPhotoUrlData = new ArrayList<>();

    ManageInfo manageInfo = null;
    private int imageType = 0;
    List<RepairCompanyImage> repairCompanyImages = new ArrayList<>();
    TakePhoto takePhoto = null;
    private View mAvatarView = null;
    private Dialog mDialog = null;
    int size = 0;

    /**
     * Uploads every non-blank local path in the list that exists and has content, each under its
     * own file name. Exceptions while collecting files are only printed, and the request is still
     * sent with whatever files were added, even none. imageUploadType 3 sends business "1" and 1
     * sends "2"; any other value sends no business field.
     */
    private void uploadPhoto(final int imageUploadType, final List<StorePhotoBean> myListPhotoUrlData) {
        Request<String> request = NoHttp.createStringRequest(HttpApi.UP_LOAD_IMAGEURL, RequestMethod.POST);
        try {
            for (StorePhotoBean bean : myListPhotoUrlData) {
                if (!TextUtils.isEmpty(bean.getPhotoUrl())) {
                    File myFile = new File(bean.getPhotoUrl());
                    if (!myFile.exists()) myFile.mkdir();
                    if (myFile.exists() && myFile.length() > 0) {
                        BasicBinary binary = new FileBinary(new File(bean.getPhotoUrl()));
                        request.add(binary.getFileName(), binary);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.add("userId", userId);
        if (imageUploadType == 3) {
            request.add("business", "1");
        } else if (imageUploadType == 1) {
            request.add("business", "2");
        }
        request.add("fileType", "image");
        request.add("compress", "yes");
        request.add("width", "0.5");
        request.add("height", "0.5");
        request.add("system", "repair");
        CallServer.getRequestInstance().uplodFlies(0, request, new HttpListener<String>() {
            Gson myGson = new Gson();

            @Override
            public void onSucceed(int what, Response<String> response) {
                stopProgressDialog();
                ManagerStoreInfo managerStoreInfo = myGson.fromJson(response.get(), ManagerStoreInfo.class);
                if (managerStoreInfo.getCode() == 0 && managerStoreInfo.getData() != null && managerStoreInfo.getData().getFileList() != null && managerStoreInfo.getData().getFileList().size() > 0) {
                    if (imageUploadType == 1) {//营业照片
                        if (managerStoreInfo != null && managerStoreInfo.getCode() == 0 && managerStoreInfo.getData() != null && managerStoreInfo.getData().getFileList() != null && managerStoreInfo.getData().getFileList().size() > 0) {
                            List<ManagerStoreInfo.DataBean.FileListBean> listData = managerStoreInfo.getData().getFileList();
                            for (ManagerStoreInfo.DataBean.FileListBean bean : listData) {
                                // Each returned file replaces the earlier type-2 entry, so only
                                // one business photo is kept and the last file in the response
                                // wins.
                                businessPhoto = bean.getFilePath();
                                //利用集合的方式，先删除原先的数据，在增加
                                if (repairCompanyImages != null && repairCompanyImages.size() > 0) {
                                    for (int i = 0; i < repairCompanyImages.size(); i++) {
                                        // Comparing through string concatenation matches type 2
                                        // whether getImageType returns a number or a string. The
                                        // i-- keeps the element that shifts into slot i from being
                                        // skipped after remove.
                                        if ("2".equals("" + repairCompanyImages.get(i).getImageType())) {
                                            repairCompanyImages.remove(i);
                                            i--;
                                        }
                                    }
                                }
                                RepairCompanyImage repairCompanyImage = new RepairCompanyImage();
                                repairCompanyImage.setImageType(2);
                                repairCompanyImage.setImageUrl("" + businessPhoto);
                                if (repairCompanyImages == null || repairCompanyImages.size() == 0) {
                                    repairCompanyImages = new ArrayList<>();
                                }
                                repairCompanyImages.add(repairCompanyImage);
                                // Only the business-photo branch writes the image list to the
                                // cache.
                                aCache.put("repairCompanyImages", (Serializable) repairCompanyImages);

                                Glide.with(SetManagerInfoActivity.this).load(HttpApi.IMAGE_ROOT_HOST + businessPhoto).error(R.mipmap.ic_empty).into(makePhoto);
                            }
                        }
                    } else if (imageUploadType == 3) {//门店照片
                        // Broadcast on every successful store-photo upload, before the grid is
                        // refreshed.
                        Intent mIntent = new Intent(ManagerHomeThreeFragment.FINISH_TAG);
                        sendBroadcast(mIntent);
                        if (managerStoreInfo != null && managerStoreInfo.getCode() == 0 && managerStoreInfo.getData() != null && managerStoreInfo.getData().getFileList() != null && managerStoreInfo.getData().getFileList().size() > 0) {
                            List<ManagerStoreInfo.DataBean.FileListBean> listData = managerStoreInfo.getData().getFileList();
                            // Rebuilt on each upload, so it holds only the files from this
                            // response.
                            array = new JSONArray();
                            if (repairCompanyImages == null || repairCompanyImages.size() == 0) {
                                repairCompanyImages = new ArrayList<>();
                            }
                            //先删除空的元素
                            for (int i = 0; i < listPhotoUrlData.size(); i++) {
                                if (Utility.isEmpty(listPhotoUrlData.get(i).getPhotoUrl())) {
                                    listPhotoUrlData.remove(i);
                                    i--;
                                }
                            }
                            // Store photos are only appended, both to the grid list and to
                            // repairCompanyImages, unlike the business photo, which replaces its
                            // earlier entry.
                            for (ManagerStoreInfo.DataBean.FileListBean bean : listData) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("imageType", "1");
                                jsonObject.put("imageUrl", "" + bean.getFilePath());
                                array.add(jsonObject);

                                StorePhotoBean beanInfo = new StorePhotoBean();
                                beanInfo.setPhotoUrl(bean.getFilePath());
                                listPhotoUrlData.add(beanInfo);
                                RepairCompanyImage repairCompanyImage = new RepairCompanyImage();
                                repairCompanyImage.setImageType(1);
                                repairCompanyImage.setImageUrl("" + bean.getFilePath());
                                repairCompanyImages.add(repairCompanyImage);
                            }
                            storePhotoAdapter = new StorePhotoAdapter(SetManagerInfoActivity.this, listPhotoUrlData);
                            storeBanner.setAdapter(storePhotoAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                stopProgressDialog();
                OtherUtilities.showToastText("企业照片上传失败！");
            }
        });
    }

    /**
     * Splits server images: imageType 2 becomes the single business photo shown in makePhoto, and
     * every other type goes to the store grid with its id. With no store images, one empty bean is
     * added so the grid still has an entry; a later store upload removes it again.
     */
    public void setViewData(List<RepairCompanyImage> repairCompanyImages1) {
        listPhotoUrlData.clear();
        for (int i = 0; i < repairCompanyImages1.size(); i++) {
            RepairCompanyImage repairCompanyImage = repairCompanyImages1.get(i);
            if ("2".equals("" + repairCompanyImage.getImageType())) {
                businessPhoto = repairCompanyImage.getImageUrl();
                MeasureWidthUtils.measure(this);
                Glide.with(this).load(HttpApi.IMAGE_ROOT_HOST + businessPhoto).error(R.mipmap.ic_empty).into(makePhoto);
            } else {
                StorePhotoBean storePhotoBean = new StorePhotoBean();
                storePhotoBean.setPhotoUrl(repairCompanyImage.getImageUrl());
                storePhotoBean.setId(repairCompanyImage.getId());
                listPhotoUrlData.add(storePhotoBean);
            }
        }
        if (listPhotoUrlData != null && listPhotoUrlData.size() > 0) {
            storePhotoAdapter = new StorePhotoAdapter(this, listPhotoUrlData);
            storeBanner.setAdapter(storePhotoAdapter);
        } else {
            listPhotoUrlData.add(new StorePhotoBean());
            storePhotoAdapter = new StorePhotoAdapter(this, listPhotoUrlData);
            storeBanner.setAdapter(storePhotoAdapter);
        }
    }

    /**
     * Lists the company types. Picking one stores its id and name, shows the name and closes the
     * dialog. The dialog still opens when there are no types, just without an adapter.
     */
    private void platformRedSign() {
        LayoutInflater inflater = getLayoutInflater();
        View view1 = inflater.inflate(R.layout.dialog_platfrom_redsign,
                (ViewGroup) findViewById(R.id.dialog));
        ListView mListView = (ListView) view1.findViewById(R.id.mListView);
        if (manageInfo != null && manageInfo.getCompanyType() != null && manageInfo.getCompanyType().size() > 0) {
            MultiselectMangerAdapter multiselectMangerAdapter = new MultiselectMangerAdapter(this, manageInfo.getCompanyType());
            mListView.setAdapter(multiselectMangerAdapter);
            mListView.setFocusable(false);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    enterpriseId = ((MultiselectInfo) manageInfo.getCompanyType().get(position)).getId();
                    enterpriseName = ((MultiselectInfo) manageInfo.getCompanyType().get(position)).getName();
                    text_Nature_man2.setText(((MultiselectInfo) manageInfo.getCompanyType().get(position)).getName());
                    dialog.dismiss();
                }
            });
        }
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setView(view1);
        builder.setIcon(R.mipmap.ic_launcher);
        // Kept in the field so the item click can dismiss this dialog.
        dialog = builder.show();
    }

    private void getphoto() {
        // A timestamped name gives each capture its own file under temp on external storage, and
        // missing parent directories are created first.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
        takePhoto = getTakePhoto();
        configCompress(takePhoto);
        // The chooser dialog is built once and reused. The listeners read imageType, imageUri and
        // listPhotoUrlData at click time, so later calls still use the current values.
        if (mAvatarView == null) {
            mAvatarView = LayoutInflater.from(SetManagerInfoActivity.this).inflate(R.layout.choose_avatar,
                    (ViewGroup) findViewById(R.id.dialog));
            mDialog = new Dialog(SetManagerInfoActivity.this, R.style.CustomDialog);
            mDialog.setContentView(mAvatarView);
            TextView choose_cam = (TextView) mAvatarView.findViewById(R.id.choose_cam);
            TextView choose_album = (TextView) mAvatarView.findViewById(R.id.choose_album);
            TextView choose_cancel = (TextView) mAvatarView.findViewById(R.id.choose_cancel);
            choose_cam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                    mDialog.dismiss();
                }
            });
            choose_album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Store photos (imageType 3) allow picking several from the album; other types
                    // pick a single image into imageUri.
                    if (imageType == 3) {
                        if (listPhotoUrlData != null && listPhotoUrlData.size() > 0) {
                            size = listPhotoUrlData.size();
                        }
                        // Caps the pick so grid entries plus new picks total 11; with 4 entries,
                        // up to 7 more can be chosen.
                        takePhoto.onPickMultipleWithCrop(11 - size, getCropOptions());
                    } else {
                        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                    }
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
        // Size cap of 102400, which is 100 × 1024.
        int maxSize = 102400;
        int width = MeasureWidthUtils.measure(this);
        // Height is half the width, so the max pixel is always the width; with a width of 1080,
        // height is 540 and the limit is 1080.
        int height = MeasureWidthUtils.measure(this) / 2;
        boolean showProgressBar = true;
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(width >= height ? width : height).create();
        takePhoto.onEnableCompress(config, showProgressBar);
    }

    private CropOptions getCropOptions() {
        int width = MeasureWidthUtils.measure(this);
        boolean withWonCrop = false;
        CropOptions.Builder builder = new CropOptions.Builder();
        // Output is width by two-thirds width with integer division, for example 1080 gives 720
        // and 1000 gives 666, so the crop is about 3:2.
        builder.setOutputX(width).setOutputY(width * 2 / 3);
        builder.setAspectX(width).setAspectY(width * 2 / 3);
        builder.setWithOwnCrop(withWonCrop);
        return builder.create();
    }

    @Override
    public <T extends View> T getView(int resId) {
        return findViewById(resId);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SetManagerInfoActivity.class));
    }

    public void onAddressPicker() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                if (county == null) {
                    // Without a county only province and city are shown, with the literal 其他
                    // stripped from the province name.
                    selectAddressTv.setText(province.getAreaName().replaceAll("其他", "") + city.getAreaName());
                    provinceStr = province.getAreaName().replaceAll("其他", "");
                    cityStr = city.getAreaName();
                } else {
                    // When province and city share a name, the province is left out of the
                    // displayed text but still stored.
                    if (province.getAreaName().equals(city.getAreaName())) {
                        selectAddressTv.setText(city.getAreaName() + county.getAreaName());
                    } else {
                        selectAddressTv.setText(province.getAreaName().replaceAll("其他", "") + city.getAreaName() + county.getAreaName());
                    }
                    provinceStr = province.getAreaName().replaceAll("其他", "");
                    cityStr = city.getAreaName();
                    countyStr = county.getAreaName();
                }
            }
        });
        // Preselects these province, city and district names when the picker opens.
        task.execute("陕西省", "西安市", "雁塔区");
    }

    /**
     * s 1 sets the open time and s 2 the end time; any other value ignores the pick. The picker
     * covers the whole day and starts at the current time.
     */
    private void timePicker(final int s) {
        TimePicker picker = new TimePicker(this, 3);
        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        picker.setRangeStart(0, 0);//00:00
        picker.setRangeEnd(23, 59);//23:59
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
        picker.setSelectedItem(currentHour, currentMinute);
        picker.setTopLineVisible(false);
        picker.setTextSize(16);
        picker.setTitleTextSize(16);
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                if (s == 1) {
                    selectOpenTime.setText(hour + " 时 " + minute + " 分 ");
                } else if (s == 2) {
                    selectEndTime.setText(hour + " 时 " + minute + " 分 ");
                }

            }
        });
        picker.show();
    }

    public void onYearMonthDayPicker() {
        DateUtil.showYearDialog(SetManagerInfoActivity.this, SetManagerInfoActivity.this, detail_address_time2);
    }

    @Override
    public void setMouthDate(String year, String month, TextView v) {

    }

    @Override
    public void setYearDate(String year, String month, String day, TextView v) {
        // Joins the parts as given, without padding, for example 2024-3-5.
        detail_address_time2.setText(year + "-" + month
                + "-" + day
        );
    }

    /**
     * Only the camera permission gates the photo chooser, album picks included. Request code 100
     * must match the check in onRequestPermissionsResult.
     */
    public void checkSelfPermission() {
        if (ContextCompat.checkSelfPermission(SetManagerInfoActivity.this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    SetManagerInfoActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    100);
        } else {
            getphoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            // An empty result, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getphoto();
            } else {
                showFaiingDialog();
            }
        } else {
            // Other request codes go to the parent, which may have its own permission requests.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void showFaiingDialog() {
        new android.app.AlertDialog.Builder(SetManagerInfoActivity.this).setTitle("消息").setMessage("当前应用无此权限，该功能暂时无法使用。如若需要，请单击确定按钮进行权限授权！").setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startSettings();
            }
        }).show();
    }

    /**
     * 跳转到权限设置界面
     */
    @Override
    public void startSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens this app's own details page in system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

}
