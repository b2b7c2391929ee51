package com.galnerex.interactive.ui;

import android.content.DialogInterface;

final class WordDialogNoopClickListener implements DialogInterface.OnClickListener {
    /**
     * Stateless shared instance whose clicks go to XSWordActivity.dismissDialog with only the
     * dialog and which code.
     */
    private static final WordDialogNoopClickListener INSTANCE = new WordDialogNoopClickListener();

    private WordDialogNoopClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        XSWordActivity.dismissDialog(dialog, which);
    }
}
