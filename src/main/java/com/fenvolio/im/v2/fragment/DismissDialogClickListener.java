/*
 * Dialog button handler that cancels the dialog and clears the fragment's dialog field, so code
 * that checks that field sees no dialog open.
 */
package com.fenvolio.im.v2.fragment;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final NetSchoolFragment fragment;

    DismissDialogClickListener(NetSchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        fragment.dialog = null;
    }
}
