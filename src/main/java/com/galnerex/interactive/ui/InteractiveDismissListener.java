package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Forwards dialog dismissal to InteractiveActivity.onDownloadDialogDismissed together with the activity
 * captured when the listener was created.
 */
final class InteractiveDismissListener implements DialogInterface.OnDismissListener {
    private final InteractiveActivity activity;

    private InteractiveDismissListener(InteractiveActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(InteractiveActivity activity) {
        return new InteractiveDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        InteractiveActivity.onDownloadDialogDismissed(activity, dialog);
    }
}
