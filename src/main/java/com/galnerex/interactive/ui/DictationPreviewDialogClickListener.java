/*
 * Stateless dialog button handler for the dictation preview that only dismisses the dialog,
 * whatever button fired; getInstance hands every caller the same shared object.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

final class DictationPreviewDialogClickListener implements DialogInterface.OnClickListener {
    private static final DictationPreviewDialogClickListener INSTANCE = new DictationPreviewDialogClickListener();

    private DictationPreviewDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
