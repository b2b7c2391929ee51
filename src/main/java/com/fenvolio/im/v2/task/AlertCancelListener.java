/*
 * Closes an error dialog shown by KnowledgeTaskChromeClient when its confirm button is pressed.
 * The stored client reference is not read by onClick.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

/**
 * 出错提示框，点击确定
 */
class AlertCancelListener implements DialogInterface.OnClickListener {
    final KnowledgeTaskChromeClient chromeClient;

    AlertCancelListener(KnowledgeTaskChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
