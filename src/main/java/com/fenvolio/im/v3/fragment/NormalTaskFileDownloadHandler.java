/*
 * Handles the download-failure message 202 posted by FileDownloadCallback. It toasts the failure,
 * hides the progress bar and text, and shows the download button again with its download label.
 * Other what codes do nothing.
 */
package com.fenvolio.im.v3.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;

class NormalTaskFileDownloadHandler extends Handler {
    final NormalTaskFileFragment fragment;

    NormalTaskFileDownloadHandler(NormalTaskFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 202) {
            // 下载失败
            ToastUtils2.showShortToastResource(
                    fragment.getActivity(), R.string.hint_down_fail);

            fragment.progressBar.setVisibility(View.GONE);
            fragment.progressText.setVisibility(View.GONE);
            fragment.downloadButton.setVisibility(View.VISIBLE);
            fragment.downloadButton.setText("下载");
        }
    }
}
