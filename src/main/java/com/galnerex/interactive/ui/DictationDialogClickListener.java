/*
 * Dialog click handler that only dismisses the dialog it gets, whatever button was pressed; it
 * keeps no state, so one shared instance serves every caller.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

final class DictationDialogClickListener implements DialogInterface.OnClickListener {
    private static final DictationDialogClickListener INSTANCE = new DictationDialogClickListener();

    private DictationDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
