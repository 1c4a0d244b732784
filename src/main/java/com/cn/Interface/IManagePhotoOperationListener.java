/*
 * Callback for taking, deleting or previewing the photo at a position.
 */
package com.cn.Interface;

/**
 * 照片格子的操作：拍照、删除、查看大图，参数为格子位置
 */
public interface IManagePhotoOperationListener {
    void takePic(int position);

    void delPic(int position);

    void preview(int position);
}
