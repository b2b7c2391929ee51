/*
 * Confirm listener for ChooseAnswerActivity's exit dialog. The dialog is dismissed first so it
 * does not outlive the activity's window, and mCoreHandler.release runs before finish.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.DialogInterface;

/**
 * Exit dialog's confirm button: closes the dialog, releases the presenter and leaves the screen.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {

    final ChooseAnswerActivity activity;

    ExitConfirmListener(ChooseAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.mCoreHandler.release();
        activity.finish();
    }
}
