package com.galnerex.interactive.ui;

import android.content.DialogInterface;

final class InteractiveDialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * Stateless shared instance; cancel clicks reach InteractiveActivity.onDownloadCancelClick with
     * only the dialog and which code.
     */
    private static final InteractiveDialogCancelListener INSTANCE = new InteractiveDialogCancelListener();

    private InteractiveDialogCancelListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InteractiveActivity.onDownloadCancelClick(dialog, which);
    }
}
