/*
 * Negative-button listener for ChooseAnswerActivity's exit dialog. It closes the dialog and leaves
 * the activity and its mCoreHandler running.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.DialogInterface;

/**
 * Exit dialog's cancel button: only closes the dialog.
 */
class ExitCancelListener implements DialogInterface.OnClickListener {

    final ChooseAnswerActivity activity;

    ExitCancelListener(ChooseAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
