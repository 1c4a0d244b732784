/*
 * Callback with one no-argument method, called after a deletion succeeds.
 */
package com.cn.zalrovo;

public interface DeleteSucceedListener {
    /**
     * 删除成功
     */
    void onSucceedDelete();
}
