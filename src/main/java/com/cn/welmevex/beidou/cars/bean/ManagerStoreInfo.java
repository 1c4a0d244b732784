/*
 * Models an upload reply as a status code and a data object whose fileList holds one FileListBean
 * per stored file, each giving its filePath.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.util.List;

/**
 * An upload reply: code 0 and the stored files.
 */
public class ManagerStoreInfo {

    /**
     * A primitive int, so a new object reads 0 before anything is set, the same value the type
     * comment names.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The uploaded files.
     */
    public static class DataBean {

        /**
         * Null until set; reaching a path takes getData().getFileList().get(i).getFilePath(), and
         * any step of that chain may be null.
         */
        private List<FileListBean> fileList;

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public void setFileList(List<FileListBean> fileList) {
            this.fileList = fileList;
        }

        /**
         * One file and where it was stored.
         */
        public static class FileListBean {

            private String filePath;

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }
        }
    }
}
