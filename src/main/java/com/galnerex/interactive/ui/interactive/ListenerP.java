package com.galnerex.interactive.ui.interactive;

import android.content.DialogInterface;

/**
 * Dialog click listener that forwards each click, with its dialog and button index, to the
 * RolePlayPreviewActivity it was made for.
 */
final class ListenerP implements DialogInterface.OnClickListener {
    private final RolePlayPreviewActivity activity;

    private ListenerP(RolePlayPreviewActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(RolePlayPreviewActivity activity) {
        return new ListenerP(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the clicked button index are passed on unchanged.
        RolePlayPreviewExitListener.create(this.activity).onClick(dialogInterface, i);
    }
}
