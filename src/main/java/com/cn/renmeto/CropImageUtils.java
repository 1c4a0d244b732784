/*
 * Starts the camera, the gallery picker or the system crop screen for an activity, then turns the
 * returned result into a file path for an OnResultListener. The shared instance remembers the
 * camera and crop target files between starting an intent and receiving its result, so the
 * activity must forward its results to onActivityResult on this same instance. The request code
 * picks the branch, and a non-OK result or a missing file produces no callback.
 */
package com.cn.renmeto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 类名称:CropImageUtils
 * 类描述:TODO(拍照、相册选图和系统裁剪，结果在界面的 onActivityResult 里交给 onActivityResult 处理)
 */
public class CropImageUtils {

    /**
     * onActivityResult tells the branches apart only by these codes, so the activity must pass its
     * requestCode through unchanged.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = 0x101;
    public static final int REQUEST_CODE_SELECT_PICTURE = 0x102;
    public static final int REQUEST_CODE_CROP_PICTURE = 0x103;

    /**
     * Created lazily in synchronized getInstance; the saved file fields live on this one object.
     */
    private static CropImageUtils instance;

    /**
     * 相机写入的文件
     */
    private File photoFile;
    /**
     * 裁剪结果写入的文件
     */
    private File cropFile;

    public interface OnResultListener {
        void takePhotoFinish(String path);

        void selectPictureFinish(String path);

        void cropPictureFinish(String path);
    }

    public static synchronized CropImageUtils getInstance() {
        if (instance == null) {
            instance = new CropImageUtils();
        }
        return instance;
    }

    public void takePhoto(Activity activity) {
        // Each capture gets a new timestamped file that replaces photoFile, so only the latest
        // capture is reported.
        photoFile = newImageFile(activity, "photo");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to this location rather than return
        // it in the result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUri(activity, photoFile));
        // Lets the camera app read and write the URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent, REQUEST_CODE_TAKE_PHOTO);
    }

    public void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(activity, intent, REQUEST_CODE_SELECT_PICTURE);
    }

    /**
     * 系统裁剪为 1:1 的正方形图片
     */
    public void cropPicture(Activity activity, String path) {
        cropFile = newImageFile(activity, "crop");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(FileUtil.getUri(activity, new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The crop result is scaled to 300 px on each side.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false, the crop app writes to EXTRA_OUTPUT instead of putting a bitmap
        // in the result.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        // 裁剪应用把结果写进应用自己的文件，Uri.fromFile 只在这条写入上使用
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        // Lets the crop app read the source URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent, REQUEST_CODE_CROP_PICTURE);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnResultListener listener) {
        // Cancelled or failed results end here with no callback.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO:
                // The file check covers an OK result with nothing written; photoFile is null if
                // takePhoto was not called on this instance.
                if (photoFile != null && photoFile.exists()) {
                    listener.takePhotoFinish(photoFile.getPath());
                }
                break;
            case REQUEST_CODE_SELECT_PICTURE:
                // The gallery returns a URI in data; it is resolved to a path, and nothing is
                // reported if that fails.
                String path = data == null ? null : getPath(activity, data.getData());
                if (path != null) {
                    listener.selectPictureFinish(path);
                }
                break;
            case REQUEST_CODE_CROP_PICTURE:
                if (cropFile != null && cropFile.exists()) {
                    listener.cropPictureFinish(cropFile.getPath());
                }
                break;
        }
    }

    /**
     * 相册返回的 Uri 对应的文件路径
     */
    private static String getPath(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        // file URIs already hold the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other URIs are looked up in the provider's DATA column; an empty or null cursor gives
        // null.
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        return null;
    }

    private static File newImageFile(Activity activity, String prefix) {
        // External cache is preferred, with internal cache as the fallback when it is unavailable.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // With no app to handle the intent, a toast is shown instead of letting
            // ActivityNotFoundException escape.
            ToastUtil.showToast(activity, "没有可以处理图片的应用");
        }
    }
}
