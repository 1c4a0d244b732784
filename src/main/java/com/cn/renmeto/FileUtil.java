/*
 * Hands local files to other apps, either to view one with ACTION_VIEW or to share one through a
 * chooser. Both paths build the URI with getUri and take a MIME type from the file extension. Both
 * then go through start, which grants read access to the URI and shows a toast when no app can
 * handle the intent.
 */
package com.cn.renmeto;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 类名称:FileUtil
 * 类描述:TODO(用其他应用打开或分享本地文件)
 */
public class FileUtil {

    /**
     * 用能打开该类型的应用打开文件，例如 PDF 阅读器
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        // A missing file is reported with a toast and nothing is launched.
        if (!file.exists()) {
            ToastUtil.showToast(context, "该文件不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUri(context, file), getMimeType(file));
        start(context, intent);
    }

    public static void shareFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(file));
        intent.putExtra(Intent.EXTRA_STREAM, getUri(context, file));
        start(context, Intent.createChooser(intent, "分享"));
    }

    /**
     * Android 7.0 起文件要经 FileProvider(见 AndroidManifest 的 provider)交给其他应用
     */
    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider", and it must match the
            // provider's declared authority or getUriForFile fails.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        // With no dot, lastIndexOf gives -1, so the whole name is used as the extension.
        // "report.PDF" gives "pdf".
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }

    private static void start(Context context, Intent intent) {
        // NEW_TASK lets a non-Activity context start the activity. The read grant lets the
        // receiving app open a content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "没有可以打开该文件的应用");
        }
    }
}
