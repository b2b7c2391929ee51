/*
 * Dialog button handler for the forward confirmation that only cancels the dialog; the stored
 * owner is not read here.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.DialogInterface;

class CancelForwardListener implements DialogInterface.OnClickListener{

    /**
     * Set once in the constructor; onClick does not use it.
     */
    final ForwardItemClickListener owner;

    CancelForwardListener(ForwardItemClickListener theOwner){
        owner=theOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
