/*
 * Network request callback: success with JSON, a code and a model, an exception, or plain failure.
 */
package com.cn.zalrovo;

import com.cn.entity.CommonalityModel;

import org.json.JSONObject;

/**
 * 网络请求回调接口
 */

public interface NetWorkListener {
    void onSucceed(JSONObject response, int code, CommonalityModel models);

    void onError(Exception error);

    void onFail();
}
