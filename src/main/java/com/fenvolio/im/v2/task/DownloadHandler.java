/*
 * Handles messages for NormalTask on the thread whose Looper was current when it was built. Only
 * code 202 does anything: it shows a download-failure toast and resets the imgFile label. Other
 * codes are ignored.
 */
package com.fenvolio.im.v2.task;

import android.os.Handler;
import android.os.Message;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;

class DownloadHandler extends Handler {
    final NormalTask normalTask;

    DownloadHandler(NormalTask tt) {
        normalTask = tt;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 202) {
            // 下载失败
            ToastUtils2.showShortToastResource(normalTask.getActivity(), R.string.hint_down_fail);
            normalTask.imgFile.setText("\u4e0b\u8f7d");
        }
    }
}
