package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.BasicBinary;
import com.yolanda.nohttp.RequestMethod;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;

/**
 * Stand-in for NoHttp's Request: the url, verb, parameters and file parts of one call. It builds
 * the OkHttp request (tagged with the cancel sign) and turns the reply body into T.
 */
public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private Object tag;
    private Object cancelSign;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.add(new AbstractMap.SimpleEntry<String, Object>(key, value == null ? "" : value));
    }

    public void add(String key, int value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, BasicBinary binary) {
        params.add(new AbstractMap.SimpleEntry<String, Object>(key, binary));
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setCancelSign(Object cancelSign) {
        this.cancelSign = cancelSign;
    }

    /**
     * The reply body as T; an exception or null means the reply could not be read.
     */
    public abstract T parseResponse(String body) throws Exception;

    /**
     * GET carries the parameters in the query; POST in a form body, or in a multipart body when a
     * file was added.
     */
    public okhttp3.Request build() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(cancelSign);
        if (method == RequestMethod.GET) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> param : params) {
                query.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            return builder.url(query.build()).build();
        }
        boolean multipart = false;
        for (Map.Entry<String, Object> param : params) {
            multipart |= param.getValue() instanceof BasicBinary;
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params) {
                form.add(param.getKey(), (String) param.getValue());
            }
            return builder.url(url).post(form.build()).build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : params) {
            if (param.getValue() instanceof BasicBinary) {
                BasicBinary binary = (BasicBinary) param.getValue();
                body.addFormDataPart(param.getKey(), binary.getFileName(), binary.toRequestBody());
            } else {
                body.addFormDataPart(param.getKey(), (String) param.getValue());
            }
        }
        return builder.url(url).post(body.build()).build();
    }
}
