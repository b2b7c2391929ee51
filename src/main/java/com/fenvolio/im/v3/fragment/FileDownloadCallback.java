/*
 * Tracks a file download and switches the fragment's UI between states. Progress shows the bar and
 * hides the button. Success clears the task, sets fileState to 1 and turns the button into an open
 * button. Failure clears the task, sets fileState to 0 and leaves the UI reset to the handler's
 * message 202.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;

import com.fenvolio.im.frame.callback.RequestCallback;

class FileDownloadCallback extends RequestCallback {
    final NormalTaskFileFragment fragment;

    FileDownloadCallback(NormalTaskFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        fragment.downloadTask = null;
        fragment.fileState = 1;

        fragment.downloadButton.setVisibility(View.VISIBLE);
        fragment.downloadButton.setText("打开");

        fragment.progressBar.setVisibility(View.GONE);
        fragment.progressText.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(long current, long total, boolean isUploading) {
        fragment.downloadButton.setVisibility(View.GONE);

        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.progressText.setVisibility(View.VISIBLE);
        fragment.progressBar.setProgress((int) total);
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        fragment.downloadTask = null;
        fragment.fileState = 0;

        fragment.handler.sendEmptyMessage(202);
    }
}
