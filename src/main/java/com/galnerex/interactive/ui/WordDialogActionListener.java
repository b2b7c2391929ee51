/*
 * Dialog button handler made for one XSWordActivity with no logic of its own. The which code is
 * passed on unchanged, so onClearCacheClick decides what each button does.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Passes dialog button presses, with the which code and captured activity, to
 * XSWordActivity.onClearCacheClick.
 */
final class WordDialogActionListener implements DialogInterface.OnClickListener {
    private final XSWordActivity activity;

    private WordDialogActionListener(XSWordActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new listener bound to its activity.
     */
    public static DialogInterface.OnClickListener create(XSWordActivity activity) {
        return new WordDialogActionListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        XSWordActivity.onClearCacheClick(activity, dialog, which);
    }
}
