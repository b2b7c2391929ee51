/*
 * Positive button of the sex dialog: it closes the dialog first, then asks the profile activity to
 * update the user field with 1.
 */
package com.fenvolio.im.v2.mine;

import android.content.DialogInterface;

class SexDialogItem1Listener implements DialogInterface.OnClickListener {

    final MineInfoSexClickListener owner;

    SexDialogItem1Listener(MineInfoSexClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.activity.updateUserField(1);
    }
}
