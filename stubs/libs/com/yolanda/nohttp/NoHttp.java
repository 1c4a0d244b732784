package com.yolanda.nohttp;

import com.yolanda.nohttp.rest.Request;

/**
 * Stand-in for NoHttp's entry point: makes the request whose reply is handed over as text.
 */
public class NoHttp {

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<String>(url, method) {
            @Override
            public String parseResponse(String body) {
                return body;
            }
        };
    }
}
