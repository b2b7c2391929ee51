/*
 * Shared click handler for dialog buttons whose only effect is closing the dialog that was
 * clicked; getInstance hands out the one instance created at class load.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * A single stateless instance; clicks just dismiss the dialog.
 */
final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Built once and reused by every caller, which works because the listener keeps no per-dialog
     * state.
     */
    private static final DialogDismissListener INSTANCE = new DialogDismissListener();

    private DialogDismissListener() {
    }

    public static android.content.DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
