/*
 * Dialog button listener that dismisses the clicked dialog and then finishes the
 * OpenQuestionActivity it was built with.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {
    final OpenQuestionActivity activity;

    FinishActivityClickListener(OpenQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before finishing, so it is closed before the activity's window
        // goes away.
        dialog.dismiss();
        activity.finish();
    }
}
