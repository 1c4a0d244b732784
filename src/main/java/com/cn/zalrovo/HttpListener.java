package com.cn.zalrovo;

import com.yolanda.nohttp.rest.Response;

/**
 * T is the type of the response body passed to both callbacks.
 */
public interface HttpListener<T> {


    /**
     * 回调方法 请求成功
     *
     * @param what     请求码
     * @param response 请求成功返回的数据
     */
    void onSucceed(int what, Response<T> response);


    /**
     * 回调方法 请求失败
     *
     * @param what     what是请求的标记,在请求， 可以指定这个标记，用以在这里作分发处理。
     * @param response 请求失败返回的数据
     */
    void onFailed(int what, Response<T> response);

}
