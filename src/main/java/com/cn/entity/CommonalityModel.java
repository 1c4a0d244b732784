package com.cn.entity;

/**
 * The status part of a server reply, as okHttpModel hands it to NetWorkListener.onSucceed:
 * statusCode is the reply's code as text ("0" is success), errorDesc its message.
 */
public class CommonalityModel {
    private String statusCode;
    private String errorDesc;

    public CommonalityModel(String statusCode, String errorDesc) {
        this.statusCode = statusCode;
        this.errorDesc = errorDesc;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
