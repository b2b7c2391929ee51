/*
 * Stores a ClassShowFragment that onClick never reads, so the listener behaves the same whichever
 * fragment it was given.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

/**
 * "No" on a question of the class shows: only closes the dialog.
 */
class DialogCancelClickListener implements DialogInterface.OnClickListener {
    final ClassShowFragment fragment;

    DialogCancelClickListener(ClassShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
