/*
 * Positive button of the exit dialog: onExitConfirm dismisses the dialog and finishes the captured
 * activity, whose onDestroy then clears the network callback and detaches the presenter.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.content.DialogInterface;

/**
 * Confirm-button handler for a dialog raised during onCreate. It needs the activity, unlike the
 * cancel handler.
 */
final class ExitConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * The activity that is finished on confirm.
     */
    private final TestPaperV1Activity activity;

    private ExitConfirmClickListener(TestPaperV1Activity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(TestPaperV1Activity activity) {
        return new ExitConfirmClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TestPaperV1Activity.onExitConfirm(activity, dialog, which);
    }
}
