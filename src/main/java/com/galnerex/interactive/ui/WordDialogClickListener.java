package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Passes dialog clicks with the which code and the captured XSWordActivity to its static
 * onExitClick.
 */
final class WordDialogClickListener implements DialogInterface.OnClickListener {
    private final XSWordActivity activity;

    private WordDialogClickListener(XSWordActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSWordActivity activity) {
        return new WordDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        XSWordActivity.onExitClick(activity, dialog, which);
    }
}
