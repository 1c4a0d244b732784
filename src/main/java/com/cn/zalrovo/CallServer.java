/*
 * A singleton that sends each request on okHttpModel's shared client. OkHttp calls back on its own
 * thread, where the body is parsed; deliver then posts the outcome to the main thread, unless the
 * call has been cancelled by then.
 */
package com.cn.zalrovo;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * 请求队列：NoHttp 请求经 OkHttp 发出，结果在主线程交给 HttpListener。
 * 解析出结果走 onSucceed；连不上服务器或回复解析不了走 onFailed，此时 response.get() 为 null。
 */
public class CallServer {

    private static CallServer callServer;

    private CallServer() {
    }

    /**
     * synchronized, so concurrent first calls still create a single instance.
     */
    public synchronized static CallServer getRequestInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    /**
     * 添加一个请求
     *
     * @param what     请求码，回调时原样带回
     * @param request  请求
     * @param listener 回调
     */
    public <T> void add(final int what, final Request<T> request, final HttpListener<T> listener) {
        // The call is queued asynchronously and add returns at once; the listener is called later
        // on the main thread.
        okHttpModel.client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A connection failure is delivered as a null result, which deliver reports
                // through onFailed.
                deliver(call, what, null, listener);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                T result = null;
                try {
                    // Any exception from reading or parsing leaves result null, so a bad body
                    // becomes onFailed; a parser that returns null is treated the same way.
                    result = request.parseResponse(response.body().string());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closes the response whether parsing succeeded or not.
                    response.close();
                }
                deliver(call, what, result, listener);
            }
        });
    }

    /**
     * 上传文件
     */
    public void uplodFlies(int what, Request<String> request, HttpListener<String> listener) {
        // Goes through exactly the same path as add.
        add(what, request, listener);
    }

    /**
     * 取消 setCancelSign 设了这个标记的请求，被取消的请求不再回调
     */
    public void cancelBySign(Object sign) {
        if (sign == null) {
            return;
        }
        // Both the queued and the running calls are checked, so a call that has not started yet is
        // cancelled as well.
        List<Call> calls = new ArrayList<>(okHttpModel.client.dispatcher().queuedCalls());
        calls.addAll(okHttpModel.client.dispatcher().runningCalls());
        for (Call call : calls) {
            // Tags are compared by identity, so the sign passed here must be the same object, not
            // just an equal one.
            if (call.request().tag() == sign) {
                call.cancel();
            }
        }
    }

    private <T> void deliver(final Call call, final int what, final T result, final HttpListener<T> listener) {
        okHttpModel.onMain(() -> {
            // Checked on the main thread when the posted task runs, so a cancel made before then
            // suppresses the callback even if the response has already arrived.
            if (call.isCanceled()) {
                return;
            }
            if (result == null) {
                listener.onFailed(what, new Response<T>(null));
            } else {
                listener.onSucceed(what, new Response<>(result));
            }
        });
    }
}
