package com.yolanda.nohttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Stand-in for NoHttp's BasicBinary: one file part of an upload. It writes itself into the OkHttp
 * request body and tells its OnUploadListener, on the main thread, how far the writing has got.
 */
public abstract class BasicBinary {

    private final String fileName;
    private int what;
    private OnUploadListener uploadListener;

    protected BasicBinary(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setUploadListener(int what, OnUploadListener uploadListener) {
        this.what = what;
        this.uploadListener = uploadListener;
    }

    protected abstract long getLength();

    protected abstract InputStream getInputStream() throws IOException;

    /**
     * The part's body, typed from the file name.
     */
    public RequestBody toRequestBody() {
        String type = URLConnection.guessContentTypeFromName(fileName);
        final MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return getLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // This stub reports start, progress, finish and error, but nothing here ever calls
                // onCancel. NoHttp's own BasicBinary can be cancelled, and then it reports
                // onCancel to the listener.
                long length = getLength(), written = 0;
                int lastProgress = -1;
                onMain(() -> uploadListener.onStart(what));
                try (InputStream in = getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        sink.write(buffer, 0, n);
                        written += n;
                        final int progress = length > 0 ? (int) (written * 100 / length) : 100;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            onMain(() -> uploadListener.onProgress(what, progress));
                        }
                    }
                } catch (IOException e) {
                    onMain(() -> uploadListener.onError(what, e));
                    throw e;
                }
                onMain(() -> uploadListener.onFinish(what));
            }
        };
    }

    private void onMain(Runnable call) {
        if (uploadListener != null) {
            new Handler(Looper.getMainLooper()).post(call);
        }
    }
}
