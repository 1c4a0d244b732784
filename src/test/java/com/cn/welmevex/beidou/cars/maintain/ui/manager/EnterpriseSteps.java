package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrefen.NumberPickerView;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import testsupport.AppDriver;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a manager does on the enterprise screens, and what the device's other apps (gallery,
 * camera, crop) do for them, for the enterprise tests.
 */
final class EnterpriseSteps {

    private EnterpriseSteps() {
    }

    /**
     * The home the signed-in manager lands on opens on the enterprise centre: returned once its
     * modules are in.
     */
    static Activity centre(AppDriver app) throws InterruptedException {
        Activity home = app.current();
        app.waitFor(() -> ((ListView) home.findViewById(R.id.swipe_target)).getCount() > 1);
        app.advance(1000);
        return home;
    }

    /**
     * The centre once its first-run guide is done with: the tap on the guide opens the first
     * join step, which the manager leaves again.
     */
    static Activity centrePastTheGuide(AppDriver app) throws InterruptedException {
        Activity home = centre(app);
        guide(home).performClick();
        app.follow(ManagerMsgActivity.class);
        app.back();
        return home;
    }

    /**
     * The first-run guide laid over the window (the newest child of the decor view), or null.
     */
    static View guide(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View top = decor.getChildAt(decor.getChildCount() - 1);
        return top.getClass().getName().startsWith("com.app.hubert.guide") ? top : null;
    }

    /**
     * The grid cell of the centre's module with this name.
     */
    static View module(Activity home, String name) {
        View label = find(home.getWindow().getDecorView(), name);
        assertNotNull("no module " + name, label);
        return (View) label.getParent();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View find(View view, String text) {
        return AppDriver.findText(view, text);
    }

    /**
     * Waits until the screen has loaded: its progress dialog is gone.
     */
    static void loaded(AppDriver app) throws InterruptedException {
        app.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Once the screen has loaded, taps the view and then "拍照" (or "从相册选择") in the chooser
     * it opens.
     */
    static void choosePhoto(AppDriver app, int id, boolean camera) throws InterruptedException {
        loaded(app);
        app.click(id);
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.choose_cam : R.id.choose_album).performClick();
    }

    /**
     * Scrolls the business-hours picker the tap opened to the hour and confirms.
     */
    static void pickHour(AppDriver app, int id, int hour) {
        app.click(id);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        app.advance(500);
        ((NumberPickerView) picker.findViewById(R.id.picker_hour)).smoothScrollToValue(hour);
        app.advance(500);
        picker.findViewById(R.id.text_determine).performClick();
    }

    /**
     * Taps the address, picks the first place the location screen finds and comes back.
     */
    static void pickAddress(AppDriver app, int id) throws InterruptedException {
        app.click(id);
        Activity location = app.follow();
        ListView places = location.findViewById(R.id.listView);
        app.waitFor(() -> places.getCount() > 0);
        places.performItemClick(null, 0, 0);
        app.follow();
    }

    /**
     * The stand-in's company of the manager gets this review state, as the platform's review
     * would set it.
     */
    static void reviewed(String checkStatus) throws IOException {
        URL url = new URL(System.getProperty("app.server") + "/test/company?userId=u-1001&checkStatus=" + checkStatus);
        url.openStream().close();
    }

    /**
     * Taps the view and picks the row of the list dialog it opens.
     */
    static void pickFromList(AppDriver app, int id, int row) {
        app.click(id);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.mListView)).performItemClick(null, row, row);
    }

    /**
     * The gallery and crop apps answer the app's requests (CropImageUtils): the gallery hands a
     * picture, the crop app writes it where the app asked.
     */
    static void galleryAndCrop(Activity activity) throws IOException {
        File picture = picture(activity);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        crop(activity, picture);
    }

    /**
     * The camera writes a picture to the file behind the content Uri it was given (under the
     * external cache, the provider's "external_cache"), then the crop app answers.
     */
    static void cameraAndCrop(Activity activity) throws IOException {
        File picture = picture(activity);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picture.toPath(), new File(activity.getExternalCacheDir(), output.getLastPathSegment()).toPath());
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop(activity, picture);
    }

    private static void crop(Activity activity, File picture) throws IOException {
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picture.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    private static File picture(Activity activity) throws IOException {
        File picture = new File(activity.getCacheDir(), "gallery.jpg");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return picture;
    }

    /**
     * On the contract screen: the user allows storage, Android starts the download service the
     * app asked for, and the download runs until the PDF is shown. Public folders are put under
     * the external storage root as on a device (Robolectric keeps them apart).
     */
    static void allowStorageAndDownload(AppDriver app, Activity screen) throws InterruptedException {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        resetFileProvider();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(AppDriver.app()).grantPermissions(storage);
        screen.onRequestPermissionsResult(0x001, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        app.waitFor(() -> {
            runStartedDownloadService();
            app.advance(100);
            return screen.findViewById(R.id.pdfLayout).getVisibility() == View.VISIBLE;
        });
    }

    /**
     * Runs the download service that the app has started, as Android would.
     */
    static void runStartedDownloadService() {
        Intent service = shadowOf(AppDriver.app()).getNextStartedService();
        if (service != null) {
            Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
        }
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, which would hold the folders of
     * an earlier test (each test has its own temporary folders): start it afresh.
     */
    static void resetFileProvider() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
