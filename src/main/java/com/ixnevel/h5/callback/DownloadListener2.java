/*
 * Callbacks that report the outcome of a resource download, one call per downloaded file and one
 * for overall success or failure.
 */
package com.ixnevel.h5.callback;

/**
 * 下载文件回调
 */
public interface DownloadListener2 {
    void downloadOneResourceSuccess(String fileName);
    void downloadFilesFailed(String errorId);
    void downloadFilesSuccess(String fileName);

}
