/*
 * Negative-button handler that cancels the dialog and clears the fragment's dialog field, so the
 * fragment no longer holds the closed dialog.
 */
package com.fenvolio.im.v2.fragment;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final NetSchoolFragment fragment;
    CancelDialogListener(NetSchoolFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        fragment.dialog = null;
    }
}
