/*
 * Dialog button handler made for one InteractiveActivity; it has no logic of its own, so
 * onClearCacheClick alone decides what each press does.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Passes dialog button presses, with the which code and captured activity, to
 * InteractiveActivity.onClearCacheClick.
 */
final class InteractiveDialogActionListener implements DialogInterface.OnClickListener {
    private final InteractiveActivity activity;

    private InteractiveDialogActionListener(InteractiveActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new listener bound to the given activity.
     */
    public static DialogInterface.OnClickListener create(InteractiveActivity activity) {
        return new InteractiveDialogActionListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InteractiveActivity.onClearCacheClick(activity, dialog, which);
    }
}
