package com.yolanda.nohttp.rest;

/**
 * Stand-in for NoHttp's Response: the reply parsed by its Request, or null when there was no reply
 * or it could not be parsed.
 */
public class Response<T> {

    private final T result;

    public Response(T result) {
        this.result = result;
    }

    public T get() {
        return result;
    }
}
