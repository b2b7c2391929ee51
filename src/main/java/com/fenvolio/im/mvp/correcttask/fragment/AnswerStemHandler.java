/*
 * Turns message 202 from AnswerStemDownloadCallback into a failure toast and a "下载" button.
 */
package com.fenvolio.im.mvp.correcttask.fragment;

import android.os.Handler;
import android.os.Message;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;

/**
 * Reports a failed download (code 202); other codes are ignored.
 */
class AnswerStemHandler extends Handler {
    final AnswerStemFragment fragment;

    AnswerStemHandler(AnswerStemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A detached fragment has no activity, so a failure that arrives after the user has left
        // the screen changes nothing.
        if (msg.what == 202 && fragment.getActivity() != null) {
            ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.hint_down_fail);
            fragment.downloadButton.setText("下载");
        }
    }
}
