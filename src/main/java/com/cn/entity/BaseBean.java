package com.cn.entity;

/**
 * A whole server reply as BeanJsonRequest parses it: code 0 is success, data is the payload
 * (callers take its toString() and parse it again), message the server's text.
 */
public class BaseBean {
    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
