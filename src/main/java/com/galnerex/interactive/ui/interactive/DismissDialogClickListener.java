/*
 * Dialog button listener for OpenQuestionActivity that only dismisses the dialog that was clicked.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final OpenQuestionActivity activity;

    DismissDialogClickListener(OpenQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
