/*
 * Dialog button handler that only cancels its dialog; the owner it stores is kept but not read
 * here.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.DialogInterface;

class CancelChoiceListener implements DialogInterface.OnClickListener{

    /**
     * Set once in the constructor; onClick does not use it.
     */
    final ShowDialogClickListener owner;

    CancelChoiceListener(ShowDialogClickListener theOwner){
        owner=theOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
