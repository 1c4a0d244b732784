/*
 * Shows a downloaded agreement PDF. The screen is started with a URL, checks or requests storage
 * read and write permission, and then downloads that URL with FileDownloader into a new
 * timestamped folder under the public Downloads directory. While the file downloads, the screen
 * shows percentage progress and speed. When the download completes, the PDF is shown in an
 * embedded viewer with a page counter, handed to an external viewer, and the share button is
 * enabled. Sharing comes through the share button or the popup's share callback, and the popup's
 * upload callback opens a photo-choice dialog. uploadPhoto posts image files with fixed form
 * fields and reports the result in a toast.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.download;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.activity.BaseTakePhotoActivity;
import com.cn.welmevex.beidou.cars.bean.ManagerStoreInfo;
import com.cn.welmevex.beidou.cars.bean.StorePhotoBean;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrovo.CallServer;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.HttpListener;
import com.cn.renmeto.FileUtil;
import com.cn.renmeto.PreferenceUtils;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;
import com.cn.zalrefen.FreshDownloadView;
import com.cn.zalrefen.PopupWindowView;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.yolanda.nohttp.BasicBinary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.OnUploadListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.io.File;
import java.util.List;

public class FileDownloadActivity extends BaseTakePhotoActivity implements View.OnClickListener, PopupWindowView.clickListener, OnPageChangeListener {

    private TextView name;
    private FreshDownloadView freshDownloadView;
    private String url;
    private int downloadId;
    private TextView rightTv, page;
    private PDFView pdfView;
    private String filePath;
    private View mAvatarView = null;
    private Dialog mDialog = null;
    private LinearLayout pdfLayout;

    /**
     * The URL goes under the "URL" extra, which initView reads into the url field.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, FileDownloadActivity.class);
        intent.putExtra("URL", url);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_upload);
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    @Override
    protected void initView() {
        PreferenceUtils.setPrefString(this, "ONE", "ONE");
        name = (TextView) findViewById(R.id.name);
        freshDownloadView = (FreshDownloadView) findViewById(R.id.freshView);
        url = getIntent().getStringExtra("URL");
        // The current time in milliseconds is used as the folder name, so each visit writes to a
        // fresh path, for example Download/1700000000000/合作协议.pdf, under the same fixed file name.
        filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + System.currentTimeMillis() + "/合作协议.pdf";
        name.setVisibility(View.VISIBLE);
        rightTv = (TextView) findViewById(R.id.rightTv);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        rightTv.setText("下载");
        rightTv.setTextColor(ContextCompat.getColor(FileDownloadActivity.this, R.color.black_333333));
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("合作协议");
        findViewById(R.id.rightLayout).setVisibility(View.VISIBLE);
        page = findViewById(R.id.page);
        pdfLayout = (LinearLayout) findViewById(R.id.pdfLayout);

    }

    @Override
    protected void initData() {
        // initData reads url and filePath, so initView must have run first. The download starts
        // only when both storage permissions are granted. Otherwise they are requested with code
        // 0x001, and permissinSucceed starts the download instead.
        boolean isCanCamera = checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        if (isCanCamera) {
            showProgressDialog(false);
            // The id returned by start() is kept so that onDestroy can pause this same task.
            downloadId = upload(url).start();
        } else {
            requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x001);
        }

    }

    /**
     * The dialog and its view are built once and reused on later calls. Each of the three buttons
     * only dismisses it.
     */
    private void getphoto() {
        LayoutInflater inflater = LayoutInflater.from(this);
        if (mAvatarView == null) {
            mAvatarView = inflater.inflate(R.layout.choose_avatar,
                    (ViewGroup) findViewById(R.id.dialog));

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
                public void onClick(View view) {
                    mDialog.dismiss();

                }
            });
            choose_album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();

                }
            });
            choose_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mDialog.dismiss();

                }
            });
        }
        mDialog.show();
    }

    @Override
    public void permissinSucceed(int requestCode) {
        super.permissinSucceed(requestCode);
        showProgressDialog(false);
        downloadId = upload(url).start();

    }

    @Override
    public void permissionFailing(int requestCode) {
        super.permissionFailing(requestCode);
        ToastUtil.showToast(FileDownloadActivity.this, "失败");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rightLayout).setOnClickListener(this);
        // The share button stays disabled until the download listener's completed callback enables
        // it.
        findViewById(R.id.rightLayout).setEnabled(false);

    }

    /**
     * Attaches each bean whose path is non-empty and points to an existing, non-empty file, keyed
     * by its file name. Upload progress drives the progress dialog. The user id comes from the
     * "login.uid" preference, or is empty if that preference is missing.
     */
    private void uploadPhoto(List<StorePhotoBean> myListPhotoUrlData) {
        showProgressDialog(false);
        Request<String> request = NoHttp.createStringRequest(HttpApi.UP_LOAD_IMAGEURL, RequestMethod.POST);
        BasicBinary binary = null;
        try {
            for (StorePhotoBean myBean : myListPhotoUrlData) {
                if (!TextUtils.isEmpty(myBean.getPhotoUrl())) {
                    File file = new File(myBean.getPhotoUrl());
                    if (file.exists() && file.length() > 0) {
                        binary = new FileBinary(new File(myBean.getPhotoUrl()));
                        request.add(binary.getFileName(), binary);
                    }
                }
                binary.setUploadListener(0, new OnUploadListener() {
                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onCancel(int what) {

                    }

                    @Override
                    public void onProgress(int what, int progress) {
                        showProgressDialog(progress);

                    }

                    @Override
                    public void onFinish(int what) {

                    }

                    @Override
                    public void onError(int what, Exception exception) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.add("userId", PreferenceUtils.getPrefString(this, "login.uid", ""));
        request.add("business", "4");
        request.add("fileType", "image");
        request.add("compress", "no");
        request.add("system", "repair");
        CallServer.getRequestInstance().uplodFlies(0, request, new HttpListener<String>() {
            Gson myGson = new Gson();

            @Override
            public void onSucceed(int what, Response<String> response) {
                stopProgressDialog();

                ManagerStoreInfo myInfo = myGson.fromJson(response.get(), ManagerStoreInfo.class);
                // A success toast appears only when code is 0 and the returned file list has at
                // least one entry. Any other successful response just closes the progress dialog.
                if (myInfo.getCode() == 0) {
                    if (myInfo.getData() != null && myInfo.getData().getFileList() != null && myInfo.getData().getFileList().size() > 0) {
                        ToastUtil.showToast(FileDownloadActivity.this, "双方协议上传成功！");

                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                stopProgressDialog();
                ToastUtil.showToast(FileDownloadActivity.this, "双方协议失败！");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopProgressDialog();
        // Pauses the download started in initData or permissinSucceed, using the id saved there.
        FileDownloader.getImpl().pause(downloadId);
    }

    /**
     * Only builds the task with its target path and listener. Callers must call start() on it.
     */
    private BaseDownloadTask upload(String url) {
        return FileDownloader.getImpl().create(url)
                .setPath(filePath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // A total of zero or less is skipped, which avoids dividing by zero. For
                        // example, 512 of 2048 bytes gives 25.
                        if (totalBytes > 0) {
                            int progress = (int) ((double) soFarBytes / (double) totalBytes * 100d);
                            freshDownloadView.upDateProgress(progress);
                        }
                        // Shows the task's reported speed with a KB/s suffix, on every progress
                        // callback, even when the total size is unknown.
                        name.setText(String.format("%dKB/s", task.getSpeed()));
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        stopProgressDialog();
                        // Forces the progress view to full, since progress callbacks may stop
                        // short of 100.
                        freshDownloadView.upDateProgress(100);
                        File file = new File(filePath);
                        if (file.exists()) {
                            pdfLayout.setVisibility(View.VISIBLE);
                            pdfView.fromFile(file)
                                    .enableSwipe(true)
                                    .onPageChange(FileDownloadActivity.this)
                                    .load();
                        }
                        // The external open happens even when the file check above fails, and the
                        // share button is enabled in both cases.
                        FileUtil.openFile(FileDownloadActivity.this, filePath);
                        findViewById(R.id.rightLayout).setEnabled(true);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        stopProgressDialog();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // The progress view shows an error state. Paused and warn only close the
                        // progress dialog.
                        freshDownloadView.showDownloadError();
                        stopProgressDialog();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        stopProgressDialog();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.rightLayout) {
            // Shares the downloaded file if it exists, or shows a toast that the file does not
            // exist. An empty path does nothing.
            if (Utility.isEmpty(this.filePath)) {
                return;
            }
            File file = new File(this.filePath);
            if (file != null && file.exists()) {
                FileUtil.shareFile(this, file);

            } else {
                ToastUtil.showToast(FileDownloadActivity.this, "该文件不存在");
            }
        }
    }


    @Override
    public void share() {
        if (Utility.isEmpty(this.filePath)) {
            return;
        }

        File file = new File(this.filePath);
        if (file != null && file.exists()) {
            FileUtil.shareFile(this, file);

        } else {
            ToastUtil.showToast(FileDownloadActivity.this, "该文件不存在");
        }
    }

    @Override
    public void upLoad() {
        getphoto();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The viewer's page index starts at 0, so the first of 5 pages shows as "1 / 5".
        this.page.setText(String.format("%s / %s", String.valueOf(page + 1), String.valueOf(pageCount)));
    }
}
