/*
 * Closes the alert dialog opened by NoticeJspChromeClient by cancelling it when its button is
 * pressed.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final NoticeJspChromeClient holder;

    DialogDismissListener(NoticeJspChromeClient noticeJspChromeClient) {
        this.holder = noticeJspChromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
