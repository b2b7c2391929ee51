/*
 * Dialog dismiss listener that routes each dismissal to
 * TestPaperV1Activity.onNetExceptionDialogDismiss, passing the captured activity and the dismissed
 * dialog.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.content.DialogInterface;

final class OnDismissDialogListener implements DialogInterface.OnDismissListener {
    private final TestPaperV1Activity activity;

    private OnDismissDialogListener(TestPaperV1Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the DialogInterface.OnDismissListener type, so the result can be set on any dialog
     * that accepts a dismiss listener.
     */
    public static DialogInterface.OnDismissListener create(TestPaperV1Activity activity) {
        return new OnDismissDialogListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        TestPaperV1Activity.onNetExceptionDialogDismiss(activity, dialog);
    }
}
