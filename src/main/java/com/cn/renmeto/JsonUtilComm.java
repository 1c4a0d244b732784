package com.cn.renmeto;

import com.alibaba.fastjson.JSON;

/**
 * JSON text to bean and back, over fastjson.
 */
public class JsonUtilComm {

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static String objectToJson(Object object) {
        return JSON.toJSONString(object);
    }
}
