/*
 * Reacts to code 202, which NewDownloadCallback.onFailure posts, by showing the download-failure
 * toast and setting the button back to 下载. Other codes get only the base Handler behaviour.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.os.Handler;
import android.os.Message;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;

class NewDownloadHandler extends Handler {
    final AnswerSheetNewActivity activity;

    NewDownloadHandler(AnswerSheetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 202) {
            ToastUtils2.showShortToastResource(activity, R.string.hint_down_fail);
            activity.downloadButton.setText("下载");
        }
    }
}
