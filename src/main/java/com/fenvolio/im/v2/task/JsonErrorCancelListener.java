/*
 * Button handler for the TestPaperChromeClient dialog that shows raw non-JSON alert text. Pressing
 * it simply cancels that dialog.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

/**
 * 服务器返回结果，点击“确定”关闭提示框
 */
class JsonErrorCancelListener implements DialogInterface.OnClickListener {
    final TestPaperChromeClient chromeClient;

    JsonErrorCancelListener(TestPaperChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
