/*
 * Negative button of the redo confirmation dialog in XSRecordDetailActivity; it only dismisses the
 * dialog, so cancelling sends no redo request.
 */
package com.galnerex.task.ui.ui;

import android.content.DialogInterface;

/*package*/ class RecordDetailDismissListener implements DialogInterface.OnClickListener {
    /*package*/ final XSRecordDetailActivity activity;
    /*package*/ RecordDetailDismissListener(XSRecordDetailActivity x) {
        this.activity = x;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
