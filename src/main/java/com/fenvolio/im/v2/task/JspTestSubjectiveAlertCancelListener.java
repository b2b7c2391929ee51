/*
 * Cancel button for dialogs built by JspTestSubjectiveChromeClient, which passes itself in as
 * holder. The page and the task stay as they were.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

/**
 * Dismisses the dialog only.
 */
class JspTestSubjectiveAlertCancelListener implements DialogInterface.OnClickListener {

    final JspTestSubjectiveChromeClient holder;

    JspTestSubjectiveAlertCancelListener(JspTestSubjectiveChromeClient holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
