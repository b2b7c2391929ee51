/*
 * Provides a single shared dialog listener that only dismisses the dialog; holding no state, the
 * one INSTANCE can be attached to any number of dialogs.
 */
package com.galnerex.practive.ui;

import android.content.DialogInterface;

final class SynPracticeCancelListener implements DialogInterface.OnClickListener {
    private static final SynPracticeCancelListener INSTANCE = new SynPracticeCancelListener();

    private SynPracticeCancelListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
