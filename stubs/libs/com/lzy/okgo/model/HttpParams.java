package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for OkGo's HttpParams: the files of an upload, each under its form field name.
 */
public class HttpParams {

    private final Map<String, File> files = new LinkedHashMap<>();

    public void put(String key, File file) {
        files.put(key, file);
    }

    public Map<String, File> getFiles() {
        return files;
    }
}
