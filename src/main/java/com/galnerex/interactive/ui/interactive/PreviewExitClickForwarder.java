/*
 * Connects the exit dialog's buttons to RolePlayPreviewExitListener for one
 * RolePlayPreviewActivity. It holds only the activity, and a new RolePlayPreviewExitListener is
 * obtained through create each time a button is clicked.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.DialogInterface;

/**
 * Dialog click listener that forwards each click, with its dialog and button index, to the
 * RolePlayPreviewActivity it was made for.
 */
final class PreviewExitClickForwarder implements DialogInterface.OnClickListener {
    private final RolePlayPreviewActivity activity;

    private PreviewExitClickForwarder(RolePlayPreviewActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(RolePlayPreviewActivity activity) {
        return new PreviewExitClickForwarder(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The dialog and the clicked button index are passed on unchanged.
        RolePlayPreviewExitListener.create(this.activity).onClick(dialogInterface, which);
    }
}
