/*
 * Closes the generic "submit failed, please retry" dialog that TestPaperChromeClient shows after a
 * non-JSON error.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

/**
 * 出错提示框，点击“确定”
 */
class SubmitFailCancelListener implements DialogInterface.OnClickListener {
    final TestPaperChromeClient chromeClient;

    SubmitFailCancelListener(TestPaperChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
