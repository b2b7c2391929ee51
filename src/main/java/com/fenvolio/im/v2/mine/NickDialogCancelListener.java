/*
 * Cancel handler for the city picker: it only closes the dialog and leaves the city and the server
 * data unchanged.
 */
package com.fenvolio.im.v2.mine;

import android.content.DialogInterface;

class NickDialogCancelListener implements DialogInterface.OnClickListener {

    final MineInfoNickClickListener owner;

    NickDialogCancelListener(MineInfoNickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
