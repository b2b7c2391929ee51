/*
 * Download callback for AnswerStemFragment. Both outcomes clear downloadingPaths, the busy flag
 * and the task. On success, downloadState becomes 1 (open) or 0 (download) according to whether
 * the file is on disk.
 */
package com.fenvolio.im.mvp.correcttask.fragment;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.FileUtils;
import com.lidroid.xutils.exception.HttpException;

import java.io.File;

/**
 * Result of downloading the answer's document. Success and failure both end the download, so a
 * new one can start; the button then offers to open the file or to download it again.
 */
class AnswerStemDownloadCallback extends RequestCallback {
    final AnswerStemFragment fragment;

    AnswerStemDownloadCallback(AnswerStemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        fragment.downloadingPaths.clear();
        fragment.downloading = false;
        fragment.downloadTask = null;
        // The file on disk decides the state: a success without a file still offers "下载".
        if (new File(FileUtils.getTaskFilePath(fragment.fileUrl)).exists()) {
            fragment.downloadState = 1;
            fragment.downloadButton.setText("打开");
        } else {
            fragment.downloadState = 0;
            fragment.downloadButton.setText("下载");
        }
    }

    @Override
    public void onProgress(long current, long total, boolean isLoading) {
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.downloadingPaths.clear();
        fragment.downloading = false;
        fragment.downloadTask = null;
        fragment.downloadState = 0;
        // The button is not touched here; AnswerStemHandler does that after checking that the
        // fragment is still attached.
        fragment.handler.sendEmptyMessage(202);
    }
}
