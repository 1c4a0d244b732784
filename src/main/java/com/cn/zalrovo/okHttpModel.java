/*
 * Static helpers build a GET with a query string, a form POST or a multipart image upload, and all
 * of them go through send on the shared client. On OkHttp's thread, send parses the body as a JSON
 * object and wraps its code and message in a CommonalityModel; every listener call is posted to
 * the main thread through onMain. Of the methods here, only upload uses its context, to read the
 * stored user id.
 */
package com.cn.zalrovo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.cn.entity.CommonalityModel;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：参数经 OkHttp 发出，返回的 JSON 在主线程交给 NetWorkListener。
 * 服务器的每个回复都走 onSucceed（code 为请求码，状态码和说明在 CommonalityModel 里）；
 * 连不上服务器走 onFail，回复不是 JSON 走 onError。
 */
public class okHttpModel {

    /**
     * 应用共用的一个 OkHttp 客户端（CallServer 也用它）
     */
    static final OkHttpClient client = new OkHttpClient();

    /**
     * 新的参数表，调用方自己放入每个参数
     */
    public static Map<String, String> getParams() {
        // A fresh map on each call, so callers never share parameters.
        return new HashMap<>();
    }

    /**
     * 上传文件用的参数
     */
    public static HttpParams getHttpParams() {
        return new HttpParams();
    }

    /**
     * GET 请求，参数放在查询串里
     */
    public static void get(String url, Map<String, String> params, int code, NetWorkListener listener, Context context) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, in the caller's thread
        // and before anything is sent.
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // addQueryParameter encodes each key and value.
            query.addQueryParameter(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(query.build()).build(), code, listener);
    }

    /**
     * POST 请求，参数作为表单提交
     */
    public static void post(String url, Map<String, String> params, int code, NetWorkListener listener, Context context) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value is sent as an empty field.
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        send(new Request.Builder().url(url).post(form.build()).build(), code, listener);
    }

    /**
     * 上传图片：每个文件以它的参数名提交，并带上图片上传都要的表单项
     */
    public static void upload(HttpParams params, String url, int code, NetWorkListener listener, Context context) {
        // Every upload carries these fixed fields. userId comes from the default shared
        // preferences key "login.uid" and is empty when nothing is stored.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userId", PreferenceManager.getDefaultSharedPreferences(context).getString("login.uid", ""))
                .addFormDataPart("business", "1")
                .addFormDataPart("fileType", "image")
                .addFormDataPart("compress", "yes")
                .addFormDataPart("width", "0.5")
                .addFormDataPart("height", "0.5")
                .addFormDataPart("system", "repair");
        for (Map.Entry<String, File> file : params.getFiles().entrySet()) {
            body.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MediaType.parse("image/*"), file.getValue()));
        }
        send(new Request.Builder().url(url).post(body.build()).build(), code, listener);
    }

    private static void send(Request request, final int code, final NetWorkListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure to reach the server calls onFail with no arguments.
                onMain(listener::onFail);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A body that is not a JSON object, or that cannot be read, throws and is
                    // reported through onError; optString gives an empty string for a missing code
                    // or message.
                    final JSONObject body = new JSONObject(response.body().string());
                    final CommonalityModel model = new CommonalityModel(body.optString("code"), body.optString("message"));
                    // Every reply that parses reaches onSucceed, including replies that carry a
                    // server error code; code here is the caller's request code.
                    onMain(() -> listener.onSucceed(body, code, model));
                } catch (IOException | JSONException e) {
                    onMain(() -> listener.onError(e));
                } finally {
                    // The response is closed on every path.
                    response.close();
                }
            }
        });
    }

    /**
     * 在主线程执行
     */
    static void onMain(Runnable runnable) {
        // A new Handler on the main looper, so the runnable always runs later in the main queue,
        // never inline, even when this is called on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
