/*
 * Dialog button handler that binds one InteractiveActivity and the InteractiveItem the dialog
 * concerns. On a press it passes both, with the dialog and which code, to the static
 * onDownloadContinueClick.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

import com.galnerex.interactive.ui.adapter.InteractiveItem;

final class InteractiveDialogConfirmListener implements DialogInterface.OnClickListener {
    private final InteractiveActivity activity;
    private final InteractiveItem item;

    private InteractiveDialogConfirmListener(InteractiveActivity activity, InteractiveItem item) {
        this.activity = activity;
        this.item = item;
    }

    /**
     * Each call makes a fresh listener, so every dialog keeps its own item.
     */
    public static DialogInterface.OnClickListener create(InteractiveActivity activity, InteractiveItem item) {
        return new InteractiveDialogConfirmListener(activity, item);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InteractiveActivity.onDownloadContinueClick(activity, item, dialog, which);
    }
}
