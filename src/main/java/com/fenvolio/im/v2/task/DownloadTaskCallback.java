/*
 * Tracks a file download for NormalTask. Progress moves progressBar4. Success clears the download
 * handle, sets downloadState to 1, changes the imgFile label and fills the bar to 100. Failure
 * sets the state to 0 and posts message 202 to replyHandler.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.callback.RequestCallback;

class DownloadTaskCallback extends RequestCallback{

    final NormalTask task;

    DownloadTaskCallback(NormalTask task){
        this.task = task;
    }
    @Override
    public void onSuccess(String t) {
        task.downloadTask = null;
        task.downloadState = 1;
        task.imgFile.setText("打开");
        task.progressBar4.setProgress(100);
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
        task.progressBar4.setProgress((int)current);
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException e, String msg) {
        task.downloadTask = null;
        task.downloadState = 0;

        task.replyHandler.sendEmptyMessage(202);
    }
}
