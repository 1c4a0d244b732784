/*
 * A request whose response body text is parsed by fastjson into clazz. CallServer passes the body
 * text to parseResponse, and catches any exception it throws as a failure.
 */
package com.cn.zalrovo;

import com.alibaba.fastjson.JSON;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

/**
 * 把服务器返回的 JSON 解析成 T 的请求
 */
public class BeanJsonRequest<T> extends Request<T> {

    private final Class<T> clazz;

    public BeanJsonRequest(String url, RequestMethod requestMethod, Class<T> clazz) {
        super(url, requestMethod);
        this.clazz = clazz;
    }

    @Override
    public T parseResponse(String body) {
        return JSON.parseObject(body, clazz);
    }
}
