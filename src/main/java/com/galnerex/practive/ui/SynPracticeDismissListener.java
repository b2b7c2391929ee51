/*
 * Exposes one stateless shared listener for dialog buttons; any click, regardless of the button
 * index passed, just dismisses the dialog it came from.
 */
package com.galnerex.practive.ui;

import android.content.DialogInterface;

final class SynPracticeDismissListener implements DialogInterface.OnClickListener {
    private static final SynPracticeDismissListener INSTANCE = new SynPracticeDismissListener();

    private SynPracticeDismissListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
