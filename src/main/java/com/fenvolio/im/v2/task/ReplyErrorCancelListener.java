/*
 * Closes the "submit error" dialog raised by TestPaperChromeClient for failed answer submissions
 * when its button is pressed.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

/**
 * 点击“确定”关闭回答错误信息
 */
class ReplyErrorCancelListener implements DialogInterface.OnClickListener {
    final TestPaperChromeClient chromeClient;

    ReplyErrorCancelListener(TestPaperChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
