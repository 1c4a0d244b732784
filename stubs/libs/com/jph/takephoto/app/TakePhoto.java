/*
 * Stand-in for the TakePhoto library's TakePhoto (camera, gallery, crop and compress). The camera
 * and gallery are devices and are not rebuilt: every pick writes a plain grey placeholder image,
 * sized like the crop output (or 640x480) and fitted to the compress limits, into the file the app
 * asked for (or the cache dir), and hands it back through takeSuccess on the main thread.
 */
package com.jph.takephoto.app;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhoto {

    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;

    private final TakePhotoActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CompressConfig compressConfig;

    TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * A null config turns compression off.
     */
    public void onEnableCompress(CompressConfig config, boolean showCompressProgress) {
        // showCompressProgress is ignored here, so no progress dialog is shown; the library shows
        // one while it compresses.
        this.compressConfig = config;
    }

    public void onPickFromCapture(Uri outPutUri) {
        pick(outPutUri, null);
    }

    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        pick(outPutUri, options);
    }

    public void onPickFromGallery() {
        pick(null, null);
    }

    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(outPutUri, options);
    }

    /**
     * The stand-in gallery holds one picture, so at most one comes back.
     */
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        if (limit < 1) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.takeCancel();
                }
            });
            return;
        }
        pick(null, options);
    }

    private void pick(final Uri outPutUri, final CropOptions options) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = writePlaceholder(targetFile(outPutUri), options);
                    activity.takeSuccess(new TResult(new TImage(file.getPath())));
                } catch (IOException e) {
                    activity.takeFail(null, e.getMessage());
                }
            }
        });
    }

    private File targetFile(Uri outPutUri) {
        // A Uri with any scheme other than file, such as a content Uri, is not written to, and the
        // image goes to the cache dir instead; the library hands the output Uri to the camera app
        // to fill.
        if (outPutUri != null && "file".equals(outPutUri.getScheme())) {
            return new File(outPutUri.getPath());
        }
        return new File(new File(activity.getCacheDir(), "takephoto"), System.currentTimeMillis() + ".jpg");
    }

    private File writePlaceholder(File file, CropOptions options) throws IOException {
        int width = options != null && options.getOutputX() > 0 ? options.getOutputX() : DEFAULT_WIDTH;
        int height = options != null && options.getOutputY() > 0 ? options.getOutputY() : DEFAULT_HEIGHT;
        int maxPixel = compressConfig == null ? 0 : compressConfig.getMaxPixel();
        if (maxPixel > 0 && Math.max(width, height) > maxPixel) {
            float scale = (float) maxPixel / Math.max(width, height);
            width = Math.max(1, Math.round(width * scale));
            height = Math.max(1, Math.round(height * scale));
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        int maxSize = compressConfig == null ? 0 : compressConfig.getMaxSize();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxSize > 0 && bytes.size() > maxSize && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        return file;
    }
}
