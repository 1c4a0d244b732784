package com.yolanda.nohttp;

/**
 * Stand-in for NoHttp's OnUploadListener: what a BasicBinary reports, on the main thread, while it
 * is being sent. what is the number given to BasicBinary.setUploadListener.
 */
public interface OnUploadListener {

    void onStart(int what);

    void onCancel(int what);

    /**
     * @param progress 0-100
     */
    void onProgress(int what, int progress);

    void onFinish(int what);

    void onError(int what, Exception exception);
}
